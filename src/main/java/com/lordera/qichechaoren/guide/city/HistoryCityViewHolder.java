/*
 * Shows recently chosen cities as tappable tags in a TagFlowLayout. Each bind builds a fresh
 * TagAdapter over the HistoryCity's list, inflating one city_button view per CityInfo. It also
 * installs a tag click handler that reads the same list by the tapped position and forwards that
 * CityInfo to the listener set by the adapter.
 */
package com.lordera.qichechaoren.guide.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.city.HistoryCity;
import com.lordera.qichechaoren.guide.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HistoryCityViewHolder extends BaseViewHolder<HistoryCity> {
    TagFlowLayout tagLayout;
    private OnHistoryCityClickListener listener;
    private TagAdapter<CityInfo> tagAdapter;

    public HistoryCityViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_history_city);
        tagLayout = (TagFlowLayout) itemView.findViewById(R.id.historyCity);
    }

    public void setOnHistoryCityClickListener(OnHistoryCityClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void setData(final HistoryCity historyCity) {
        // The TagAdapter is replaced on every bind, so the tags follow the HistoryCity now bound
        // rather than one from an earlier bind of this recycled holder.
        tagAdapter = new TagAdapter<CityInfo>(historyCity.getCityList()) {
            @Override
            public View getView(FlowLayout parent, final int position, CityInfo city) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.city_button, parent, false);
                TextView tv = (TextView) v.findViewById(R.id.tag);
                tv.setText(city.getAreaName());
                return v;
            }
        };
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes the same list the TagAdapter was built from, so tapping the
                // third tag yields the CityInfo at index 2.
                CityInfo city = historyCity.getCityList().get(position);
                // The tap is reported as handled (true) only when a listener received it; without
                // a listener, false is returned.
                if (listener != null) {
                    listener.onHistoryCitySelected(city);
                    return true;
                } else {
                    return false;
                }
            }

        });
    }

    // 点击某个最近选择的城市后，回调给Activity
    interface OnHistoryCityClickListener {
        public void onHistoryCitySelected(CityInfo city);
    }
}
