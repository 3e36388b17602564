package com.lordera.qichechaoren.car.illegal;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;

/** The older car pages' violation rules (which city a plate belongs to, what it needs) and violation query. */
public interface IllegalRuleService {
    /** The violation city of a plate, by its prefix; null when none is known. */
    IllegalCityRule queryCityRule(String carNo);

    IllegalCityRule findCityRule(String carNo);

    IllegalCityRule getCityRule(String carNo);

    /** The car's violations (result type 0: the full outline). */
    void queryViolations(int resultType, UserCar car, TwlCallback<CarIllegalOutline> callback);
}
