package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.base.coupon.CouponListActivity;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OldCouponAndScanScreensTest {

    @Test
    public void myCouponsShowTheUsableCouponsOfTheServer() throws Exception {
        OldLineTesting.signInThroughTheProgram();
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.coupon_list);
        // one header row above the coupons
        OldLineTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("保养满300减30", ((UserCouponBean) list.getAdapter().getItem(1)).getName());
        assertEquals("兑换", ((TextView) activity.findViewById(R.id.base_right)).getText().toString());

        activity.findViewById(R.id.receive_coupon_tv).performClick();
        assertEquals(com.lordera.qichechaoren.framework.activity.CodeRedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedCouponGoesBackToTheOrder() {
        ArrayList<UserCouponBean> coupons = new ArrayList<>();
        for (String name : new String[]{"保养满300减30", "洗车券"}) {
            UserCouponBean coupon = new UserCouponBean();
            coupon.setName(name);
            coupons.add(coupon);
        }
        Intent intent = new Intent().putExtra("userCouponBeans", coupons);
        CouponSimpleListActivity activity = Robolectric.buildActivity(CouponSimpleListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.common_apply_list);
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals(2051, shadowOf(activity).getResultCode());
        assertEquals("洗车券", ((UserCouponBean) shadowOf(activity).getResultIntent().getSerializableExtra("UserCouponBean")).getName());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void scannerLeftWithBackAnswersMinusOne() {
        // a silent phone: no beep is loaded
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        // resumed but not yet drawn: the scan line's endless animation starts only once the screen is shown
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).create().start().resume().get();
        assertEquals("二维码扫描", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());

        activity.onBackPressed();
        assertEquals(8001, shadowOf(activity).getResultCode());
        assertEquals("-1", shadowOf(activity).getResultIntent().getStringExtra("resultString"));
        assertTrue(activity.isFinishing());
    }
}
