/*
 * Adds system message groups on top of the recent-contacts list. The presenter is created in
 * onActivityCreated and is used on every onResume to reload the groups. Its result comes back
 * through showMessageGroups, which merges the groups into the base list. Clicking a group clears
 * its unread count and opens that group's message list. Resume and pause also switch the IM SDK's
 * chatting account between "all" and none.
 */
package com.lordera.qichechaoren;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.recent.SysCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lordera.qichechaoren.framework.entity.AppMsgGroup;
import com.lordera.qichechaoren.framework.util.ImSessionStore;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.guide.message.activity.MessageGroupView;
import com.lordera.qichechaoren.guide.message.activity.MessageListActivity;
import com.lordera.qichechaoren.guide.presenter.MessageGroupPresenter;
import com.lordera.qichechaoren.guide.presenter.MessageGroupPresenterImpl;

import java.util.List;

public class RecentContactsFragmentExt extends RecentContactsFragment implements SysCallback,MessageGroupView {

    /**
     * Every call creates a new fragment.
     */
    public static RecentContactsFragmentExt newInstance(){
        return new RecentContactsFragmentExt();
    }

    private MessageGroupPresenter presenter;

    @Override
    public void OnSysItemClicked(RecentContact recent) {
        // Only AppMsgGroup items are handled here; any other recent contact that reaches this
        // callback is ignored.
        if(recent!=null && recent instanceof AppMsgGroup){
            AppMsgGroup group =(AppMsgGroup)recent;
            if(group!=null && getActivity()!=null){
                // The unread count is zeroed and the list redrawn before the new screen starts, so
                // the badge is already gone when the user returns.
                group.setUnread(0);
                notifyDataSetChanged();
                MessageListActivity.start(getActivity(), group.getId(), group.getName());
            }
        }
    }

    //系统消息分组加载结果
    @Override
    public void showMessageGroups(List<AppMsgGroup> list) {
        // The groups go into the base list first and the head is appended after them, so the list
        // is redrawn only once for each load.
        addSysInfo(list);
        appendHead();
        notifyDataSetChanged();
    }

    @Override
    public void showLoadState(int state) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showToolbar(true);
        // Registers this fragment as the item-click callback, which is what routes clicks to
        // OnSysItemClicked.
        setItemClieckCallback(this);
        // The presenter must exist before onResume calls loadMessageGroups, and it does, because
        // Android calls onActivityCreated first.
        presenter = new MessageGroupPresenterImpl(this,"RecentContactsFragmentExt");
        View view=  View.inflate(getContext(), com.lordera.qichechaoren.guide.R.layout.qccr_foot,null);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds the footer to dataLayout at full width, with a top margin of 100dp converted to
        // pixels for the current screen.
        lp.setMargins(0, ScreenUtils.dp2px(getContext(),100.0F),0,0);
        view.setLayoutParams(lp);
        dataLayout.addView(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the chatting account with the SDK's NONE constant, undoing the "all" that
        // onResume sets while the list is visible.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null) {
            ImSessionStore store = new ImSessionStore(getContext());
            // The flag is cleared before clearIM runs, so one stored logout clears IM data only
            // once, not on every later resume.
            if (store.isLoggedOutFlag()) {
                store.setLoggedOutFlag(false);
                clearIM();
            }
        }
        registerAll(true);
        presenter.loadMessageGroups(getActivity());
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }
}
