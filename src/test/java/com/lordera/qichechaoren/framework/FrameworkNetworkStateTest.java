package com.lordera.qichechaoren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lordera.qichechaoren.framework.event.NetworkConnectedEvent;
import com.lordera.qichechaoren.framework.service.NetworkStateReceiver;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The network-state receiver: a drop is told once, a reconnection is posted for the screens to reload. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkNetworkStateTest {
    private final List<NetworkConnectedEvent> connected = new ArrayList<>();

    public void onEvent(NetworkConnectedEvent event) {
        connected.add(event);
    }

    @Test
    public void dropIsToldOnceAndReconnectionIsPosted() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        receiver.register(screen);
        EventBus.getDefault().register(this);
        try {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getString(R.string.httperror_no_network), ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            // the same drop broadcast again: no second message
            screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowToast.getTextOfLatestToast());

            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, connected.size());
        } finally {
            EventBus.getDefault().unregister(this);
            receiver.unregister(screen);
        }
    }
}
