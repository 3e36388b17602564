package com.lordera.qichechaoren.activity;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.response.HomeDataResponse;

/** The old home data's answer type. */
class HomeDataTypeToken extends TypeToken<HomeDataResponse> {
    HomeDataTypeToken(HomeActivityNew activity) {
    }
}
