/*
 * Supplies the hot city list and hands the resulting city beans to the given TwlCallback.
 */
package com.lordera.qichechaoren.guide.city.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CityNewList;

import java.util.List;

public interface CityDataSource {

    void fetchCityList(TwlCallback<List<CityNewList.CityNewBean>> callback);

}
