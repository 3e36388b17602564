/*
 * Binds one package item to the package_item row, showing its image, its name and its purchase
 * count, for use inside a recycler adapter.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageItem;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

public class GoodsViewHolder extends BaseViewHolder<OrderPackageItem> {

    /**
     * The views are looked up in field initializers, which run after the super constructor has
     * inflated the layout into itemView.
     */
    XCRoundRectImageView mPackageItemIcon = (XCRoundRectImageView) itemView.findViewById(R.id.packageItemIcon);
    TextView             mPackageItemName = (TextView) itemView.findViewById(R.id.packageItemName);
    TextView             mPackageItemNum  = (TextView) itemView.findViewById(R.id.packageItemNum);

    public GoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.package_item);
    }

    @Override
    public void setData(OrderPackageItem data) {
        // Passes img_no_picture as both fallback drawables, so no other placeholder ever shows for
        // this row.
        ImageLoadUtil.loadImageWithFallback(getContext(), data.getImg(), mPackageItemIcon, R.drawable.img_no_picture,
                R.drawable.img_no_picture);
        mPackageItemName.setText(data.getName());
        mPackageItemNum.setText(getContext().getResources().getString(R.string.purchase,data.getNum()));
    }
}
