/*
 * Binds one BaoyangCard to a row showing its details, the unused count over the total, and a title
 * whose wording depends on the coupon type. The row's button posts a RangeHolder event on the
 * default EventBus with the card's user coupon id and item id, and subscribers handle it. A null
 * card leaves the row as it was.
 */
package com.lordera.qichechaoren.user.cardbag.view.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.RangeHolder;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.bean.BaoyangCard;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

public class BaoyangCardListHolder extends BaseViewHolder<BaoyangCard> {
    private final TextView mSurplusNum;
    private final TextView mAllNum;

    private TextView tvTitle;
    private TextView tvDescript;
    private Context mContext;
    private final UserCar mCar;

    public BaoyangCardListHolder(ViewGroup parent, Context context, UserCar mCar) {
        super(parent, R.layout.user_baoyang_card_item);
        mContext = context;
        this.mCar = mCar;
        tvTitle = $(R.id.tv_title_text);
        tvDescript = $(R.id.tv_title_text_1);
        mSurplusNum = $(R.id.surplus_num);
        mAllNum = $(R.id.all_num);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(final BaoyangCard baoyangCard) {
        if (baoyangCard == null) {
            return;
        }
        tvDescript.setText(baoyangCard.getItemDetails());
        mSurplusNum.setText(baoyangCard.getUnUsedNum() + "");
        // The total is used plus unused and is shown after a slash; 2 used and 3 unused display as
        // "3" and "/5".
        String all = "/" + (baoyangCard.getUsedNum() + baoyangCard.getUnUsedNum());
        mAllNum.setText(all);
        // For type 2 the rate is multiplied by 10 and printed with at most one decimal, so 0.85
        // gives "8.5" and 0.8 gives "8". Type 3 uses the plain-text string, and any other type
        // shows only the item name.
        if (2 == baoyangCard.getItemCouponType()) { // 折扣券
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            tvTitle.setText(getContext().getString(R.string.text_super_card_description_3,
                    decimalFormat.format(baoyangCard.getCouponRate() * 10), baoyangCard.getItemName()));
        } else if (3 == baoyangCard.getItemCouponType()) { //纯文本券
            tvTitle.setText(getContext().getString(R.string.text_super_card_description_2,
                    baoyangCard.getItemName()));
        } else {
            tvTitle.setText(baoyangCard.getItemName());
        }

        // The listener is set again on each bind so that a recycled row posts the ids of the card
        // it currently shows.
        $(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RangeHolder(baoyangCard.getUserCouponId(), baoyangCard.getItemId()));
            }
        });
    }

}
