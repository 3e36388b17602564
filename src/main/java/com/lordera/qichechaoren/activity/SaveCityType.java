package com.lordera.qichechaoren.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** City page: the saved city's answer type. */
class SaveCityType extends TypeToken<HashMap<String, String>> {
    SaveCityType(CityCategoryActivity activity) {
    }
}
