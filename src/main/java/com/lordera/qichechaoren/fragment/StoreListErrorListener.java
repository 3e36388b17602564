package com.lordera.qichechaoren.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed store request ends the pull and gives back the page it asked for. */
class StoreListErrorListener implements Response.ErrorListener {
    private final NearStoreFragment fragment;

    StoreListErrorListener(NearStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StoreListSuccessListener.finishLoad(fragment);
        if (fragment.pageNum > 1) {
            fragment.pageNum--;
        }
    }
}
