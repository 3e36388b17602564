/*
 * Binds a used meter-card item, which the package adapter gives view type 5, to the
 * user_expire_meter row. The row shows the name, the scale text and a used/unused count
 * description. A fixed "已失效项目" header shows only when the item's first-card flag is not 0.
 */
package com.lordera.qichechaoren.user.cardbag.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.bean.CardItem;
import com.lordera.qichechaoren.user.cardbag.presenter.SuperCardPackagePresenter;

public class ExpireMeterHolder extends BaseViewHolder<CardItem> {
    /**
     * A flag equal to this value hides the category header; any other value shows it.
     */
    private static final int FIRST_EXPIRED_CARD = 0;

    private final SuperCardPackagePresenter presenter;

    TextView mCategory;
    TextView mTitle;
    TextView mDescription;
    TextView mScale;

    private final View mTvRestrictions;

    public ExpireMeterHolder(ViewGroup parent, SuperCardPackagePresenter presenter) {
        super(parent, R.layout.user_expire_meter);
        this.presenter = presenter;
        mCategory = $(R.id.category);
        mTitle = $(R.id.title);
        mDescription = $(R.id.description);
        mScale = $(R.id.scale);
        mTvRestrictions = $(R.id.rl_super_package_item);
    }

    @Override
    public void setData(CardItem cardItem) {
        if (cardItem == null) {
            return;
        }
        if (cardItem.getFirstSuperCard() != FIRST_EXPIRED_CARD) {
            mCategory.setVisibility(View.VISIBLE);
            mCategory.setText( "已失效项目");
        } else {
            mCategory.setVisibility(View.GONE);
        }
        mTitle.setText(cardItem.getItemName());

        mScale.setText(cardItem.getScaleString());
        mDescription.setText(getContext().getResources().
                getString(R.string.text_super_card_description_1, cardItem.getUsedNum(), cardItem.getUnUsedNum()));

        // Padding is reset to zero on every bind, so a recycled row never keeps padding from an
        // earlier use.
        mTvRestrictions.setPadding(0, 0, 0, 0);

    }
}
