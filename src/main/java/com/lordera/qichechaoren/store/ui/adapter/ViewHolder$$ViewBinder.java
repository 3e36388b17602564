/*
 * Connects a ViewHolder's fields to the views of one store row. bind looks up each view by its
 * resource ID in source through the Finder, casts it to the field's declared type and stores it on
 * the target; unbind sets the same fields back to null. ViewHolder's constructor reaches bind
 * through ButterKnife.bind, so every field the adapter touches is filled before bindItem runs.
 */
package com.lordera.qichechaoren.store.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class ViewHolder$$ViewBinder<T extends ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    target.mTvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'"), R.id.tv_shop_name, "field 'mTvShopName'");
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    view = (View) finder.findRequiredView(source, R.id.iv_pic_status, "field 'mIvPicStatus'");
    target.mIvPicStatus = finder.castView(view, R.id.iv_pic_status, "field 'mIvPicStatus'");
    target.mTvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
    target.mRbRating = finder.castView((View) finder.findRequiredView(source, R.id.rb_rating, "field 'mRbRating'"), R.id.rb_rating, "field 'mRbRating'");
    target.mTvRating = finder.castView((View) finder.findRequiredView(source, R.id.tv_rating, "field 'mTvRating'"), R.id.tv_rating, "field 'mTvRating'");
    target.tv_buy_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_num, "field 'tv_buy_num'"), R.id.tv_buy_num, "field 'tv_buy_num'");
    target.mTvCommentsNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_comments_num, "field 'mTvCommentsNum'"), R.id.tv_comments_num, "field 'mTvCommentsNum'");
    target.mTvDistance = finder.castView((View) finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'"), R.id.tv_distance, "field 'mTvDistance'");
    target.mLlItemTop = finder.castView((View) finder.findRequiredView(source, R.id.ll_item_top, "field 'mLlItemTop'"), R.id.ll_item_top, "field 'mLlItemTop'");
    target.mTvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    // Divider views are stored as plain View, so no cast is needed.
    view = (View) finder.findRequiredView(source, R.id.line_top, "field 'mLineTop'");
    target.mLineTop = view;
    view = (View) finder.findRequiredView(source, R.id.line_bottom, "field 'mLineBottom'");
    target.mLineBottom = view;
    target.llIcon = finder.castView((View) finder.findRequiredView(source, R.id.ll_icon, "field 'llIcon'"), R.id.ll_icon, "field 'llIcon'");
    target.ll_name = finder.castView((View) finder.findRequiredView(source, R.id.ll_name, "field 'll_name'"), R.id.ll_name, "field 'll_name'");
    target.tvBuy = finder.castView((View) finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'"), R.id.tv_buy, "field 'tvBuy'");
    // The field tv_off_price is bound to the tv_original_price ID; the adapter writes the
    // service's off price into it.
    target.tv_off_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_original_price, "field 'tv_off_price'"), R.id.tv_original_price, "field 'tv_off_price'");
    target.tv_server_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_server_name, "field 'tv_server_name'"), R.id.tv_server_name, "field 'tv_server_name'");
    target.ll_have_service = finder.castView((View) finder.findRequiredView(source, R.id.ll_have_service, "field 'll_have_service'"), R.id.ll_have_service, "field 'll_have_service'");
    target.ll_close_store = finder.castView((View) finder.findRequiredView(source, R.id.ll_close_store, "field 'll_close_store'"), R.id.ll_close_store, "field 'll_close_store'");
    target.ll_tag = finder.castView((View) finder.findRequiredView(source, R.id.ll_tag, "field 'll_tag'"), R.id.ll_tag, "field 'll_tag'");
    // The click targets shore_info, rl_ser and layout_more are kept as plain View because the
    // adapter only sets listeners and visibility on them.
    view = (View) finder.findRequiredView(source, R.id.shore_info, "field 'shore_info'");
    target.shore_info = view;
    view = (View) finder.findRequiredView(source, R.id.rl_ser, "field 'rl_ser'");
    target.rl_ser = view;
    view = (View) finder.findRequiredView(source, R.id.layout_more, "field 'layout_more'");
    target.layout_more = view;
    target.tv_serve_hint = finder.castView((View) finder.findRequiredView(source, R.id.tv_serve_hint, "field 'tv_serve_hint'"), R.id.tv_serve_hint, "field 'tv_serve_hint'");
  }

  /**
   * Nulls every field set in bind, which releases the holder's references to the row's views;
   * after this the holder cannot be used without binding again.
   */
  @Override
  public void unbind(T target) {
    target.mTvShopName = null;
    target.mIvPic = null;
    target.mIvPicStatus = null;
    target.mTvAddress = null;
    target.mRbRating = null;
    target.mTvRating = null;
    target.tv_buy_num = null;
    target.mTvCommentsNum = null;
    target.mTvDistance = null;
    target.mLlItemTop = null;
    target.mTvPrice = null;
    target.mLineTop = null;
    target.mLineBottom = null;
    target.llIcon = null;
    target.ll_name = null;
    target.tvBuy = null;
    target.tv_off_price = null;
    target.tv_server_name = null;
    target.ll_have_service = null;
    target.ll_close_store = null;
    target.ll_tag = null;
    target.shore_info = null;
    target.rl_ser = null;
    target.layout_more = null;
    target.tv_serve_hint = null;
  }
}
