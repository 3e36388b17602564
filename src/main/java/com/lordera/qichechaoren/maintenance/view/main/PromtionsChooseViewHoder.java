/*
 * Shows one promotion row in a choice list: a selection marker, a name that can carry a hint label
 * as a prefix, and, for a promotion with a nonzero id, a description, an activity period and a
 * sale price. The constructor inflates item_promotions_choose and binds the annotated fields
 * through the generated view binder. setData fills those fields from a MaintenancePromotion each
 * time the row is bound.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenancePromotion;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.utils.StringUtils;

public class PromtionsChooseViewHoder extends BaseViewHolder<MaintenancePromotion> {

    @Bind(R.id.tv_ditc_hint)
    TextView mTvDitcHint;
    @Bind(R.id.tv_ditc_hint2)
    TextView mTvDitcHint2;
    @Bind(R.id.tv_price)
    SuperTextView mTvPrice;
    @Bind(R.id.rb_choose)
    TextView mRbChoose;
    @Bind(R.id.tv_ditc_name)
    TextView mTvDitcName;

    public PromtionsChooseViewHoder(ViewGroup parent) {
        super(parent, R.layout.item_promotions_choose);
        // Must follow super, which inflates the layout into itemView; binding before that would
        // find no views.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MaintenancePromotion data) {
        // Selected state, not checked state, drives the marker's look, since the field is a plain
        // TextView.
        mRbChoose.setSelected(data.isChoose());
        // With hint "A" and promotion name "B" the row reads "A: B"; an empty hint shows just "B".
        if (StringUtils.isEmpty(data.getHintName())) {
            mTvDitcName.setText(data.getPromotionName());
        } else {
            mTvDitcName.setText(String.format("%s: %s", data.getHintName(), data.getPromotionName()));
        }
        // Description, activity period and price are shown only when the promotion id is nonzero;
        // otherwise they are cleared.
        if (data.getPromotionId() != 0) {
            mTvDitcHint.setText(data.getDesc());
            // Both ends are formatted as yyyy.MM.dd and joined by the double dash inside the fixed
            // label.
            mTvDitcHint2.setText(String.format("活动时间：%s——%s", DateUtil.formatDate(data.getStartTime(), "yyyy.MM.dd"), DateUtil.formatDate(data.getEndTime(), "yyyy.MM.dd")));
            mTvPrice.setText(PriceFormatter.formatPrice(data.getPromotionGoodsSalePrice()));
        } else {
            // Clearing matters because rows are recycled, and text from a previously shown
            // promotion would otherwise stay visible.
            mTvDitcHint.setText("");
            mTvDitcHint2.setText("");
            mTvPrice.setText("");
        }
    }
}
