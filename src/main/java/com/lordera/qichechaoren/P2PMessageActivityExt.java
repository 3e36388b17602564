/*
 * Extends the one-to-one chat screen with store context. On creation it hides the top bar, records
 * whether the chat was opened from a store page and requests store info for the chat partner. The
 * menu button then leads to store details, either back to an existing store page or through the
 * store module using imStore. Resume and pause set and clear this session as the current chatting
 * account.
 */
package com.lordera.qichechaoren;

import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.lordera.qichechaoren.framework.constant.ApiUrls;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.util.AccountHelper;
import com.lordera.qichechaoren.store.store.bean.IMStore;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity_New;

import java.util.HashMap;
import java.util.Map;

/**
 * 点对点聊天界面
 */
public class P2PMessageActivityExt extends P2PMessageActivity {

    /**
     * Read from the "from_store" extra in onCreate; decides which route the menu takes.
     */
    private boolean fromStore = false;

    protected HttpRequestProxy requestProxy;

    /**
     * Null until assigned from outside this class; while it is null, the menu does nothing in the
     * non-store case.
     */
    protected IMStore imStore;

    public void requestSessionInfo() {

        // The first entry of the account info array is sent as the sender id; sessionId from the
        // base class is the partner.
        String platformId = new AccountHelper(this).getAccountInfo()[0];
        Map<String, Object> params = new HashMap<>();
        params.put("from", platformId);
        params.put("to", sessionId);
        requestProxy.request(2, ApiUrls.IM_STORE_INFO, params, new SessionInfoType(this).getType(), new SessionInfoCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTopBarLayout(false);
        fromStore = getIntent().getBooleanExtra("from_store", false);
        requestProxy = new HttpRequestProxy("P2PMessageActivityExt");
        // Runs after requestProxy is created above; calling it earlier would use a null proxy.
        requestSessionInfo();
        setMenuText("");
    }

    @Override
    public void onMenuClicked() {
        super.onMenuClicked();
        if (fromStore) {
            Intent storeDetailIntent = new Intent(this, StoreDetailActivity_New.class);
            // CLEAR_TOP returns to a store detail screen already on the back stack and closes the
            // screens above it, rather than stacking a new one.
            storeDetailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(storeDetailIntent);
        } else {
            if (imStore != null) {
                StoreModule storeModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
                storeModule.openStoreDetail(this, imStore.getStoreId());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置当前会话，本次会话的消息不再需要状态栏提醒
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, SessionTypeEnum.P2P);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets to no current session, undoing what onResume set, so the pair brackets the time
        // the chat is in front.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }
}
