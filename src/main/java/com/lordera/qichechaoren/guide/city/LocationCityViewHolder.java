/*
 * Shows the located city in a list row and turns taps into listener calls: tapping the city name
 * reports that city as selected, and tapping the relocation icon asks for a refresh. Both click
 * handlers read the listener field at tap time, so the listener may be set before or after data is
 * bound, and taps do nothing while none is set.
 */
package com.lordera.qichechaoren.guide.city;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.city.LocationCity;
import com.lordera.qichechaoren.guide.R;

public class LocationCityViewHolder extends BaseViewHolder<LocationCity> {

    ImageView mRelocation;//重新定位
    TextView mTvCurrentCity;
    private OnSelectCityListener mListener;

    public LocationCityViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_location_city);
        mRelocation = (ImageView) itemView.findViewById(R.id.relocation);
        mTvCurrentCity = (TextView) itemView.findViewById(R.id.tv_current_city);
    }

    public void setOnSelectListener(OnSelectCityListener listener){
        this.mListener = listener;
    }

    /**
     * Rebinding replaces both click handlers, so a recycled row always reports the city it last
     * displayed.
     */
    @Override
    public void setData(final LocationCity city) {
        mTvCurrentCity.setText(city.getAreaName());
        mTvCurrentCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onSelected(city);
                }
            }
        });
        mRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onRefresh();
                }
            }
        });
    }

    interface OnSelectCityListener {
        void onSelected(LocationCity city);
        void onRefresh();
    }
}
