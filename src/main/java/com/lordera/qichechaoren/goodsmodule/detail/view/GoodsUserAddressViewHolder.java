/*
 * Binds one delivery address to a row, showing its detail text and marking the checked address
 * with a visible choose marker and main-colour text.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.goodsmodule.R;

/**
 * @Description: 商品详情中的配送地址。
 */
public class GoodsUserAddressViewHolder extends BaseViewHolder<AddressBean> {

    /**
     * Looked up once in the constructor and reused on every bind.
     */
    private TextView mAddressLogo;
    private TextView mAddress;
    private TextView mChoose;

    public GoodsUserAddressViewHolder(ViewGroup parent) {
        super(parent, R.layout.goods_view_useraddress_item);
        mAddressLogo = $(R.id.address_logo);
        mAddress = $(R.id.address);
        mChoose = $(R.id.choose);
    }

    @Override
    public void setData(AddressBean data) {
        // Both branches set the marker's visibility and both text colours, so a reused holder
        // never keeps the highlight from a previously checked address.
        if (data.isChecked()) {
            mChoose.setVisibility(View.VISIBLE);
            mAddressLogo.setTextColor(getContext().getResources().getColor(R.color.main_color));
            mAddress.setTextColor(getContext().getResources().getColor(R.color.main_color));
        }else{
            mChoose.setVisibility(View.GONE);
            mAddressLogo.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_simple));
            mAddress.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_mid));
        }
        mAddress.setText(data.getDetail());

    }


}
