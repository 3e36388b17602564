/*
 * Renders a car category as one line that joins the non-empty PName, category name and
 * manufacturer with hyphens, and always hides the logo image.
 */
package com.lordera.qichechaoren.framework.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

public class CarSearchAdapter extends BGAAdapterViewAdapter<CarCategory> {
    public CarSearchAdapter(Context context) {
        super(context, R.layout.adapter_car_search_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CarCategory item) {
        StringBuffer sb = new StringBuffer();
        if (!PriceFormatter.isEmpty(item.getPName())) {
            sb.append(item.getPName());
        }
        // A hyphen is added only when text already precedes, so PName A, an empty name and
        // manufacturer B give A-B. If all three parts are empty, the text is empty.
        if (!PriceFormatter.isEmpty(item.getCarCategoryName())) {
            sb.append((sb.length() > 0 ? "-" : "") + item.getCarCategoryName());
        }
        if (!PriceFormatter.isEmpty(item.getManufacturer())) {
            sb.append((sb.length() > 0 ? "-" : "") + item.getManufacturer());
        }
        helper.setText(R.id.tv_cat_name,sb.toString().trim());
        helper.setVisibility(R.id.iv_car_logo,View.GONE);
    }
}
