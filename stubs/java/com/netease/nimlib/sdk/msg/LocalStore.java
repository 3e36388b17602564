/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served: no IM server; sign-in and messages stay on this device. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The messages and sessions of the signed-in account, kept in memory. */
public final class LocalStore implements MsgService, MsgServiceObserve {

    private static final LocalStore INSTANCE = new LocalStore();

    public static LocalStore get() {
        return INSTANCE;
    }

    private LoginInfo login;
    private String chatting = MSG_CHATTING_ACCOUNT_NONE;
    private final Map<String, List<IMMessage>> messages = new LinkedHashMap<>();
    private final Map<String, Integer> unread = new LinkedHashMap<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();

    public synchronized void setLogin(LoginInfo info) {
        login = info;
    }

    public synchronized String account() {
        return login == null ? null : login.getAccount();
    }

    public synchronized String getChattingAccount() {
        return chatting;
    }

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum type) {
        chatting = account;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            unread.remove(account);
        }
    }

    @Override
    public synchronized void sendMessage(IMMessage message, boolean resend) {
        if (login == null) {
            throw new IllegalStateException("not logged in");
        }
        add(message);
    }

    /** A message arriving for the signed-in account (counted unread unless its session is on screen). */
    public synchronized void receive(IMMessage message) {
        if (!message.getSessionId().equals(chatting)) {
            Integer n = unread.get(message.getSessionId());
            unread.put(message.getSessionId(), n == null ? 1 : n + 1);
        }
        add(message);
    }

    private void add(IMMessage message) {
        List<IMMessage> list = messages.get(message.getSessionId());
        if (list == null) {
            list = new ArrayList<>();
            messages.put(message.getSessionId(), list);
        }
        list.add(message);
        List<RecentContact> recent = recentObservers.isEmpty() ? null : queryRecentContactsBlock();
        for (Observer<List<RecentContact>> observer : new ArrayList<>(recentObservers)) {
            observer.onEvent(recent);
        }
    }

    @Override
    public synchronized void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.remove(observer);
        if (register) {
            recentObservers.add(observer);
        }
    }

    @Override
    public synchronized List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum type) {
        List<IMMessage> list = messages.get(sessionId);
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> result = new ArrayList<>();
        for (Map.Entry<String, List<IMMessage>> e : messages.entrySet()) {
            if (e.getValue().isEmpty()) {
                continue;
            }
            IMMessage last = e.getValue().get(e.getValue().size() - 1);
            Integer n = unread.get(e.getKey());
            result.add(new Recent(last, n == null ? 0 : n));
        }
        Collections.sort(result, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return result;
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum type) {
        unread.remove(account);
    }

    @Override
    public synchronized void clearMsgDatabase(boolean clearRecent) {
        messages.clear();
        unread.clear();
    }

    static final class Msg implements IMMessage {
        private final String uuid = UUID.randomUUID().toString();
        private final String sessionId;
        private final SessionTypeEnum type;
        private final String from;
        private final String content;
        private final long time = System.currentTimeMillis();

        Msg(String sessionId, SessionTypeEnum type, String from, String content) {
            this.sessionId = sessionId;
            this.type = type;
            this.from = from;
            this.content = content;
        }

        public String getUuid() {
            return uuid;
        }

        public String getSessionId() {
            return sessionId;
        }

        public SessionTypeEnum getSessionType() {
            return type;
        }

        public String getFromAccount() {
            return from;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }
    }

    static final class Recent implements RecentContact {
        private final IMMessage last;
        private final int unread;

        Recent(IMMessage last, int unread) {
            this.last = last;
            this.unread = unread;
        }

        public String getContactId() {
            return last.getSessionId();
        }

        public String getFromAccount() {
            return last.getFromAccount();
        }

        public String getFromNick() {
            return last.getFromAccount();
        }

        public SessionTypeEnum getSessionType() {
            return last.getSessionType();
        }

        public String getContent() {
            return last.getContent();
        }

        public int getUnreadCount() {
            return unread;
        }

        public long getTime() {
            return last.getTime();
        }
    }
}
