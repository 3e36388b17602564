/*
 * Renders one inspection category of a car status report: a title, then one 35dp row for each
 * visible child item. Each row shows the item's value and name, with a status text colored by its
 * status code. A category flagged not to show collapses to zero height instead of leaving the
 * list.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.CarStatusCatgory;
import com.lordera.qichechaoren.maintenance.entity.CarStatusItem;

public class CatgoryViewHolder extends BaseViewHolder<CarStatusCatgory> {

    public static final int VIEW_TAG = 3;


    TextView mName = $(R.id.name);

    LinearLayout mLayoutData = $(R.id.layout_data);

    View mRootView;

    public CatgoryViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_adapter_car_status_category);
    }

    @Override
    public void setData(CarStatusCatgory catgory) {

        // A hidden category keeps its adapter position but takes no space. The else branch
        // restores wrap-content height, because a recycled holder may have been collapsed by an
        // earlier bind.
        if (!catgory.isShow()) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
            return;
        } else {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        mName.setText(catgory.getDetecName());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 35));

        // Holders are reused, so rows from an earlier bind must be removed first or they would
        // pile up under the new ones.
        mLayoutData.removeAllViews();

        for (CarStatusItem carStatusItem : catgory.getChildrenDetecReportDetailROs()) {

            if (!carStatusItem.isShow()) {
                continue;
            }

            View view = View.inflate(getContext(), R.layout.maintenance_view_car_status_catgory, null);
            view.setLayoutParams(params);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView status = (TextView) view.findViewById(R.id.tv_status);
            // Value and name are joined with no separator; for example, value "2" and name "mm"
            // give "2mm".
            name.setText(String.format("%s%s", carStatusItem.getDetecAttrValue(), carStatusItem.getDetecName()));
            status.setText(carStatusItem.getDetecStatusDesc());

            // Status 0 is shown pink and status 2 yellow; every other code, including 1, falls to
            // green.
            switch (carStatusItem.getDetecStatus()) {
                case 0:
                    status.setTextColor(getContext().getResources().getColor(R.color.qccr_c_pink));
                    break;
                case 2:
                    status.setTextColor(getContext().getResources().getColor(R.color.qccr_c_yellow));
                    break;
                default:
                    status.setTextColor(getContext().getResources().getColor(R.color.qccr_c_green));
                    break;
            }

            mLayoutData.addView(view);
        }
    }
}
