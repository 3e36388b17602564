package com.lordera.qichechaoren.activity;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.lordera.qichechaoren.bean.CityBean;

import java.util.List;

/** City page: the server's hot cities fill the three hot-city buttons, in order; a button without a city hides. */
class HotCitySuccessListener implements Response.Listener<List<CityBean>> {
    private final CityCategoryActivity activity;

    HotCitySuccessListener(CityCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(List<CityBean> cities) {
        activity.hotCities = cities;
        TextView[] buttons = {activity.hotCity1Text, activity.hotCity2Text, activity.hotCity3Text};
        for (int i = 0; i < buttons.length; i++) {
            if (cities != null && i < cities.size()) {
                buttons[i].setText(cities.get(i).getAreaName());
                buttons[i].setVisibility(View.VISIBLE);
            } else {
                buttons[i].setVisibility(View.GONE);
            }
        }
    }
}
