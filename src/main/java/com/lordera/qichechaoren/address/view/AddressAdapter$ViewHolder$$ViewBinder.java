/*
 * Wires the seven views of an address row into AddressAdapter$ViewHolder. bind finds each required
 * id in source and casts it to the field's type, failing with the field's name if an id is
 * missing. unbind nulls all seven fields so the holder drops its view references.
 */
package com.lordera.qichechaoren.address.view;

import android.view.View;

import com.lordera.qichechaoren.R;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mTvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
        target.mTvDefaultAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_default_add, "field 'mTvDefaultAddress'"), R.id.tv_default_add, "field 'mTvDefaultAddress'");
        target.mTvDetailAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_add, "field 'mTvDetailAddress'"), R.id.tv_detail_add, "field 'mTvDetailAddress'");
        // mLlAddressBody and mTvAddressEdit are the views setData attaches click listeners to, so
        // item_address_contact must contain both ids or binding fails.
        target.mLlAddressBody = finder.castView((View) finder.findRequiredView(source, R.id.ll_address_body, "field 'mLlAddressBody'"), R.id.ll_address_body, "field 'mLlAddressBody'");
        target.mTvAddressEdit = finder.castView((View) finder.findRequiredView(source, R.id.tv_address_edit, "field 'mTvAddressEdit'"), R.id.tv_address_edit, "field 'mTvAddressEdit'");
        // castView casts to the field's declared type, so the view with id ll_address_item must be
        // a RelativeLayout, not a LinearLayout.
        target.mLlAddressItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_address_item, "field 'mLlAddressItem'"), R.id.ll_address_item, "field 'mLlAddressItem'");
    }

    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvDefaultAddress = null;
        target.mTvDetailAddress = null;
        target.mLlAddressBody = null;
        target.mTvAddressEdit = null;
        target.mLlAddressItem = null;
    }
}
