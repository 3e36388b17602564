/*
 * Renders one maintenance item's promotion row and lets the user pick a different promotion.
 * setData shows the chosen promotion's name, description and price, or a placeholder when none is
 * chosen, and wires the change button to showPromotionDialog. That dialog builds its list from the
 * JSON stored under PROMOTION_LIST in CarStorage rather than from the bound MaintenanceShow, and
 * shows it through a PromotionListAdapter inside a TopDeleteDialog.
 */
package com.lordera.qichechaoren.maintenance.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.maintenance.adapter.PromotionListAdapter;
import com.lordera.qichechaoren.util.CarStorage;
import com.lordera.qichechaoren.util.JsonUtils;
import com.lordera.qichechaoren.util.StringUtil;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenancePromotion;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceShow;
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
        // The layout item_car_maintenance_promotion must contain every id bound below, or
        // ButterKnife.bind fails when the holder is created.
        super(parent, R.layout.item_car_maintenance_promotion);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MaintenanceShow maintenanceShow) {
        MaintenancePromotion promotion = maintenanceShow.getPromotion();
        // A promotion counts as chosen only when it is present, flagged as chosen and has a
        // non-zero id; an id of 0 falls through to the placeholder branch.
        if (promotion != null && promotion.isChoose() && promotion.getPromotionId() != 0l) {
            // Visibility is set in both branches because a recycled holder keeps whatever state
            // the previous item left.
            mTvName.setVisibility(View.VISIBLE);
            mTvPrice.setVisibility(View.VISIBLE);
            mTvYuan.setVisibility(View.VISIBLE);
            mTvName.setText(promotion.getHintName());
            mTvHint.setText(promotion.getPromotionName());
            mTvPrice.setText(StringUtil.formatPrice(promotion.getPromotionGoodsSalePrice()));
            mTvChange.setText(getContext().getString(R.string.change_activity));
        } else {
            mTvName.setVisibility(View.GONE);
            mTvPrice.setVisibility(View.GONE);
            mTvYuan.setVisibility(View.GONE);
            // With no chosen promotion, type 2 gets a fixed hint and the choose-all label, while
            // every other type gets the generic promotion string and the change label.
            if (maintenanceShow.getType() == 2) {
                mTvHint.setText("小保养优惠活动");
                mTvChange.setText(getContext().getString(R.string.chooseall_activity));
            } else {
                mTvHint.setText(R.string.promotion);
                mTvChange.setText(getContext().getString(R.string.change_activity));
            }

        }
        // The listener is reassigned on every bind, so a recycled holder never keeps one from an
        // earlier item.
        mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPromotionDialog();
            }
        });

        // The button is hidden only when exactly one promotion exists; a null or longer list
        // leaves it visible.
        if (maintenanceShow.getPromotions() != null && maintenanceShow.getPromotions().size() == 1) {
            mTvChange.setVisibility(View.GONE);
        } else {
            mTvChange.setVisibility(View.VISIBLE);
        }
    }

    final void showPromotionDialog() {
        // Nothing is shown when the stored string is empty or parses to null.
        String promotionStr = CarStorage.getString("PROMOTION_LIST");
        if (!StringUtil.isEmpty(promotionStr)) {
            final List<MaintenancePromotion> promotions = JsonUtils.fromJson(promotionStr, new TypeToken<List<MaintenancePromotion>>(){}.getType());
            if (promotions != null) {
                View dialogView = View.inflate(getContext(), R.layout.activity_dailog_layout, null);
                RecyclerView moreList = (RecyclerView) dialogView.findViewById(R.id.switching_middle_recycleview);
                final PromotionListAdapter mAdapter = new PromotionListAdapter(getContext());
                moreList.setLayoutManager(new LinearLayoutManager(getContext()));
                moreList.setAdapter(mAdapter);
                mAdapter.setData(promotions);
                // Tapping a row clears the flag on every item and sets it on the tapped one, so at
                // most one promotion is marked chosen before the list redraws.
                mAdapter.setOnPromotionClickListener(new PromotionListAdapter.OnPromotionClickListener() {
                    @Override
                    public void onClick(int position) {
                        for (MaintenancePromotion item : promotions) {
                            item.setChoose(false);
                        }
                        promotions.get(position).setChoose(true);
                        mAdapter.notifyDataSetChanged();
                    }
                });

                final TopDeleteDialog dialog = new TopDeleteDialog(getContext());
                dialog.show(dialogView);

                dialogView.findViewById(R.id.confirm_licence).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promotions.get(0).setChoose(false);
                        dialog.dismiss();
                    }
                });

            }

        }

    }

}
