package com.lordera.qichechaoren.user.cardbag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.UserModules;
import com.lordera.qichechaoren.user.me.entity.UserCoupon;
import com.lordera.qichechaoren.user.vipcard.VipCardReceiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lordera.qichechaoren.user.UserModules.texts;
import static com.lordera.qichechaoren.user.UserModules.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, card package, the maintenance-card picker and the VIP card, each opened through the user module as the me tab and links do. */
@RunWith(RobolectricTestRunner.class)
public class CardsJobsTest {

    @Test
    public void couponsList() throws Exception {
        Activity page = open(UserModules.signIn("13955550008"), "wallet");
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("保养满300减30"));
        android.view.View art = page.findViewById(R.id.coupon_view), name = page.findViewById(R.id.coupon_name);
        int[] a = new int[2], n = new int[2];
        art.getLocationInWindow(a);
        name.getLocationInWindow(n);
        assertTrue(a[1] <= n[1] && a[1] + art.getHeight() >= n[1] + name.getHeight()); // the ticket's art lies behind its name, not above it
    }

    /** A coupon row put into a parcel, as an intent or bundle carries it, reads back. */
    @Test
    public void couponReadsBackFromAParcel() {
        UserCoupon.UserCouponItem coupon = new Gson().fromJson("{\"coupons\":[{\"name\":\"洗车券\"}]}", UserCoupon.class).getCoupons().get(0);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(coupon, 0);
        parcel.setDataPosition(0);
        assertEquals("洗车券", ((UserCoupon.UserCouponItem) parcel.readParcelable(UserCoupon.class.getClassLoader())).getName());
    }

    /** A seed code redeemed with 兑换 lists its card; the same code again shows the server's refusal. */
    @Test
    public void cardPackage() throws Exception {
        Activity page = open(UserModules.signIn("13955550009"), "invite");
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("全年洗车卡"));
        ((EditText) page.findViewById(R.id.code)).setText("QC20268888");
        page.findViewById(R.id.codeBtn).performClick();
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("保养套餐卡"));
        page.findViewById(R.id.codeBtn).performClick();
        waitFor(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The maintenance-card picker the maintenance page asks the user module for: it shows once the cards are loaded. */
    @Test
    public void maintenanceCardPicker() throws Exception {
        UserModule user = UserModules.signIn("13955550015");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog picker = user.showBaoyangCardDialog(host, new UserCar());
        waitFor(picker::isShowing);
        waitFor(() -> texts(picker.getWindow().getDecorView()).contains("小保养套餐"));
        assertNotNull(((android.view.View) picker.findViewById(R.id.data).getParent()).getBackground());
    }

    /** VIP card by licence: the page the home/web links open starts at step one, the licence photo. */
    @Test
    public void vipCardStartsWithLicencePhoto() throws Exception {
        UserModule user = UserModules.signIn("13955550018");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        user.openVipCardReceive(host, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VipCardReceiveActivity.class.getName(), intent.getComponent().getClassName());
        VipCardReceiveActivity vip = Robolectric.buildActivity(VipCardReceiveActivity.class, intent).setup().get();
        waitFor(() -> vip.findViewById(R.id.user_fragment_information_input_btn) != null);
        assertEquals(1, VipCardReceiveActivity.comeFrom);
    }

    /** A licence photo sent to recognition, and the page left before the answer: the answer finds no page and is dropped. */
    @Test
    public void vipCardLeftWhileRecognising() throws Exception {
        UserModules.signIn("13955550019");
        org.robolectric.android.controller.ActivityController<VipCardReceiveActivity> page = Robolectric.buildActivity(VipCardReceiveActivity.class).setup();
        com.lordera.qichechaoren.user.vipcard.fragment.InformationInputFragment input = (com.lordera.qichechaoren.user.vipcard.fragment.InformationInputFragment)
                page.get().getSupportFragmentManager().findFragmentById(R.id.vip_card_fragment_container);
        input.photoBitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        input.updateImageState();
        page.get().findViewById(R.id.user_fragment_information_input_btn).performClick();
        Thread.sleep(1000); // recognition runs on its own thread and answers through the page's handler
        page.pause().stop().destroy();
        UserModules.settle(20);
    }

    private static Activity open(UserModule user, String which) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (which.equals("wallet")) {
            user.openCoupons(host);
        } else {
            user.openCardPackage(host);
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
