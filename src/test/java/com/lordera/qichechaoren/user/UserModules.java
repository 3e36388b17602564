package com.lordera.qichechaoren.user;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.init.AppInitializer;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.testing.TestServer;
import com.lordera.qichechaoren.user.data.login.LoginPresenter;
import com.lordera.qichechaoren.user.login.entity.LoginParams;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

/** Starts the stand-in server and runs the splash screen's first-start setup (the application registers the modules). */
public final class UserModules {
    private UserModules() {
    }

    public static void ensure() {
        TestServer.ensure();
        // what the splash screen does on the first start
        AppInitializer.initOnce(RuntimeEnvironment.getApplication());
    }

    /** Signs in by SMS code through the app's login API, reading the code from the server's log. */
    public static UserModule signIn(String phone) throws Exception {
        ensure();
        UserModule user = ModuleRegistry.find("IUserModule");
        user.logout();
        LoginPresenter api = new LoginPresenter("test");
        String code = sentCode(phone, () -> api.sendVerifyCode(phone, 1, 1, ignore()));
        LoginParams params = new LoginParams();
        params.setPhone(phone);
        params.setAuthcode(code);
        api.login(params, ignore());
        waitFor(user::isLogin);
        return user;
    }

    /** Runs the action and answers the code the server logs for the phone. */
    public static String sentCode(String phone, Runnable send) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, "UTF-8"));
        try {
            send.run();
            Pattern sent = Pattern.compile("code for " + phone + ": (\\d{6})");
            waitFor(() -> sent.matcher(log.toString("UTF-8")).find());
            Matcher m = sent.matcher(log.toString("UTF-8"));
            m.find();
            return m.group(1);
        } finally {
            System.setErr(err);
        }
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            settle(20);
        }
        assertTrue("timed out", done.call());
    }

    public static void settle(long ms) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        Thread.sleep(ms);
        // lets the frame callbacks (layout of lists) run as well
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The texts of the shown text views under a view, in order. */
    public static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) {
            return v.isShown() ? ((android.widget.TextView) v).getText() + " " : "";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.append(texts(g.getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static <T> TwlCallback<T> ignore() {
        return new TwlCallback<T>() {
            @Override
            public void onSuccess(TwlResponse<T> response) {
            }

            @Override
            public void onFailed(String error) {
            }
        };
    }
}
