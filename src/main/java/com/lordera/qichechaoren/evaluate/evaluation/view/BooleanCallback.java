/*
 * Single-method callback that hands a boolean result back to its caller.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

public interface BooleanCallback {
    void onResult(boolean retVal);
}
