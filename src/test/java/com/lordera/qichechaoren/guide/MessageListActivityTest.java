package com.lordera.qichechaoren.guide;

import android.support.v7.widget.RecyclerView;

import com.lordera.qichechaoren.guide.message.activity.MessageListActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A message group's list, opened as the message centre opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void setUp() {
        TestServer.ensure();
        // the application registers the app module; the HTTP layer asks it for the application
    }

    @Test
    public void listsTheGroupsMessages() throws Exception {
        // the message centre opens a group from its own screen
        android.app.Activity centre = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MessageListActivity.start(centre, 1L, "系统通知");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_messages);
        for (int t = 0; t < 100 && list.getAdapter().getItemCount() == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
