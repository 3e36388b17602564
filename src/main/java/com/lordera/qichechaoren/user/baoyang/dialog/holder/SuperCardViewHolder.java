/*
 * Binds one super card row and sizes it to the screen. The constructor looks up the views and
 * fixes the root's width, height and margins once. setData then fills name, summary, period, price
 * and background image, and shows a badge for some card statuses. Tapping the row opens the card's
 * detail Weex page.
 */
package com.lordera.qichechaoren.user.baoyang.dialog.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardItem;

import java.util.HashMap;
import java.util.Map;

public class SuperCardViewHolder extends BaseViewHolder<SuperCardItem> {
    private TextView titleText;
    private TextView descText;
    private TextView timeText;
    private RelativeLayout cardLayout;
    private final TextView priceText;
    private TextView fukaText;
    private final ImageView usedIcon;


    public SuperCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.user_super_card_item);
        titleText = $(R.id.tv_title);
        descText = $(R.id.tv_descript);
        timeText = $(R.id.tv_between_time);
        cardLayout = $(R.id.rl_super_card);
        priceText = $(R.id.price);
        TextView priceHintText = $(R.id.priceHint);
        usedIcon = $(R.id.usedIcon);
        fukaText = $(R.id.fuka);

        // 卡片宽度为屏幕宽度减去左右边距，高度按 686:240 的比例
        int cardWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 30);
        // Integer math truncates: a 1000 px card width gives 1000 * 240 / 686 = 349 px of height.
        int cardHeight = cardWidth * 240 / 686;

        RecyclerView.LayoutParams params = new RecyclerView
                .LayoutParams(cardWidth, cardHeight);
        // The 15 dp left and right margins add up to the 30 dp taken off the screen width above,
        // so the card sits centred; the top margin of 10 dp spaces the rows, and the bottom margin
        // is 0.
        params.setMargins(ScreenUtils.dp2px(getContext(),15), ScreenUtils.dp2px(getContext(),10), ScreenUtils.dp2px(getContext(),15), 0);
        View layout = $(R.id.root);
        layout.setLayoutParams(params);
    }

    /**
     * Every value comes from the bound card, and navigationBarHidden is always true for this page.
     */
    private void openDetail(SuperCardItem card) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", card.getCardId());
        params.put("userCardId", card.getUserCardId());
        params.put("cardName", card.getCardName());
        params.put("cardType", card.getCardType());
        params.put("navigationBarHidden", true);
        params.put("f6UserCardId", card.getF6UserCardId());
        RouteHelper.openWeexPageWithArgs(getContext(), "card/cardPackageDetail", params);
    }

    @Override
    public void setData(final SuperCardItem card) {
        if (card == null) {
            return;
        }
        titleText.setText(card.getCardName());
        descText.setText(card.getCardSummary());
        timeText.setText(String.format("%s", card.getCardPeriodDesc()));
        // Sub cards show the extra label and others hide it, resetting a recycled row.
        if (card.isSubCard()) {
            fukaText.setVisibility(View.VISIBLE);
        } else {
            fukaText.setVisibility(View.GONE);
        }
        // The status overlay is made visible first and hidden only in the default branch, so a
        // recycled row that showed a badge is reset for unlisted statuses.
        $(R.id.used).setVisibility(View.VISIBLE);
        // Statuses 0, 8, 3, 4, 5 and 6 each get their own badge drawable; any other status shows
        // no overlay.
        switch (card.getCardStatus()) {
            case 0:
                usedIcon.setBackgroundResource(R.drawable.icon_card_zuofei);
                break;
            case 8:
                usedIcon.setBackgroundResource(R.drawable.icon_card_daijihuo);
                break;
            case 3:
                usedIcon.setBackgroundResource(R.drawable.icon_card_used);
                break;
            case 4:
                usedIcon.setBackgroundResource(R.drawable.icon_card_guoqi);
                break;
            case 5:
                usedIcon.setBackgroundResource(R.drawable.icon_card_dongjie);
                break;
            case 6:
                usedIcon.setBackgroundResource(R.drawable.icon_card_tuika);
                break;
            default:
                $(R.id.used).setVisibility(View.GONE);
                break;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(card);
            }
        });


        // The background picture for this card is loaded into cardLayout on each bind.
        ImageLoadUtil.loadBackground(getContext(), card.getCardBgPic(), cardLayout);
        priceText.setText(PriceFormatter.formatYuan(card.getSaleAmt()));
    }
}
