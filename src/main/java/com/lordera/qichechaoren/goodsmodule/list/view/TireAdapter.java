/*
 * Wraps a list of tire items for the recycler: an item whose item id is 0 is drawn as an
 * empty-state row by TireEmptyViewHolder, and every other item is drawn as a product row by
 * TireViewHolder. Each newly bound row further down the list than any row already animated plays a
 * short scale-and-fade entry animation. The empty row's button flag and drawable, title and button
 * text are read only when an empty holder is created. showClickButton and setDrawable must
 * therefore be called before that row is first built.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.List;

public class TireAdapter extends RecyclerArrayAdapter<TireListItem> {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EMPTY = 1;
    /**
     * Highest position that has already played the entry animation; -1 lets position 0 animate on
     * the first bind.
     */
    private int lastPosition = -1;
    private boolean hasSameModel;
    private boolean hasClickBtn;
    private int     mRes;
    private String  mTitle;
    private String  mButtonText;


    public TireAdapter(Context context, List<TireListItem> objects) {
        super(context, objects);
    }

    public TireAdapter(Context context, TireListItem[] objects) {
        super(context, objects);
    }

    public TireAdapter(Context context, boolean hasSameModel) {
        super(context);
        this.hasSameModel = hasSameModel;
    }

    @Override
    public int getViewType(int position) {
        // An item id of 0 marks the placeholder item that stands for an empty result.
        if (getItem(position).getItemId() == 0) return TYPE_EMPTY;
        return TYPE_NORMAL;
    }


    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        // The animation starts after the base binding, so it plays on a row that already shows its
        // content.
        setAnimation(holder.itemView, position);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only product rows get their animation cleared; empty rows are left untouched.
        if (holder.getItemViewType() == TYPE_NORMAL) {
            holder.itemView.clearAnimation();
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_NORMAL:
                holder = new TireViewHolder(parent, hasSameModel);
                break;
            case TYPE_EMPTY:
                holder = new TireEmptyViewHolder(parent, hasClickBtn, mRes, mTitle, mButtonText);
                break;
        }
        return holder;
    }

    public void showClickButton(boolean isShow) {
        hasClickBtn = isShow;
    }

    /**
     * 入场动画
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Only forward progress animates. With lastPosition at 5, binding position 6 animates and
        // sets lastPosition to 6, while scrolling back to position 3 shows the row without
        // animating.
        if (position > lastPosition) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(viewToAnimate, "scaleY", 0.6f, 1.0f);
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(viewToAnimate, "alpha", 0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(anim).with(anim1);
            // Both animators share the 500 ms duration, so scaleY 0.6 to 1.0 and alpha 0 to 1 run
            // together.
            animatorSet.setDuration(500);
            animatorSet.start();
            lastPosition = position;
        }
    }


    public void setCurrentPosition() {
        // Resetting to -1 makes rows animate again from position 0, for example after the list is
        // reloaded.
        lastPosition = -1;
    }


    /**
     * These values only reach empty holders created afterwards, because each holder copies them in
     * its constructor.
     */
    public void setDrawable(int res, String title, String buttonText) {
        mRes = res;
        mTitle = title;
        mButtonText = buttonText;
    }


}
