package com.lordera.qichechaoren.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lordera.qichechaoren.bean.CityBean;

/** City page list: a tapped city becomes the chosen city and the page closes. */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    private final CityCategoryActivity activity;

    CityItemClickListener(CityCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityBean city = (CityBean) parent.getItemAtPosition(position);
        activity.currentCity = city.getAreaName();
        activity.currentCityId = (int) city.getCityId();
        activity.confirmCity();
        activity.finish();
    }
}
