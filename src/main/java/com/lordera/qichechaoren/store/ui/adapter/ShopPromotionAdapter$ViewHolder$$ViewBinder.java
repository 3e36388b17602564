/*
 * Binds the fifteen views of a promotion row onto a ShopPromotionAdapter$ViewHolder and clears
 * them again. bind runs a findRequiredView and castView pair for each field. Each call carries the
 * field's description, which ButterKnife puts in its error if the id is missing from the row or
 * the view has another type. unbind sets the same fields back to null, while the holder itself
 * remains the row's tag.
 */
package com.lordera.qichechaoren.store.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

public class ShopPromotionAdapter$ViewHolder$$ViewBinder<T extends ShopPromotionAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view goes into its field right after
        // the cast.
        View view;
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
        target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
        view = finder.findRequiredView(source, R.id.iv_shoh_pic, "field 'mIvPic'");
        // iv_shoh_pic is cast to XCRoundRectImageView, the field's type, so the row layout must
        // use that widget under this id.
        target.mIvPic = finder.castView(view, R.id.iv_shoh_pic, "field 'mIvPic'");
        view = finder.findRequiredView(source, R.id.iv_pic_tips, "field 'mIvPicStatus'");
        target.mIvPicStatus = finder.castView(view, R.id.iv_pic_tips, "field 'mIvPicStatus'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.rb_rating, "field 'mRbRating'");
        target.mRbRating = finder.castView(view, R.id.rb_rating, "field 'mRbRating'");
        view = finder.findRequiredView(source, R.id.tv_rating, "field 'mTvRating'");
        target.mTvRating = finder.castView(view, R.id.tv_rating, "field 'mTvRating'");
        view = finder.findRequiredView(source, R.id.tv_comments_txt, "field 'mTvCommentsNum'");
        target.mTvCommentsNum = finder.castView(view, R.id.tv_comments_txt, "field 'mTvCommentsNum'");
        view = finder.findRequiredView(source, R.id.tv_shoh_distance, "field 'mTvDistance'");
        target.mTvDistance = finder.castView(view, R.id.tv_shoh_distance, "field 'mTvDistance'");
        view = finder.findRequiredView(source, R.id.ll_item_top, "field 'mLlItemTop'");
        target.mLlItemTop = finder.castView(view, R.id.ll_item_top, "field 'mLlItemTop'");
        view = finder.findRequiredView(source, R.id.item_tv_srv_price_old, "field 'mTvOrginPrice'");
        // This is the price view the holder strikes through. Its id and field name differ, so
        // renaming one means updating both here and in the holder.
        target.mTvOrginPrice = finder.castView(view, R.id.item_tv_srv_price_old, "field 'mTvOrginPrice'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.item_iv_sale_pic, "field 'mTvSalePic'");
        // The cast target is the field's declared type, which here is ImageView.
        target.mTvSalePic = finder.castView(view, R.id.item_iv_sale_pic, "field 'mTvSalePic'");
        view = finder.findRequiredView(source, R.id.tv_service_name, "field 'mTvServerName'");
        target.mTvServerName = finder.castView(view, R.id.tv_service_name, "field 'mTvServerName'");
        view = finder.findRequiredView(source, R.id.item_tv_srv_price, "field 'mTvOffPrice'");
        // mTvOffPrice takes item_tv_srv_price, while mTvPrice takes tv_price. The adapter writes
        // the offer price into the former and hides the latter.
        target.mTvOffPrice = finder.castView(view, R.id.item_tv_srv_price, "field 'mTvOffPrice'");
        view = finder.findRequiredView(source, R.id.rl_ser_first, "field 'mRlSer'");
        // This layout wraps the service block that the adapter shows or hides per row.
        target.mRlSer = finder.castView(view, R.id.rl_ser_first, "field 'mRlSer'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, leaving the row views to their list.
        target.mTvShopName = null;
        target.mIvPic = null;
        target.mIvPicStatus = null;
        target.mTvAddress = null;
        target.mRbRating = null;
        target.mTvRating = null;
        target.mTvCommentsNum = null;
        target.mTvDistance = null;
        target.mLlItemTop = null;
        target.mTvOrginPrice = null;
        target.mTvPrice = null;
        target.mTvSalePic = null;
        target.mTvServerName = null;
        target.mTvOffPrice = null;
        target.mRlSer = null;
    }
}
