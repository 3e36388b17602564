/*
 * Server reply to the patch check; only code 0 with non-null info is acted on.
 */
package com.lordera.qichechaoren.utils;

import android.support.annotation.Keep;

class PatchUtil$PatchResponse {
    @Keep
    int code;
    @Keep
    String msg;
    @Keep
    PatchUtil$PatchResultRO info;
}
