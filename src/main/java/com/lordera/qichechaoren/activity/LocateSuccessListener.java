package com.lordera.qichechaoren.activity;

import com.android.volley.Response;
import com.lordera.qichechaoren.framework.entity.CityInfo;

/** City page: the server's city for the phone's position becomes the current-city row. */
class LocateSuccessListener implements Response.Listener<CityInfo> {
    private final CityCategoryActivity activity;

    LocateSuccessListener(CityCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CityInfo city) {
        if (city == null) {
            activity.currentCityText.setText("定位失败");
            return;
        }
        activity.currentCity = city.getAreaName();
        activity.currentCityId = (int) city.getId();
        activity.currentCityText.setText(city.getAreaName());
    }
}
