/*
 * Binds each delivery option to a bordered text chip in a RecyclerView. The chosen option is drawn
 * with a red border and red text, and the others in gray. Taps on the chip are reported through
 * the adapter's item-child click listener.
 */
package com.lordera.qichechaoren.framework.widget.fastdeliver;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.Distributions;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

public class FastDeliveryAdapter extends BGARecyclerViewAdapter<Distributions> {
    public FastDeliveryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.order_view_fast_delivery_items);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, Distributions model) {
        TextView textView = (TextView) helper.getView(R.id.text);
        // Registers the chip for item-child clicks, which is how FastDeliveryItem learns the
        // tapped position.
        helper.setItemChildClickListener(R.id.text);
        String name = model.getName();
        // Only tags above 0 append the formatted price. An entry with tag 0 or -1 shows just its
        // name, while an entry with tag 2 shows its name, a space and the formatted price.
        textView.setText(model.getDistributionTag() > 0 ? (name + " " + PriceFormatter.format(model.getPrice())) : name);

        if (model.isChoose()) {
            textView.setBackgroundResource(R.drawable.btn_border_red_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.main_red));
        } else {
            textView.setBackgroundResource(R.drawable.btn_border_gray_bg6);
            textView.setTextColor(mContext.getResources().getColor(R.color.qccr_c_text_dark));
        }
    }
}
