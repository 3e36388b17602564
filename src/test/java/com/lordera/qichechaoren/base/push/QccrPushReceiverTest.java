package com.lordera.qichechaoren.base.push;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.lordera.qichechaoren.event.RefreshEvent;
import com.lordera.qichechaoren.utils.CacheUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QccrPushReceiverTest {
    private final List<RefreshEvent> events = new ArrayList<>();

    public void onEvent(RefreshEvent event) {
        events.add(event);
    }

    @Test
    public void newClientIdIsKeptAndTheUserRegisteredUnderIt() {
        Application app = RuntimeEnvironment.getApplication();
        CacheUtils.putInt("userId", 42);

        new QccrPushReceiver().onReceive(app, new Intent().putExtra("action", 10002).putExtra("clientid", "cid-1"));

        assertEquals("cid-1", CacheUtils.getString("GETUI_CLIENT_ID"));
        assertEquals("42", PushManager.getAlias(app));
    }

    @Test
    public void passThroughMessageAsksForARefresh() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        try {
            new QccrPushReceiver().onReceive(app, new Intent().putExtra("action", 10001)
                    .putExtra("payload", "{\"title\":\"订单\",\"content\":\"已发货\"}".getBytes()));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).count);
    }
}
