/*
 * Wires the nine fields of OrderListItemAdapter$ViewHolder to the views with the matching ids in a
 * list row, and clears them again. ButterKnife.bind finds this class because its name is the
 * holder's class name plus $$ViewBinder. bind and unbind cover the same nine fields, so the two
 * methods must be changed together.
 */
package com.lordera.qichechaoren.order.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class OrderListItemAdapter$ViewHolder$$ViewBinder<T extends OrderListItemAdapter$ViewHolder> implements ViewBinder<T> {

    /**
     * Each lookup throws if its id is missing from the row, and the quoted field description goes
     * into the error message; castView then converts the found view to the field's declared type.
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
        target.tv_good_status_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_good_status_name, "field 'tv_good_status_name'"),
                R.id.tv_good_status_name, "field 'tv_good_status_name'");
        target.tv_good_guige = finder.castView((View) finder.findRequiredView(source, R.id.tv_good_guige, "field 'tv_good_guige'"),
                R.id.tv_good_guige, "field 'tv_good_guige'");
        target.tvGift2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_gift2, "field 'tvGift2'"),
                R.id.tv_gift2, "field 'tvGift2'");
        // div is a plain View, so it is assigned without a cast.
        target.div = finder.findRequiredView(source, R.id.div, "field 'div'");
    }

    /**
     * After this call the holder's view fields are null and must not be read.
     */
    @Override public void unbind(T target) {
        target.iv_good_pic = null;
        target.tv_good_title = null;
        target.tv_good_num = null;
        target.tv_o_price = null;
        target.tv_s_price = null;
        target.tv_good_status_name = null;
        target.tv_good_guige = null;
        target.tvGift2 = null;
        target.div = null;
    }
}
