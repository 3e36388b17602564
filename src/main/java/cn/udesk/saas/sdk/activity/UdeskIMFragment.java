package cn.udesk.saas.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.udesk.saas.sdk.db.UDIMDBManager;
import cn.udesk.saas.sdk.model.UDIMMessage;
import cn.udesk.saas.sdk.util.UdeskCacheUtils;
import cn.udesk.saas.sdk.xmpp.UDXmpp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The customer-service chat: the conversation, a text box with a send button (or hold-to-talk), and a picture
 * button. Messages go to the assigned agent over XMPP ({@link UDXmpp}, started when the account has a chat
 * server); answers and delivery receipts come back through the handler.
 */
public class UdeskIMFragment extends UdeskMainFragment implements UDIMChatAdatper.OnRetryListener {

    static final String TAG = "UdeskIMFragment";
    static final int REQUEST_PICTURE = 3001;
    static final int MSG_RECEIVED = 1;
    static final int MSG_PRESENCE = 10013;
    static final int MSG_DELIVERED = 10014;

    ListView lvConversation;
    UDIMChatAdatper mChatAdapter;
    EditText etInput;
    TextView btnSend;
    ImageView btnSwitch;
    TextView btnRecord;
    private UdeskIMFragment$InputState textState;
    private UdeskIMFragment$InputState recordState;
    private UdeskIMFragment$InputState currentState;
    private UDXmpp xmpp;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECEIVED:
                    onReceived((UDIMMessage) msg.obj);
                    break;
                case MSG_DELIVERED:
                    changeState(String.valueOf(msg.obj), UDIMMessage.STATE_SENT);
                    break;
                case MSG_PRESENCE:
                    if (getActivity() instanceof UdeskMainActivity) {
                        ((UdeskMainActivity) getActivity()).setNavigatStatus(getString(mResIDLoader.getResStringID(
                                msg.arg1 == 1 ? "udesk_agent_offline" : "udesk_agent_online")));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mResIDLoader.getResLayoutID("udesk_fragment_im"), container, false);
        UdeskCacheUtils.init(inflater.getContext());
        lvConversation = view.findViewById(mResIDLoader.getResIdID("udesk_conversation"));
        etInput = view.findViewById(mResIDLoader.getResIdID("udesk_bottom_input"));
        btnSend = view.findViewById(mResIDLoader.getResIdID("udesk_bottom_send"));
        btnSwitch = view.findViewById(mResIDLoader.getResIdID("udesk_bottom_voice"));
        btnRecord = view.findViewById(mResIDLoader.getResIdID("udesk_bottom_record"));
        mChatAdapter = new UDIMChatAdatper(inflater.getContext());
        mChatAdapter.setRetryListener(this);
        lvConversation.setAdapter(mChatAdapter);
        for (UDIMMessage m : UDIMDBManager.getInstance().getMessages()) {
            mChatAdapter.addItem(m);
        }
        textState = new UdeskIMFragment$TextReadyState(this);
        recordState = new UdeskIMFragment$RecordReadyState(this);
        switchTo(textState);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(etInput.getText().toString().trim());
            }
        });
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTo(currentState == textState ? recordState : textState);
            }
        });
        view.findViewById(mResIDLoader.getResIdID("udesk_bottom_picture")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(pick, REQUEST_PICTURE);
            }
        });
        return view;
    }

    private void switchTo(UdeskIMFragment$InputState state) {
        currentState = state;
        state.work();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (xmpp == null && !TextUtils.isEmpty(UDUserManager.getInstance().getDomain())) {
            xmpp = new UDXmpp(handler);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UDXmpp x = xmpp;
                    if (x != null) {
                        x.start();
                    }
                }
            }).start();
        }
    }

    /** Keeps a message the user is sending; returns its id. */
    String insertMessageInNoUi(UDIMMessage message) {
        message.type |= UDIMMessage.OUTGOING;
        message.state = UDIMMessage.STATE_SENDING;
        return UDIMDBManager.getInstance().addMessage(message);
    }

    /** Sends a text to the agent; without an agent (or connection) it is marked failed. */
    void sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        UDIMMessage message = new UDIMMessage();
        message.type = UDIMMessage.TEXT;
        message.text_url = text;
        String msgId = insertMessageInNoUi(message);
        mChatAdapter.addItem(message);
        lvConversation.smoothScrollToPosition(mChatAdapter.getCount());
        etInput.setText("");
        send(message, msgId);
    }

    private void send(final UDIMMessage message, final String msgId) {
        UDIMDBManager.getInstance().addToSendIngMsg(msgId, 0, System.currentTimeMillis());
        if (xmpp == null || TextUtils.isEmpty(UDUserManager.getInstance().getAgentServiceId())) {
            changeState(msgId, UDIMMessage.STATE_FAILED);
            return;
        }
        final UDXmpp x = xmpp;
        new Thread(new Runnable() {
            @Override
            public void run() {
                x.sendMessage(message.type, message.text_url, msgId, false, message.duration);
            }
        }).start();
    }

    /**
     * Sends a picture: it needs the chat's file server to be uploaded first, which this account does not
     * provide, so the message is marked failed (it can be retried).
     */
    void upLoadImageFile(String path, UDIMMessage message) {
        message.text_url = path;
        changeState(message.msgId, UDIMMessage.STATE_FAILED);
    }

    @Override
    public void onRetryMessage(UDIMMessage msgItem) {
        if ((msgItem.type & UDIMMessage.IMAGE) == UDIMMessage.IMAGE) {
            upLoadImageFile(msgItem.text_url, msgItem);
        } else {
            changeState(msgItem.msgId, UDIMMessage.STATE_SENDING);
            send(msgItem, msgItem.msgId);
        }
    }

    private void onReceived(UDIMMessage message) {
        if (UDIMDBManager.getInstance().hasReceviedMsg(message.msgId)) {
            return;
        }
        message.state = UDIMMessage.STATE_SENT;
        UDIMDBManager.getInstance().addMessage(message);
        mChatAdapter.addItem(message);
        lvConversation.smoothScrollToPosition(mChatAdapter.getCount());
    }

    private void changeState(String msgId, int state) {
        UDIMDBManager.getInstance().updateState(msgId, state);
        for (int i = 0; i < lvConversation.getChildCount(); i++) {
            if (mChatAdapter.changeImState(lvConversation.getChildAt(i), msgId, state)) {
                return;
            }
        }
        mChatAdapter.notifyDataSetChanged();
    }

    /** The whole content of a stream. */
    byte[] readStream(InputStream input) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            input.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = pathOf(data.getData());
        if (path != null) {
            new UdeskIMFragment$ScaleBitmapTask(this, getActivity()).execute(path);
        }
    }

    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor c = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (xmpp != null) {
            xmpp.cancel();
            xmpp = null;
        }
        handler.removeCallbacksAndMessages(null);
    }
}
