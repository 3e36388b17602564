package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    private final List<String> outcome = new ArrayList<>();

    private RequestCallback<LoginInfo> record() {
        return new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                outcome.add("ok:" + param.getAccount());
            }

            @Override
            public void onFailed(int code) {
                outcome.add("failed:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                outcome.add("error");
            }
        };
    }

    @Test
    public void signedInUserChatsWithAStoreAndTheSessionIsListed() {
        NimUIKit.login(new LoginInfo("user-1", "token-1"), record());
        assertEquals("[ok:user-1]", outcome.toString());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());

        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        NimUIKit.startP2PSession(store, "store-7", null);
        Intent intent = Shadows.shadowOf(store).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.nim_input)).setText("明天能保养吗");
        chat.findViewById(R.id.nim_send).performClick();

        assertEquals(1, chat.getMessages().size());
        List<RecentContact> recent = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        assertEquals("store-7", recent.get(0).getContactId());
        assertEquals("明天能保养吗", recent.get(0).getContent());
    }

    @Test
    public void signInWithoutATokenFails() {
        NimUIKit.logout();
        NimUIKit.login(new LoginInfo("user-1", ""), record());
        assertEquals("[failed:302]", outcome.toString());
    }
}
