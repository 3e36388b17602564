/*
 * Copies views from an inflated layout into the ten widget fields of
 * OrderSureVoiceDialog$ViewHolder, and sets those fields back to null. bind resolves each id
 * against source with findRequiredView and casts the view to the field's type. A layout that lacks
 * one of these ids, or holds a view of another type, therefore fails during bind instead of
 * leaving a null field. unbind is the mirror step that drops the references.
 */
package com.lordera.qichechaoren.ordersure.view;

import android.view.View;

import com.lordera.qichechaoren.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class OrderSureVoiceDialog$ViewHolder$$ViewBinder<T extends OrderSureVoiceDialog$ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // The quoted field name is only used in the failure message; the lookup itself is done by
        // the R.id value.
        target.etVoiceCode = finder.castView((View) finder.findRequiredView(source, R.id.et_voice_code, "field 'etVoiceCode'"), R.id.et_voice_code, "field 'etVoiceCode'");
        target.btGetCode = finder.castView((View) finder.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode'"), R.id.bt_get_code, "field 'btGetCode'");
        target.btAuth = finder.castView((View) finder.findRequiredView(source, R.id.bt_auth, "field 'btAuth'"), R.id.bt_auth, "field 'btAuth'");
        target.btClose = finder.castView((View) finder.findRequiredView(source, R.id.bt_close, "field 'btClose'"), R.id.bt_close, "field 'btClose'");
        target.tvVoiceCode1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_voice_code1, "field 'tvVoiceCode1'"), R.id.tv_voice_code1, "field 'tvVoiceCode1'");
        target.tvVoiceCode2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_voice_code2, "field 'tvVoiceCode2'"), R.id.tv_voice_code2, "field 'tvVoiceCode2'");
        target.tvVoiceCode3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_voice_code3, "field 'tvVoiceCode3'"), R.id.tv_voice_code3, "field 'tvVoiceCode3'");
        target.tvVoiceCode4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_voice_code4, "field 'tvVoiceCode4'"), R.id.tv_voice_code4, "field 'tvVoiceCode4'");
        target.tvVoiceCode5 = finder.castView((View) finder.findRequiredView(source, R.id.tv_voice_code5, "field 'tvVoiceCode5'"), R.id.tv_voice_code5, "field 'tvVoiceCode5'");
        target.tvVoiceCode6 = finder.castView((View) finder.findRequiredView(source, R.id.tv_voice_code6, "field 'tvVoiceCode6'"), R.id.tv_voice_code6, "field 'tvVoiceCode6'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind assigns them. Any field added to bind must
        // also be cleared here, or the holder keeps the old views reachable after unbind.
        target.etVoiceCode = null;
        target.btGetCode = null;
        target.btAuth = null;
        target.btClose = null;
        target.tvVoiceCode1 = null;
        target.tvVoiceCode2 = null;
        target.tvVoiceCode3 = null;
        target.tvVoiceCode4 = null;
        target.tvVoiceCode5 = null;
        target.tvVoiceCode6 = null;
    }
}
