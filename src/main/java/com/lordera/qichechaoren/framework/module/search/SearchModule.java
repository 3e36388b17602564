package com.lordera.qichechaoren.framework.module.search;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.RecommendKeyword;
import com.lordera.qichechaoren.framework.event.CityEvent;
import com.lordera.qichechaoren.framework.module.KeyProvider;
import com.lordera.qichechaoren.framework.util.EventBusHelper;

import java.util.ArrayList;

public interface SearchModule extends KeyProvider {

    /**
     * An Activity is needed, not just any Context.
     */
    void openCityPicker(Activity activity);

    /**
     * The home page's second-level "all items" page, with its title.
     */
    void openHomeAllItem(Context context, int type, String title);

    /**
     * Uploads the device's profile (push client id, device data, city, location) once per client id.
     */
    void uploadDeviceInfo(Context context, Location location, String tag);

    void openKeywordResult(Context context, Keyword keyword);

    /**
     * The search page of a searchType, with a recommended keyword when one is given.
     */
    void openSearch(Context context, RecommendKeyword keyword, int searchType);

    /**
     * The selected cities come back through the callback as a CityEvent.
     */
    void selectCities(Context context, ArrayList<City> cities, EventBusHelper.Callback2<CityEvent> callback);

    /**
     * Latitude comes before longitude here, the reverse of the position header.
     */
    void fetchCityInfo(String tag, double latitude, double longitude, TwlCallback<CityInfo> callback);

    /**
     * Tells the server the user's current city, by name and id.
     */
    void updateCurrentArea(String tag, String city, long cityId, TwlCallback<Boolean> callback);

    /**
     * The home tab.
     */
    Fragment getHomeFragment();

    /**
     * Shows the home tab's pop-up ad saved earlier, if any.
     */
    void showAdDialog();

    /**
     * The messages tab.
     */
    Fragment getMessageFragment();

    /**
     * The search page for categories; the next two open it for stores and for goods.
     */
    void openCategorySearch(Context context);

    void openStoreSearch(Context context);

    void openGoodsSearch(Context context);

    /**
     * The main screen on its home tab.
     */
    void openHomePage(Context context);

    /** A list adapter for home-page modules (HomeModule rows), its requests tagged with tag. */
    com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter createAdapter(android.support.v4.app.FragmentActivity activity, String tag);
}
