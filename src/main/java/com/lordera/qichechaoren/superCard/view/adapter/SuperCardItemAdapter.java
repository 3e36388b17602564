package com.lordera.qichechaoren.superCard.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.utils.LeftTimeFormatter;
import com.lordera.qichechaoren.superCard.view.SuperCardPackageActivity;
import com.lordera.qichechaoren.superCard.view.SuperCardShopActivity;
import com.lordera.qichechaoren.user.cardbag.bean.CardItem;
import com.lordera.qichechaoren.utils.ToastUtils;

import java.util.List;

/**
 * The items of one card on the older card page: left and total uses; an item not used up opens the
 * stores where it is used, when the card applies in the current city; an item waiting to be usable
 * again counts its seconds down.
 */
public class SuperCardItemAdapter extends RecyclerArrayAdapter<CardItem> {
    private final long cardId;
    private final long cardExchangeId;
    private int applyCurrentArea = 1;
    private String areaName = "";
    private SuperCardPackageActivity view;
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            boolean waiting = false;
            for (CardItem item : getAllData()) {
                if (item.getNextLeftSecond() > 0) {
                    item.setNextLeftSecond(item.getNextLeftSecond() - 1);
                    waiting = true;
                }
            }
            notifyDataSetChanged();
            if (waiting) {
                ticker.postDelayed(this, 1000);
            }
        }
    };

    public SuperCardItemAdapter(Context context, long cardId, long cardExchangeId) {
        super(context);
        this.cardId = cardId;
        this.cardExchangeId = cardExchangeId;
    }

    public void setItems(List<CardItem> items, int applyCurrentArea) {
        this.applyCurrentArea = applyCurrentArea;
        clear();
        addAll(items);
        ticker.removeCallbacks(tick);
        ticker.postDelayed(tick, 1000);
    }

    public void setView(SuperCardPackageActivity view) {
        this.view = view;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /** The countdown stops while the page isn't shown. */
    public void pause() {
        ticker.removeCallbacks(tick);
    }

    public void release() {
        ticker.removeCallbacks(tick);
        view = null;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(parent);
    }

    private void use(CardItem item) {
        Context context = view != null ? view : getContext();
        if (applyCurrentArea == 0) {
            ToastUtils.show(context, "本卡仅限" + areaName + "使用");
            return;
        }
        Intent intent = new Intent(context, SuperCardShopActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("itemDefine", item.getItemDefine());
        intent.putExtra("cardExchangedId", cardExchangeId);
        intent.putExtra("itemId", item.getItemId());
        context.startActivity(intent);
    }

    /** An item: a heading over the first of its kind, its name, uses left, its words or wait, its use button. */
    class ItemHolder extends BaseViewHolder<CardItem> {
        ItemHolder(ViewGroup parent) {
            super(parent, R.layout.super_card_item_row);
        }

        @Override
        public void setData(final CardItem item) {
            TextView heading = $(R.id.tv_item_heading);
            heading.setVisibility(item.getFirstSuperCard() == 1 ? View.VISIBLE : View.GONE);
            heading.setText(item.isUsed() ? "已用完项目" : item.getItemTypeName());
            ((TextView) $(R.id.tv_item_name)).setText(item.getItemName());
            ((TextView) $(R.id.tv_item_count)).setText("剩余" + item.getUnUsedNum() + "次 / 共" + item.getTotalNum() + "次");
            ((TextView) $(R.id.tv_item_words)).setText(item.getNextLeftSecond() > 0
                    ? LeftTimeFormatter.format(item.getNextLeftSecond()) : item.getMarketingWords());
            TextView use = $(R.id.tv_item_use);
            use.setVisibility(item.isUsed() ? View.GONE : View.VISIBLE);
            use.setEnabled(item.getNextLeftSecond() <= 0);
            use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    use(item);
                }
            });
        }
    }
}
