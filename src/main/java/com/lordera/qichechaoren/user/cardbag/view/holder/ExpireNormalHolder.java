/*
 * Binds a used ordinary item, which the package adapter gives view type 2, in gray voucher
 * styling. The title text depends on the coupon type, and the row shows the unused count over the
 * total and a used/unused description. A header row appears only when the item's first-card flag
 * is not 0.
 */
package com.lordera.qichechaoren.user.cardbag.view.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.bean.CardItem;
import com.lordera.qichechaoren.user.cardbag.presenter.SuperCardPackagePresenter;

import java.text.DecimalFormat;

public class ExpireNormalHolder extends BaseViewHolder<CardItem> {
    private static final int FIRST_EXPIRED_CARD = 0;

    private final SuperCardPackagePresenter presenter;

    TextView mTvTitle;
    TextView mTvTitleText;
    TextView mTvDescript;
    RelativeLayout mRlPackageItem;
    TextView mSurplusNum;
    TextView mAllNum;

    public ExpireNormalHolder(ViewGroup parent, SuperCardPackagePresenter presenter) {
        super(parent, R.layout.user_super_card_package_used_item);
        this.presenter = presenter;
        mTvTitle = $(R.id.tv_title);
        mTvTitleText = $(R.id.tv_title_text);
        mTvDescript = $(R.id.tv_descript);
        mRlPackageItem = $(R.id.rl_super_package_item);
        mSurplusNum = $(R.id.surplus_num);
        mAllNum = $(R.id.all_num);
    }

    @Override
    public void setData(CardItem cardItem) {
        if (cardItem == null) {
            return;
        }
        // The item type name set here is overwritten by the fixed label further down, so the
        // header always reads that label when visible.
        if (cardItem.getFirstSuperCard() != FIRST_EXPIRED_CARD) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(cardItem.getItemTypeName());
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        // Same title rule as the list holder: a rate of 0.75 on type 2 prints as "7.5", type 3
        // uses the plain-text string, and other types show just the name.
        if (2 == cardItem.getItemCouponType()) { // 折扣券
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            mTvTitleText.setText(getContext().getString(R.string.text_super_card_description_3,
                    decimalFormat.format(cardItem.getCouponRate() * 10), cardItem.getItemName()));
        } else if (3 == cardItem.getItemCouponType()) { //纯文本券
            mTvTitleText.setText(getContext().getString(R.string.text_super_card_description_2,
                    cardItem.getItemName()));
        } else {
            mTvTitleText.setText(cardItem.getItemName());
        }

        mSurplusNum.setText(String.valueOf(cardItem.getUnUsedNum()));
        // A row with 4 used and 1 unused shows "1" and "/5".
        int allNum = cardItem.getUnUsedNum() + cardItem.getUsedNum();
        mAllNum.setText("/" + allNum);

        mTvDescript.setText(getContext().getResources().
                getString(R.string.text_super_card_description_1, cardItem.getUsedNum(), cardItem.getUnUsedNum()));
        // Set even when the header is hidden, so a later change of visibility still shows this
        // label.
        mTvTitle.setText("已失效项目");
        // The gray background, dark count color and zero padding are applied on every bind, so
        // recycled rows always look the same.
        mRlPackageItem.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.img_voucher_gray2));
        mSurplusNum.setTextColor(Color.parseColor("#2a2a2a"));
        mRlPackageItem.setPadding(0, 0, 0, 0);
    }
}
