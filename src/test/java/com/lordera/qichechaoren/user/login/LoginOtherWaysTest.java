package com.lordera.qichechaoren.user.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.widget.PasswordDeleteEditText;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.UserModules;
import com.lordera.qichechaoren.user.login.view.BindWeCharActivity;
import com.lordera.qichechaoren.user.login.view.ForgotPasswordActivity;
import com.lordera.qichechaoren.user.login.view.LoginActivity;
import com.lordera.qichechaoren.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.lordera.qichechaoren.user.UserModules.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in by WeChat (first time: bind a phone) and by a password set through "forgot password". */
@RunWith(RobolectricTestRunner.class)
public class LoginOtherWaysTest {

    @Before
    public void setUp() {
        UserModules.ensure();
        AppPrefs.setBoolean("userLoginPrivacyMessage", false);
    }

    /** WeChat answers the auth request with a code; a new WeChat user binds a phone by SMS code and is signed in. */
    @Test
    public void weChatFirstLoginBindsPhone() throws Exception {
        UserModule user = UserModules.signIn("13955550004");
        user.logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-4";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(BindWeCharActivity.class.getName(), bindIntent.getComponent().getClassName());

        BindWeCharActivity bind = Robolectric.buildActivity(BindWeCharActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.usernameInput)).setText("13955550004");
        String code = UserModules.sentCode("13955550004", () -> bind.findViewById(R.id.sendVerificationCode).performClick());
        ((EditText) bind.findViewById(R.id.verificationCodeInput)).setText(code);
        bind.findViewById(R.id.login).performClick();
        waitFor(user::isLogin);
        assertEquals("13955550004", user.getUsername());
    }

    /** Reset the password with an SMS code, then the background password login signs in with it. */
    @Test
    public void resetPasswordThenPasswordLogin() throws Exception {
        UserModule user = UserModules.signIn("13955550005");
        user.logout();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.usernameInput)).setText("13955550005");
        String code = UserModules.sentCode("13955550005", () -> forgot.findViewById(R.id.sendVerificationCode).performClick());
        ((EditText) forgot.findViewById(R.id.verificationCodeInput)).setText(code);
        ((PasswordDeleteEditText) forgot.findViewById(R.id.passwordInput)).getEditText().setText("abc12345");
        forgot.findViewById(R.id.submit).performClick();
        waitFor(forgot::isFinishing);
        assertFalse(user.isLogin());

        user.loginByPassword(RuntimeEnvironment.getApplication(), "13955550005", "abc12345");
        waitFor(user::isLogin);
        assertTrue(user.isLogin());
    }

    /** A reset-password page the user left is not finished again when a later one is closed. */
    @Test
    public void closingResetPageLeavesEarlierOneAlone() {
        ActivityController<ForgotPasswordActivity> left = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        left.pause().stop().destroy();
        ForgotPasswordActivity open = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        open.findViewById(R.id.close).performClick();
        assertTrue(open.isFinishing());
        assertFalse(left.get().isFinishing());
    }

    /** A password login from another device than the account's last one is refused (10086): the page offers the SMS code login instead. */
    @Test
    public void passwordFromNewDeviceGoesToSmsLogin() throws Exception {
        ((UserModule) ModuleRegistry.find("IUserModule")).logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.switchLoginMode).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.passwordLayout).getVisibility());
        ((EditText) login.findViewById(R.id.usernameInput)).setText("13800138000");
        ((PasswordDeleteEditText) login.findViewById(R.id.passwordInput)).getEditText().setText("123456");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && UserModules.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请使用验证码登录"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserModules.settle(100);
        assertEquals(View.GONE, login.findViewById(R.id.passwordLayout).getVisibility());
        assertFalse(((UserModule) ModuleRegistry.find("IUserModule")).isLogin());
    }
}
