/*
 * Binds one maintenance dictionary entry to a row with a selection radio button, name, rule text,
 * icon and description. Tapping the radio button flips the entry's selection flag in place and
 * reports the entry through OnDitcClickListener, while tapping the detail link builds a detail
 * view from the same entry.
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

public class MaintenanceDitcHolder extends BaseViewHolder<MaintenanceDitc> {
    RadioButton checkBox;
    TextView nameView;
    SuperTextView ruleView;
    TextView detailView;
    ImageView iconView;
    TextView hintView;

    private final OnDitcClickListener listener;

    public MaintenanceDitcHolder(ViewGroup parent, OnDitcClickListener listener) {
        super(parent, R.layout.maintenance_view_maintenance_more_adapter);
        checkBox = (RadioButton) $(R.id.rb_choose);
        nameView = (TextView) $(R.id.tv_ditc_name);
        ruleView = (SuperTextView) $(R.id.tv_ditc_hint);
        detailView = (TextView) $(R.id.tv_detail);
        iconView = (ImageView) $(R.id.iv_img);
        hintView = (TextView) $(R.id.tv_hint);

        this.listener = listener;
        // A font is loaded from the app assets for every holder created and applied to the radio
        // button's text.
        Typeface iconfont = Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf");
        checkBox.setTypeface(iconfont);

    }

    private void showDetailDialog(MaintenanceDitc data) {
        View view = View.inflate(getContext(), R.layout.maintenance_view_maintenance_dict_detal, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        ImageView iv_bigimg = (ImageView) view.findViewById(R.id.iv_bigimg);
        TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        TextView tv_cycle = (TextView) view.findViewById(R.id.tv_cycle);
        TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);

        ImageLoadUtil.loadImage(getContext(), data.getPicBackground(), iv_bigimg);
        tv_name.setText(data.getDitcName());
        tv_hint.setText(data.getDesc());
        // When the entry has no rule description the cycle label is hidden and tv_cycle is left
        // unset, so no empty cycle line shows.
        if (PriceFormatter.isEmptyText(data.getRuleDesc())) {
            view.findViewById(R.id.tv_cycle_name).setVisibility(View.GONE);
        } else {
            tv_cycle.setText(data.getRuleDesc());
        }
        // The detail text is parsed as HTML markup before display.
        tv_detail.setText(Html.fromHtml(data.getDetail()));
        // The inflated view becomes the custom content of a new TopDeleteDialog created with this
        // holder's context.
        new TopDeleteDialog(getContext()).setCustomView(view);
    }

    @Override
    public void setData(final MaintenanceDitc data) {
        // Both this line and the later toggle read isShow, so the displayed check follows the
        // entry's data rather than the button's own click state.
        checkBox.setChecked(data.isShow());
        nameView.setText(data.getDitcName());
        ruleView.setText(data.getRuleDesc());

        ImageLoadUtil.loadImage(getContext(), data.getImage(), iconView);
        hintView.setText(data.getDesc());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a CARD entry the click leaves the data untouched and the listener is not
                // called. Otherwise isSelected is set to 0 if the entry currently shows and to 1
                // if not, the button is resynced from isShow, and only then is the listener told,
                // so it sees the new state.
                if (data.getCode() != MaintenanceDitc.UpkeepState.CARD) {
                    data.setIsSelected(data.isShow() ? 0 : 1);
                    checkBox.setChecked(data.isShow());
                    listener.onDitcClick(data);
                }
            }
        });
        detailView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {

                showDetailDialog(data);
            }
        });



    }

    public interface OnDitcClickListener {

        void onDitcClick(MaintenanceDitc maintenanceDitc);
    }
}
