/*
 * Holds a single car attribute, which stays null until a caller assigns it.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;

public class CarAttrEvent {
    public CarAttr attr;
}
