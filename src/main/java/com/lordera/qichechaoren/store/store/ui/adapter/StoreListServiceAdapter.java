/*
 * Feeds the popup's list, which holds mixed items: PopSelectBean items become StoreListDataHolder
 * rows, and any other object becomes an empty-view row. The optional presenter only decides which
 * holder constructor is used, and so whether row clicks go to the presenter or to EventBus.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.map.presenter.ILocationStoreListPresenter;
import com.lordera.qichechaoren.store.store.ui.view.HorizontalPopupWindow;

public class StoreListServiceAdapter extends RecyclerArrayAdapter<Object> {

    HorizontalPopupWindow mHorizontalPopupWindow;

    ILocationStoreListPresenter mPresenter;

    public StoreListServiceAdapter(Context context, HorizontalPopupWindow popupWindow, ILocationStoreListPresenter presenter) {
        super(context);
        this.mPresenter = presenter;
        this.mHorizontalPopupWindow = popupWindow;
    }

    /**
     * Leaves mPresenter null, so every data row is built without a presenter.
     */
    public StoreListServiceAdapter(Context context, HorizontalPopupWindow popupWindow) {
        super(context);
        this.mHorizontalPopupWindow = popupWindow;
    }

    private static final int TYPE_DATA = 1;
    private static final int TYPE_EMPTY = 2;

    @Override
    public int getViewType(int position) {
        // The type is decided by the item's class alone, so a null item or any non-bean object is
        // given the empty layout.
        return getItem(position) instanceof PopSelectBean ? TYPE_DATA : TYPE_EMPTY;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DATA:
                if (mPresenter != null) {
                    return new StoreListDataHolder(parent, mHorizontalPopupWindow, mPresenter);
                } else {
                    return new StoreListDataHolder(parent, mHorizontalPopupWindow);
                }
        }
        // Reached for TYPE_EMPTY and for any other view type, so every type gets a holder.
        return new StoreListServiceEmptyHolder(parent);
    }
}
