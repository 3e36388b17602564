/*
 * Shows a located city in a list row, with its area name and a relocation icon, and passes taps on
 * either one to a CityActionListener. The constructor inflates the layout and finds both views
 * once. Each setData call sets the name and installs fresh click handlers. The handlers read the
 * listener field when tapped, so the listener may be set before or after binding, and taps do
 * nothing while it is null.
 */
package com.lordera.qichechaoren.guide.city;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.city.LocationCity;
import com.lordera.qichechaoren.guide.R;

public class LocationCityHolder extends BaseViewHolder<LocationCity> {
    ImageView relocationIcon;
    TextView cityNameView;
    private CityActionListener listener;

    public LocationCityHolder(ViewGroup parent) {
        super(parent, R.layout.layout_location_city);
        relocationIcon = (ImageView) itemView.findViewById(R.id.relocation);
        cityNameView = (TextView) itemView.findViewById(R.id.tv_current_city);
    }


    public void setListener(CityActionListener listener) {
        this.listener = listener;
    }


    /**
     * The city is captured as final so a later name tap reports the city bound here; rebinding the
     * holder replaces both handlers.
     */
    @Override
    public void setData(final LocationCity city) {
        cityNameView.setText(city.getAreaName());
        cityNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCitySelected(city);
                }
            }
        });
        relocationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }


    /**
     * The relocation icon triggers onRefresh and the city name triggers onCitySelected with the
     * bound city.
     */
    interface CityActionListener {
        void onRefresh();

        void onCitySelected(LocationCity locationCity);
    }
}
