/*
 * Same tire screen, except a saved footprint never skips straight to the tire list.
 */
package com.lordera.qichechaoren.car.tire;

public class NoFootprintFindTireActivity extends FindTireActivity {
    @Override
    protected boolean isFootprintEnabled() {
        return false;
    }
}
