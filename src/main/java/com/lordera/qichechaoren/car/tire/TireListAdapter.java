package com.lordera.qichechaoren.car.tire;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;

/** The older tyre page's tyre sizes; a row's button reports a child click. */
public class TireListAdapter extends BGAAdapterViewAdapter<Spec> {
    public TireListAdapter(Context context) {
        super(context, R.layout.item_find_tire_spec);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, Spec model) {
        helper.setText(R.id.tv_tire_spec, model.getTyreSpec());
        helper.setItemChildClickListener(R.id.tv_tire_spec_choose);
    }
}
