/*
 * Renders one inspection category as a card of child rows, or as a zero-height row when the
 * category's show flag is false. CarStatusActivity sets the show flags on the category and its
 * children, then calls notifyItemChanged, which runs setData here again.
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

public class CategoryViewHolder extends BaseViewHolder<CarStatusCatgory> {
    TextView nameText = $(R.id.name);
    LinearLayout dataLayout = $(R.id.layout_data);

    public CategoryViewHolder(ViewGroup parent) {
        super(parent,R.layout.maintenance_adapter_car_status_category);
    }

    @Override
    public void setData(CarStatusCatgory data) {
        if (!data.isShow()) {
            // A hidden category stays in the adapter with zero height, so adapter positions do not
            // shift and the activity's notifyItemChanged indexes stay valid.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0));

        } else {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nameText.setText(data.getDetecName());
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 35));
            // Holders are recycled, so rows from a previous bind are cleared before the visible
            // children are added again, each 35 dp tall.
            dataLayout.removeAllViews();
            for (CarStatusItem item : data.getChildrenDetecReportDetailROs()) {
                if (item.isShow()) {
                    View view = View.inflate(getContext(), R.layout.maintenance_view_car_status_catgory, null);
                    view.setLayoutParams(linearLayoutParams);
                    TextView textView = (TextView) view.findViewById(R.id.tv_name);
                    TextView descText = (TextView) view.findViewById(R.id.tv_status);
                    // The attribute value is written directly before the name, with no separator.
                    textView.setText(String.format("%s%s",item.getDetecAttrValue(),item.getDetecName()));
                    descText.setText(item.getDetecStatusDesc());
                    // Status 0 is pink and 2 is yellow; any other value, including 1, which the
                    // activity treats as normal, is green.
                    switch (item.getDetecStatus()) {
                        default:
                            descText.setTextColor(getContext().getResources().getColor(R.color.qccr_c_green));
                            break;
                        case 2:
                            descText.setTextColor(getContext().getResources().getColor(R.color.qccr_c_yellow));
                            break;
                        case 0:
                            descText.setTextColor(getContext().getResources().getColor(R.color.qccr_c_pink));
                            break;

                    }
                    dataLayout.addView(view);
                }

            }
        }
    }
}
