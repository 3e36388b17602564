package com.lordera.qichechaoren.user.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.UserModules;
import com.lordera.qichechaoren.user.me.view.FeedBackActivity;
import com.lordera.qichechaoren.user.me.view.SettingActivity;
import com.lordera.qichechaoren.user.me.view.UserPermissionActivity;
import com.lordera.qichechaoren.user.score.view.ScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.lordera.qichechaoren.user.UserModules.texts;
import static com.lordera.qichechaoren.user.UserModules.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Settings -> feedback and permissions; points as the profile/point link opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Test
    public void feedbackFromSettings() throws Exception {
        UserModules.signIn("13955550012");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.mi_feedback).performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("加油卡充值到账慢");
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionOverviewFromSettings() throws Exception {
        UserModules.ensure();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.mi_permission).performClick();
        Activity permissions = Robolectric.buildActivity(UserPermissionActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(permissions.getWindow().getDecorView()).contains("接收消息通知"));
    }

    /** Points as the profile/point link opens them: a new user has none, and the empty list says so. */
    @Test
    public void points() throws Exception {
        UserModule user = UserModules.signIn("13955550013");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        user.openScore(host);
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> "0".contentEquals(((TextView) score.findViewById(R.id.score)).getText()));
        assertEquals("暂无获得记录", ((TextView) score.findViewById(R.id.empty_hint)).getText().toString());
    }

    /** Points opened again over the points page (a web page's link) and closed: the first page still reloads on a pull. */
    @Test
    public void pointsOpenedTwice() throws Exception {
        UserModule user = UserModules.signIn("13955550023");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        user.openScore(host);
        Intent points = shadowOf(host).getNextStartedActivity();
        ScoreActivity first = Robolectric.buildActivity(ScoreActivity.class, points).setup().get();
        Robolectric.buildActivity(ScoreActivity.class, points).setup().pause().stop().destroy();
        PtrFrameLayout pull = first.findViewById(R.id.ptr);
        pull.autoRefresh();
        waitFor(() -> !pull.isRefreshing());
    }

    /** The points page turned (made anew with its saved state): its lists come back, the empty one saying so. */
    @Test
    public void pointsTurned() throws Exception {
        UserModule user = UserModules.signIn("13955550024");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        user.openScore(host);
        ActivityController<ScoreActivity> score = Robolectric.buildActivity(ScoreActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        score.recreate();
        waitFor(() -> score.get().findViewById(R.id.empty_hint).isShown());
    }
}
