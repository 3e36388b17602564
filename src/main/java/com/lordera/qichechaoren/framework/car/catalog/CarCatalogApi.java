package com.lordera.qichechaoren.framework.car.catalog;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Car5IdInfo;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttrList;

import java.util.List;

/**
 * Car车型数据api
 * {@link CarCatalogImpl} API request details.
 */
public interface CarCatalogApi {

    /**
     * The child car catalog data.
     *
     * @param parentId The parent nodeId of the car catalog.
     * @param callback Child car catalog data.
     */

    void getChildCars(long parentId, TwlCallback<List<Car5IdInfo>> callback);

    /**
     * The car attributes data.
     *
     * @param saleId   The key id of model.
     * @param type    The key type of model.
     * @param callback Car attributes data.
     * @see CarAttrList
     */
    void getCarAttrs(long saleId, long type, TwlCallback<CarAttrList> callback);

}
