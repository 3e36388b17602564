/*
 * Lists car categories with the model's manufacturer as a header. Each row shows its category
 * name, and a catalog header when the model has a manufacturer; the logo view is always hidden.
 * Whether a header shows depends only on the model's manufacturer field, not on the section
 * methods below. Sections come from the first character of the shortcut.
 */
package com.lordera.qichechaoren.car.category.view.adapt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.SectionIndexer;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

public class ManufacturerSortAdapter extends BGAAdapterViewAdapter<CarCategory> implements SectionIndexer {

    public ManufacturerSortAdapter(Context context) {
        super(context, R.layout.adapter_sort_item);
    }



    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CarCategory model) {
        // The header depends only on this row's data, so two rows with the same manufacturer both
        // show it.
        if (!TextUtils.isEmpty(model.getManufacturer())) {
            helper.setVisibility(R.id.catalog, View.VISIBLE);
            helper.setText(R.id.catalog, model.getManufacturer());
        } else {
            helper.setVisibility(R.id.catalog, View.GONE);
        }
        helper.setText(R.id.tv_cat_name, model.getCarCategoryName());
        helper.setVisibility(R.id.iv_car_logo, View.GONE);
    }

    /**
     * Returns the first index whose upper-cased shortcut initial equals the section, or -1 when
     * none matches.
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

    /**
     * An out-of-range position, a null item or an empty shortcut gives 0. Otherwise the raw first
     * character is returned without upper-casing, so "audi" gives 97.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < getCount()){
            CarCategory model = getItem(position);
            if (model!=null && !TextUtils.isEmpty(model.getShortCut())){
                return (int) model.getShortCut().charAt(0);
            }
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
