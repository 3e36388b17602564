/*
 * Binds a membership card item, which the package adapter gives view type 3, to the
 * user_membership_card row showing the item name and balance text. The item type name appears as a
 * header only when the first-card flag is not 0. The row's button hands the bound item to the
 * presenter's beginUseCoupon.
 */
package com.lordera.qichechaoren.user.cardbag.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.bean.CardItem;
import com.lordera.qichechaoren.user.cardbag.presenter.SuperCardPackagePresenter;

/**
 * 会员卡Holder
 */
public class MembershipCardHolder extends BaseViewHolder<CardItem> {
    private static final int FIRST_EXPIRED_CARD = 0;

    private final SuperCardPackagePresenter presenter;

    TextView mTvTitle;
    TextView mTvTitleText;
    private TextView mBalance;
    TextView mTvButton;
    private final View mRlPackageItem;

    public MembershipCardHolder(ViewGroup parent, SuperCardPackagePresenter presenter) {
        super(parent, R.layout.user_membership_card);
        this.presenter = presenter;
        mTvTitle = $(R.id.tv_title);
        mTvTitleText = $(R.id.tv_title_text);
        mBalance = $(R.id.balance);
        mTvButton = $(R.id.tv_button);
        mRlPackageItem = $(R.id.rl_super_package_item);
    }

    @Override
    public void setData(final CardItem cardItem) {
        if (cardItem == null) {
            return;
        }
        if (cardItem.getFirstSuperCard() != FIRST_EXPIRED_CARD) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(cardItem.getItemTypeName());
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        mTvTitleText.setText(cardItem.getItemName());
        mBalance.setText(cardItem.getMemberBalanceString());

        // The listener is recreated on each bind so it captures the item currently shown; a
        // recycled row would otherwise start using the previous item.
        mTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.beginUseCoupon(cardItem);
            }
        });

        // Zero padding is applied on every bind, matching the other package holders.
        mRlPackageItem.setPadding(0, 0, 0, 0);
    }
}
