/*
 * Row holder shown below search results when there is nothing more to list. It inflates
 * empty_common_layout and fills one TextView. The text comes from a GoodsWrapper or StoreWrapper
 * item, or from a fixed fallback when that item has none.
 */
package com.lordera.qichechaoren.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.GoodsWrapper;
import com.lordera.qichechaoren.bean.StoreWrapper;

/**
 * 搜索结果下方空白列表，有数据可显示，无数据则搜索结果为0,或无更多结果展示
 */
public class EmptyViewHolder<T> extends BaseViewHolder<T> {
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;

    public EmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.empty_common_layout);
        // Must run after super inflates itemView, because ButterKnife looks the bound views up
        // inside it.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only GoodsWrapper and StoreWrapper items change the text. Any other type leaves whatever the
     * recycled row last showed.
     */
    @Override
    public void setData(T data) {
        if (data instanceof GoodsWrapper) {
            GoodsWrapper mGoodsWrapper = (GoodsWrapper) data;
            // TextUtils.isEmpty treats null and "" alike, so either one falls through to the fixed
            // message.
            if (!TextUtils.isEmpty(mGoodsWrapper.getEmptyText())) {
                mTvEmptyText.setText(mGoodsWrapper.getEmptyText());
            } else {
                mTvEmptyText.setText("暂无搜索结果");
            }
        } else if (data instanceof StoreWrapper) {
            StoreWrapper mStoreWrappper = (StoreWrapper) data;
            if (!TextUtils.isEmpty(mStoreWrappper.getEmptyText())) {
                mTvEmptyText.setText(mStoreWrappper.getEmptyText());
            } else {
                mTvEmptyText.setText("暂无搜索结果");
            }
        }
    }
}
