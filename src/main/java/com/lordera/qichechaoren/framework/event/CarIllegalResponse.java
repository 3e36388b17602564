package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;

/**
 * Represents a response to the illegal query request.
 */
public class CarIllegalResponse {
    public CarIllegalResponse(TwlResponse<CarIllegalOutline> outline) {
    }
}
