package com.lordera.qichechaoren.user.older;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.baidu.location.LocationClient;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.order.payment.view.CashierDeskActivity;
import com.lordera.qichechaoren.superCard.view.SuperCardActivity;
import com.lordera.qichechaoren.superCard.view.SuperCardPackageActivity;
import com.lordera.qichechaoren.superCard.view.SuperCardShopActivity;
import com.lordera.qichechaoren.user.UserModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.lordera.qichechaoren.user.UserModules.texts;
import static com.lordera.qichechaoren.user.UserModules.waitFor;
import static com.lordera.qichechaoren.user.older.OlderUserScreensTest.open;
import static com.lordera.qichechaoren.user.older.OlderUserScreensTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older super-card pages: the user's cards, a card's items and where it applies, the stores an item is used at. */
@RunWith(RobolectricTestRunner.class)
public class SuperCardScreensTest {

    @Before
    public void inHangzhou() throws Exception {
        UserModules.signIn("13955550401");
        CityInfo hangzhou = new CityInfo();
        hangzhou.setId(383);
        hangzhou.setAreaName("杭州市");
        AppPrefs.setMyCity(hangzhou);
        LocationClient.setDevicePosition(RuntimeEnvironment.getApplication(), "30.2800,120.1300");
    }

    /** The cards; a card number adds its card (the tip says so) and the list shows it. */
    @Test
    public void cardListAddsACardByItsNumber() throws Exception {
        Activity list = open(SuperCardActivity.class);
        waitFor(() -> shown(list).contains("全年洗车卡"));
        ((EditText) list.findViewById(R.id.et_supercard_leftview)).setText("QC20268888");
        list.findViewById(R.id.tv_supercard_rightview).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("兑换成功"));
        waitFor(() -> shown(list).contains("保养套餐卡"));
    }

    /** A card's page (from the list): its items with their uses, its cities and stores; an item leads to its stores, where it is ordered. */
    @Test
    public void cardItemIsUsedAtAStore() throws Exception {
        Activity list = open(SuperCardActivity.class);
        waitFor(() -> shown(list).contains("全年洗车卡"));
        RecyclerView cards = list.findViewById(R.id.recyclerview);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toCard = shadowOf(list).getNextStartedActivity();
        Activity card = Robolectric.buildActivity(SuperCardPackageActivity.class, toCard).setup().get();
        waitFor(() -> shown(card).contains("标准洗车") && shown(card).contains("剩余10次"));
        assertTrue(shown(card).contains("杭州市"));
        assertTrue(shown(card).contains("西湖汽车服务中心,滨江洗车美容店"));

        RecyclerView items = card.findViewById(R.id.recyclerview);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_use).performClick();
        Intent toShops = shadowOf(card).getNextStartedActivity();
        assertEquals(SuperCardShopActivity.class.getName(), toShops.getComponent().getClassName());
        AppPrefs.setMyCity(new CityInfo()); // no city chosen: the stores of the city the user stands in
        Activity shops = Robolectric.buildActivity(SuperCardShopActivity.class, toShops).setup().get();
        waitFor(() -> shown(shops).contains("西湖汽车服务中心") && shown(shops).contains("滨江洗车美容店"));
        assertTrue(!shown(shops).contains("城北轮胎专营店"));

        RecyclerView stores = shops.findViewById(R.id.rv_shops);
        stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_unified_share_info).performClick();
        waitFor(() -> {
            Intent next = shadowOf(shops).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(CashierDeskActivity.class.getName());
        });
    }
}
