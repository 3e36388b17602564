/*
 * Fills the five fields of PayHintDialogNoGps$ViewHolder from views found by id in source, and
 * sets them to null in unbind. It uses the same title, tv_content and pay button ids as the pay
 * hint binder. In place of the acknowledgement text and the checkbox, it binds iv_close.
 */
package com.lordera.qichechaoren.ordersure.view;

import android.view.View;

import com.lordera.qichechaoren.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PayHintDialogNoGps$ViewHolder$$ViewBinder<T extends PayHintDialogNoGps$ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.btPayNow = finder.castView((View) finder.findRequiredView(source, R.id.bt_pay_in_store, "field 'btPayNow'"), R.id.bt_pay_in_store, "field 'btPayNow'");
        target.btPayLater = finder.castView((View) finder.findRequiredView(source, R.id.bt_pay_later, "field 'btPayLater'"), R.id.bt_pay_later, "field 'btPayLater'");
        target.ivClose = finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tvContent = null;
        target.btPayNow = null;
        target.btPayLater = null;
        target.ivClose = null;
    }
}
