package cn.udesk.saas.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cn.udesk.saas.sdk.activity.UdeskIMFragment;
import cn.udesk.saas.sdk.activity.UdeskMainActivity;
import cn.udesk.saas.sdk.model.UDIMMessage;

import com.lordera.qichechaoren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UdeskChatTest {

    @Test
    public void textSentWithoutAnAssignedAgentIsShownAsFailed() {
        Intent intent = new Intent().putExtra("tag_fragment_name", UdeskIMFragment.class.getName())
                .putExtra("tag_navi_center_title", "在线客服");
        intent.setClassName("com.lordera.qichechaoren", UdeskMainActivity.class.getName());
        UdeskMainActivity chat = Robolectric.buildActivity(UdeskMainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ((EditText) chat.findViewById(R.id.udesk_bottom_input)).setText("轮胎什么时候到货");
        chat.findViewById(R.id.udesk_bottom_send).performClick();

        ListView list = chat.findViewById(R.id.udesk_conversation);
        UDIMMessage sent = (UDIMMessage) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        assertEquals("轮胎什么时候到货", sent.text_url);
        assertEquals(UDIMMessage.TEXT | UDIMMessage.OUTGOING, sent.type);
        assertEquals(UDIMMessage.STATE_FAILED, sent.state);
        assertEquals("", ((EditText) chat.findViewById(R.id.udesk_bottom_input)).getText().toString());
    }
}
