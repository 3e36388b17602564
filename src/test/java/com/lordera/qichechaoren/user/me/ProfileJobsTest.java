package com.lordera.qichechaoren.user.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lordera.qichechaoren.car.category.view.CarCategoryActivity;

import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.refuel.ui.RechargeRecordListActivity;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.UserModules;
import com.lordera.qichechaoren.user.me.entity.FeedsList;
import com.lordera.qichechaoren.user.me.view.ChangePhoneActivity;
import com.lordera.qichechaoren.user.me.view.FeedsBottomView;
import com.lordera.qichechaoren.user.me.view.FeedsView;
import com.lordera.qichechaoren.user.me.view.MeInfoActivity;
import com.lordera.qichechaoren.user.me.view.UserClearActivity;
import com.lordera.qichechaoren.user.me.view.UserClearCompleteActivity;
import com.lordera.qichechaoren.user.me.view.UserNicknameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.lordera.qichechaoren.user.UserModules.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile page and the screens it opens, signed in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** Nickname row -> edit -> save: the server takes it and the profile shows it on return. */
    @Test
    public void editNickname() throws Exception {
        UserModule user = UserModules.signIn("13955550002");
        ActivityController<MeInfoActivity> profile = Robolectric.buildActivity(MeInfoActivity.class).setup();
        // a new account has no 性别 chosen
        assertEquals("", ((TextView) profile.get().findViewById(R.id.et_usersex)).getText().toString());
        profile.get().findViewById(R.id.rl_username).performClick();
        UserNicknameActivity edit = Robolectric.buildActivity(UserNicknameActivity.class,
                shadowOf(profile.get()).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edittext_nick_name)).setText("加油的小王");
        edit.findViewById(R.id.save).performClick();
        waitFor(edit::isFinishing);
        profile.pause().stop().restart().start().resume();
        assertEquals("加油的小王", ((TextView) profile.get().findViewById(R.id.et_username)).getText().toString());
        assertEquals("加油的小王", user.getNickname());
    }

    /** The me tab (the fragment the user module gives the main screen): signed in it shows the phone, its fuel row opens the recharge records and its car card the car picker. */
    @Test
    public void meTab() throws Exception {
        UserModule user = UserModules.signIn("13955550003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = user.getUserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("13955550003", ((TextView) tab.getView().findViewById(R.id.name)).getText().toString());
        tab.getView().findViewById(R.id.jiayou).performClick();
        assertEquals(RechargeRecordListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // with no car the car card adds one: it opens the car picker
        ViewPager cars = tab.getView().findViewById(R.id.carPager);
        waitFor(() -> cars.getChildCount() > 0);
        cars.getChildAt(0).performClick();
        assertEquals(CarCategoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A feed card of the older me tab: its top row, then its main block, then its button row. */
    @Test
    public void feedCardEndsWithItsButtons() {
        FeedsList feeds = new FeedsList();
        feeds.setFeedsData("[{\"elementType\":1004,\"topElementData\":{\"name\":\"保养提醒\"},\"mainElementData\":{\"subTitle\":\"西湖汽车服务中心\"},\"bottomElementDataArr\":[{\"btnText\":\"去预约\"}]}]");
        FeedsView card = new FeedsView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        card.setData(feeds, 0);
        assertTrue(card.getChildAt(card.getChildCount() - 1) instanceof FeedsBottomView);
    }

    /** Phone row -> code to the old phone -> new phone and its code: the account signs in under the new phone. */
    @Test
    public void changeLoginPhone() throws Exception {
        UserModule user = UserModules.signIn("13955550006");
        MeInfoActivity profile = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        profile.findViewById(R.id.phone).performClick();
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        String oldCode = UserModules.sentCode("13955550006", () -> change.findViewById(R.id.sendVerificationCode).performClick());
        ((EditText) change.findViewById(R.id.verificationCodeInput)).setText(oldCode);
        change.findViewById(R.id.login).performClick();
        waitFor(() -> change.findViewById(R.id.usernameLayout).getVisibility() == View.VISIBLE);
        ((EditText) change.findViewById(R.id.usernameInput)).setText("13955550016");
        String newCode = UserModules.sentCode("13955550016", () -> change.findViewById(R.id.sendVerificationCode).performClick());
        ((EditText) change.findViewById(R.id.verificationCodeInput)).setText(newCode);
        change.findViewById(R.id.login).performClick();
        waitFor(change::isFinishing);
        assertEquals("13955550016", user.getUsername());
    }

    /** A new phone the server refuses (one digit short): the code button is free again to send to the corrected number. */
    @Test
    public void changePhoneToMistypedNumber() throws Exception {
        UserModules.signIn("13955550022");
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        String oldCode = UserModules.sentCode("13955550022", () -> change.findViewById(R.id.sendVerificationCode).performClick());
        ((EditText) change.findViewById(R.id.verificationCodeInput)).setText(oldCode);
        change.findViewById(R.id.login).performClick();
        waitFor(() -> change.findViewById(R.id.usernameLayout).getVisibility() == View.VISIBLE);
        ((EditText) change.findViewById(R.id.usernameInput)).setText("1395555002");
        change.findViewById(R.id.sendVerificationCode).performClick();
        waitFor(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(change.findViewById(R.id.sendVerificationCode).isEnabled());
    }

    /** Account deletion: the server ends the account, the session is wiped and the "done" page follows. */
    @Test
    public void deleteAccount() throws Exception {
        UserModule user = UserModules.signIn("13955550007");
        MeInfoActivity profile = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        profile.findViewById(R.id.user_clear).performClick();
        UserClearActivity clear = Robolectric.buildActivity(UserClearActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        clear.findViewById(R.id.clear_account).performClick();
        waitFor(() -> !user.isLogin());
        assertEquals(UserClearCompleteActivity.class.getName(), shadowOf(clear).getNextStartedActivity().getComponent().getClassName());
    }
}
