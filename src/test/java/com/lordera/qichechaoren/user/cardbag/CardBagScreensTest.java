package com.lordera.qichechaoren.user.cardbag;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.UserModules;
import com.lordera.qichechaoren.user.cardbag.view.activity.CardBagActivity;
import com.lordera.qichechaoren.user.cardbag.view.activity.CardBagExchangeActivity;
import com.lordera.qichechaoren.user.cardbag.view.activity.CardBagUsedActivity;
import com.lordera.qichechaoren.user.cardbag.view.activity.SuperCardPackageActivity;
import com.lordera.qichechaoren.user.cardticket.CardTicketAllStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.lordera.qichechaoren.user.older.OlderUserScreensTest.open;
import static com.lordera.qichechaoren.user.older.OlderUserScreensTest.shown;
import static com.lordera.qichechaoren.user.UserModules.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older card bag: its coupon and card tabs, the exchange page, the used coupons and a card's page, opened as `open` does. */
@RunWith(RobolectricTestRunner.class)
public class CardBagScreensTest {

    /** Coupons on the first tab; the second tab lists the user's cards. */
    @Test
    public void cardBagShowsCouponsThenCards() throws Exception {
        UserModules.signIn("13955550101");
        Activity page = open(CardBagActivity.class);
        waitFor(() -> shown(page).contains("保养满300减30"));
        ((ViewPager) page.findViewById(R.id.car_bag_pager)).setCurrentItem(1);
        waitFor(() -> shown(page).contains("全年洗车卡"));
    }

    /** A code gives its card: the page closes telling the card bag to show the card tab (coupon_type 2), where the card now is. */
    @Test
    public void exchangingACodeAddsItsCard() throws Exception {
        UserModules.signIn("13955550102");
        Activity page = open(CardBagExchangeActivity.class);
        ((EditText) page.findViewById(R.id.et_card_bag_exchange)).setText("QC20268888");
        page.findViewById(R.id.btn_card_bag_exchange).performClick();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(2L, shadowOf(page).getResultIntent().getLongExtra("coupon_type", 0));
        Activity bag = open(CardBagActivity.class);
        ((ViewPager) bag.findViewById(R.id.car_bag_pager)).setCurrentItem(1);
        waitFor(() -> shown(bag).contains("保养套餐卡"));
        // the same code again: the server's refusal shows
        Activity again = open(CardBagExchangeActivity.class);
        ((EditText) again.findViewById(R.id.et_card_bag_exchange)).setText("QC20268888");
        again.findViewById(R.id.btn_card_bag_exchange).performClick();
        waitFor(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void usedCouponsListTheExpiredOne() throws Exception {
        UserModules.signIn("13955550103");
        Activity page = open(CardBagUsedActivity.class);
        waitFor(() -> shown(page).contains("轮胎立减50"));
        assertTrue(!shown(page).contains("保养满300减30"));
    }

    /** A card's page: its items with their counts; where it applies shows over the page; using an item opens its stores. */
    @Test
    public void cardPageShowsItemsAndOpensItsStores() throws Exception {
        UserModules.signIn("13955550104");
        CityInfo hangzhou = new CityInfo();
        hangzhou.setId(330100); // 杭州 as the chooser's letter list saves it: its area code (the card names the city's id, 383)
        AppPrefs.setMyCity(hangzhou);
        Activity page = open(SuperCardPackageActivity.class, "cardId", "7001", "cardExchangeId", "9001");
        waitFor(() -> shown(page).contains("标准洗车") && shown(page).contains("剩余10次"));
        assertTrue(shown(page).contains("全年洗车卡"));

        page.findViewById(R.id.ll_suitable_shop).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // row 0 is the list's empty lead item, which takes no room; the card's first item follows it
        RecyclerView items = page.findViewById(R.id.mRecyclerView);
        assertEquals(0, items.findViewHolderForAdapterPosition(0).itemView.getHeight());
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_button).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CardTicketAllStoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("101", "103"), next.getStringArrayListExtra("storeList"));
    }
}
