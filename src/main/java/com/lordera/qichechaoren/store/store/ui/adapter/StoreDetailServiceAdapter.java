/*
 * Shows a mixed Object list for store detail services using two row kinds. getViewType maps a
 * ProductBean item to the first holder, which receives only btnEnable. Every other item maps to
 * the second holder, which receives mFrom, the store detail bean and the presenter given to the
 * constructor.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.ProductBean;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.store.store.presenter.StoreDetailPresenter;

public class StoreDetailServiceAdapter extends RecyclerArrayAdapter<Object> {
    private static final int TYPE_FIRST_SERVICE = 1;
    private static final int TYPE_SECOND_SERVICE = 2;
    private StoreDetailPresenter mPresenter;
    private StoreDetailBean mStoreDetailBean;
    /**
     * Passed unchanged to each second-type holder; this adapter does not read it.
     */
    int mFrom;
    boolean btnEnable;

    public StoreDetailServiceAdapter(Context context, boolean btnEnable, int from, StoreDetailBean bean, StoreDetailPresenter presenter) {
        super(context);
        mStoreDetailBean= bean;
        mPresenter = presenter;
        mFrom = from;
        this.btnEnable = btnEnable;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FIRST_SERVICE) {
            return new StoreDetailServiceFirsetHolder(parent, btnEnable);
        } else {
            return new StoreDetailServiceSecondHolder(parent, mFrom, mStoreDetailBean, mPresenter);
        }
    }

    @Override
    public int getViewType(int position) {
        // Any item that is not a ProductBean, including null since instanceof is false for null,
        // gets TYPE_SECOND_SERVICE.
        if (getItem(position) instanceof ProductBean) {
            return TYPE_FIRST_SERVICE;
        } else {
            return TYPE_SECOND_SERVICE;
        }
    }
}
