/*
 * Wires each OrderGoodsRecyclerAdapter$ViewHolder field to the view with the matching id inside an
 * inflated order goods row, and releases those references again. ButterKnife.bind in the holder's
 * constructor finds this class because its name is the holder's class name plus $$ViewBinder, and
 * then calls bind; unbind is the matching teardown. The sixteen fields assigned in bind are the
 * same sixteen nulled in unbind, so a field added to or removed from one method must be changed in
 * the other too.
 */
package com.lordera.qichechaoren.order.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;

import com.lordera.qichechaoren.R;

public class OrderGoodsRecyclerAdapter$ViewHolder$$ViewBinder<T extends OrderGoodsRecyclerAdapter$ViewHolder> implements ViewBinder<T> {

    /**
     * findRequiredView throws as soon as an id is missing from the source view, and the quoted
     * field description goes into the error message, so the row layout must contain every id
     * listed here. castView then converts the found View to the field's declared type and reports
     * a type mismatch in the same way.
     */
    @Override public void bind(Finder finder, final T target, Object source) {
        target.iv_good_pic = finder.castView((View) finder.findRequiredView(source, R.id.iv_good_pic, "field 'iv_good_pic'"),
                R.id.iv_good_pic, "field 'iv_good_pic'");
        target.tv_good_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_good_title, "field 'tv_good_title'"),
                R.id.tv_good_title, "field 'tv_good_title'");
        target.tv_good_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_good_num, "field 'tv_good_num'"),
                R.id.tv_good_num, "field 'tv_good_num'");
        target.tv_o_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_o_price, "field 'tv_o_price'"),
                R.id.tv_o_price, "field 'tv_o_price'");
        target.tv_s_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_s_price, "field 'tv_s_price'"),
                R.id.tv_s_price, "field 'tv_s_price'");
        target.rl_order_server_price = finder.castView((View) finder.findRequiredView(source, R.id.rl_order_server_price, "field 'rl_order_server_price'"),
                R.id.rl_order_server_price, "field 'rl_order_server_price'");
        target.tv_order_server_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_server_price, "field 'tv_order_server_price'"),
                R.id.tv_order_server_price, "field 'tv_order_server_price'");
        target.tv_good_status_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_good_status_name, "field 'tv_good_status_name'"),
                R.id.tv_good_status_name, "field 'tv_good_status_name'");
        target.tv_good_guige = finder.castView((View) finder.findRequiredView(source, R.id.tv_good_guige, "field 'tv_good_guige'"),
                R.id.tv_good_guige, "field 'tv_good_guige'");
        // Here the field name and the id differ, tvGift2 against tv_gift2: the lookup uses the id,
        // and the description string uses the field name.
        target.tvGift2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_gift2, "field 'tvGift2'"),
                R.id.tv_gift2, "field 'tvGift2'");
        // Fields declared as plain View need no cast, so the found view is assigned directly.
        target.view_fenggexian_gray = finder.findRequiredView(source, R.id.view_fenggexian_gray, "field 'view_fenggexian_gray'");
        target.view_fenggexian_gray1 = finder.findRequiredView(source, R.id.view_fenggexian_gray1, "field 'view_fenggexian_gray1'");
        target.rl_order_item = finder.castView((View) finder.findRequiredView(source, R.id.rl_order_item, "field 'rl_order_item'"),
                R.id.rl_order_item, "field 'rl_order_item'");
        target.include_order_item = finder.findRequiredView(source, R.id.include_order_item, "field 'include_order_item'");
        target.tv_order_promotion_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_promotion_name, "field 'tv_order_promotion_name'"),
                R.id.tv_order_promotion_name, "field 'tv_order_promotion_name'");
        target.tv_order_promotion_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_promotion_price, "field 'tv_order_promotion_price'"),
                R.id.tv_order_promotion_price, "field 'tv_order_promotion_price'");
    }

    /**
     * Drops every view reference so that a holder outliving its row does not keep the view
     * hierarchy reachable; any of these fields read after this call is null.
     */
    @Override public void unbind(T target) {
        target.iv_good_pic = null;
        target.tv_good_title = null;
        target.tv_good_num = null;
        target.tv_o_price = null;
        target.tv_s_price = null;
        target.rl_order_server_price = null;
        target.tv_order_server_price = null;
        target.tv_good_status_name = null;
        target.tv_good_guige = null;
        target.tvGift2 = null;
        target.view_fenggexian_gray = null;
        target.view_fenggexian_gray1 = null;
        target.rl_order_item = null;
        target.include_order_item = null;
        target.tv_order_promotion_name = null;
        target.tv_order_promotion_price = null;
    }
}
