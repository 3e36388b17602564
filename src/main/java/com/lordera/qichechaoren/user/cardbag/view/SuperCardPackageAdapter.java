/*
 * Shows the items of one super card package and picks a holder for each row from the package kind
 * and the item's used state; position 0 is always an empty placeholder. A nested CountDownTimer
 * fires once a second. It reads the items through the activity's cardPresenter, takes one second
 * off each item still counting, and refreshes that presenter's list. beginCountDownTime replaces
 * any running timer, and destroy cancels it.
 */
package com.lordera.qichechaoren.user.cardbag.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.user.cardbag.bean.CardItem;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardPackage;
import com.lordera.qichechaoren.user.cardbag.presenter.SuperCardPackagePresenter;
import com.lordera.qichechaoren.user.cardbag.view.activity.SuperCardPackageActivity;
import com.lordera.qichechaoren.user.cardbag.view.holder.ExpireMeterHolder;
import com.lordera.qichechaoren.user.cardbag.view.holder.ExpireNormalHolder;
import com.lordera.qichechaoren.user.cardbag.view.holder.MembershipCardHolder;
import com.lordera.qichechaoren.user.cardbag.view.holder.MeterCardHolder;
import com.lordera.qichechaoren.user.cardbag.view.holder.SuperCardPackageHolder;

import java.lang.ref.WeakReference;

public class SuperCardPackageAdapter extends RecyclerArrayAdapter<CardItem> {

    /**
     * 每秒递减各项目的剩余秒数并刷新列表
     */
    class CardCountDownTimer extends CountDownTimer {
        /**
         * A weak reference lets the activity be collected while the timer still runs; once it is
         * gone, each tick returns early.
         */
        private WeakReference<SuperCardPackageActivity> activityRef;
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link
         *                          #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CardCountDownTimer(SuperCardPackageActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activityRef == null || activityRef.get() == null || activityRef.get().cardPresenter == null ||
                    activityRef.get().cardPresenter.getCount() <= 0) {
                return;
            }
            int count = 0;// 统计过期数量
            for (int i = 0; i < activityRef.get().cardPresenter.getCount(); i++) {
                CardItem cardItem = activityRef.get().cardPresenter.getItem(i);

                // Items with seconds left lose one per tick, and an item that reaches 0 gets
                // useStatus 1. Items already at 0 or below are counted instead. An item at 1
                // second drops to 0 on this tick but is only counted on the next one.
                if (cardItem.getNextLeftSecond() > 0) { // 没有过期
                    long nextLeftSecond = cardItem.getNextLeftSecond();
                    if (nextLeftSecond >= 1) {
                        cardItem.setNextLeftSecond(nextLeftSecond - 1);
                    }
                    if (cardItem.getNextLeftSecond() == 0) {
                        cardItem.setUseStatus(1);
                    }

                } else {
                    count++;
                }
            }

            // 所有项目倒计时结束后取消计时器
            if (count == activityRef.get().cardPresenter.getCount()) {
                cancel();
            }
            activityRef.get().cardPresenter.notifyDataSetChanged();
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Supplies the package used to choose view types and is passed to every holder.
     */
    private final SuperCardPackagePresenter presenter;
    private CardCountDownTimer mSuperCardCountDownTimer = null;

    public SuperCardPackageAdapter(Context context, SuperCardPackagePresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int getViewType(int position) {
        // Position 0 holds the place in the list and shows nothing.
        if (position == 0) {
            // the page's empty lead item holds the place and shows nothing
            return 6;
        }
        // Without a package, type 0 falls to the default holder.
        SuperCardPackage superCardPackage = this.presenter.getCard();
        if (superCardPackage == null) {
            return 0;
        }

        // Membership packages use 3 for every row. Meter packages use 5 for used items and 4
        // otherwise. Any other package uses 2 for used items and 1 otherwise. A null item falls
        // through to 0.
        if (superCardPackage.isMembershipCard()) {
            return 3;
        } else if (superCardPackage.isMeterCard()) {
            CardItem item = getItem(position);
            if (item != null) {
                if(item.isUsed()) {
                    return 5;
                } else {
                    return 4;
                }
            }
        } else {

            CardItem item = getItem(position);
            if (item != null) {
                if (item.isUsed()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<CardItem> baseViewHolder = null;
        // Types 0 and any unlisted value get the same holder as type 1; type 6 wraps a bare View.
        switch (viewType) {
            case 1:
                baseViewHolder = new SuperCardPackageHolder(parent, presenter);
                break;
            case 2:
                baseViewHolder = new ExpireNormalHolder(parent, presenter);
                break;
            case 3:
                baseViewHolder = new MembershipCardHolder(parent, presenter);
                break;
            case 4:
                baseViewHolder = new MeterCardHolder(parent, presenter);
                break;
            case 5:
                baseViewHolder = new ExpireMeterHolder(parent, presenter);
                break;
            case 6:
                baseViewHolder = new BaseViewHolder<CardItem>(new View(parent.getContext())) {
                };
                break;
            default:
                baseViewHolder = new SuperCardPackageHolder(parent, presenter);
                break;
        }
        return baseViewHolder;
    }

    /**
     * 开始计时器
     */
    public void beginCountDownTime(SuperCardPackageActivity activity) {
        // Cancelling the old timer first keeps two timers from decrementing the same items, which
        // would remove two seconds per real second.
        if (mSuperCardCountDownTimer != null) {
            mSuperCardCountDownTimer.cancel();
            mSuperCardCountDownTimer = null;
        }
        // A Long.MAX_VALUE duration means the timer never finishes on its own, so only cancel
        // stops it. The 1000 ms interval is the one-second step taken off each item.
        mSuperCardCountDownTimer = new CardCountDownTimer(activity, Long.MAX_VALUE, 1000);
        mSuperCardCountDownTimer.start();
    }

    /**
     * 取消并释放计时器
     */
    public void destroy() {
        if(mSuperCardCountDownTimer != null) {
            mSuperCardCountDownTimer.cancel();
            mSuperCardCountDownTimer = null;
        }

    }
}
