/*
 * Binds one card-ticket item into its row and opens that card's detail screen when the row is
 * tapped. setData fills the name, image, sold count, price and sold-out badge, then stores the
 * bean as the row view's tag. onClick reads that tag back, so a tap relies on setData having run
 * for the row first.
 */
package com.lordera.qichechaoren.user.cardticket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardticket.bean.CardListBean;

class CardTicketViewHolder extends BaseViewHolder<CardListBean> implements View.OnClickListener {
    /**
     * The views are looked up through the base holder's $ in field initialisers, which run after
     * the super constructor has inflated the item layout.
     */
    private TextView tvTitle = $(R.id.card_ticket_name);
    private TextView tvPrice = $(R.id.card_ticket_price);
    private TextView tvBuyNum = $(R.id.card_ticket_buy_num);
    private TextView tvBuy = $(R.id.card_ticket_to_detail);
    private ImageView ivImage = $(R.id.card_ticket_image);
    private LinearLayout vHolder = $(R.id.card_ticket_view);
    private ImageView ivSoleOut = $(R.id.card_ticket_sole_out);

    public CardTicketViewHolder(ViewGroup parent) {
        super(parent, R.layout.user_activity_card_ticket_item);
        // The listener is attached once per holder; the item it acts on changes through the tag
        // set on each bind.
        vHolder.setOnClickListener(this);
    }

    @Override
    public void setData(CardListBean data) {
        super.setData(data);
        if (data == null)
            return;

        tvTitle.setText(data.getName());

        ImageLoader.loadImage(getContext(), data.getIcon(), ivImage);

        // The sold count is placed in front of a localised suffix string, so 12 gives "12"
        // followed by that suffix.
        tvBuyNum.setText(data.getSoldNum() + getContext().getString(R.string.user_card_sold_num));

        tvPrice.setText(PriceFormatter.formatPrice((long) data.getSaleAmt()));

        int width = ScreenUtils.getScreenWidth(getContext());

        // image height is 35% of the screen width
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, (int) (ScreenUtils.getScreenWidth(getContext()) * 0.35));

        ivImage.setLayoutParams(lp);

        // A stock of zero or below shows the badge. The else branch hides it again because a
        // recycled row may still show it from an earlier item.
        if (data.getStock() <= 0) {
            ivSoleOut.setVisibility(View.VISIBLE);
        }else {
            ivSoleOut.setVisibility(View.GONE);
        }
        vHolder.setTag(data);
    }


    @Override
    public void onClick(View v) {

        CardListBean data = (CardListBean) v.getTag();
        ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).openCardTicketDetail(getContext(), data.getId());

    }
}
