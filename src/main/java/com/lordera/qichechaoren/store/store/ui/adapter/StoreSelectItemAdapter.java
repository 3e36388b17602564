/*
 * Store selection list adapter that, like StoreRecyclerItemAdapter, shows a StoreEmptyBean with
 * EmptyViewHolder and every other item as a normal row. Normal rows are StoreSelectItemHolder
 * instances built with the store id, car id and price flag given to the constructor, so all rows
 * share those values. setCurrentService stores a service category. setAnimation tracks the highest
 * position it has animated, so that only rows newly reached while scrolling down play the entry
 * animation.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.store.store.bean.StoreEmptyBean;
import com.lordera.qichechaoren.store.store.holder.EmptyViewHolder;
import com.lordera.qichechaoren.store.store.holder.StoreSelectItemHolder;

public class StoreSelectItemAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_NOT_QDTQ = -1;

    /**
     * Starts at -1 so that position 0 is animated the first time it is seen.
     */
    private int lastPostion = -1;
    private long mStoreId;
    private String mCar5Id;

    private int mFrom;
    private boolean mIsShowPrice;

    private int mCurrentService;

    /**
     * The three values are kept and passed unchanged to every normal-row holder, so changing them
     * later needs a new adapter.
     */
    public StoreSelectItemAdapter(Context context, long storeId, String car5Id, boolean IsShowPrice) {
        super(context);
        mStoreId = storeId;
        mCar5Id = car5Id;
        mIsShowPrice = IsShowPrice;
    }
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);

    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getViewType(int position) {

        Object bean = getItem(position);

        // Any item that is not a StoreEmptyBean, including null, is given the normal row type.
        if (bean instanceof StoreEmptyBean) {
            return TYPE_EMPTY;
        } else if (bean instanceof StoreBean_V2) {
            return TYPE_NORMAL;
        }

        return TYPE_NORMAL;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (viewType == TYPE_EMPTY) {
            holder = new EmptyViewHolder(parent);
        } else if (viewType == TYPE_NORMAL) {
            holder = new StoreSelectItemHolder(parent, mStoreId, mCar5Id, mIsShowPrice);
        }
        return holder;
    }

    @Override
    public int getCount() {

        return super.getCount();
    }

    public void setCurrentService(int serviceCategory) {
        mCurrentService = serviceCategory;
    }

    /**
     * Animates a row only when its position is beyond every position animated so far. For example,
     * after positions 0, 1 and 2 have played the animation, scrolling back to 1 skips it because 1
     * is not greater than 2.
     */
    private void setAnimation(View viewToAnimate, int position) {

        if (position > lastPostion) {
            Animation nearStoreItemIn = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.near_store_item_in);

            viewToAnimate.setAnimation(nearStoreItemIn);
            lastPostion = position;
        }
    }
}
