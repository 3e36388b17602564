/*
 * Binds one CardItem into a recycler row inflated from user_super_card_package_item, showing the
 * item's details, a title built from its coupon type, the remaining and total counts, and an
 * action button. setData renders the detail sub-cards the same way the meter row does, then splits
 * on isUsed. Used items get a gray row with the button hidden, while service, goods and
 * maintenance items pass through setButton. setButton styles the button from canUseable, lets
 * setTime override that style when a countdown value is present, and attaches the click handler
 * that calls the presenter. Later calls overwrite background, text and enabled state set by
 * earlier ones, so their order decides the final look.
 */
package com.lordera.qichechaoren.user.cardbag.view.holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.utils.LeftTimeFormatter;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.bean.CardItem;
import com.lordera.qichechaoren.user.cardbag.presenter.SuperCardPackagePresenter;

import java.text.DecimalFormat;
import java.util.List;

public class SuperCardPackageHolder extends BaseViewHolder<CardItem> {
    private static final int FIRST_EXPIRED_CARD = 0;

    final SuperCardPackagePresenter presenter;
    TextView mTvTitle;
    TextView mTvTitleText;
    /**
     * Second title line, shown only for coupon type 2 and hidden in the other coupon-type cases so
     * recycled rows do not keep it.
     */
    private TextView mTvTitleText1;
    TextView mTvDescription;
    TextView mTvButton;
    RelativeLayout mRlPackageItem;
    TextView mSurplusNum;
    TextView mAllNum;
    private final LinearLayout mBaoyang;
    private final TextView mTvRestrictions;


