/*
 * Opens the recharge, recharge record list and fuel card pay screens by starting activities from
 * the given Context. getKey reports the fixed key IRefuelModel.
 */
package com.lordera.qichechaoren.refuel.remote;

import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.framework.service.servicing.ServiceModule;
import com.lordera.qichechaoren.refuel.ui.FuelCardPayActivity;
import com.lordera.qichechaoren.refuel.ui.RechargeActivity;
import com.lordera.qichechaoren.refuel.ui.RechargeRecordListActivity;

public class RefuelNavigator implements ServiceModule {

    @Override
    public void openRecharge(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        // No new-task flag is added, so the Context should be an Activity.
        context.startActivity(intent);
    }

    @Override
    public void openRechargeRecordList(Context context) {
        Intent intent = new Intent(context, RechargeRecordListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openFuelCardPay(Context context, long rechargeId,  long rightsPackageId) {
        Intent intent = new Intent(context, FuelCardPayActivity.class);
        intent.putExtra("rightsPackageId", rightsPackageId);
        intent.putExtra("rechargeId", rechargeId);
        context.startActivity(intent);
    }

    @Override
    public String getKey() {
        return "IRefuelModel";
    }
}
