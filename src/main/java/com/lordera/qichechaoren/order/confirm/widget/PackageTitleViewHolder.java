/*
 * Binds the heading row of a package: the hint name, the styled package name and the package
 * price.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

public class PackageTitleViewHolder extends BaseViewHolder<Goods> {

    TextView nameView;

    TextView packageNameView;

    TextView priceView;

    /**
     * Views are looked up once here; setData only replaces their text.
     */
    public PackageTitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_package_title);

        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        packageNameView = (TextView) itemView.findViewById(R.id.tv_packageName);
        priceView = (TextView) itemView.findViewById(R.id.tv_price);
    }

    @Override
    public void setData(Goods data) {
        nameView.setText(data.getHintName());
        packageNameView.setText(data.getNameWithStyle(getContext()));

        // As in the ordinary goods row, a one-character span scales the currency sign to 0.618 of
        // the text size, and the price is set only when the formatted string contains that sign.
        String formattedPrice = PriceFormatter.formatPrice(data.getAppPrice());
        int yuan = formattedPrice.indexOf('￥');
        if(yuan >= 0) {
            Spannable sp = new SpannableString(formattedPrice);
            RelativeSizeSpan ss = new RelativeSizeSpan(0.618f);
            sp.setSpan(ss, yuan, yuan + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(sp);
        }
    }
}
