package com.lordera.qichechaoren.user.cardticket;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.lordera.qichechaoren.order.payment.view.CashierDeskActivity;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.UserModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lordera.qichechaoren.user.UserModules.waitFor;
import static com.lordera.qichechaoren.user.older.OlderUserScreensTest.open;
import static com.lordera.qichechaoren.user.older.OlderUserScreensTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card centre: the stores' cards on sale, a card's page with the store near the user, and buying it. */
@RunWith(RobolectricTestRunner.class)
public class CardTicketScreensTest {

    @Test
    public void cardCentreListsTheCardsAndOpensOne() throws Exception {
        UserModules.signIn("13955550201");
        Activity centre = open(CardTicketActivity.class);
        waitFor(() -> shown(centre).contains("门店洗车年卡") && shown(centre).contains("轮胎保障卡"));
        assertTrue(shown(centre).contains("35人已购买"));

        RecyclerView rows = centre.findViewById(R.id.lv_card_ticket);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_ticket_view).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(CardTicketDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("cardId"));
    }

    /** A card's page (cardId extra): its name, price and days; the nearest store selling it; buying places its order and opens the cashier. */
    @Test
    public void cardPageShowsItsStoreAndBuysIt() throws Exception {
        UserModules.signIn("13955550202");
        LocationClient.setDevicePosition(RuntimeEnvironment.getApplication(), "30.2800,120.1300");
        Activity page = open(CardTicketDetailActivity.class, "cardId", "501");
        waitFor(() -> shown(page).contains("门店洗车年卡") && shown(page).contains("365天"));
        assertTrue(shown(page).contains("299"));
        waitFor(() -> shown(page).contains("西湖汽车服务中心"));

        page.findViewById(R.id.card_ticket_detail_buy).performClick();
        waitFor(() -> {
            Intent next = shadowOf(page).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(CashierDeskActivity.class.getName());
        });
        // the order is for the card at its price
        Activity cashier = Robolectric.buildActivity(CashierDeskActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> shown(cashier).contains("299"));
    }
}
