/*
 * Holds one mutable enabled flag that is set at construction.
 */
package com.lordera.qichechaoren.framework.car.catalog.flag;

public class ToggleState {
    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
