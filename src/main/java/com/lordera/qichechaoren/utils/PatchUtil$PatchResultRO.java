/*
 * Patches the server offers to add, and ids of patches it withdraws.
 */
package com.lordera.qichechaoren.utils;

import android.support.annotation.Keep;

import java.util.List;

class PatchUtil$PatchResultRO {
    @Keep
    List<PatchUtil$PatchRO> addPatch;
    @Keep
    List<Integer> delPatchIds;
}
