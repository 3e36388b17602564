/*
 * Caches the views of one promotion row, so getView can refill a recycled row without looking them
 * up again. The constructor binds the annotated fields through ButterKnife and then applies
 * one-time setup that later binds rely on. That setup strikes through the original price and hides
 * the status icon, which bindItem shows again for rows whose business status is not 1.
 */
package com.lordera.qichechaoren.store.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

class ShopPromotionAdapter$ViewHolder {

        @Bind(R.id.tv_shop_name)
        TextView mTvShopName;
        @Bind(R.id.iv_shoh_pic)
        XCRoundRectImageView mIvPic;
        @Bind(R.id.iv_pic_tips)
        ImageView mIvPicStatus;
        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.rb_rating)
        RatingBar mRbRating;
        @Bind(R.id.tv_rating)
        TextView mTvRating;
        @Bind(R.id.tv_comments_txt)
        TextView mTvCommentsNum;
        @Bind(R.id.tv_shoh_distance)
        TextView mTvDistance;
        @Bind(R.id.ll_item_top)
        LinearLayout mLlItemTop;
        @Bind(R.id.item_tv_srv_price_old)
        TextView mTvOrginPrice;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.item_iv_sale_pic)
        ImageView mTvSalePic;
        @Bind(R.id.tv_service_name)
        TextView mTvServerName;
        @Bind(R.id.item_tv_srv_price)
        TextView mTvOffPrice;
        @Bind(R.id.rl_ser_first)
        RelativeLayout mRlSer;

        /**
         * Runs once per inflated row, and later uses of that row fetch this holder from its tag.
         */
        ShopPromotionAdapter$ViewHolder(View view) {
            // Binding must come first, since the next lines use the bound fields.
            ButterKnife.bind(this, view);
            // Strikes through the original price. The other paint flags are kept.
            mTvOrginPrice.getPaint().setFlags(mTvOrginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mIvPicStatus.setVisibility(View.GONE);//营业状态
        }
     }
