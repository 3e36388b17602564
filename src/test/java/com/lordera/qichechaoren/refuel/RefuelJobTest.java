package com.lordera.qichechaoren.refuel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.refuel.ui.AddActivity;
import com.lordera.qichechaoren.refuel.ui.CardListActivity;
import com.lordera.qichechaoren.refuel.ui.FuelCardPayActivity;
import com.lordera.qichechaoren.refuel.ui.PaySuccessFroRefuelActivity;
import com.lordera.qichechaoren.refuel.ui.RechargeActivity;
import com.lordera.qichechaoren.refuel.ui.RechargeRecordListActivity;
import com.lordera.qichechaoren.user.UserModules;
import com.lordera.qichechaoren.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lordera.qichechaoren.user.UserModules.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fuel cards: from the refuel module's entry, add a card, top it up and pay; the payment stand-in fails, the order waits unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RefuelJobTest {

    @Test
    public void addCardTopUpAndPayPage() throws Exception {
        UserModules.signIn("13955550001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteHelper.openRefuelPage(host);
        RechargeActivity recharge = start(RechargeActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> recharge.findViewById(R.id.tv_add_card).isShown());

        recharge.findViewById(R.id.tv_add_card).performClick();
        AddActivity add = start(AddActivity.class, shadowOf(recharge).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_no)).setText("1000111122223333444");
        add.findViewById(R.id.bt_buy).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.lordera.qichechaoren.framework.R.id.fw_dialog_positive).performClick();
        waitFor(add::isFinishing);
        // the top-up page the card was added from comes back with it (Android reuses a singleTask page), no second one
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(shadowOf(add).peekNextStartedActivity().getComponent(), 0).launchMode);

        RechargeActivity withCard = start(RechargeActivity.class, shadowOf(add).getNextStartedActivity());
        RecyclerView prices = (RecyclerView) withCard.findViewById(R.id.rv_price);
        waitFor(() -> withCard.findViewById(R.id.ll_card).isShown() && prices.getChildCount() > 1);
        assertTrue(((TextView) withCard.findViewById(R.id.tv_card_no)).getText().toString().startsWith("1000"));
        prices.getChildAt(1).findViewById(R.id.price).performClick();
        waitFor(() -> withCard.findViewById(R.id.bt_recharge).isEnabled());
        assertEquals("实付 ¥200", ((TextView) withCard.findViewById(R.id.tv_discount)).getText().toString());
        withCard.findViewById(R.id.bt_recharge).performClick();

        waitFor(() -> shadowOf(withCard).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(withCard).getNextStartedActivity();
        assertEquals(FuelCardPayActivity.class.getName(), payIntent.getComponent().getClassName());
        FuelCardPayActivity pay = start(FuelCardPayActivity.class, payIntent);
        waitFor(() -> "油卡充值".contentEquals(((TextView) pay.findViewById(R.id.goods_name)).getText()));
        waitFor(() -> ((TextView) pay.findViewById(R.id.pay)).getText().toString().contains("200"));
        // the first platform (Alipay) is chosen; its stand-in answers "failed": the order stays unpaid
        pay.findViewById(R.id.pay).performClick();
        waitFor(() -> "第三方调用支付平台失败".equals(ShadowToast.getTextOfLatestToast()));

        RechargeRecordListActivity records = start(RechargeRecordListActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) records.findViewById(R.id.rv_records);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(rows.getChildAt(0).toString(), UserModules.texts(rows.getChildAt(0)).contains("待支付"));
    }

    /** The card list from the top-up page: a long press deletes the card; with none left the top-up page closes. */
    @Test
    public void deleteLastCard() throws Exception {
        UserModules.signIn("13955550011");
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_no)).setText("1000222233334444555");
        add.findViewById(R.id.bt_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.lordera.qichechaoren.framework.R.id.fw_dialog_positive).performClick();
        waitFor(add::isFinishing);
        RechargeActivity recharge = start(RechargeActivity.class, shadowOf(add).getNextStartedActivity());
        waitFor(() -> recharge.findViewById(R.id.ll_card).isShown());

        recharge.findViewById(R.id.ll_card).performClick();
        CardListActivity list = start(CardListActivity.class, shadowOf(recharge).getNextStartedActivity());
        assertEquals("我的加油卡", ((TextView) list.findViewById(com.lordera.qichechaoren.framework.R.id.toolbar_title)).getText().toString());
        ListView cards = (ListView) list.findViewById(R.id.mListView);
        waitFor(() -> list.findViewById(R.id.ll_nodata).getVisibility() == View.GONE && cards.getChildCount() > 0);
        // the footer row below the cards is no card: a tap or long press on it picks and deletes nothing
        int footer = cards.getCount() - 1;
        cards.performItemClick(cards.getAdapter().getView(footer, null, cards), footer, 0);
        assertTrue(!cards.getOnItemLongClickListener().onItemLongClick(cards, null, footer, 0) && !list.isFinishing());
        cards.getOnItemLongClickListener().onItemLongClick(cards, cards.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertTrue(recharge.isFinishing());
    }

    /** WeChat pay: WeChat's answer (errCode 0, given here as WeChat would) reaches the pay page, which opens the paid page; it leads to the records. */
    @Test
    public void weChatPaidOpensPaidPage() throws Exception {
        UserModules.signIn("13955550014");
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_no)).setText("1000333344445555666");
        add.findViewById(R.id.bt_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.lordera.qichechaoren.framework.R.id.fw_dialog_positive).performClick();
        waitFor(add::isFinishing);
        RechargeActivity recharge = start(RechargeActivity.class, shadowOf(add).getNextStartedActivity());
        RecyclerView prices = (RecyclerView) recharge.findViewById(R.id.rv_price);
        waitFor(() -> recharge.findViewById(R.id.ll_card).isShown() && prices.getChildCount() > 1);
        prices.getChildAt(0).findViewById(R.id.price).performClick();
        waitFor(() -> recharge.findViewById(R.id.bt_recharge).isEnabled());
        recharge.findViewById(R.id.bt_recharge).performClick();
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        FuelCardPayActivity pay = start(FuelCardPayActivity.class, shadowOf(recharge).getNextStartedActivity());
        ViewGroup platforms = (ViewGroup) pay.findViewById(R.id.paymentPlatform);
        waitFor(() -> platforms.getChildCount() == 3 && ((TextView) pay.findViewById(R.id.pay)).getText().toString().contains("100"));
        platforms.getChildAt(1).performClick();
        pay.findViewById(R.id.pay).performClick();
        UserModules.settle(500);

        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PaySuccessFroRefuelActivity done = start(PaySuccessFroRefuelActivity.class, shadowOf(pay).getNextStartedActivity());
        done.findViewById(R.id.tv_ok).performClick();
        assertEquals(RechargeRecordListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }
}
