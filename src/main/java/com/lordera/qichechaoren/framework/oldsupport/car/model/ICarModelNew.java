/*
 * Declares two asynchronous car-model lookups keyed by a level id, each delivering its result
 * through a Callback instead of returning it.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Car5IdInfo;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttrList;

import java.util.List;

public interface ICarModelNew
{
    void getSaleNameBy4LevelId(long levelId, final Callback<List<Car5IdInfo>> callback);
    /**
     * Takes the level id and a sale id and delivers a CarAttrList.
     */
    void getSaleIdAndEngineBy4LevelIdAndSaleName(long levelId, long saleId, final Callback<CarAttrList> callback);
}
