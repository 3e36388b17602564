/*
 * Binds free detection service info into a card with a title and a grid of detection items. The
 * grid either collapses to at most five items plus a "..." row or expands to the full list. The
 * checked state of mMoreItem is the only record of which mode is showing: unchecked means
 * collapsed, checked means expanded. setData always starts collapsed and installs a listener that
 * calls the opposite method. Each method first sets the flag and arrow text, then rebuilds the
 * grid from scratch.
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

public class FreeDetectionDescViewHolder extends BaseViewHolder<FreeDetectionServiceInfo> {

    TextView mDetectionTitle;
    GridLayout mDetectionItem;
    IconFontCheckedTextView mMoreItem;
    TextView mTvTitle;

    public FreeDetectionDescViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_detection_desc);
        mDetectionTitle = (TextView) itemView.findViewById(R.id.detectionTitle);
        mDetectionItem = (GridLayout) itemView.findViewById(R.id.detectionItem);
        mMoreItem = (IconFontCheckedTextView) itemView.findViewById(R.id.moreItem);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void setData(final FreeDetectionServiceInfo info) {
        // A null info returns before any view is touched, so the holder keeps whatever its
        // previous binding showed.
        if(info == null) return;

        // 设置标题
       mTvTitle.setText(info.getProductName());
        // 设置可展开的选项
        ellipsizeMoreItem(info);

        // The listener captures this binding's info, and setting it again on each bind replaces
        // the listener from an earlier binding.
        mMoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mMoreItem.isChecked()){
                    ellipsizeMoreItem(info);
                }else {
                    expandMoreItem(info);
                }

            }
        });

    }

    private void expandMoreItem(FreeDetectionServiceInfo info) {
        mMoreItem.setChecked(true);
        mMoreItem.setText(R.string.kebianjijiantouxiangshang);

        List<String> items = info.getFreeDetectionList();
        // With a null or empty list the flag and arrow text still change, but the title and grid
        // keep their earlier contents.
        if(items == null || items.isEmpty()){
            return;
        }
        // 修改标题
        final int size = items.size();
        mDetectionTitle.setText(getContext().getResources().getString(R.string.ellipsize_item, size));
        // 移除内容显示内容
        mDetectionItem.removeAllViews();

        for (int i = 0; i < size; i++) {
            // Inflating against the grid with attachToRoot false gives the row the grid's layout
            // params, while the explicit addView below does the actual adding.
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.detection_item, mDetectionItem, false);
            TextView detectionItemText = (TextView) viewGroup.findViewById(R.id.detectionItemText);
            String desc = items.get(i);
            detectionItemText.setText(desc);
            mDetectionItem.addView(viewGroup);
        }
    }

    private void ellipsizeMoreItem(FreeDetectionServiceInfo info) {
        mMoreItem.setChecked(false);
        mMoreItem.setText(R.string.xiajiantou);

        List<String> items = info.getFreeDetectionList();
        if(items == null || items.isEmpty()){
            return;
        }
        // 修改标题
        final int size = items.size();
        // With 8 items, the title is formatted with 8 and the grid holds items 0 to 4 plus the
        // "..." row, six children in all. With 3 items, the grid holds three rows plus the "..."
        // row.
        mDetectionTitle.setText(getContext().getResources().getString(R.string.expand_all_item, size));

        // 移除内容显示内容
        mDetectionItem.removeAllViews();
        // 最多显示前5项
        for (int i = 0; i < Math.min(5, size); i++) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.detection_item, mDetectionItem, false);
            TextView detectionItemText = (TextView) viewGroup.findViewById(R.id.detectionItemText);
            String desc = items.get(i);
            detectionItemText.setText(desc);
            mDetectionItem.addView(viewGroup);
        }
        // 添加省略项...
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.detection_item, mDetectionItem, false);
        // The trailing row reuses the item layout with its icon hidden, so it shows only the
        // ellipsis text.
        viewGroup.findViewById(R.id.icon).setVisibility(View.GONE);
        TextView detectionItemText = (TextView) viewGroup.findViewById(R.id.detectionItemText);
        detectionItemText.setText("...");
        mDetectionItem.addView(viewGroup);
    }
}
