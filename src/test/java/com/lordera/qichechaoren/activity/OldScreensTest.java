package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @Test
    public void aboutShowsTheInstalledVersion() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.version_text)).getText().toString();
        assertTrue(text, text.endsWith("5.0.0"));
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
    }

    @Test
    public void goodsPicturesOpenOnTheGivenOne() {
        java.util.ArrayList<String> urls = new java.util.ArrayList<>(java.util.Arrays.asList("http://127.0.0.1:8808/img/a.png", "http://127.0.0.1:8808/img/b.png"));
        // the provider Android creates at start from the Picasso library's manifest
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.lordera.qichechaoren.com.squareup.picasso");
        Intent intent = new Intent().putExtra("urls", urls).putExtra("currentItem", 1);
        GoodImgActivity activity = Robolectric.buildActivity(GoodImgActivity.class, intent).setup().get();
        com.lordera.qichechaoren.widget.GoodsImgViewPage pictures = activity.findViewById(R.id.good_detial_img);
        assertEquals(2, pictures.getmViewPager().getAdapter().getCount());
        assertEquals(1, pictures.getCurrentItem());
    }

    @Test
    public void comingSoonTitleFollowsTheType() {
        Intent intent = new Intent().putExtra("type", 1);
        ComingSoonActivity activity = Robolectric.buildActivity(ComingSoonActivity.class, intent).setup().get();
        assertEquals("保养季", activity.getTitle().toString());
    }

    @Test
    public void carUseTimeReturnsYearAndOneBasedMonth() {
        CarUseTimeInfoActivity activity = Robolectric.buildActivity(CarUseTimeInfoActivity.class).setup().get();
        android.widget.DatePicker picker = (android.widget.DatePicker) activity.findViewById(R.id.dp_time);
        picker.updateDate(2020, 4, 1);
        activity.findViewById(R.id.btn_care_submit).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1052, shadow.getResultCode());
        assertEquals(2020, shadow.getResultIntent().getIntExtra("year", 0));
        assertEquals(5, shadow.getResultIntent().getIntExtra("month", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void spikeIntroShowsTheGivenMarkup() {
        Intent intent = new Intent().putExtra("url", "<p>每日十点开抢</p>");
        SpikeWebDetailActivity activity = Robolectric.buildActivity(SpikeWebDetailActivity.class, intent).setup().get();
        assertEquals("秒杀介绍", activity.getTitle().toString());
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView))
                .getLastLoadData().data.contains("每日十点开抢"));
    }

    @Test
    public void verificationCodeShowsAsQrWithItsValidity() {
        com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo order =
                new com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo();
        order.setVcode("88123456");
        order.setValidSmsTime("2026-12-31");
        Intent intent = new Intent().putExtra("order", order);
        HexiaomaActivity activity = Robolectric.buildActivity(HexiaomaActivity.class, intent).setup().get();

        assertEquals("有效期至：2026-12-31", ((TextView) activity.findViewById(R.id.valid_sms_time)).getText().toString());
        assertTrue(((android.widget.ImageView) activity.findViewById(R.id.hexiaoma)).getDrawable() != null);
    }

    @Test
    public void navigationWithoutTheMapAppTellsTheUserToInstallIt() {
        Intent intent = new Intent().putExtra("storename", "汽车服务中心").putExtra("storeaddr", "人民路1号")
                .putExtra("lat", 31.23).putExtra("lon", 121.47).putExtra("curlat", 31.2).putExtra("curlon", 121.4);
        BMapActivity activity = Robolectric.buildActivity(BMapActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_navi).performClick();
        assertEquals("导航失败,请安装百度地图APP!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedServerIsRememberedFirstAndShownAsCurrent() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.text_new_server)).setText("dev.example:9000");
        activity.findViewById(R.id.button_save).performClick();

        assertEquals("http://dev.example:9000", com.lordera.qichechaoren.utils.CacheUtils.getServerUrls().get(0));
        assertEquals("当前服务器地址:http://dev.example:9000", ((TextView) activity.findViewById(R.id.text_cur_server)).getText().toString());
        assertEquals("http://dev.example:9000", com.lordera.qichechaoren.framework.util.AppPrefs.getBaseUrl());
    }
}
