/*
 * Declares the MVP contract for the illegal map screen as three nested interfaces. The presenter
 * is set up from the launching Intent, selects items, and queries data by a LatLng corner with a
 * flag telling whether to move the map. The view clears and shows markers, fills lists, moves the
 * map and reports its visible bounds. The model loads map data, city rules and outlines
 * asynchronously through Callback, and looks up single city rules synchronously.
 */
package com.lordera.qichechaoren.illegal;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lordera.qichechaoren.framework.base.mvp.AbstractView;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule;
import com.lordera.qichechaoren.framework.entity.IllegalMapBean;
import com.lordera.qichechaoren.framework.entity.IllegalMapHistoryBean;

import java.util.List;

/**
 * Keeps the presenter, view and model roles for this screen together so each implementation can be
 * named as IllegalContract.X.
 */
public interface IllegalContract {
    interface IllegalPresenter {
        /**
         * 根据 Intent 初始化
         */
        void init(Intent intent);

        /**
         * 显示某条站点
         */
        void selectMarker(Object item);

        IllegalMapHistoryBean getCurrentHistoryData();

        LatLng getListLatlon(Object obj);

        /**
         * 查询违章数据
         */
        void queryIllegalData(LatLng leftTop, boolean moveTo);

        void setRefresh(boolean refresh);

        void beginMoveTo();

        boolean needRefresh();

        void reLocation();
    }

    /**
     * Adds map operations to AbstractView; getScreenBounds exposes the currently visible area as a
     * LatLngBounds.
     */
    interface IllegalView extends AbstractView {
        void clearAllMarkers();

        void setScreenList(List<Object> mScreenList);

        void refreshList(List<Object> list);

        LatLngBounds getScreenBounds();

        void showCurrentMarker(Object object);

        void cancelCurrentMarker();

        void moveTo(LatLng latLng);

        void showPortrait(LatLng mlatLng);

        void showNoGpsDialog();
    }

    interface IllegalModel {
        /**
         * Results are delivered through the Callback rather than returned, so callers must not
         * expect the data on return.
         */
        void queryIllegalMapData(LatLng leftTop, String histotyId, Callback<IllegalMapBean> callback);

        IllegalRule getIllegalRule();

        void updateIllegalCityRule(IllegalRule illegalRule);

        void syncIllegalRule(Callback<IllegalRule> callback);

        /**
         * These lookups are Nullable: callers must handle null when no rule matches the given id,
         * plate or name.
         */
        @Nullable
        IllegalCityRule getIllegalCityRuleById(int cityId);

        @Nullable
        IllegalCityRule getIllegalCityRuleByCarLicenseNumber(String carLicenseNumber);

        @Nullable
        IllegalCityRule getIllegalCityRuleByName(String carLicenseNumber);

        String getRemind();

        @Nullable
        IllegalCityRule getIllegalMunicipalitiesCityRuleByCarLicenseNumber(String carLicenseNumber);

        List<IllegalCityRule> getIllegalCityRuleList();

        /**
         * Like the map query, the outline arrives later through the Callback.
         */
        void queryIllegal(int cityId, String carNo, UserCar carBean, Callback<CarIllegalOutline> callback);
    }
}
