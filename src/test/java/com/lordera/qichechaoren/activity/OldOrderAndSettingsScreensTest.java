package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.OrderVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class OldOrderAndSettingsScreensTest {

    @Test
    public void orderTabsListTheUsersOrders() throws Exception {
        OldLineTesting.signInOnTheLoginPage();
        String body = "{\"sendType\":\"3\",\"detailParams\":{\"goodsList\":[{\"goodsId\":\"9001\",\"goodsNum\":1,\"goodsName\":\"机滤\",\"goodsPrice\":0}]}}";
        String orderNo = OldLineTesting.post("order/place", "body=" + URLEncoder.encode(body, "UTF-8")).get("orderNo").getAsString();

        OrderTabActivity activity = Robolectric.buildActivity(OrderTabActivity.class).setup().get();
        assertEquals("全部", ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tl_order_tab)).getTabAt(0).getText().toString());
        ListView orders = activity.findViewById(R.id.listView);
        OldLineTesting.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() > 0);
        assertEquals(orderNo, ((OrderVO) orders.getAdapter().getItem(0)).getNo());
        ListView unpaid = activity.fragmentList.get(1).getView().findViewById(R.id.listView); // 待付款
        OldLineTesting.waitFor(() -> unpaid.getAdapter() != null && unpaid.getAdapter().getCount() > 0);
        for (int i = 0; i < unpaid.getAdapter().getCount(); i++) {
            assertEquals("待付款", ((OrderVO) unpaid.getAdapter().getItem(i)).getStatusName());
        }
    }

    @Test
    public void signedInUserSignsOutFromTheSettings() throws Exception {
        OldLineTesting.signIn();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = activity.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        clickTextIn((ViewGroup) dialog.getWindow().getDecorView(), "确定");

        assertEquals("", com.lordera.qichechaoren.utils.CacheUtils.getString("sessionId"));
        assertTrue(activity.isFinishing());
    }

    private static void clickTextIn(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString()) && child.isShown()) {
                child.performClick();
                return;
            }
            if (child instanceof ViewGroup) {
                clickTextIn((ViewGroup) child, text);
            }
        }
    }

    @Test
    public void genderPickedIsSavedOnTheServer() throws Exception {
        OldLineTesting.signInThroughTheProgram();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("车主小王", ((TextView) activity.findViewById(R.id.nick_name)).getText().toString());

        activity.findViewById(R.id.rada_layout_sex).performClick();
        clickTextIn((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        TextView gender = activity.findViewById(R.id.tv_sex);
        OldLineTesting.waitFor(() -> "女".equals(gender.getText().toString()));
        assertEquals(0, QicheChaorenApplication.getInstance().getGender());
        // the program's 个人信息 shows it too
        assertEquals("女", ((TextView) Robolectric.buildActivity(com.lordera.qichechaoren.user.me.view.MeInfoActivity.class).setup().get()
                .findViewById(R.id.et_usersex)).getText().toString());
    }
}
