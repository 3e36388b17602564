/*
 * Receives callbacks from the push SDK's intent service. A changed client id is stored in
 * preferences. A pass-through payload is decoded to text and parsed into an AppMsg. In the
 * background the message is shown as a system notification, the launcher badge is set and the
 * message is reported as popped. In the foreground it is only reported as arrived. Both branches
 * post an IndexEvent(1) on the EventBus, and the reports go to the server through the
 * PushMessageApi held by this service.
 */
package com.lordera.qichechaoren.framework.base.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lordera.qichechaoren.framework.event.IndexEvent;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.AppStatus;
import com.lordera.qichechaoren.framework.util.LogUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 继承 GTIntentService 接收来自个推的消息
 * onReceiveMessageData 处理透传消息
 * onReceiveClientId 接收 cid
 * onReceiveOnlineState cid 离线上线通知
 * onReceiveCommandResult 各种事件处理回执
 */

public class GetTuiService extends GTIntentService {
    /**
     * Both report methods share this one instance, created with the service name as its tag.
     */
    private PushMessageApi messageApi = new PushMessageApi("GetTuiService");

    /**
     * A null msg sends no report, so a payload that parsed to nothing reaches the server as
     * nothing.
     */
    public void reportMessageArrived(AppMsg msg) {
        if (messageApi == null || msg == null) {
            return;
        }
        messageApi.reportArrived(msg.getMsgId());
    }

    public void reportMessagePopped(AppMsg msg) {
        if (messageApi == null || msg == null) {
            return;
        }

        messageApi.reportPopped(msg.getMsgId());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.debug("GetTuiService", "Got CID:" + clientid);

        // The id is written only when it differs from the stored one, so repeated callbacks with
        // the same id do not rewrite preferences. A null id is ignored.
        if (clientid != null && !clientid.equals(AppPrefs.getString("GETUI_CLIENT_ID"))) {
            AppPrefs.setStringWithContext(context, "GETUI_CLIENT_ID", clientid);
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.debug("GetTuiService", "onReceiveCommandResult -> " + cmdMessage);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        LogUtils.debug("GetTuiService", gtTransmitMessage.getMessageId());

        byte[] payload = gtTransmitMessage.getPayload();
        if (payload != null) {
            // new String(byte[]) decodes with the platform default charset.
            String payloadText = new String(payload);
            // An empty payload ends here with no notification, report or event.
            if (TextUtils.isEmpty(payloadText)) {
                return;
            }
            LogUtils.debug("GetTuiService", payloadText);

            AppMsg msg = NotificationHelper.parseAppMsg(payloadText);

            // NotificationHelper.show ignores a null msg, but the popped report, badge and event
            // in this branch still run.
            if (!AppStatus.isForeground(context)) {
                NotificationHelper.show(context, msg);
                reportMessagePopped(msg);
                // The badge is set to 1 rather than increased, so several messages in a row still
                // show 1.
                ShortcutBadger.applyCount(context, 1);
                de.greenrobot.event.EventBus.getDefault().post(new IndexEvent(1));
            }
            else {
                reportMessageArrived(msg);
                de.greenrobot.event.EventBus.getDefault().post(new IndexEvent(1));
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.debug("GetTuiService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }
}
