// Stand-in for the UnionPay SDK's UPPayAssistEx (com.unionpay.UPPayAssistEx). There is no UnionPay
// payment control on the host: startPay/startSEPay answer PLUGIN_NOT_FOUND (nothing is paid) and
// getSEPayInfo answers an error (no phone pay), unless a test's own call setControlInstalled(true).
// With the control "installed" a pay call starts the control's intent for a result (request code 10),
// and the control's answer comes back as that result's "pay_result" extra, as with the real SDK.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.handler.UnionPayController;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    public static final String ACTION_PAY = "com.unionpay.uppay.PayActivity";
    public static final int REQUEST_CODE = 10;

    private static boolean controlInstalled;

    /** A test's own setting: whether the payment control counts as installed. */
    public static synchronized void setControlInstalled(boolean installed) {
        controlInstalled = installed;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return start(context, orderInfo, mode, null);
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        return start(context, orderInfo, mode, seType);
    }

    private static synchronized int start(Context context, String orderInfo, String mode, String seType) {
        if (!controlInstalled || !(context instanceof Activity)) {
            return PLUGIN_NOT_FOUND;
        }
        Intent intent = new Intent(ACTION_PAY);
        intent.putExtra("paydata", orderInfo);
        intent.putExtra("mode", mode);
        if (seType != null) {
            intent.putExtra("se_type", seType);
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }

    /** Nothing can be installed on the host. */
    public static boolean installUPPayPlugin(Context context) {
        return false;
    }

    public static synchronized int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        UnionPayController controller = new UnionPayController(callback);
        controller.queryFailed(controlInstalled ? 2 : 1,
                controlInstalled ? "no phone pay (SE) on this device" : "payment control not installed");
        return PLUGIN_VALID;
    }
}
