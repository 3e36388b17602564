/*
 * Lists child categories for a detail level such as displacement or model, showing each row's name
 * and never a logo. Any row that has a manufacturer shows it as a header. The section lookups
 * compare first characters of shortcuts, but only getPositionForSection upper-cases them.
 */
package com.lordera.qichechaoren.car.category.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.SectionIndexer;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

/**
 * 车辆详细信息选择Adapter（排量、车型 ...）
 */
public class ConcreteInfoSelectAdapter extends BGAAdapterViewAdapter<CarCategory> implements
        SectionIndexer {

    public ConcreteInfoSelectAdapter(Context context) {
        super(context, R.layout.adapter_sort_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, CarCategory model) {
        // Unlike CarCategoryAdapter, the header is not limited to a group's first row; every row
        // with a manufacturer shows it.
        if (!TextUtils.isEmpty(model.getManufacturer())) {
            viewHolderHelper.setVisibility(R.id.catalog, View.VISIBLE);
            viewHolderHelper.setText(R.id.catalog, model.getManufacturer());
        } else {
            viewHolderHelper.setVisibility(R.id.catalog, View.GONE);
        }
        viewHolderHelper.setText(R.id.tv_cat_name, model.getCarCategoryName());
        viewHolderHelper.setVisibility(R.id.iv_car_logo, View.GONE);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Positions past the end, null items and null or empty shortcuts all give section 0. The
        // first character is returned as is, without upper-casing.
        if (position < getCount()) {
            CarCategory mContent = getItem(position);
            if (mContent != null && !TextUtils.isEmpty(mContent.getShortCut())) {
                return mContent.getShortCut().charAt(0);
            }
        }
        return 0;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Returns the first index whose upper-cased shortcut starts with the section character, or
        // -1. Rows with empty shortcuts are skipped.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getItem(i).getShortCut();
            if (!TextUtils.isEmpty(sortStr)) {
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }

        return -1;
    }

    private String getAlpha(String str) {
        // Takes the first character after trimming, so " bmw" gives "B" and "3er" gives "#". An
        // empty or blank string makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }
}
