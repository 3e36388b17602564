package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OldAccountScreensTest {

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        TestServer.ensure();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        TextView submit = (TextView) activity.findViewById(R.id.tv_feedback_submit);
        assertFalse(submit.isEnabled());

        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("洗车预约时间太短");
        ((EditText) activity.findViewById(R.id.et_feedback_phone)).setText("13900001111");
        assertTrue(submit.isEnabled());
        submit.performClick();

        OldLineTesting.waitFor(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithABadPhoneIsNotSent() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("建议");
        ((EditText) activity.findViewById(R.id.et_feedback_phone)).setText("12345");
        activity.findViewById(R.id.tv_feedback_submit).performClick();

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passwordChangeNeedsMatchingNewPasswords() {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.register_old_password)).setText("123456");
        ((EditText) activity.findViewById(R.id.register_password)).setText("abc12345");
        ((EditText) activity.findViewById(R.id.register_confirm_password)).setText("abc12346");
        activity.findViewById(R.id.register_button).performClick();

        assertEquals("新密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signedInUserSeesTheirInvitationCode() throws Exception {
        OldLineTesting.signIn();
        InvitationCodeActivity activity = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        TextView code = (TextView) activity.findViewById(R.id.tv_invite_code);

        OldLineTesting.waitFor(() -> code.getText().length() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.tv_share_content)).getText().length() > 0);
    }
}
