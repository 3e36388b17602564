/*
 * Row holder summarising the maintenance items of one MaintenanceShow. setData counts the chosen
 * items, shows that count in the name line and the unchosen count in the go-to text, then tells
 * the callback about the list. The whole row gets a click listener carrying the row's data,
 * replaced on each bind.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.maintenance.MaintenanceCallback;
import com.lordera.qichechaoren.maintenance.model.bean.Maintenance;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceShow;

import java.util.ArrayList;

/**
 * 所有的保养项目
 */
public class MoreMaintenanceViewHoder extends BaseViewHolder<MaintenanceShow> {


    @Bind(R.id.iv_img)
    ImageView mIvImg;
    @Bind(R.id.tv_name)
    SuperTextView mTvName;
    @Bind(R.id.tv_goto)
    TextView mTvGoto;
    @Bind(R.id.iv_goto)
    ImageView mIvGoto;

    private final MaintenanceCallback callback;

    public MoreMaintenanceViewHoder(ViewGroup parent, MaintenanceCallback callback) {
        super(parent, R.layout.item_maintenance_more);
        ButterKnife.bind(this, itemView);
        this.callback = callback;
    }

    @Override
    public void setData(MaintenanceShow object) {
        ArrayList<Maintenance> maintenances = object.getMaintenances();
        // Counts the chosen items. The list must be non-null, since the loop reads it directly.
        // Example: 5 items with 2 chosen gives " x 2" in the name line and 3 for text_more_type.
        int select = 0;
        for (Maintenance maintenance : maintenances) {
            if (maintenance.isChoose())
                select++;
        }

        //设置数据
        mTvName.setText("");
        mTvName.a(getContext().getString(R.string.text_bao_yang_recommand))
          .c()
          .a(" x " + select).a(getContext().getResources().getColor(R.color.text_color_4f))
          .c();
        mTvGoto.setText(getContext().getString(R.string.text_more_type, maintenances.size() - select));
        // The callback receives the full list on every bind, not only on the first.
        callback.onMaintenancesUpdated(object.getMaintenances());
        //注册跳转
        itemView.setOnClickListener(new MoreMaintenanceClickListener(this, object));
    }
}