    public SuperCardPackageHolder(ViewGroup parent, SuperCardPackagePresenter presenter) {
        super(parent, R.layout.user_super_card_package_item);
        this.presenter = presenter;
        mTvTitle = $(R.id.tv_title);
        mTvTitleText = $(R.id.tv_title_text);
        mTvTitleText1 = $(R.id.tv_title_text_1);
        mTvDescription = $(R.id.tv_descript);
        mTvButton = $(R.id.tv_button);
        mRlPackageItem = $(R.id.rl_super_package_item);
        mSurplusNum = $(R.id.surplus_num);
        mAllNum = $(R.id.all_num);
        mTvRestrictions = $(R.id.tv_restrictions);
        mBaoyang = $(R.id.baoyang);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(final CardItem cardItem) {
        if (cardItem == null)
            return;
        // Emptied before each bind because rows are recycled. Each detail then adds one sub-card
        // whose body is HTML made of upkeep names, <br> breaks and an optional tip in a font tag.
        mBaoyang.setVisibility(View.GONE);
        mBaoyang.removeAllViews();
        List<CardItem.CombinationDetail> details = cardItem.getAppCardItemDetailROS();
        if (details != null && !details.isEmpty()) {
            mBaoyang.setVisibility(View.VISIBLE);
            for (CardItem.CombinationDetail detail : details) {
                View baoYangCard = View.inflate(getContext(), R.layout.user_baoyang_card_info, null);
                TextView baoyang_item_title = (TextView) baoYangCard.findViewById(R.id.baoyang_item_title);
                TextView baoyang_item = (TextView) baoYangCard.findViewById(R.id.baoyang_item);
                baoyang_item_title.setText(detail.getName());
                if (detail.getAppUpkeepItemROS() != null && !detail.getAppUpkeepItemROS().isEmpty()) {
                    StringBuilder s = new StringBuilder();
                    List<CardItem.CombinationDetail.AppUpkeepItemROSBean> appUpkeepItemROS = detail.getAppUpkeepItemROS();
                    for (CardItem.CombinationDetail.AppUpkeepItemROSBean bean : appUpkeepItemROS) {
                        s.append(bean.getShowNames().replace("\n", "<br>"));
                        s.append("<br>");
                        if (!TextUtils.isEmpty(bean.getShowTip())) {
                            s.append("<font color=\"#FF9900\">").append(bean.getShowTip()).append("</font><br>");
                        }
                    }
                    baoyang_item.setText(Html.fromHtml(s.toString()));
                }
                mBaoyang.addView(baoYangCard);
            }
        }
        if (cardItem.getFirstSuperCard() != FIRST_EXPIRED_CARD) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(cardItem.getItemTypeName());
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        // Type 2 shows the rate times ten with at most one decimal, plus a limit line; rate 0.85
        // gives "8.5" and rate 0.8 gives "8". Type 3 uses another template, and other types show
        // the bare name.
        if (2 == cardItem.getItemCouponType()) {
            DecimalFormat df = new DecimalFormat("#.#");
            mTvTitleText.setText(getContext().getString(R.string.text_super_card_description_3,
                    df.format(cardItem.getCouponRate() * 10.0F), cardItem.getItemName()));
            mTvTitleText1.setText(getContext().getString(R.string.text_super_card_description_4, PriceFormatter.formatAmount(cardItem.getCouponAmtLimit())));
            mTvTitleText1.setVisibility(View.VISIBLE);
        } else if (3 == cardItem.getItemCouponType()) {
            mTvTitleText.setText(getContext().getString(R.string.text_super_card_description_2, cardItem.getItemName()));
            mTvTitleText1.setVisibility(View.GONE);
        } else {
            mTvTitleText.setText(cardItem.getItemName());
            mTvTitleText1.setVisibility(View.GONE);
        }
        mSurplusNum.setText(String.valueOf(cardItem.getUnUsedNum()));
        // The total is unused plus used, so 3 unused and 2 used show "3" and "/5".
        int sum = cardItem.getUnUsedNum() + cardItem.getUsedNum();
        mAllNum.setText("/" + sum);
        // Used items replace the title text with a fixed string, though the title keeps the
        // visibility chosen above. They also get the gray background, and the button is hidden.
        if (cardItem.isUsed()) {
            mTvDescription.setText(getContext().getResources().getString(R.string.text_super_card_description, cardItem.getUnUsedNum()));
            mTvTitle.setText("已失效项目");
            mRlPackageItem.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.img_voucher_gray2));
            mTvButton.setVisibility(View.GONE);
            mTvButton.setTextColor(getContext().getResources().getColor(R.color.gray_textcolor));
            mSurplusNum.setTextColor(Color.parseColor("#2a2a2a"));
        } else {
            if (cardItem.isServiceType()) {
                mTvDescription.setText(getContext().getResources().getString(R.string.text_super_card_description, cardItem.getUnUsedNum()));
                mTvButton.setText(getContext().getResources().getString(R.string.super_card_use_right_now));
                setButton(cardItem);
            } else if (cardItem.isGoodsType()) {
                mTvDescription.setText(getContext().getResources().getString(R.string.text_super_card_description_5, cardItem.getUnUsedNum()));
                setButton(cardItem);

                // setButton has already styled the button. The text is then chosen from
                // canUseable, and enabled is forced to true, which overrides any disabling done by
                // buttonCanNotUse or setTime, so the goods button stays clickable.
                if (cardItem.canUseable()){
                    mTvButton.setText(getContext().getResources().getString(R.string.super_card_use_right_now));
                }else {
                    mTvButton.setText(getContext().getResources().getString(R.string.user_lianxi_kefu));
                }
                mTvButton.setEnabled(true);

            } else if (cardItem.isMaintenanceType()) {
                mTvDescription.setText(getContext().getResources().getString(R.string.text_super_card_description, cardItem.getUnUsedNum()));
                mTvButton.setText(getContext().getResources().getString(R.string.super_card_use_right_now));
                setButton(cardItem);
            }
            // The remaining count is drawn in firebrick whenever the item is not used.
            mSurplusNum.setTextColor(ContextCompat.getColor(getContext(), R.color.firebrick));
        }
        mRlPackageItem.setPadding(0, 0, 0, 0);
    }

    /**
     * Shows the button, puts the marketing words in the restriction line, then picks the style.
     * setTime may then override both the style and that text, and the listener is attached last.
     */
    private void setButton(final CardItem item) {
        mTvButton.setVisibility(View.VISIBLE);
        mTvRestrictions.setText(item.getMarketingWords());

        if (item.canUseable()) {
            // buttonCanUse leaves the enabled state alone, so it is set back to true here.
            buttonCanUse();
            mTvButton.setEnabled(true);
        } else {
            buttonCanNotUse();
        }
        // A value of -1 means no countdown. A value of 0 means the countdown has ended and the
        // button is made usable; any other value disables the button and shows the remaining time.
        if (item.getNextLeftSecond() != -1) {
            setTime(item);
        }
        onItemClick(item, mTvButton);
    }

    /**
     * Grays the button and the whole row background, and disables the button.
     */
    private void buttonCanNotUse() {
        mTvButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.super_card_package_item_car_btn_cannot_use_bg));
        mTvButton.setTextColor(getContext().getResources().getColor(R.color.gray_textcolor_b3b3b3));
        mRlPackageItem.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.img_voucher_gray));
        mTvButton.setEnabled(false);
    }

    /**
     * Sets the red style and the use-now text but leaves the enabled flag to the caller.
     */
    private void buttonCanUse() {
        mTvButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.super_card_package_item_car_btn_bg));
        mTvButton.setTextColor(getContext().getResources().getColor(R.color.firebrick));
        mTvButton.setText(getContext().getResources().getString(R.string.super_card_use_right_now));
        mRlPackageItem.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.img_voucher_red));
    }

    private void setTime(CardItem item) {
        if (item.getNextLeftSecond() != 0) {
            // The formatted remaining seconds replace the marketing words set in setButton.
            mTvRestrictions.setText(LeftTimeFormatter.format(item.getNextLeftSecond()));
            buttonCanNotUse();
            mTvButton.setEnabled(false);
        } else {
            buttonCanUse();
            mTvButton.setEnabled(true);
        }
    }

    private void onItemClick(final CardItem item, TextView button) {
        if (item == null) {
            return;
        }
        // The listener is replaced on each bind and captures the final item, so a click starts use
        // of the card currently shown.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.beginUseCoupon(item);
            }
        });
    }
}
