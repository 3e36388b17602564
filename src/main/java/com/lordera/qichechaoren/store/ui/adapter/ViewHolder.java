/*
 * Holds direct references to the views of one item_store row so the adapter can fill a recycled
 * row without searching its view hierarchy again.
 */
package com.lordera.qichechaoren.store.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

 /**
  * The fields carry no access modifier, which lets the binder in this package assign them
  * directly.
  */
 class ViewHolder {
    @Bind(R.id.ll_item_top)
    LinearLayout mLlItemTop;
    @Bind(R.id.iv_pic)
    XCRoundRectImageView mIvPic;
    @Bind(R.id.iv_pic_status)
    ImageView mIvPicStatus;
    @Bind(R.id.tv_shop_name)
    TextView mTvShopName;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.rb_rating)
    RatingBar mRbRating;
    @Bind(R.id.tv_rating)
    TextView mTvRating;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.tv_buy_num)
    TextView tv_buy_num;
    @Bind(R.id.tv_comments_num)
    TextView mTvCommentsNum;
    @Bind(R.id.line_top)
    View mLineTop;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.line_bottom)
    View mLineBottom;
    @Bind(R.id.ll_icon)
    LinearLayout llIcon;
    @Bind(R.id.ll_name)
    LinearLayout ll_name;
    @Bind(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Bound to tv_original_price, although the adapter puts the service's off price in it.
     */
    @Bind(R.id.tv_original_price)
    TextView tv_off_price;
    @Bind(R.id.tv_server_name)//服务名称
    TextView tv_server_name;
    @Bind(R.id.ll_have_service)//是否有推荐服务(有才显示)
    LinearLayout ll_have_service;
    @Bind(R.id.ll_close_store)//是否停止营业
    LinearLayout ll_close_store;
    @Bind(R.id.ll_tag)//优惠标签
    LinearLayout ll_tag;
    @Bind(R.id.shore_info)//门店详情
    View shore_info;
    @Bind(R.id.rl_ser)//门店服务
    View rl_ser;
    @Bind(R.id.layout_more)//门店更多
    View layout_more;
    @Bind(R.id.tv_serve_hint) //活动名称及周期
    TextView tv_serve_hint;

    ViewHolder(View view) {
        // Must run first: every @Bind field is null until ButterKnife fills it.
        ButterKnife.bind(this, view);
        // mTvPrice is made visible once here and the adapter never changes it, so it stays visible
        // for the row's whole life.
        mTvPrice.setVisibility(View.VISIBLE);
    }
}
