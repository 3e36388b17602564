/*
 * Holds patch request and response fields; @Keep keeps the names that Gson maps to JSON.
 */
package com.lordera.qichechaoren.manager;

import android.support.annotation.Keep;

class ApkPatch {
    @Keep
    String clientType;
    @Keep
    int code;
    @Keep
    int[] includeCode;
    @Keep
    String versionName;
    @Keep
    String patchUrl;
    @Keep
    String md5;
}
