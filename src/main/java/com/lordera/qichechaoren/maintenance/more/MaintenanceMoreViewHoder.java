/*
 * Binds a selectable maintenance dictionary row showing a radio button for the item's selection,
 * its name, rule description, image and description. Tapping the radio toggles the item's selected
 * flag in place, except for CARD items, and reports the item through ChooseCallBack; tapping the
 * detail text builds a detail view and passes it to a TopDeleteDialog. Selection lives on the data
 * object rather than the view, so a recycled holder re-reads it on each bind.
 */
package com.lordera.qichechaoren.maintenance.more;

import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.dialog.TopDeleteDialog;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceDitc;

public class MaintenanceMoreViewHoder extends BaseViewHolder<MaintenanceDitc> {
    RadioButton mRbChoose;
    TextView mTvDitcName;
    SuperTextView mTvDitcHint;
    TextView mTvDetail;
    ImageView mIvImg;
    TextView mTvHint;
    private final ChooseCallBack mChooseCallBack;

    public MaintenanceMoreViewHoder(ViewGroup parent, ChooseCallBack mChooseCallBack) {
        super(parent, R.layout.maintenance_view_maintenance_more_adapter);
        mRbChoose = $(R.id.rb_choose);
        mTvDitcName = $(R.id.tv_ditc_name);
        mTvDitcHint = $(R.id.tv_ditc_hint);
        mTvDetail = $(R.id.tv_detail);
        mIvImg = $(R.id.iv_img);
        mTvHint = $(R.id.tv_hint);
        this.mChooseCallBack = mChooseCallBack;
        // The font is loaded once per holder, not per bind, and the radio button's text renders in
        // it.
        Typeface iconFont = Typeface.createFromAsset(getContext().getAssets(),
                "iconfont/iconfont.ttf");
        mRbChoose.setTypeface(iconFont);
    }

    @Override
    public void setData(final MaintenanceDitc data) {
        // Checked state is restored from the model on every bind, because a recycled RadioButton
        // keeps whatever state the previous row left.
        mRbChoose.setChecked(data.isShow());
        mTvDitcName.setText(data.getDitcName());
        mTvDitcHint.setText(data.getRuleDesc());
        ImageLoadUtil.loadImage(getContext(), data.getImage(), mIvImg);
        mTvHint.setText(data.getDesc());
        // This listener is not debounced, so every tap toggles; it captures this bind's data.
        mRbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For CARD items the model flag is left unchanged and the callback is not called.
                if (data.getCode() != MaintenanceDitc.UpkeepState.CARD) {
                    // setIsSelected gets 1 when isShow() is false and 0 when it is true; the
                    // button is then set from isShow() again rather than from the tap itself.
                    data.setIsSelected(!data.isShow() ? 1 : 0);
                    mRbChoose.setChecked(data.isShow());
                    // The callback runs after the model update, so the receiver sees the new
                    // selection.
                    mChooseCallBack.onChoose(data);
                }
            }
        });

        mTvDetail.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View view) {
                showDialog(data);
            }
        });
    }

    /**
     * Inflates the detail layout without a parent, fills name, background image, description,
     * cycle and detail, then hands the view to a new TopDeleteDialog.
     */
    private void showDialog(MaintenanceDitc ditc) {
        View itemView = View.inflate(getContext(), R.layout.maintenance_view_maintenance_dict_detal, null);
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        ImageView iv_bigimg = (ImageView) itemView.findViewById(R.id.iv_bigimg);
        TextView tv_hint = (TextView) itemView.findViewById(R.id.tv_hint);
        TextView tv_cycle = (TextView) itemView.findViewById(R.id.tv_cycle);
        TextView tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
        ImageLoadUtil.loadImage(getContext(), ditc.getPicBackground(), iv_bigimg);
        tv_name.setText(ditc.getDitcName());
        tv_hint.setText(ditc.getDesc());
        // When the rule description is empty, the cycle label is hidden and tv_cycle keeps the
        // text from the freshly inflated layout.
        if (PriceFormatter.isEmpty(ditc.getRuleDesc())) {
            itemView.findViewById(R.id.tv_cycle_name).setVisibility(View.GONE);
        } else {
            tv_cycle.setText(ditc.getRuleDesc());
        }
        // The detail is parsed as HTML, so any markup in it renders as styled text.
        tv_detail.setText(Html.fromHtml(ditc.getDetail()));
        new TopDeleteDialog(getContext()).setCustomView(itemView);
    }

    /**
     * Implemented by the list's owner and called after a row's selection flag changes.
     */
    public interface ChooseCallBack {
        void onChoose(MaintenanceDitc ditc);
    }
}
