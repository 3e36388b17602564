/*
 * Holds the twelve views of one store row, bound by ButterKnife in the constructor, and starts
 * with the price visible. WashCarStoreItemAdapter stores it as the row view's tag and reads it on
 * every bind.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

class WashCarStoreItemAdapter$ViewHolder {

    @Bind(R.id.tv_store_name)
    TextView mTvShopName;
    @Bind(R.id.iv_pic)
    XCRoundRectImageView mIvPic;
    @Bind(R.id.iv_pic_status)
    ImageView mIvPicStatus;
    @Bind(R.id.tv_mine_cards)
    TextView mTvAddress;
    @Bind(R.id.rb_rating)
    RatingBar mRbRating;
    @Bind(R.id.tv_rating)
    TextView mTvRating;
    @Bind(R.id.tv_comments_num)
    TextView mTvCommentsNum;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.ll_item_top)
    LinearLayout mLlItemTop;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.line_bottom)
    View mLineBottom;
    @Bind(R.id.line_top)
    View mLineTop;

    WashCarStoreItemAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
        // Runs after bind, since mTvPrice is null until then; bindStore later sets the price
        // visibility again from the store's sale price.
        mTvPrice.setVisibility(View.VISIBLE);
    }
}
