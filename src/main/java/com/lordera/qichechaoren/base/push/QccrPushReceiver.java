/*
 * Handles push broadcasts by switching on the int extra "action". Intents without extras and
 * unknown actions are ignored. For 10001, a non-empty payload (decoded with the default charset)
 * always posts RefreshEvent(1) on the default EventBus. When the app is in the background it also
 * shows a notification and sets the launcher badge first. For 10002, a new client id registers the
 * current user id as the push alias and is then cached.
 */
package com.lordera.qichechaoren.base.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.event.RefreshEvent;
import com.lordera.qichechaoren.utils.AppUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.LogUtils;

import de.greenrobot.event.EventBus;
import me.leolin.shortcutbadger.ShortcutBadger;

public class QccrPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        switch (bundle.getInt("action")) {
            case 10001: {
                // 处理透传消息
                bundle.getString("taskid");
                bundle.getString("messageid");
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    String pushData = new String(payload);
                    if (!TextUtils.isEmpty(pushData)) {
                        //前台时直接消费
                        if (!AppUtils.isAppForeground(context)) {
                            PushNotifier.showNotification(context, pushData);
                            // The badge is set to 1, not incremented, however many pushes arrive
                            // while the app is in the background.
                            ShortcutBadger.applyCount(context, 1);
                            EventBus.getDefault().post(new RefreshEvent(1));
                        } else {
                            EventBus.getDefault().post(new RefreshEvent(1));
                        }
                    }
                }
                break;
            }

            case 10002: {
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                LogUtils.log("GetuiSdkDemo", "Got CID:" + cid);

                // A null id, or one equal to the cached value, skips registration. Repeated
                // broadcasts with the same id therefore register the alias only once.
                if (cid != null && !cid.equals(CacheUtils.getString("GETUI_CLIENT_ID"))) {
                    PushManager.registerAlias(context, String.valueOf(QicheChaorenApplication.attach(context).getUserId()));
                    CacheUtils.putString(context, "GETUI_CLIENT_ID", cid);
                }
                break;
            }
            default:
                break;
        }
    }
}
