/*
 * Declares the refuel module, found by KEY, whose three methods each take a Context and return
 * nothing.
 */
package com.lordera.qichechaoren.framework.modules.refuel;

import android.content.Context;

import com.lordera.qichechaoren.framework.modules.IModule;

public interface IRefuelModel extends IModule {

    public final static String KEY = "IRefuelModel";

    void gotoRechargePage(Context context);

    /**
     * rechargeId and rightsPackageId are adjacent longs, so passing them in swapped order still
     * compiles.
     */
    void gotoFuelCardPayPage(Context context, long rechargeId, long rightsPackageId);

    void gotoRechargeRecordListPage(Context context);

}
