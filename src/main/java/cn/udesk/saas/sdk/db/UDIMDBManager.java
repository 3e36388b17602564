package cn.udesk.saas.sdk.db;

import cn.udesk.saas.sdk.model.UDIMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The chat's messages (kept for the process), the ones still being sent and the ids already received. */
public final class UDIMDBManager {

    private static final UDIMDBManager INSTANCE = new UDIMDBManager();

    private final Map<String, UDIMMessage> messages = new LinkedHashMap<>();
    private final Map<String, long[]> sending = new LinkedHashMap<>();

    private UDIMDBManager() {
    }

    public static UDIMDBManager getInstance() {
        return INSTANCE;
    }

    /** Stores a message, giving it an id when it has none; returns the id. */
    public synchronized String addMessage(UDIMMessage message) {
        if (message.msgId == null) {
            message.msgId = UUID.randomUUID().toString();
        }
        messages.put(message.msgId, message);
        return message.msgId;
    }

    public synchronized List<UDIMMessage> getMessages() {
        return new ArrayList<>(messages.values());
    }

    /** Marks a message as being sent ({@code retries} so far, since {@code time}). */
    public synchronized void addToSendIngMsg(String msgId, int retries, long time) {
        sending.put(msgId, new long[]{retries, time});
    }

    public synchronized boolean isSending(String msgId) {
        return sending.containsKey(msgId);
    }

    /** The server confirmed (or refused) a message. */
    public synchronized void updateState(String msgId, int state) {
        sending.remove(msgId);
        UDIMMessage m = messages.get(msgId);
        if (m != null) {
            m.state = state;
        }
    }

    public synchronized boolean hasReceviedMsg(String msgId) {
        return msgId != null && messages.containsKey(msgId) && (messages.get(msgId).type & UDIMMessage.OUTGOING) == 0;
    }

    public synchronized void clear() {
        messages.clear();
        sending.clear();
    }
}
