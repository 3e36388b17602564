/*
 * Extends the NIM one-to-one chat screen with a store lookup for the peer account. onCreate hides
 * the top bar, reads from_store, creates a request proxy and asks the server for store information
 * between the logged-in IM account and sessionId. When the lookup succeeds the menu gets a label,
 * and tapping it opens the store through the registered store module. onResume and onPause tell
 * the NIM message service which conversation is on screen.
 */
package com.lordera.qichechaoren.framework.activity;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.IMStore;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ImSessionStore;

import java.util.HashMap;
import java.util.Map;

public class P2PMessageActivityExt extends P2PMessageActivity {
    /**
     * Chooses which StoreModule entry point onMenuClicked uses: openStoreById when true,
     * openStoreDetail otherwise.
     */
    private boolean fromStore = false;
    protected IMStore storeInfo;
    protected HttpRequestProxy requestProxy;

    public void loadStoreInfo() {
        // Element 0 of the stored IM credentials is used as this user's account id.
        String fromId = new ImSessionStore(this).getImCredentials()[0];
        Map<String, Object> map = new HashMap<>();
        map.put("from", fromId);
        map.put("to", sessionId);
        requestProxy.request(2, ApiUrls.IM_STORE_INFO, map, new TypeToken<TwlResponse<IMStore>>() {
        }.getType(), new TwlCallback<IMStore>() {
            @Override
            public void onSuccess(TwlResponse<IMStore> response) {
                // Only a non-null response sets the label and storeInfo; a failure leaves both
                // unchanged, so the menu tap does nothing.
                if (response != null) {
                    setMenuText(getString(R.string.store_info));
                    storeInfo = response.getInfo();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTopBarLayout(false);
        fromStore = getIntent().getBooleanExtra("from_store", false);
        requestProxy = new HttpRequestProxy("P2PMessageActivityExt");
        loadStoreInfo();
        // Clears the menu label; a successful lookup replaces it with the store_info string.
        setMenuText("");
    }

    @Override
    public void onMenuClicked() {
        super.onMenuClicked();
        // Opened from a store or not, the menu opens the store page.
        // It does nothing while storeInfo is null.
        if (fromStore) {
            if (storeInfo != null)
                ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).openStoreById(this, storeInfo.getStoreId());
        } else {
            if (storeInfo != null)
                ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).openStoreDetail(this, storeInfo.getStoreId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this P2P session as the one on screen while the activity is in the foreground;
        // onPause resets it to none.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId,
                SessionTypeEnum.P2P);
    }
}
