package com.lordera.qichechaoren.baoyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.List;

/** The older maintenance packages: name and price, the chosen one (type 1) checked. */
public class BaoyangPackageAdapter extends BaoyangBeanAdapter {
    public BaoyangPackageAdapter(Context context, List<BaoyangBean> beans) {
        super(context, beans);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaoyangBean bean = beans.get(position);
        return row(context, convertView, bean.getBaoyangName(), PriceFormatter.formatPrice(bean.getPriceTotal()), bean.getType() == 1);
    }
}
