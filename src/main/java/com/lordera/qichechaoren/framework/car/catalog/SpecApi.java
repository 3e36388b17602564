/*
 * Declares a callback-based fetch of SpecWrapper data for a given id.
 */
package com.lordera.qichechaoren.framework.car.catalog;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.SpecWrapper;

public interface SpecApi {
    void getSpecs(long id, TwlCallback<SpecWrapper> callback);
}
