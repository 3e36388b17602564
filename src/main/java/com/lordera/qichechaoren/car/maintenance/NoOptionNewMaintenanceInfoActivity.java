/*
 * Same no-option completion screen, but isBrandMissing always returns true.
 */
package com.lordera.qichechaoren.car.maintenance;

import android.view.View;

public class NoOptionNewMaintenanceInfoActivity extends NoOptionMaintenanceInfoCompletionActivity implements
        View.OnClickListener {
    @Override
    protected boolean isBrandMissing() {
        return true;
    }
}
