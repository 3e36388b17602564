/*
 * Row holder for the heading above the recommended list. It inflates
 * item_search_goods_reccommend_tip and writes one line of text for goods or store items. Each
 * wrapper type has its own fixed fallback line.
 */
package com.lordera.qichechaoren.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.GoodsWrapper;
import com.lordera.qichechaoren.bean.StoreWrapper;

/**
 * 搜索结果下方推荐列表，有无数据都可显示文字
 */
public class RecommendViewHolder<T> extends BaseViewHolder<T> {
    @Bind(R.id.tv_recommend_text)
    TextView mTvRecommendTip;

    public RecommendViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_goods_reccommend_tip);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(T data) {
        // Only the two wrapper types update the text; an item of another type leaves the recycled
        // row's previous text in place.
        if (data instanceof GoodsWrapper) {
            GoodsWrapper mGoodsWrapper = (GoodsWrapper) data;
            if (!TextUtils.isEmpty(mGoodsWrapper.getEmptyText())) {
                mTvRecommendTip.setText(mGoodsWrapper.getRecommendText());
            } else {
                // Fallback heading for goods recommendations.
                mTvRecommendTip.setText("看看以下商品您是否喜欢");
            }
        } else if (data instanceof StoreWrapper) {
            StoreWrapper mStoreWrappper = (StoreWrapper) data;
            if (!TextUtils.isEmpty(mStoreWrappper.getEmptyText())) {
                mTvRecommendTip.setText(mStoreWrappper.getRecommendText());
            } else {
                // Fallback heading for store recommendations, distinct from the goods one.
                mTvRecommendTip.setText("看看以下门店是否能为您服务");
            }
        }
    }
}
