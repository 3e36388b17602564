/*
 * Shows hot cities as tappable tags in a TagFlowLayout, working like the history holder but over
 * CityNewList.CityNewBean items. Each bind wraps the HotCity's list in a new TagAdapter that
 * inflates one city_button per entry. The tag click handler looks up the tapped entry by position
 * and passes it to the listener set by the adapter.
 */
package com.lordera.qichechaoren.guide.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.CityNewList;
import com.lordera.qichechaoren.framework.entity.city.HotCity;
import com.lordera.qichechaoren.guide.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HotCityViewHolder extends BaseViewHolder<HotCity> {
    TagFlowLayout tagLayout;
    private OnHotCityClickListener listener;
    private TagAdapter<CityNewList.CityNewBean> tagAdapter;

    public HotCityViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_hot_city);
        tagLayout = (TagFlowLayout) itemView.findViewById(R.id.hotCity);
    }

    public void setOnHotCityClickListener(OnHotCityClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void setData(final HotCity hotCity) {
        // The adapter is built anew on every bind, so the tags always reflect the HotCity
        // currently bound to this recycled holder.
        tagAdapter = new TagAdapter<CityNewList.CityNewBean>(hotCity.getCityList()) {
            @Override
            public View getView(FlowLayout parent, final int position, CityNewList.CityNewBean city) {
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
                // The entry is looked up only when a listener exists. True tells TagFlowLayout the
                // tap was handled; false leaves it unhandled.
                if (listener != null) {
                    CityNewList.CityNewBean city = hotCity.getCityList().get(position);
                    listener.onHotCitySelected(city);
                    return true;
                } else {
                    return false;
                }
            }

        });
    }

    // 点击某个热门城市后，回调给Activity
    interface OnHotCityClickListener {
        public void onHotCitySelected(CityNewList.CityNewBean city);
    }
}
