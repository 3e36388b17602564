/*
 * Fills one row of a maintenance category list from a MaintenanceShow: the category name, a hint
 * line built from promotion texts, an edit button and a round choose button. The constructor
 * inflates the row, binds the views and gives the choose button an icon font. a(item) runs on
 * every bind, so each view is set from the item, and new click listeners are built with this
 * holder and the item.
 */
package com.lordera.qichechaoren.maintenance.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.a.a_2;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.maintenance.MaintenanceListener;
import com.lordera.qichechaoren.maintenance.model.bean.Maintenance;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceShow;
import com.lordera.qichechaoren.util.StringUtil;

/**
 * 保养品类信息
 */
public class DitcViewHolder extends a_2<MaintenanceShow> {

    @Bind(R.id.rb_choose)
    RadioButton mRbChoose;
    @Bind(R.id.tv_ditc_name)
    TextView mTvDitcName;
    @Bind(R.id.tv_ditc_hint)
    SuperTextView mTvDitcHint;
    @Bind(R.id.tv_edit)
    TextView mTvEdit;

    final MaintenanceListener maintenanceListener;

    public DitcViewHolder(ViewGroup parent, MaintenanceListener maintenanceListener) {
        super(parent, 2130969077);
        ButterKnife.bind(this, itemView);
        this.maintenanceListener = maintenanceListener;
        // Loaded from assets each time a holder is created.
        Typeface iconfont = Typeface.createFromAsset(a().getAssets(), "iconfont/iconfont.ttf");
        mRbChoose.setTypeface(iconfont);
    }

    @Override
    public void a(final MaintenanceShow item) {
        Maintenance maintenance = item.getMaintenance();
        if (maintenance != null) {
            mTvDitcName.setText(maintenance.getCategoryName());
            mTvDitcHint.a();
            /*取保养品类优惠描述的信息*/
            if (maintenance.getRuleDesc().length() > 0) {
                mTvDitcHint.setText(maintenance.getRuleDesc() + "  ");
            }

            String desc = "";
            // A goods hint is looked for only when an oil capacity is set and the goods list has
            // items; otherwise desc stays empty and nothing is added.
            if (StringUtil.isEmpty(maintenance.getOilCapacity()) || maintenance.getList() == null || maintenance.getList().size() <= 0) {

            } else {
                // Uses the first goods' rule text and falls back to the second only if the first
                // is empty, e.g. "" then "X" gives "X"; a third is never checked.
                desc = ((MaintenanceGoods) maintenance.getList().get(0)).getRuleDesc();
                if (StringUtil.isEmpty(desc) && maintenance.getList().size() > 1) {
                    desc = ((MaintenanceGoods) maintenance.getList().get(1)).getRuleDesc();
                }
                if (!StringUtil.isEmpty(desc)) {
                    mTvDitcHint.a(desc + "  ").a(a().getResources().getColor(2131624266)).c();
                }
            }
            mTvDitcHint.a(maintenance.getRecommonAd()).a(a().getResources().getColor(2131624266)).c();

            /*取保养品类的接口请求信息 根据请求状态隐藏编辑按钮*/
            if (maintenance.getCode() != Maintenance.UpkeepState.SUCCESS) {
                mTvEdit.setVisibility(View.GONE);
            } else {
                mTvEdit.setVisibility(View.VISIBLE);
            }
        }

        /*如果条目显示就需要设置编辑有效，否则编辑失效*/
        if (item.isShow()) {
            mTvEdit.setTextColor(a().getResources().getColor(2131624262));
            mTvEdit.setEnabled(true);
        } else {
            mTvEdit.setTextColor(a().getResources().getColor(2131624263));
            mTvEdit.setEnabled(false);
        }

        /*在这里设置编辑按钮显示的文字*/
        setEditLabel(item.isEdit());

        /*在这里设置品类前的圆形图标 如果条目显示状态为true 则显示选择状态*/
        mRbChoose.setChecked(item.isShow());
        // New listeners each bind, because the holder is reused and each listener must carry the
        // item now shown.
        mRbChoose.setOnClickListener(new ChooseClickListener(this, item));
        mTvEdit.setOnClickListener(new EditClickListener(this, item));
    }

    /**
     * True picks the first string, false the second.
     */
    private void setEditLabel(boolean edit) {
        if (edit) {
            mTvEdit.setText(a().getResources().getString(2131230961));
        } else {
            mTvEdit.setText(a().getResources().getString(2131230812));
        }
    }
}
