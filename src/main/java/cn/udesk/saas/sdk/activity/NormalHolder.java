/*
 * Base for sender and receiver bubble rows: text, image and record. initUI finds the avatar, the
 * state/retry panel and the root view. toLeft and toRight flip the avatar's parent alignment and
 * swap horizontal padding so the larger value ends up away from the avatar. Subclasses call super
 * first and then reposition their own content. Retry taps on right-side rows are forwarded to the
 * adapter's onRertyMesssage.
 */
package cn.udesk.saas.sdk.activity;

import android.view.View;
import android.widget.RelativeLayout;

import cn.udesk.saas.sdk.view.CircleImageView;
import cn.udesk.saas.sdk.view.UdeskImMessageStateView;

abstract class NormalHolder extends ItemHolder {
    UdeskImMessageStateView retryPanel;
    CircleImageView avatar;
    RelativeLayout itemRootView;
    View mContentView;

    NormalHolder(UDIMChatAdatper adapter) {
        super(adapter);
    }

    @Override
    public void initUI(View view) {
        mContentView = view;
        // The inflated root must be a RelativeLayout, or this cast throws.
        itemRootView = (RelativeLayout) view;
        retryPanel = (UdeskImMessageStateView) view.findViewById(adapter.imState);
        avatar = (CircleImageView) view.findViewById(adapter.idAvatar);
    }

    @Override
    boolean isItemClick() {
        return true;
    }

    @Override
    void toLeft() {
        // Left-side rows never show the send state, so the panel is hidden.
        retryPanel.setVisibility(View.GONE);
        avatar.setImageResource(adapter.idDefaultAgentAvastar);
        RelativeLayout.LayoutParams ap = (RelativeLayout.LayoutParams) avatar.getLayoutParams();
        // The opposite alignment is cleared first because a recycled view may last have been laid
        // out on the right.
        ap.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        ap.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // the smaller padding goes to the avatar side
        int left = Math.min(mContentView.getPaddingLeft(), mContentView.getPaddingRight());
        int right = Math.max(mContentView.getPaddingLeft(), mContentView.getPaddingRight());
        mContentView.setPadding(left, mContentView.getPaddingTop(), right,
                mContentView.getPaddingBottom());

    }

    @Override
    void toRight() {
        retryPanel.changeUiState(message.state);
        // The listener reads this holder's message field at click time, so it retries whatever
        // message the holder shows when tapped.
        retryPanel.setMyRetryClickListeren(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adapter.onRertyMesssage(message);
            }
        });
        avatar.setImageResource(adapter.idDefaultUserAvatar);
        RelativeLayout.LayoutParams ap = (RelativeLayout.LayoutParams) avatar.getLayoutParams();
        ap.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        ap.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Mirror of toLeft: with paddings 10 and 40, toLeft gives left 10 and right 40, and this
        // gives left 40 and right 10; using min and max keeps repeated calls stable.
        int left = Math.min(mContentView.getPaddingLeft(), mContentView.getPaddingRight());
        int right = Math.max(mContentView.getPaddingLeft(), mContentView.getPaddingRight());
        mContentView.setPadding(right, mContentView.getPaddingTop(), left,
                mContentView.getPaddingBottom());
    }

    public UdeskImMessageStateView getStateView() {
        return retryPanel;
    }

    public View getRooItemView() {
        return itemRootView;
    }

    /**
     * Same container-relative hit test as ItemHolder.isSubjectClick, but against the retry panel.
     */
    public boolean isRetryClick(View container, int[] position) {
        retryPanel.getHitRect(adapter.mHitRect);
        return adapter.mHitRect.contains(position[0] - container.getLeft(), position[1]
                - container.getTop());
    }
}
