package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule;
import com.lordera.qichechaoren.framework.util.AppPrefs;

/** The prefixes of the violation city rules the illegal module syncs; "" for a city they don't know. */
public class CarPlateModelImpl implements CarPlateModel {
    public CarPlateModelImpl(String tag) {
    }

    @Override
    public String getCarNoPrefix(String cityName) {
        IllegalRule rule = AppPrefs.getIllegalRule();
        if (rule != null && rule.getCitys() != null && cityName != null) {
            for (IllegalCityRule city : rule.getCitys()) {
                if (cityName.startsWith(city.getCityName()) || city.getCityName().startsWith(cityName)) {
                    return city.getCarNoPre();
                }
            }
        }
        return "";
    }
}
