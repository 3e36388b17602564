/*
 * Query for the patch check; requestPatchList copies each field into one POST parameter.
 */
package com.lordera.qichechaoren.utils;

import android.support.annotation.Keep;

import java.util.List;

class PatchUtil$PatchQO {
    @Keep
    String systemVersion;
    @Keep
    String appVersion;
    @Keep
    int type = 1;
    @Keep
    List<Integer> existPatchIds;
}
