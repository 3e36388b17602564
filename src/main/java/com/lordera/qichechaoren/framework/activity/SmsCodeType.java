package com.lordera.qichechaoren.framework.activity;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.TwlResponse;

/** Response type of the wash-car SMS code request. */
final class SmsCodeType extends TypeToken<TwlResponse<Object>> {

    final WashCarCouponsActivity activity;

    SmsCodeType(WashCarCouponsActivity activity) {
        this.activity = activity;
    }
}
