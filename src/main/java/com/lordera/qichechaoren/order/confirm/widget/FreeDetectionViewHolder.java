/*
 * Shows a product's free detection items in a grid that switches between a collapsed preview and
 * the full list. setData binds the product name, starts in the collapsed state and installs a
 * click handler on the toggle. The toggle's checked state records which mode is showing, so the
 * handler calls collapseItems when it is checked and expandItems otherwise. Both modes rebuild the
 * grid by removing all child views before inflating new item rows.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.FreeDetectionServiceInfo;
import com.lordera.qichechaoren.framework.widget.IconFontCheckedTextView;

import java.util.List;

public class FreeDetectionViewHolder extends BaseViewHolder<FreeDetectionServiceInfo> {

    TextView titleView;
    GridLayout itemsLayout;
    IconFontCheckedTextView moreToggle;
    TextView productNameView;

    public FreeDetectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_detection_desc);

        titleView = (TextView) itemView.findViewById(R.id.detectionTitle);
        itemsLayout = (GridLayout) itemView.findViewById(R.id.detectionItem);
        moreToggle = (IconFontCheckedTextView) itemView.findViewById(R.id.moreItem);
        productNameView = (TextView) itemView.findViewById(R.id.tv_title);
    }

    /**
     * Marks the toggle checked so the next click collapses; with a null or empty list it returns
     * right after updating the toggle, leaving the title and grid as they were.
     */
    private void expandItems(final FreeDetectionServiceInfo data) {
        moreToggle.setChecked(true);
        moreToggle.setText(R.string.kebianjijiantouxiangshang);

        List<String> items = data.getFreeDetectionList();
        if (items == null || items.isEmpty()) return;

        int nums = items.size();
        // The title is filled with the item count; for example, 8 items put 8 into the
        // ellipsize_item format.
        titleView.setText(getContext().getResources().getString(R.string.ellipsize_item, nums));
        itemsLayout.removeAllViews();

        for (int i = 0; i < nums; i++) {
            ViewGroup item = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.detection_item,
                    itemsLayout, false);
            TextView text = (TextView) item.findViewById(R.id.detectionItemText);
            text.setText(items.get(i));

            itemsLayout.addView(item);
        }
    }

    /**
     * Marks the toggle unchecked so the next click expands; a null or empty list clears the title
     * and grid and stops there.
     */
    private void collapseItems(final FreeDetectionServiceInfo data) {
        moreToggle.setChecked(false);
        moreToggle.setText(R.string.xiajiantou);

        List<String> items = data.getFreeDetectionList();
        if (items == null || items.isEmpty()) {
            titleView.setText("");
            itemsLayout.removeAllViews();
            return;
        }

        int nums = items.size();
        titleView.setText(getContext().getResources().getString(R.string.expand_all_item, nums));
        itemsLayout.removeAllViews();

        // collapsed view shows at most five items followed by "..."
        for (int i = 0; i < Math.min(nums, 5); i++) {
            ViewGroup item = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.detection_item,
                    itemsLayout, false);
            TextView text = (TextView) item.findViewById(R.id.detectionItemText);
            text.setText(items.get(i));

            itemsLayout.addView(item);
        }

        // The trailing "..." row is appended whenever items exist, even when five or fewer fit,
        // and its icon is hidden. For example, 8 items give 5 rows plus "...", and 3 items give 3
        // rows plus "...".
        ViewGroup item = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.detection_item,
                itemsLayout, false);
        View icon = item.findViewById(R.id.icon);
        icon.setVisibility(View.GONE);
        TextView text = (TextView) item.findViewById(R.id.detectionItemText);
        text.setText("...");
        itemsLayout.addView(item);
    }

    @Override
    public void setData(final FreeDetectionServiceInfo data) {
        if (data == null) {
            return;
        }
        productNameView.setText(data.getProductName());

        collapseItems(data);

        // The listener is replaced on each bind so it captures the current data; without this, a
        // recycled holder would toggle the previous item's list.
        moreToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreToggle.isChecked()) {
                    collapseItems(data);
                } else {
                    expandItems(data);
                }
            }
        });

    }
}
