/*
 * Binds one SuperCard into a recycler row inflated from user_super_card_item. setData fills the
 * title, summary and period text, then picks the corner label and logo by card status. Usable
 * cards hide the label and load getLogoUrl; expired and used cards show their own label drawable
 * and load getInvalidLogoUrl. An empty URL falls back to the img_loading drawable. Separately, the
 * over-time header is shown only when getFirstExpiredCard equals 1.
 */
package com.lordera.qichechaoren.user.cardbag.view.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCard;

public class SuperCardListHolder extends BaseViewHolder<SuperCard> {

    /**
     * Status codes compared with getCardStatus: 1 is usable, 0 is expired, 2 is used.
     */
    private static final int CARD_STATUS_CAN_USE = 1;
    private static final int CARD_STATUS_HAS_EXPIRED= 0;
    private static final int CARD_STATUS_HAS_USED = 2;
    /**
     * Compared with getFirstExpiredCard, not with the status; it marks the card that carries the
     * expired header.
     */
    private static final int CARD_HAS_EXPIRED = 1;

    private TextView tvTitle,tvShowOverTimeCard;
    /**
     * Context handed in by the creator and used for ImageLoader and the label drawables; the
     * placeholder drawable comes from the holder's own getContext instead.
     */
    private Context mContext;
    private TextView tvDescript;
    private TextView tvBetweenTime;
    private RelativeLayout relativeLayout;
    private final ImageView superCarImage;
    private final ImageView ivLabel;


    public SuperCardListHolder(ViewGroup parent, Context mContext) {
        super(parent,R.layout.user_super_card_item);
        this.mContext=mContext;
        tvTitle = $(R.id.tv_title);
        tvShowOverTimeCard=$(R.id.tv_show_over_time_card);
        tvDescript=$(R.id.tv_descript);
        tvBetweenTime=$(R.id.tv_between_time);
        relativeLayout=$(R.id.rl_super_card);
        superCarImage=$(R.id.super_car_image);
        ivLabel=$(R.id.iv_label);

    }

    @Override
    public void setData(SuperCard superCard) {

        // A null card returns before any view is touched.
        if (null==superCard){
            return;
        }

        tvTitle.setText(superCard.getCardName());
        //卡描述
        tvDescript.setText(superCard.getCardSummary());
        //使用期限
        tvBetweenTime.setText(String.format("使用期限：%s",superCard.getCardPeriodDesc()));

        if (superCard.getCardStatus()== CARD_STATUS_CAN_USE){
            ivLabel.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(superCard.getLogoUrl())){
                ImageLoader.loadImage(mContext,superCard.getLogoUrl(),superCarImage);
            }else {
                superCarImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.img_loading));
            }

        }else if (superCard.getCardStatus() == CARD_STATUS_HAS_EXPIRED){
            ivLabel.setVisibility(View.VISIBLE);
            ivLabel.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.user_img_label_2));
            if (!TextUtils.isEmpty(superCard.getInvalidLogoUrl())){
                ImageLoader.loadImage(mContext,superCard.getInvalidLogoUrl(),superCarImage);
            }else {
                superCarImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.img_loading));
            }
        }else if (superCard.getCardStatus() == CARD_STATUS_HAS_USED){
            ivLabel.setVisibility(View.VISIBLE);
            ivLabel.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.user_img_label_1));
            if (!TextUtils.isEmpty(superCard.getInvalidLogoUrl())){
                ImageLoader.loadImage(mContext,superCard.getInvalidLogoUrl(),superCarImage);
            }else {
                superCarImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.img_loading));
            }
        }

        //1标识 过期卡片第一张，加过期字样，其他隐藏
        if (superCard.getFirstExpiredCard() == CARD_HAS_EXPIRED) {
            tvShowOverTimeCard.setVisibility(View.VISIBLE);
        } else {
            tvShowOverTimeCard.setVisibility(View.GONE);
        }
        relativeLayout.setPadding(0,0,0,0);
    }
}
