/*
 * Declares a callback-based query that returns a CarIllegalOutline for a user car, given a result
 * type and a unique key.
 */
package com.lordera.qichechaoren.framework.illegal.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;

public interface IllegalQueryApi {
    void queryIllegal(int resultType, String unique_id, UserCar userCar, TwlCallback<CarIllegalOutline> callback);

}
