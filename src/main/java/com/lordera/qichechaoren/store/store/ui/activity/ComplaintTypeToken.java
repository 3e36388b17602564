package com.lordera.qichechaoren.store.store.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.store.store.bean.ComplaintListResponse;

import java.util.List;

/** The answer of STORE_COMPLAINT_TYPES: the reasons. */
class ComplaintTypeToken extends TypeToken<TwlResponse<List<ComplaintListResponse.InfoEntity>>> {
    ComplaintTypeToken(ComplaintActivity.ComplaintRequester requester) {
    }
}
