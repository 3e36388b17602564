/*
 * Row holder for one item in a package list. The constructor inflates the row layout and binds its
 * three views. setData then loads the item's image, name and formatted quantity into them.
 */
package com.lordera.qichechaoren.logistics.view;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.logistics.entity.OrderPackageItem;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.widget.XCRoundRectImageView;

public class GoodsViewHolder extends BaseViewHolder<OrderPackageItem> {
    @Bind(R.id.iv_package_item_icon) XCRoundRectImageView mPackageItemIcon;
    @Bind(R.id.tv_package_item_name) TextView mPackageItemName;
    @Bind(R.id.tv_package_item_num) TextView mPackageItemNum;

    public GoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_package_item);
        // Binding to itemView, which super has just inflated, is what makes the three fields
        // non-null for setData.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(OrderPackageItem item) {

        // The default drawable is passed twice, filling both fallback-image slots of
        // ImageLoader.displayImage.
        ImageLoader.displayImage(getContext(), item.getImg(), mPackageItemIcon
            , R.drawable.default_hub_img
            , R.drawable.default_hub_img);
        mPackageItemName.setText(item.getName());
        // The quantity goes through a format string resource rather than being shown as a bare
        // number.
        mPackageItemNum.setText(getContext().getResources().getString(R.string.package_item_num, item.getNum()));
    }
}
