/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served: no IM server; sign-in and messages stay on this device. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    String MSG_CHATTING_ACCOUNT_ALL = "all";
    String MSG_CHATTING_ACCOUNT_NONE = null;

    /** The session on screen (its messages raise no notification); ALL = the session list, NONE = nothing. */
    void setChattingAccount(String account, SessionTypeEnum type);

    void sendMessage(IMMessage message, boolean resend);

    List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum type);

    List<RecentContact> queryRecentContactsBlock();

    void clearUnreadCount(String account, SessionTypeEnum type);

    void clearMsgDatabase(boolean clearRecent);
}
