/*
 * Renders one maintenance item definition as a list row with a check control, a name, rule text,
 * an image and a description, and opens a detail dialog for it. The constructor inflates
 * item_maintenance_more, binds the fields, keeps the DitcClickListener passed in and sets an icon
 * font from assets on the check control. setData fills the row and attaches new
 * ChooseClickListener and DetailClickListener instances that carry this holder and the current
 * item, replacing those left from any item the recycled row showed before. showDetailDialog builds
 * its own content view from dialog_maintenance_detail and shows it in a TopDeleteDialog.
 */
package com.lordera.qichechaoren.maintenance.view.more;

import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceDitc;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.widget.dialog.TopDeleteDialog;

public class MaintenanceMoreViewHoder extends BaseViewHolder<MaintenanceDitc> {
    @Bind(R.id.rb_choose)
    RadioButton mRbChoose;
    @Bind(R.id.tv_ditc_name)
    TextView mTvDitcName;
    @Bind(R.id.tv_ditc_hint)
    SuperTextView mTvDitcHint;
    @Bind(R.id.tv_detail)
    TextView mTvDetail;
    @Bind(R.id.iv_img)
    ImageView mIvImg;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.layout_preferential)
    RelativeLayout mLayoutPreferential;

    final DitcClickListener listener;

    public MaintenanceMoreViewHoder(ViewGroup parent, DitcClickListener listener) {
        super(parent, R.layout.item_maintenance_more);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        // The font is read from assets each time a holder is built; the check control's text is
        // then drawn in it.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf");
        mRbChoose.setTypeface(tf);
    }

    @Override
    public void setData(MaintenanceDitc data) {
        // Only the value 1 checks the control; any other value leaves it unchecked.
        mRbChoose.setChecked(data.getIsSelected() == 1);
        mTvDitcName.setText(data.getDitcName());
        mTvDitcHint.setText(data.getRuleDesc());
        ImageLoader.load(getContext(), data.getImage(), mIvImg);
        mTvHint.setText(data.getDesc());
        // Listeners are set on every bind so that a click acts on the item now shown, not on one
        // this recycled row held earlier.
        mRbChoose.setOnClickListener(new ChooseClickListener(this, data));
        mTvDetail.setOnClickListener(new DetailClickListener(this, data));
    }

    final void showDetailDialog(MaintenanceDitc data) {
        // The view is inflated with no parent, apart from the row; the locals below shadow the
        // holder's fields of the same names.
        View contentView = View.inflate(getContext(), R.layout.dialog_maintenance_detail, null);
        TextView mTvDitc = (TextView) contentView.findViewById(R.id.tv_ditc);
        ImageView mIvImg = (ImageView) contentView.findViewById(R.id.iv_img);
        TextView mTvHint = (TextView) contentView.findViewById(R.id.tv_hint);
        TextView mTvHint2 = (TextView) contentView.findViewById(R.id.tv_hint2);
        TextView mTvDetail = (TextView) contentView.findViewById(R.id.tv_detail);
        // The dialog shows the picBackground image, while the row itself uses getImage.
        ImageLoader.load(getContext(), data.getPicBackground(), mIvImg);
        mTvDitc.setText(data.getDitcName());
        mTvHint.setText(data.getDesc());
        // With no rule text the heading above it is hidden, and mTvHint2 keeps whatever text its
        // layout gives it.
        if (StringUtils.isEmpty(data.getRuleDesc())) {
            contentView.findViewById(R.id.tv_hint2_top).setVisibility(View.GONE);
        } else {
            mTvHint2.setText(data.getRuleDesc());
        }
        // The detail string is parsed as HTML, so its markup is rendered as formatted text rather
        // than shown literally.
        mTvDetail.setText(Html.fromHtml(data.getDetail()));
        TopDeleteDialog toDialog = new TopDeleteDialog(getContext());
        toDialog.show(contentView);
    }

}
