/*
 * Binds one maintenance category row: its name, a hint built from rule texts and a recommendation,
 * a radio button and an edit button. The row's state comes from a MaintenanceShow. Its isShow flag
 * drives both the radio button and whether editing is allowed, and its isEdit flag picks the
 * button text. Clicks go to listeners built around this holder, which keeps the shared
 * MaintenanceCallback.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.maintenance.MaintenanceCallback;
import com.lordera.qichechaoren.maintenance.model.bean.Maintenance;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceShow;
import com.lordera.qichechaoren.utils.StringUtils;

/**
 * 保养大项目ViewHolder
 */
public class DitcViewHolder extends BaseViewHolder<MaintenanceShow> {
    @Bind(R.id.rb_choose)
    RadioButton mRbChoose;//单选框
    @Bind(R.id.tv_ditc_name)
    TextView mTvDitcName;//大项目名称
    @Bind(R.id.tv_ditc_hint)
    SuperTextView mTvDitcHint;//大项目提示
    @Bind(R.id.tv_edit)
    TextView mTvEdit;//编辑按钮
    final MaintenanceCallback listener;

    public DitcViewHolder(ViewGroup parent, MaintenanceCallback callback) {
        super(parent, R.layout.maintenance_ditc_item);
        // Binding must come first because the typeface is applied to mRbChoose right after.
        ButterKnife.bind(this, itemView);
        listener = callback;
        // The font asset is loaded again for every holder created.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf");
        mRbChoose.setTypeface(typeface);
    }

    @Override
    public void setData(MaintenanceShow show) {
        final Maintenance maintenance = show.getMaintenance();
        // Without a Maintenance, only the edit button's state and text and the radio button below
        // are updated.
        if (maintenance != null) {
            mTvDitcName.setText(maintenance.getCategoryName());
            mTvDitcHint.a();
            // getRuleDesc must not return null here; an empty description adds nothing to the
            // hint.
            if (maintenance.getRuleDesc().length() > 0) {
                mTvDitcHint.setText(maintenance.getRuleDesc() + "  ");
            }
            if (!StringUtils.isEmpty(maintenance.getOilCapacity())) {
                // With an oil capacity, the hint takes the first child's rule description, or the
                // second child's when the first is empty and a second exists. That text is passed
                // in with R.color.red.
                if (maintenance.getList() != null && maintenance.getList().size() > 0) {
                    String ruleDesc = maintenance.getList().get(0).getRuleDesc();
                    if (StringUtils.isEmpty(ruleDesc) && maintenance.getList().size() > 1) {
                        ruleDesc = maintenance.getList().get(1).getRuleDesc();
                    }

                    if (!StringUtils.isEmpty(ruleDesc)) {
                        mTvDitcHint.a(ruleDesc + "  ").a(getContext().getResources().getColor
                                (R.color.red)).c();
                    }

                }
            }
            mTvDitcHint.a(maintenance.getRecommonAd()).a(getContext().getResources().getColor(R.color
                    .red)).c();
            // The edit button is shown only when the category's code is SUCCESS.
            if (maintenance.getCode() != Maintenance.UpkeepState.SUCCESS) {
                mTvEdit.setVisibility(View.GONE);
            } else {
                mTvEdit.setVisibility(View.VISIBLE);
            }
        }

        if (show.isShow()) {
            mTvEdit.setTextColor(getContext().getResources().getColor(R.color.grey));
            mTvEdit.setEnabled(true);
        } else {
            mTvEdit.setTextColor(getContext().getResources().getColor(R.color.text_light_gray2));
            mTvEdit.setEnabled(false);
        }
        setEditButtonText(show.isEdit());
        mRbChoose.setChecked(show.isShow());
        // Listeners are created again on each bind, so a recycled holder acts on the current show.
        mRbChoose.setOnClickListener(new DitcChooseClickListener(this, show));
        mTvEdit.setOnClickListener(new DitcEditClickListener(this, show));
    }

    private void setEditButtonText(boolean isEdit) {
        if (isEdit) {
            mTvEdit.setText(getContext().getResources().getString(R.string.complete));
        } else {
            mTvEdit.setText(getContext().getResources().getString(R.string.edit));
        }
    }
}
