package com.lordera.qichechaoren.activity;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.bean.CityBean;

import java.util.List;

/** City page: the hot cities' answer type. */
class HotCityType extends TypeToken<List<CityBean>> {
    HotCityType(CityCategoryActivity activity) {
    }
}
