package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/** One-to-one chat: the session's messages, a text box and a send button; a top bar with a title and a menu. */
public class P2PMessageActivity extends AppCompatActivity {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_MESSAGE = "message";

    protected String sessionId;
    private View topBar;
    private TextView titleView;
    private TextView menuView;
    private EditText input;
    private final List<IMMessage> items = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        topBar = findViewById(R.id.nim_top_bar);
        titleView = findViewById(R.id.nim_title);
        menuView = findViewById(R.id.nim_menu);
        input = findViewById(R.id.nim_input);
        titleView.setText(sessionId);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClicked();
            }
        });
        findViewById(R.id.nim_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView list = findViewById(R.id.nim_message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false);
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                IMMessage m = items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.nim_message_from)).setText(m.getFromAccount());
                ((TextView) holder.itemView.findViewById(R.id.nim_message_text)).setText(m.getContent());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        findViewById(R.id.nim_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        loadMessages();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text) || sessionId == null) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text);
        try {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        } catch (IllegalStateException e) {
            android.widget.Toast.makeText(this, e.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        input.setText("");
        loadMessages();
    }

    private void loadMessages() {
        items.clear();
        if (sessionId != null) {
            items.addAll(NIMClient.getService(MsgService.class).queryMessageListBlock(sessionId, SessionTypeEnum.P2P));
        }
        adapter.notifyDataSetChanged();
    }

    public List<IMMessage> getMessages() {
        return items;
    }

    public void showTopBarLayout(boolean show) {
        topBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setMenuText(String text) {
        menuView.setText(text);
        menuView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The top bar's menu was tapped. */
    public void onMenuClicked() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
