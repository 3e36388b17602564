package com.lordera.qichechaoren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.lordera.qichechaoren.RecentContactsFragmentExt;
import com.lordera.qichechaoren.framework.activity.IMMapActivity;
import com.lordera.qichechaoren.framework.activity.P2PMessageActivityExt;
import com.lordera.qichechaoren.testing.TestServer;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Store chat, the recent-contacts list and the IM location map over the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkImTest {

    @Before
    public void setUp() {
        TestServer.ensure();
        NimUIKit.login(new LoginInfo("u_13800000000", "token"), null);
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storeChatLoadsTheStoreSendsAndOpensTheStore() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PMessageActivityExt.class)
                .putExtra(P2PMessageActivity.EXTRA_ACCOUNT, "store101_wang"); // a store's staff, as the detail page opens it
        final P2PMessageActivityExt chat = Robolectric.buildActivity(P2PMessageActivityExt.class, intent).setup().get();
        final TextView menu = chat.findViewById(com.netease.nim.uikit.R.id.nim_menu);
        waitFor(() -> menu.getText().length() > 0);
        assertEquals("门店信息", menu.getText().toString());

        ((EditText) chat.findViewById(com.netease.nim.uikit.R.id.nim_input)).setText("有空位吗");
        chat.findViewById(com.netease.nim.uikit.R.id.nim_send).performClick();
        assertEquals("有空位吗", chat.getMessages().get(chat.getMessages().size() - 1).getContent());

        menu.performClick();
        Intent store = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity", store.getComponent().getClassName());
    }

    @Test
    public void recentContactsListTheMessageGroupsAndTheChats() throws Exception {
        MsgService msg = NIMClient.getService(MsgService.class);
        msg.sendMessage(MessageBuilder.createTextMessage("store101_wang", SessionTypeEnum.P2P, "你好"), false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecentContactsFragmentExt fragment = RecentContactsFragmentExt.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(com.netease.nim.uikit.R.id.nim_recent_list);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        int rows = list.getAdapter().getItemCount();
        // the server's message groups, the head row, the chat
        assertTrue(rows >= 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // the first row is a message group showing its newest message: it opens its message list
        assertEquals("您有一笔订单待评价", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.netease.nim.uikit.R.id.nim_recent_content)).getText().toString());
        // its unread badge leaves room beside the number, so the round ends don't cut it
        TextView unread = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.netease.nim.uikit.R.id.nim_recent_unread);
        assertTrue(unread.getVisibility() == android.view.View.VISIBLE && unread.getWidth() > Math.ceil(unread.getPaint().measureText(unread.getText().toString())));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertNotNull(open);
        assertEquals("com.lordera.qichechaoren.guide.message.activity.MessageListActivity", open.getComponent().getClassName());
    }

    @Test
    public void locationMapMarksThePointItWasGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMMapActivity.class)
                .putExtra("curlat", 30.21).putExtra("curlon", 120.21);
        IMMapActivity map = Robolectric.buildActivity(IMMapActivity.class, intent).setup().get();
        com.baidu.mapapi.map.MapView view = map.findViewById(R.id.im_map);
        Marker marker = (Marker) view.getMap().getOverlays().get(0);
        assertEquals(30.21, marker.getPosition().latitude, 1e-9);
        assertEquals(15f, view.getMap().getMapStatus().zoom, 1e-6);
    }
}
