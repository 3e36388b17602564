/*
 * The constructor takes a timestamp and an illegal-outline response but stores neither, so
 * instances carry no data.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;

public class IllegalQueryEvent {
    public IllegalQueryEvent(long queryTimestamp, TwlResponse<CarIllegalOutline> illegalOutline) {
    }
}
