package com.lordera.qichechaoren.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;


/**
 * Opens system screens on behalf of the app's pages.
 */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    /** The older pages' car page: the car's details to edit. */
    public static void openCarDetail(Context context, com.lordera.qichechaoren.bean.UserCar car) {
        context.startActivity(new Intent(context, com.lordera.qichechaoren.car.center.CarDetailActivity.class).putExtra("userCar", car));
    }

    public static void openCarPage(Context context, com.lordera.qichechaoren.bean.UserCar car) {
        openCarDetail(context, car);
    }

    public static void toCarEdit(Context context, com.lordera.qichechaoren.bean.UserCar car) {
        openCarDetail(context, car);
    }

    /** The older violation query of the car (the user's violation cars when no car is given). */
    public static void toViolationQuery(Activity activity, com.lordera.qichechaoren.bean.UserCar car, boolean query) {
        if (car == null) {
            toViolationCarInfo(activity, null);
            return;
        }
        activity.startActivity(new Intent(activity, com.lordera.qichechaoren.violation.ui.QueryActivity.class)
                .putExtra("userCar", car).putExtra("isNeedQuery", query));
    }

    /** The older violation service's car list. */
    public static void toViolationCarInfo(Activity activity, com.lordera.qichechaoren.bean.UserCar car) {
        activity.startActivity(new Intent(activity, com.lordera.qichechaoren.violation.ui.ViolationCarInfoActivity.class));
    }

    public static void openCarPageWithOptions(Context context, com.lordera.qichechaoren.bean.UserCar car, String from, boolean hidden) {
        openCarDetail(context, car);
    }

    /** The system page of this app's permissions, where the user can grant or withdraw them. */
    public static void openPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** The cashier of an order just placed on an older confirm page (the order module's cashier desk). */
    public static void startOrderPay(Activity activity, String orderId, String orderNo, boolean paySuccessNeedEvaluation) {
        ((com.lordera.qichechaoren.framework.service.order.OrderModule) com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
                .getInstance().get("IOrderModule")).openCashierDesk(activity, orderId, orderNo, "", paySuccessNeedEvaluation, false);
    }

    /** A text page (HTML when isData) with its title: a goods' rules, questions or service terms. */
    public static void open(Context context, boolean isData, String content, String title) {
        com.lordera.qichechaoren.framework.base.jump.RouteHelper.openWebActivity(context, isData, content, title, false, false);
    }

    public static void openQuestions(Context context, boolean isData, String content, String title) {
        open(context, isData, content, title);
    }

    public static void openServerInfo(Context context, String content, String title) {
        open(context, true, content, title);
    }
}
