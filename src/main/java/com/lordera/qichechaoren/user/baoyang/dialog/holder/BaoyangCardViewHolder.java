/*
 * Binds one maintenance card row: title, details, remaining and total uses, and a button. The
 * button posts a RangeHolder with the card's user coupon id and item id to the default EventBus.
 */
package com.lordera.qichechaoren.user.baoyang.dialog.holder;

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

import java.text.DecimalFormat;

public class BaoyangCardViewHolder extends BaseViewHolder<BaoyangCard> {

    /**
     * Field initializers run after the super constructor has inflated the item layout, so these $
     * lookups find their views.
     */
    private TextView titleText = $(R.id.tv_title_text);
    private TextView subtitleText = $(R.id.tv_title_text_1);

    private final TextView surplusNumText = $(R.id.surplus_num);
    private final TextView allNumText = $(R.id.all_num);

    public BaoyangCardViewHolder(ViewGroup parent, Context context, UserCar car) {
        super(parent, R.layout.user_baoyang_card_item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(final BaoyangCard card) {
        if (card == null) {
            return;
        }
        subtitleText.setText(card.getItemDetails());
        surplusNumText.setText(card.getUnUsedNum() + "");
        // The total is used plus unused, so 2 used and 3 unused show "3" beside "/5".
        String allNum = "/" + (card.getUsedNum() + card.getUnUsedNum());
        allNumText.setText(allNum);
        // Type 2 shows the rate times ten through "#.##", so 0.85 becomes "8.5" and 0.8 becomes
        // "8"; type 3 uses another template; other types show the bare item name.
        if (2 == card.getItemCouponType()) {
            DecimalFormat df = new DecimalFormat("#.##");
            titleText.setText(getContext().getString(R.string.text_super_card_description_3, df.format(card.getCouponRate() * 10), card.getItemName()));
        } else if (3 == card.getItemCouponType()) {
            titleText.setText(getContext().getString(R.string.text_super_card_description_2, card.getItemName()));
        } else {
            titleText.setText(card.getItemName());
        }
        $(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RangeHolder holder = new RangeHolder(card.getUserCouponId(), card.getItemId());
                de.greenrobot.event.EventBus.getDefault().post(holder);
            }
        });
    }
}
