/*
 * Composite view that either shows a FastDeliveryItem chooser or a summary of the chosen delivery
 * option, never both. setDistributions hands the list to the chooser. It wraps the caller's
 * listener so that each choice is reported and then redrawn as the summary, and it wires the edit
 * button back to the chooser. Because the chooser marks one entry as chosen in any non-empty list
 * before setChooseInfo runs, a non-empty list always opens on the summary. An empty list opens on
 * the chooser.
 */
package com.lordera.qichechaoren.framework.widget.fastdeliver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.Distributions;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;

import java.util.List;

public class FastDelivery extends FrameLayout {
    FastDeliveryItem deliveryItem;
    RelativeLayout itemsLayout;
    TextView nameText;
    TextView priceText;
    TextView hintText;
    IconFontTextView editButton;
    LinearLayout chooseLayout;

    public FastDelivery(Context context) {
        super(context);
        initViews();
    }

    @SuppressLint("SetTextI18n")
    private void setChooseInfo(final List<Distributions> distributionses) {
        Distributions choose = null;
        for (Distributions items : distributionses) {
            if (items.isChoose()) {
                choose = items;
                break;
            }
        }
        if (null != choose) {
            itemsLayout.setVisibility(GONE);
            chooseLayout.setVisibility(VISIBLE);
            // Tag -1 entries show only their name, in the hint line, with the name line hidden and
            // the price cleared. Any other tag shows name, description and spend.
            if(choose.getDistributionTag() == -1){
                nameText.setVisibility(GONE);
                hintText.setText(choose.getName());
                priceText.setText("");
            }else {
                nameText.setVisibility(VISIBLE);
                nameText.setText(choose.getName());
                hintText.setText(choose.getDesc());
                priceText.setText(choose.getSpend());
            }
        } else {
            itemsLayout.setVisibility(VISIBLE);
            chooseLayout.setVisibility(GONE);
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_view_fast_delivery, this);
        TextView existHint = (TextView) findViewById(R.id.exist_hint);
        deliveryItem = (FastDeliveryItem) findViewById(R.id.fastDeliveryItem);
        itemsLayout = (RelativeLayout) findViewById(R.id.items);
        nameText = (TextView) findViewById(R.id.name);
        priceText = (TextView) findViewById(R.id.price);
        hintText = (TextView) findViewById(R.id.hint);
        editButton = (IconFontTextView) findViewById(R.id.edit);
        chooseLayout = (LinearLayout) findViewById(R.id.choose);
    }

    public FastDelivery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FastDelivery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public FastDelivery(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The list is shared with the chooser, which rewrites its choose flags, so setChooseInfo below
     * reads the flags as the chooser left them.
     */
    public void setDistributions(final List<Distributions> distributionses, final FastDeliveryItem.OnChooseListener listener) {
        deliveryItem.setDistributions(distributionses, new FastDeliveryItem.OnChooseListener() {
            @Override
            public void onChoose(List<Distributions> items) {
                // The caller is told first, then the summary is rebuilt from the same list it
                // received.
                listener.onChoose(items);
                setChooseInfo(items);
            }
        });
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only swaps visibility back to the chooser; the current choice stays flagged
                // until another entry is tapped.
                itemsLayout.setVisibility(VISIBLE);
                chooseLayout.setVisibility(GONE);
            }
        });
        setChooseInfo(distributionses);
    }
}
