package com.lordera.qichechaoren.user.older;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.goodsmodule.PartTestSupport;
import com.lordera.qichechaoren.message.activity.MessageCenterActivity;
import com.lordera.qichechaoren.message.activity.MessageListActivity;
import com.lordera.qichechaoren.user.cardticket.CardTicketAllStoreActivity;
import com.lordera.qichechaoren.user.me.view.CollectionActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lordera.qichechaoren.user.UserModules.settle;
import static com.lordera.qichechaoren.user.UserModules.texts;
import static com.lordera.qichechaoren.user.UserModules.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user part's older screens, each opened as `open` does (string extras), showing what the stand-in server holds. */
@RunWith(RobolectricTestRunner.class)
public class OlderUserScreensTest {

    /** Collections: the store tab lists the seeded user's collected stores. */
    @Test
    public void collectionsListTheCollectedStores() throws Exception {
        PartTestSupport.signIn();
        Activity page = open(CollectionActivity.class);
        RecyclerView stores = page.findViewById(com.lordera.qichechaoren.store.R.id.mRecyclerViews);
        // the seeded user collected stores 101 and 103
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        assertTrue(shown(page).contains("店铺收藏"));
        waitFor(() -> shown(page).contains("西湖汽车服务中心"));
    }

    /** A card's stores: the store module's card-store list under the page's title. */
    @Test
    public void cardTicketStoresListTheStores() throws Exception {
        PartTestSupport.signIn();
        Activity page = open(CardTicketAllStoreActivity.class, "title", "洗车卡可用门店");
        RecyclerView rows = page.findViewById(com.lordera.qichechaoren.store.R.id.mRecyclerView);
        waitFor(() -> names(rows).contains("滨江洗车美容店"));
        assertTrue(shown(page).contains("洗车卡可用门店"));
        waitFor(() -> shown(page).contains("滨江洗车美容店"));
    }

    /** Message centre: the server's groups with their newest message; a group's row opens its messages. */
    @Test
    public void messageCentreOpensAGroupsMessages() throws Exception {
        com.lordera.qichechaoren.user.UserModules.signIn("13800138000");
        Activity centre = open(MessageCenterActivity.class);
        waitFor(() -> shown(centre).contains("系统通知") && shown(centre).contains("订单提醒"));
        assertEquals("通知", centre.getTitle().toString());
        RecyclerView groups = centre.findViewById(R.id.rv_recyclerview);
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        waitFor(() -> shown(list).contains("欢迎使用"));
        assertTrue(shown(list).contains("系统通知"));
        for (int i = 0; i < 15; i++) {
            settle(20);
        }
        // the group's two messages, each once (no second request for the first page)
        assertEquals(2, ((RecyclerArrayAdapter<?>) ((EasyRecyclerView) list.findViewById(R.id.rv_recyclerview)).getAdapter()).getCount());
        // the review message (the newest) follows its link as the program does: the review centre
        ((EasyRecyclerView) list.findViewById(R.id.rv_recyclerview)).getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateCenterActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** The names of the stores a list holds. */
    static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rows.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof StoreBean_V2) {
                names.add(((StoreBean_V2) adapter.getItem(i)).getStoreName());
            }
        }
        return names;
    }

    public static Activity open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts the screen shows once laid out as a frame does. */
    public static String shown(Activity page) {
        PartTestSupport.framed(page);
        View decor = page.getWindow().getDecorView();
        return texts(decor);
    }
}
