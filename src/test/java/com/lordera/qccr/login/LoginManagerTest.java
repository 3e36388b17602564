package com.lordera.qccr.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lordera.qccr.event.LoginEvent;
import com.lordera.qccr.event.LoginEventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;

import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.user.login.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Test
    public void listenerGetsOneResultThenIsDropped() {
        final List<Integer> results = new ArrayList<>();
        LoginManager.getInstance().register(new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int resultCode) {
                results.add(resultCode);
            }
        });
        EventBus.getDefault().post(new LoginResultEvent(1));
        EventBus.getDefault().post(new LoginResultEvent(0));
        assertEquals(1, results.size());
        assertEquals(1, (int) results.get(0));
    }

    @Test
    public void registeringAgainReplacesTheListener() {
        final List<String> got = new ArrayList<>();
        LoginManager.getInstance().register(new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int resultCode) {
                got.add("first");
            }
        });
        LoginManager.getInstance().register(new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int resultCode) {
                got.add("second:" + resultCode);
            }
        });
        EventBus.getDefault().post(new LoginResultEvent(-1));
        assertEquals("[second:-1]", got.toString());
    }

    @Test
    public void dispatcherDeliversLoginEventOnce() {
        final List<Integer> results = new ArrayList<>();
        LoginEventDispatcher.getInstance().register(new LoginEventDispatcher.LoginEventCallBack() {
            @Override
            public void LoginResult(int result) {
                results.add(result);
            }
        });
        EventBus.getDefault().post(new LoginEvent(0));
        EventBus.getDefault().post(new LoginEvent(1));
        assertEquals("[0]", results.toString());
    }

    @Test
    public void signedOutRequireLoginOpensSignInAndWaitsForItsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> results = new ArrayList<>();
        QicheChaorenApplication.attach(RuntimeEnvironment.getApplication()).requireLogin(activity, new LoginCallback() {
            @Override
            public void onResult(int resultCode) {
                results.add(resultCode);
            }
        });
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, results.size());
        EventBus.getDefault().post(new LoginResultEvent(1));
        EventBus.getDefault().post(new LoginResultEvent(-1));
        assertEquals("[1]", results.toString());
    }
}
