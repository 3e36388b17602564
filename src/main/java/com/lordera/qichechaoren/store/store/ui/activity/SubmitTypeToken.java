package com.lordera.qichechaoren.store.store.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.TwlResponse;

/** The answer of STORE_COMPLAINT_SUBMIT: the complaint's id. */
class SubmitTypeToken extends TypeToken<TwlResponse<Long>> {
    SubmitTypeToken(ComplaintActivity.ComplaintRequester requester) {
    }
}
