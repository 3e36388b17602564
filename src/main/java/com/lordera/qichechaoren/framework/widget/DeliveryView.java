/*
 * A vertical list of delivery options: setData clears the view and appends one inflated row per
 * Distributions entry, showing its name, spend and description.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.Distributions;

import java.util.List;

public class DeliveryView extends LinearLayout{
    private Context context;
    /**
     * These hold the row last inflated; each item gets a fresh row, so they point only at the
     * newest one.
     */
    private View itemView;
    private TextView nameView;
    private TextView spendView;
    private TextView arriveView;
    public DeliveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
	    init(context);
    }

    public DeliveryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
	    init(context);
    }
    private void init(Context context) {
        this.context=context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.LEFT);
    }

	public DeliveryView(Context context) {
		super(context);
		init(context);
	}

    private void inflateItem() {
        // Inflated with no parent, so the row's root layout_ attributes are not applied and
        // addView gives it this layout's default parameters.
        itemView = LayoutInflater.from(context).inflate(R.layout.view_delivery, null);
        nameView = (TextView) itemView.findViewById(R.id.tv_delivery_icon);
        spendView = (TextView) itemView.findViewById(R.id.tv_delivery_spend);
        arriveView = (TextView) itemView.findViewById(R.id.tv_delivery_arrive);
    }

    //初始化list数据
    public void setData(List<Distributions> orderDistributions) {
        removeAllViews();
        // A null or empty list leaves the view empty, since the old rows are removed first.
        if (orderDistributions == null || orderDistributions.size() <= 0) {
            return;
        }
        for (Distributions distribution : orderDistributions) {
            // Entries tagged -1 are skipped and get no row.
            if (distribution.getDistributionTag() == -1) {
                continue;
            }
            inflateItem();
            nameView.setText(distribution.getName());
            spendView.setText(distribution.getSpend());
            arriveView.setText(distribution.getDesc());
            addView(itemView);
        }
    }
}
