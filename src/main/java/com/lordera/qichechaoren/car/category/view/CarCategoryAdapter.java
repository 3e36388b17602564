/*
 * Lists car categories, each row with a name and with a logo loaded only when its URL is
 * non-empty. A section header appears only on the first row of each group. fillData decides this
 * by checking that getSectionForPosition and getPositionForSection agree on the upper-cased first
 * character.
 */
package com.lordera.qichechaoren.car.category.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

/**
 * Rows are grouped by the first character of each item's shortcut, and that character's upper-cased
 * code is the section index.
 */
public class CarCategoryAdapter extends BGAAdapterViewAdapter<CarCategory> implements SectionIndexer {

    public CarCategoryAdapter(Context context) {
        super(context, R.layout.car_adapter_sort_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, CarCategory model) {
        // A row starts a group when the first position for its section is the row itself. For
        // example, with shortcuts "A","A","B", row 1 maps to section 'A' (65), whose first
        // position is 0, so row 1 hides its header.
        int nextSection = getSectionForPosition(position);
        if (position == getPositionForSection(nextSection)) {
            viewHolderHelper.setVisibility(R.id.catalog, View.VISIBLE);
            // The header shows the whole shortcut, not just its first character.
            viewHolderHelper.setText(R.id.catalog, model.getShortCut());
        } else {
            viewHolderHelper.setVisibility(R.id.catalog, View.GONE);
        }
        viewHolderHelper.setText(R.id.tv_cat_name, model.getCarCategoryName());
        if (TextUtils.isEmpty(model.getLogoImg())) {
            viewHolderHelper.setVisibility(R.id.iv_car_logo, View.GONE);
        } else {
            viewHolderHelper.setVisibility(R.id.iv_car_logo, View.VISIBLE);
            ImageLoadUtil.loadImage(mContext, model.getLogoImg(), (ImageView) viewHolderHelper.getView(R.id.iv_car_logo));
        }
    }

    @Override
    public Object[] getSections() {
        // Null means no section objects are offered to the list.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan, so each call costs time proportional to the item count. Items with empty
        // shortcuts are skipped, and the result is -1 when no shortcut starts with the character.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getItem(i).getShortCut();
            if (!TextUtils.isEmpty(sortStr)) {
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (getItem(position) != null) {
            char firstChar = '\0';
            try {
                // A null or empty shortcut throws here and is caught, leaving section 0. The scan
                // in getPositionForSection skips empty shortcuts, so that row never counts as a
                // group's first and its header stays hidden.
                firstChar = getItem(position).getShortCut().toUpperCase().charAt(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return firstChar;
        }
        // -1 only when the adapter holds a null item at this position.
        return -1;
    }
}
