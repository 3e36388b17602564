package com.lordera.qichechaoren.user.cardbag;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.user.UserModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lordera.qichechaoren.user.UserModules.texts;
import static com.lordera.qichechaoren.user.UserModules.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, card package and points, each opened through the user module as the me tab and links do. */
@RunWith(RobolectricTestRunner.class)
public class CardsJobsTest {

    @Test
    public void couponsList() throws Exception {
        Activity page = open(UserModules.signIn("13955550008"), "wallet");
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("保养满300减30"));
    }

    @Test
    public void cardPackage() throws Exception {
        Activity page = open(UserModules.signIn("13955550009"), "invite");
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("全年洗车卡"));
    }

    private static Activity open(UserModule user, String which) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (which.equals("wallet")) {
            user.openUserWallet(host);
        } else {
            user.openUserInvite(host);
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
