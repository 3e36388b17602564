/*
 * Binds car categories into an alphabetical list and gives each row a section equal to the first
 * letter of its shortcut, so that only the first row of each letter shows a header. fillData asks
 * getSectionForPosition for the row's letter and then asks getPositionForSection for the first row
 * with that letter. The catalog header is shown only when both give the same row. A logo appears
 * only when the model has a logo URL.
 */
package com.lordera.qichechaoren.car.category.view.adapt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

/**
 * 车型分类列表
 */
public class CarCategorySortAdapter extends BGAAdapterViewAdapter<CarCategory> implements SectionIndexer {

    public CarCategorySortAdapter(Context context) {
        super(context, R.layout.car_adapter_sort_item);
    }

    /**
     * The section is the upper-cased first character of the shortcut, as an int. A null item gives -1. A null
     * or empty shortcut throws inside the try, is logged, and gives 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (getItem(position) == null) {
            return -1;
        }
        char firstChar = 0;
        try {
            firstChar = getItem(position).getShortCut().toUpperCase().charAt(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return firstChar;
    }

    /**
     * Scans from the top and returns the first index whose upper-cased shortcut starts with the
     * section character. For example, shortcuts "a", "A", "b" with section 'A' (65) give 0. Empty
     * shortcuts are skipped, and no match gives -1.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String status = getItem(i).getShortCut();
            if (!TextUtils.isEmpty(status) && status.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CarCategory model) {
        // Take shortcuts "a", "A", "b": row 1 maps to section 65, whose first row is 0, so row 1
        // hides its header and row 0 shows it. Each bind rescans the list from the top.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            helper.setVisibility(R.id.catalog, View.VISIBLE);
            helper.setText(R.id.catalog, model.getShortCut());
        } else {
            helper.setVisibility(R.id.catalog, View.GONE);
        }
        helper.setText(R.id.tv_cat_name, model.getCarCategoryName());
        // Both branches set the visibility explicitly because list rows are reused, and a row
        // bound earlier may carry the other state.
        if (TextUtils.isEmpty(model.getLogoImg())){
            helper.setVisibility(R.id.iv_car_logo, View.GONE);
        }else {
            helper.setVisibility(R.id.iv_car_logo, View.VISIBLE);
            ImageLoadUtil.loadImage(mContext,model.getLogoImg(),(ImageView) helper.getView(R.id.iv_car_logo));
        }
    }


    @Override
    public Object[] getSections() {
        return null;
    }
}
