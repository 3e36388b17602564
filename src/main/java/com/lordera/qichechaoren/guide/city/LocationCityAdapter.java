/*
 * Backs the city chooser list, whose items' classes pick the row holder: strings become headers,
 * alongside City rows, a HotCity block, a HistoryCity block and the LocationCity row. The list
 * order is built by position. The location title and LocationCity occupy indexes 0 and 1, the hot
 * and history blocks are inserted at index 2, and the grouped cities are appended after them.
 * Every row choice is routed to LocationCityChooseActivity.selectCity, and the location row's
 * refresh calls restartLocating.
 */
package com.lordera.qichechaoren.guide.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.CityNewList;
import com.lordera.qichechaoren.framework.entity.city.HistoryCity;
import com.lordera.qichechaoren.framework.entity.city.HotCity;
import com.lordera.qichechaoren.framework.entity.city.LocationCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表
 */
public class LocationCityAdapter extends RecyclerArrayAdapter<Object> {
    private LocationCityChooseActivity activity;

    public LocationCityAdapter(Context context, LocationCityChooseActivity activity) {
        super(context);
        List<Object> packCities = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                CityViewHolder cityViewHolder = new CityViewHolder(parent);
                cityViewHolder.setOnCityClickListener(new CityViewHolder.OnCityClickListener() {
                    @Override
                    public void onCitySelected(City city) {
                        // City ids are cast to int for selectCity, which ignores ids of zero or
                        // below.
                        activity.selectCity((int) city.getId(), city.getAreaName());
                    }
                });
                return cityViewHolder;
            case -1:
                return new LetterViewHolder(parent);
            case 1:
                HotCityViewHolder hotCityHolder = new HotCityViewHolder(parent);
                hotCityHolder.setOnHotCityClickListener(new HotCityViewHolder.OnHotCityClickListener() {
                    @Override
                    public void onHotCitySelected(CityNewList.CityNewBean city) {
                        activity.selectCity((int) city.getAreaId(), city.getAreaName());
                    }
                });
                return hotCityHolder;
            case 2:
                HistoryCityViewHolder historyCityHolder = new HistoryCityViewHolder(parent);
                historyCityHolder.setOnHistoryCityClickListener(new HistoryCityViewHolder.OnHistoryCityClickListener() {
                    @Override
                    public void onHistoryCitySelected(CityInfo city) {
                        activity.selectCity((int) city.getId(), city.getAreaName());
                    }
                });
                return historyCityHolder;
            case 3:
                LocationCityHolder locationCityHolder = new LocationCityHolder(parent);
                // The location row offers two actions: picking the located city, or asking the
                // activity to locate again.
                locationCityHolder.setListener(new LocationCityHolder.CityActionListener() {
                    @Override
                    public void onCitySelected(LocationCity city) {
                        activity.selectCity(city.getId(), city.getAreaName());
                    }

                    @Override
                    public void onRefresh() {
                        activity.restartLocating();
                    }
                });
                return locationCityHolder;
        }
        return null;
    }

    public void showLocationHeader(LocationCity locationCity) {
        // A null argument still produces a header row, so updateLocationCity later finds a
        // LocationCity at index 1.
        if (locationCity == null) {
            locationCity = new LocationCity();
        }
        // An id of -1, which the activity sets when no current city id was passed in, means no
        // city is known yet, so the row shows a locating label.
        if (locationCity.getId() == -1) {
            locationCity.setAreaName("定位中...");
        }
        // 首部显示定位
        insert(locationCity, 0);
        // Inserting the title at 0 after inserting the city at 0 yields [title, LocationCity,
        // ...], the layout that updateLocationCity relies on.
        insert("当前定位城市", 0);
    }

    public void showLocationFailed() {
        LocationCity locationCity = new LocationCity();
        locationCity.setAreaName("定位失败");
        updateLocationCity(locationCity);
    }

    @Override
    public int getViewType(int position) {
        // These codes must match the cases in OnCreateViewHolder. An item of any other class falls
        // to the base type and gets a null holder.
        Object item = getItem(position);
        if (item instanceof String) {
            return -1;
        }
        if (item instanceof City) {
            return 0;
        }
        if (item instanceof HotCity) {
            return 1;
        }
        if (item instanceof HistoryCity) {
            return 2;
        }
        if (item instanceof LocationCity) {
            return 3;
        }
        return super.getViewType(position);
    }

    /**
     * 显示热门城市列表
     */
    public void addHotCities(HotCity hotCities) {
        // Inserting the HotCity and then its title at index 2 gives [location title, LocationCity,
        // hot title, HotCity, ...]. History also inserts at index 2, so whichever block arrives
        // later sits above the other.
        insert(hotCities, 2);
        insert("国内热门城市", 2);
    }

    /**
     * 显示最近选择的城市列表
     */
    public void addHistoryCities(HistoryCity historyCities) {
        insert(historyCities, 2);
        insert("最近选择的城市", 2);
    }

    /**
     * 更新当前定位的城市
     */
    public void updateLocationCity(LocationCity city) {
        // 必须包含城市字母表头
        if (getCount() < 2) {
            return;
        }

        // Index 1 holds the LocationCity placed by showLocationHeader. After a search clears and
        // refills the list, that slot holds something else, and nothing is updated.
        Object item = getItem(1);
        if (!(item instanceof LocationCity)) {
            return;
        }
        LocationCity locationCity = (LocationCity) item;
        // The values are copied into the existing row object instead of replacing it, so the row
        // keeps its place and only a redraw is needed.
        locationCity.setAreaName(city.getAreaName());
        locationCity.setId(city.getId());
        notifyDataSetChanged();
    }

    public void showLocating() {
        LocationCity locationCity = new LocationCity();
        locationCity.setAreaName("定位中...");
        updateLocationCity(locationCity);
    }

    public void addItems(List<Object> items) {
        addAll(items);
    }

    public int indexOfInitial(String initial) {
        // Returns the first City whose initial equals the letter. Because groupByInitial puts the
        // letter header right before that city, callers scroll to this index minus one to show the
        // header.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof City && TextUtils.equals(initial,
                    ((City) getItem(i)).getInitial())) {
                return i;
            }
        }
        return -1;
    }
}
