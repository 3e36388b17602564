/*
 * Shows one saved address row with name, phone, a default badge and the detail line. Taps on the
 * body and on the edit icon go to click listener objects built from this holder and the bean.
 * AddressAdapter fills listener when it creates the holder. setData runs on every bind and resets
 * every view state it touches.
 */
package com.lordera.qichechaoren.address.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.AddressBean;
import com.lordera.qichechaoren.utils.StringUtils;

public class AddressAdapter$ViewHolder extends BaseViewHolder<AddressBean> {

    @Bind(R.id.tv_name)
    TextView     mTvName;
    @Bind(R.id.tv_phone)
    TextView     mTvPhone;
    @Bind(R.id.tv_default_add)
    TextView     mTvDefaultAddress;
    @Bind(R.id.tv_detail_add)
    TextView     mTvDetailAddress;
    @Bind(R.id.ll_address_body)
    LinearLayout mLlAddressBody;
    @Bind(R.id.tv_address_edit)
    TextView     mTvAddressEdit;
    @Bind(R.id.ll_address_item)
    RelativeLayout mLlAddressItem;

    AddressClickListener listener;


    public AddressAdapter$ViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_address_contact);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final AddressBean addressBean) {
        mTvName.setText(addressBean.getContacts());
        mTvPhone.setText(addressBean.getPhone());
        // Only isDefault == 1 shows the badge. Any other value hides it, which also clears a badge
        // left over on a recycled row.
        if (addressBean.getIsDefault() == 1){
            mTvDefaultAddress.setVisibility(View.VISIBLE);
        }else {
            mTvDefaultAddress.setVisibility(View.GONE);
        }

        // A null or blank detail shows the lost_address text in fill_color. Otherwise underscores
        // are removed, so "A_B_C" becomes "ABC", shown in text_black. The color is set in both
        // branches so a recycled row never keeps the wrong one.
        if (addressBean.getDetail() == null || StringUtils.isEmpty(addressBean.getDetail().trim())){
            mTvDetailAddress.setTextColor(getContext().getResources().getColor(R.color.fill_color));
            mTvDetailAddress.setText(R.string.lost_address);
        }else {
            String detail = addressBean.getDetail().replaceAll("_","");
            mTvDetailAddress.setTextColor(getContext().getResources().getColor(R.color.text_black));
            mTvDetailAddress.setText(detail);
        }

        mLlAddressBody.setOnClickListener(new AddressBodyClickListener(this,addressBean));

        // The edit TextView draws its glyph with the bundled icon font, which is loaded from
        // assets again on each setData call.
        mTvAddressEdit.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf"));
        mTvAddressEdit.setOnClickListener(new AddressEditClickListener(this,addressBean));

    }
}
