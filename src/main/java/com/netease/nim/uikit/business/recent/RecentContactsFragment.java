package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.holder.QccrHeaderViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent chats, with optional system rows ({@link #addSysInfo}) and a head row ({@link #appendHead}) above them.
 * Tapping a system row goes to the {@link SysCallback}; tapping a chat opens it.
 */
public class RecentContactsFragment extends Fragment {

    private static final int TYPE_SYS = 1;
    private static final int TYPE_HEAD = 2;
    private static final int TYPE_CHAT = 3;

    protected LinearLayout dataLayout;
    private View toolbar;
    private TextView emptyView;
    private SysCallback callback;
    private final List<RecentContact> sysItems = new ArrayList<>();
    private RecentContact head;
    private final List<RecentContact> rows = new ArrayList<>();
    private RecentAdapter adapter;
    private boolean registered;
    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nim_recent_contacts, container, false);
        dataLayout = view.findViewById(R.id.nim_data_layout);
        toolbar = view.findViewById(R.id.nim_recent_toolbar);
        emptyView = view.findViewById(R.id.nim_recent_empty);
        RecyclerView list = view.findViewById(R.id.nim_recent_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentAdapter(rows);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<RecentContact>() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, RecentContact item, int position) {
                if (sysItems.contains(item)) {
                    if (callback != null) {
                        callback.OnSysItemClicked(item);
                    }
                } else if (item != head) {
                    NimUIKit.startP2PSession(getActivity(), item.getContactId(), null);
                }
            }
        });
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroy();
    }

    public void showToolbar(boolean show) {
        if (toolbar != null) {
            toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setItemClieckCallback(SysCallback callback) {
        this.callback = callback;
    }

    /** Replaces the system rows. */
    public void addSysInfo(List<? extends RecentContact> list) {
        sysItems.clear();
        if (list != null) {
            sysItems.addAll(list);
        }
    }

    /** Adds the head row between the system rows and the chats. */
    public void appendHead() {
        if (head == null) {
            head = new HeadRow(getString(R.string.nim_recent_head));
        }
    }

    /** Starts (or stops) following the chats. */
    public void registerAll(boolean register) {
        registered = register;
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, register);
        notifyDataSetChanged();
    }

    /** Forgets every chat of this device. */
    public void clearIM() {
        NIMClient.getService(MsgService.class).clearMsgDatabase(true);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        rows.clear();
        rows.addAll(sysItems);
        if (head != null) {
            rows.add(head);
        }
        if (registered) {
            rows.addAll(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (emptyView != null) {
            emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private class RecentAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
        RecentAdapter(List<RecentContact> data) {
            super(data);
            addItemType(TYPE_HEAD, R.layout.nim_recent_head, new QccrHeaderViewHolder(this));
            RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, RecentContact> row =
                    new RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, RecentContact>(this) {
                        @Override
                        public void convert(BaseViewHolder holder, RecentContact item, int position, boolean isScrolling) {
                            ((TextView) holder.getView(R.id.nim_recent_name)).setText(item.getFromNick());
                            ((TextView) holder.getView(R.id.nim_recent_content)).setText(item.getContent());
                            TextView unread = holder.getView(R.id.nim_recent_unread);
                            unread.setText(String.valueOf(item.getUnreadCount()));
                            unread.setVisibility(item.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                        }
                    };
            addItemType(TYPE_SYS, R.layout.nim_recent_item, row);
            addItemType(TYPE_CHAT, R.layout.nim_recent_item, row);
        }

        @Override
        protected int getViewType(RecentContact item) {
            if (item == head) {
                return TYPE_HEAD;
            }
            return sysItems.contains(item) ? TYPE_SYS : TYPE_CHAT;
        }
    }

    private static final class HeadRow implements RecentContact {
        private final String title;

        HeadRow(String title) {
            this.title = title;
        }

        public String getContactId() {
            return "";
        }

        public String getFromAccount() {
            return "";
        }

        public String getFromNick() {
            return title;
        }

        public SessionTypeEnum getSessionType() {
            return SessionTypeEnum.None;
        }

        public String getContent() {
            return "";
        }

        public int getUnreadCount() {
            return 0;
        }

        public long getTime() {
            return 0;
        }
    }
}
