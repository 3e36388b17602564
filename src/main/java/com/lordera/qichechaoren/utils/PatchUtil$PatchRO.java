/*
 * One offered patch: its id and its Base64-encoded jar content.
 */
package com.lordera.qichechaoren.utils;

import android.support.annotation.Keep;

class PatchUtil$PatchRO {
    @Keep
    int patchId;
    @Keep
    String patchDesc;
    @Keep
    String content;
}
