/*
 * Binds one package item row. The constructor finds the icon, name and quantity views once, and
 * setData loads the item image, sets the name and formats the quantity.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageItem;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

public class PackageItemViewHolder extends BaseViewHolder<OrderPackageItem> {
    
    /**
     * Round-rect image view that receives the item picture.
     */
    XCRoundRectImageView iconView;
    TextView nameView;
    TextView numView;

    public PackageItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.package_item);
        iconView = (XCRoundRectImageView) itemView.findViewById(R.id.packageItemIcon);
        nameView = (TextView) itemView.findViewById(R.id.packageItemName);
        numView = (TextView) itemView.findViewById(R.id.packageItemNum);
    }

    @Override
    public void setData(OrderPackageItem packageItem) {
        // img_no_picture is passed in both fallback slots of the image load.
        ImageLoadUtil.loadImageWithFallback(getContext(),packageItem.getImg(),iconView,R.drawable.img_no_picture,R.drawable.img_no_picture);
        nameView.setText(packageItem.getName());
        // The quantity fills the purchase format string from the app resources.
        numView.setText(getContext().getResources().getString(R.string.purchase, packageItem.getNum()));
    }
}
