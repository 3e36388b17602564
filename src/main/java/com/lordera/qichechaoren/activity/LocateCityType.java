package com.lordera.qichechaoren.activity;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.CityInfo;

/** City page: the located city's answer type. */
class LocateCityType extends TypeToken<CityInfo> {
    LocateCityType(CityCategoryActivity activity) {
    }
}
