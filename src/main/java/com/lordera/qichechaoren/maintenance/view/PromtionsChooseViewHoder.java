/*
 * Fills one row of the promotion choice list from a MaintenancePromotion: the selection mark, a
 * combined title, and the description, date range and price, which stay blank for entries with no
 * promotion id.
 */
package com.lordera.qichechaoren.maintenance.view;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.util.DateUtils;
import com.lordera.qichechaoren.util.StringUtil;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenancePromotion;

/**
 * 选择活动列表
 */
public class PromtionsChooseViewHoder extends BaseViewHolder<MaintenancePromotion> {
    @Bind(R.id.rb_choose)
    TextView mRbChoose;
    @Bind(R.id.tv_ditc_name)
    TextView mTvDitcName;
    @Bind(R.id.tv_ditc_hint)
    TextView mTvDitcHint;
    @Bind(R.id.tv_ditc_hint2)
    TextView mTvDitcHint2;
    @Bind(R.id.tv_price)
    SuperTextView mTvPrice;

    public PromtionsChooseViewHoder(ViewGroup parent) {
        super(parent, R.layout.item_promotion_choose);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MaintenancePromotion promotion) {
        // Selected state, not checked state, marks the chosen entry, because the field is a plain
        // TextView.
        mRbChoose.setSelected(promotion.isChoose());
        if (StringUtil.isEmpty(promotion.getHintName())) {
            mTvDitcName.setText(promotion.getPromotionName());
        } else {
            // For example, a hint name of Oil and a promotion name of Sale yield the title Oil:
            // Sale, while an empty hint name leaves just Sale.
            mTvDitcName.setText(promotion.getHintName() + ": " + promotion.getPromotionName());
        }

        if (promotion.getPromotionId() != 0l) {
            mTvDitcHint.setText(promotion.getDesc());
            mTvDitcHint2.setText("活动时间：" + DateUtils.formatDate(promotion.getStartTime(), "yyyy.MM.dd") + "——" + DateUtils.formatDate(promotion.getEndTime(), "yyyy.MM.dd"));
            mTvPrice.setText(StringUtil.formatMoney(promotion.getPromotionGoodsSalePrice()));
        } else {
            // Blank text is written explicitly so that a recycled row does not keep the previous
            // entry's details.
            mTvDitcHint.setText("");
            mTvDitcHint2.setText("");
            mTvPrice.setText("");
        }
    }
}
