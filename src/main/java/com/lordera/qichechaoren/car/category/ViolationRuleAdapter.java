package com.lordera.qichechaoren.car.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.ViolationRule;

/** The violation-query cities, grouped under their initial letter. */
public class ViolationRuleAdapter extends BGAAdapterViewAdapter<ViolationRule> {

    public ViolationRuleAdapter(Context context) {
        super(context, R.layout.car_adapter_sort_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ViolationRule rule) {
        boolean first = position == findPosition(rule.initial);
        helper.setVisibility(R.id.catalog, first ? View.VISIBLE : View.GONE);
        helper.setText(R.id.catalog, rule.initial);
        helper.setVisibility(R.id.iv_car_logo, View.GONE);
        helper.setText(R.id.tv_cat_name, rule.areaName);
    }

    /** The first city under the letter, or -1. */
    public int findPosition(String letter) {
        for (int i = 0; i < getCount(); i++) {
            if (!TextUtils.isEmpty(getItem(i).initial) && getItem(i).initial.equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }
}
