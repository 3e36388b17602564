/*
 * Horizontal single-choice list of delivery options that remembers the last chosen tag across
 * calls to setDistributions. Each call first reapplies the remembered tag to the new list. If
 * nothing ends up chosen, it falls back to the first entry. It then installs a fresh adapter whose
 * tap handler moves the choice, records the new tag and passes the whole list to the listener.
 */
package com.lordera.qichechaoren.framework.widget.fastdeliver;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.Distributions;

import java.util.List;

public class FastDeliveryItem extends FrameLayout {

    private RecyclerView recyclerView;
    private FastDeliveryAdapter adapter;

    // -2 means no tag has been remembered yet
    private int selectedTag = -2;

    public FastDeliveryItem(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_view_fast_delivery_item, this);

        recyclerView = (RecyclerView) findViewById(R.id.data);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
    }

    public FastDeliveryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FastDeliveryItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FastDeliveryItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public interface OnChooseListener {
        void onChoose(List<Distributions> items);
    }

    public void setDistributions(final List<Distributions> items, final OnChooseListener listener) {
        // A null or empty list returns before any adapter work, leaving the previously shown
        // adapter and remembered tag untouched.
        if (null == items || items.isEmpty()) {
            return;
        }

        // Once a tag is remembered, it overrides the incoming choose flags. With a remembered tag
        // of 3 and incoming tags [1, 3], only the second entry ends up chosen. With incoming tags
        // [1, 2], neither matches and the fallback below picks the first.
        if (this.selectedTag >= -1) {
            for (Distributions d : items) {
                d.setChoose(d.getDistributionTag() == this.selectedTag);
            }
        }
        boolean isSelected = false;
        // Records the tag of the first chosen entry, so a later call can restore the same option.
        for (Distributions d : items) {
            if (d.isChoose()) {
                this.selectedTag = d.getDistributionTag();
                isSelected = true;
                break;
            }
        }
        if (!isSelected) {
            items.get(0).setChoose(true);
        }

        // A new adapter is built on every call, and its click handler works on this call's list.
        adapter = new FastDeliveryAdapter(recyclerView);
        adapter.setDatas(items);
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Clears every flag except the tapped position, so exactly one entry is chosen;
                // notifyDataSetChanged then redraws all the chips.
                for (int i = 0; i < items.size(); ++i) {
                    Distributions d = items.get(i);
                    d.setChoose(i == position);
                }
                adapter.notifyDataSetChanged();

                selectedTag = items.get(position).getDistributionTag();

                // The listener gets the whole list with updated flags, not just the tapped entry.
                listener.onChoose(items);
            }
        });
        this.recyclerView.setAdapter(adapter);
    }
}
