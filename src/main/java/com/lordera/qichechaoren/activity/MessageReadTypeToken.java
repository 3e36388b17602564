package com.lordera.qichechaoren.activity;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.response.BaseResponse;

/** The message-read answer type (code and message only). */
class MessageReadTypeToken extends TypeToken<BaseResponse<Object>> {
    MessageReadTypeToken(HomeActivityNew activity) {
    }
}
