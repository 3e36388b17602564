/*
 * Binds one violation record per row of a timeline-style list: date, address, description, fine,
 * points and a handled or unhandled icon. Fine and score values below zero are treated as unknown.
 */
package com.lordera.qichechaoren.illegal.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalRecord;
import com.lordera.qichechaoren.illegal.R;

public class IllegalRecordAdapter extends BGARecyclerViewAdapter<CarIllegalRecord> {

    public IllegalRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.illegal_adapter_violation_query);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CarIllegalRecord bean) {
        // The connector line is hidden on the first row with INVISIBLE rather than GONE, so that
        // row keeps the same spacing as the others.
        if (position == 0) {
            helper.setVisibility(R.id.line1, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.line1, View.VISIBLE);
        }
        helper.setText(R.id.tv_time, bean.getDate());
        helper.setText(R.id.tv_address, bean.getAddress());
        helper.setText(R.id.tv_detail, bean.getDetail());
        // A fine or score below zero shows the shared unknown string instead of a number; zero is
        // displayed as 0.
        if (bean.getMoneyYUAN() >= 0) {
            helper.setText(R.id.tv_money, String.valueOf(bean.getMoneyYUAN()));
        } else {
            helper.setText(R.id.tv_money, R.string.unknow);
        }
        if (bean.getScore() >= 0) {
            helper.setText(R.id.tv_score, String.valueOf(bean.getScore()));
        } else {
            helper.setText(R.id.tv_score, R.string.unknow);
        }

        if (bean.isHandled()) {
            helper.setImageResource(R.id.iv_status, R.drawable.icon_treated);
        } else {
            helper.setImageResource(R.id.iv_status, R.drawable.icon_untreated);
        }
    }
}
