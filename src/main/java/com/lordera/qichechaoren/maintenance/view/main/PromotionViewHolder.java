/*
 * Row holder for the promotion entry of the maintenance list. setData either shows a chosen, valid
 * promotion's name, title and price, or hides those views and shows a fallback hint. Either way,
 * tv_change opens showPromotionList. The list shown there does not come from the row: it is the
 * JSON cached under "PROMOTION_LIST", parsed and displayed in a TopDeleteDialog. Item taps and the
 * confirm button are handled by PromotionItemClickListener and PromotionConfirmClickListener.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.maintenance.core.PromotionAdapter;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenancePromotion;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceShow;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.JsonUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.widget.dialog.TopDeleteDialog;

import java.util.List;

public class PromotionViewHolder extends BaseViewHolder<MaintenanceShow> {
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_yuan)
    TextView mTvYuan;
    @Bind(R.id.tv_change)
    TextView mTvChange;

    public PromotionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_maintenance_promotion);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MaintenanceShow object) {
        MaintenancePromotion promotion = object.getPromotion();
        // Valid means non-null, chosen and with a non-zero id. A chosen promotion with id 0
        // therefore takes the fallback branch.
        if (promotion != null && promotion.isChoose() && promotion.getPromotionId() != 0) {  //优惠有效的
            mTvName.setVisibility(View.VISIBLE);
            mTvPrice.setVisibility(View.VISIBLE);
            mTvYuan.setVisibility(View.VISIBLE);

            //优惠信息
            mTvName.setText(promotion.getHintName());
            mTvHint.setText(promotion.getPromotionName());
            mTvPrice.setText(StringUtils.formatAmount(promotion.getPromotionGoodsSalePrice()));
            mTvChange.setText(getContext().getString(R.string.text_promotion_change));
        } else {
            mTvName.setVisibility(View.GONE);
            mTvPrice.setVisibility(View.GONE);
            mTvYuan.setVisibility(View.GONE);
            // Show type 2 gets a literal hint and the text_select label. Any other type gets
            // maintenance_yongyou and the change label.
            if (object.getType() == 2) {
                mTvHint.setText("小保养优惠活动");
                mTvChange.setText(getContext().getString(R.string.text_select));
            } else {
                mTvHint.setText(R.string.maintenance_yongyou);
                mTvChange.setText(getContext().getString(R.string.text_promotion_change));
            }
        }

        // A new listener replaces the old one on every bind.
        mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPromotionList();
            }
        });

        // The change button hides only when there is exactly one promotion. A null list, zero
        // promotions or several keep it visible, so size 1 is GONE and size 0 is VISIBLE.
        if (object.getPromotions() == null || object.getPromotions().size() != 1) {
            mTvChange.setVisibility(View.VISIBLE);
        } else {
            mTvChange.setVisibility(View.GONE);
        }
    }

    /**
     * 显示优惠信息列表
     */
    final void showPromotionList() {
        // Nothing happens when the cache is empty or the JSON parses to null. The dialog's list
        // and confirm button both come from the same inflated dialog_promotionlist view, and the
        // raw List is shared by the adapter and both listeners.
        String json = CacheUtils.getCache("PROMOTION_LIST");
        if (!StringUtils.isEmpty(json)) {
            List promotions = (List) JsonUtils.fromJson(json, new PromotionListType(this).getType());
            if (promotions != null) {
                View headerView = View.inflate(getContext(), R.layout.dialog_promotionlist, null);
                RecyclerView rv_data = (RecyclerView) headerView.findViewById(R.id.rv_data);
                final PromotionAdapter adapter = new PromotionAdapter(getContext());
                rv_data.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_data.setAdapter(adapter);
                adapter.setData(promotions);
                adapter.setOnItemClickListener(new PromotionItemClickListener(this, promotions, adapter));
                final TopDeleteDialog dialog = new TopDeleteDialog(getContext());
                dialog.setContentView(headerView);
                View tv_confirm = headerView.findViewById(R.id.tv_confirm);
                tv_confirm.setOnClickListener(new PromotionConfirmClickListener(this, promotions, dialog));
                dialog.show();
            }
        }

    }
}
