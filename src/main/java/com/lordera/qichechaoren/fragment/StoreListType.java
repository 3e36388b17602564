package com.lordera.qichechaoren.fragment;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.store.data.model.response.StoreListResponse;

/** The type the store tab's answer is read as. */
class StoreListType extends TypeToken<StoreListResponse> {
    StoreListType(NearStoreFragment fragment) {
    }
}
