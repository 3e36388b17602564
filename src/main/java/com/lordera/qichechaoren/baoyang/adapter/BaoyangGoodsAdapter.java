package com.lordera.qichechaoren.baoyang.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

/** The older change-goods page's goods: name and price. */
public class BaoyangGoodsAdapter extends RecyclerArrayAdapter<BaoyangGoodBean> {
    public BaoyangGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<BaoyangGoodBean>(parent, R.layout.item_baoyang_row) {
            @Override
            public void setData(BaoyangGoodBean goods) {
                ((TextView) $(R.id.tv_baoyang_name)).setText(goods.getGoodsName());
                ((TextView) $(R.id.tv_baoyang_price)).setText(PriceFormatter.formatPrice(goods.getAppPrice()));
                $(R.id.cb_baoyang).setVisibility(android.view.View.GONE);
            }
        };
    }
}
