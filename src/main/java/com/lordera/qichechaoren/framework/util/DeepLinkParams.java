/*
 * Reads the "as" query parameter of a deep-link Uri as a JSON string, and getAsValue extracts its
 * "s" field.
 */
package com.lordera.qichechaoren.framework.util;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkParams {

    private final String asJson;

    public DeepLinkParams(Uri uri) {
        String mPath = uri.getHost();
        asJson = uri.getQueryParameter("as");
    }

    public String getAsValue(){
        // Returns null when the parameter is absent, when the JSON cannot be parsed, or when it
        // has no "s" string.
        if (asJson == null) return null;
        String as = null;
        try {
            JSONObject asJsonObject = new JSONObject(asJson);
            as = asJsonObject.getString("s");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return as;
    }
}
