/*
 * Reuses the car info form but always shows the missing-brand reminder banner.
 */
package com.lordera.qichechaoren.car.maintenance;

import android.view.View;

public class NewMaintenanceInfoActivity extends MaintenanceInfoCompletionActivity implements View.OnClickListener {

    @Override
    protected boolean isBrandMissing() {
        return true;
    }
}
