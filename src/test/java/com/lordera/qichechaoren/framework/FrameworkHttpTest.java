package com.lordera.qichechaoren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.lordera.qichechaoren.framework.base.net.ClipInfo;
import com.lordera.qichechaoren.framework.base.net.TwlApi;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AliPayment;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.AliPayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** The HTTP layer against the stand-in server, and the Alipay platform's answers. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkHttpTest {

    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void clipCodeLooksUpTheSharedItemOnTheServer() throws Exception {
        com.lordera.qichechaoren.testing.TestServer.ensure();
        assertEquals("http://127.0.0.1:8808/", ApiUrls.baseUrl);
        final AtomicReference<TwlResponse<ClipInfo>> known = new AtomicReference<>();
        final AtomicReference<TwlResponse<ClipInfo>> unknown = new AtomicReference<>();
        new TwlApi("test").getClipInfo("QCCR_TEST01", callback(known));
        new TwlApi("test").getClipInfo("QCCR_NOPE", callback(unknown));
        waitFor(known);
        waitFor(unknown);
        assertTrue(known.get().isSuccess());
        assertEquals(1001L, known.get().getInfo().getItemId());
        assertEquals(19900L, known.get().getInfo().getSalePrice());
        assertTrue(unknown.get().isSuccess());
        assertNull(unknown.get().getInfo());
    }

    private static TwlCallback<ClipInfo> callback(final AtomicReference<TwlResponse<ClipInfo>> into) {
        return new TwlCallback<ClipInfo>() {
            @Override
            public void onSuccess(TwlResponse<ClipInfo> response) {
                into.set(response);
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        };
    }

    @Test
    public void alipayIsUnpaidUnlessTheTestSetsThePaidAnswer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<Integer> result = new AtomicReference<>();
        PaymentPlatform.PayCallback cb = new PaymentPlatform.PayCallback() {
            @Override
            public void onPayResult(int platform, int r) {
                result.set(r);
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        };
        AliPayment payment = new AliPayment();
        payment.setAlipayResult("order=1");
        new AliPayPlatform(activity, cb).pay(new TwlResponse<>(0, "", payment));
        waitFor(result);
        assertEquals(PaymentPlatform.PAY_RESULT_ERROR, (int) result.get());

        result.set(null);
        PayTask.setNextResult("resultStatus={9000};memo={};result={ok}");
        new AliPayPlatform(activity, cb).pay(new TwlResponse<>(0, "", payment));
        waitFor(result);
        assertNotNull(result.get());
        assertEquals(PaymentPlatform.PAY_RESULT_SUCCESS, (int) result.get());
    }

    @Test
    public void pickedPhotoIsUploadedAndServedBack() throws Exception {
        TestServer.ensure();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.io.File photo = new java.io.File(activity.getCacheDir(), "face.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        java.nio.file.Files.write(photo.toPath(), bytes);
        AtomicReference<String> url = new AtomicReference<>();
        com.lordera.qichechaoren.framework.util.PhotoPicker.uploadImage(activity, photo.getPath(), (photoUrl, id) -> url.set(photoUrl));
        waitFor(url);
        assertTrue(url.get().startsWith(ApiUrls.baseUrl + "file/get?id="));
        try (java.io.InputStream in = new java.net.URL(url.get()).openStream()) {
            assertTrue(java.util.Arrays.equals(bytes, in.readAllBytes()));
        }
    }

    @Test
    public void wechatPayIsUnpaidUntilWechatAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.List<Integer> results = new java.util.ArrayList<>();
        PaymentPlatform.PayCallback callback = new PaymentPlatform.PayCallback() {
            @Override
            public void onPayResult(int platform, int result) {
                results.add(result);
            }

            @Override
            public void onError(String msg) {
            }
        };
        com.lordera.qichechaoren.framework.entity.WechatPayResult order = new com.lordera.qichechaoren.framework.entity.WechatPayResult();
        com.lordera.qichechaoren.framework.entity.WechatPayment payment = new com.lordera.qichechaoren.framework.entity.WechatPayment();
        payment.setWeChatPayResult(order);
        // no prepaid order: an error at once
        new com.lordera.qichechaoren.framework.oldsupport.pay.platform.WechatPayPlatform(activity, callback).pay(new TwlResponse<>(0, "", payment));
        assertEquals(java.util.Collections.singletonList(PaymentPlatform.PAY_RESULT_ERROR), results);
        results.clear();
        // a prepaid order goes to WeChat, which is not installed here: nothing is paid ...
        order.setPrepayid("wx123");
        new com.lordera.qichechaoren.framework.oldsupport.pay.platform.WechatPayPlatform(activity, callback).pay(new TwlResponse<>(0, "", payment));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        // ... until WeChat's answer comes back (the broadcast its pay-result screen sends)
        activity.sendBroadcast(new android.content.Intent("WECHAT_RESULT_BROADCAST").putExtra("PAY_RESULT_CODE", PaymentPlatform.PAY_RESULT_SUCCESS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList(PaymentPlatform.PAY_RESULT_SUCCESS), results);
    }

    @Test
    public void shareToAWechatChatIsRecordedOnTheServer() throws Exception {
        TestServer.ensure();
        // the provider Android creates at start from the Picasso library's manifest (the thumbnail loads through it)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.lordera.qichechaoren.com.squareup.picasso");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.lordera.qichechaoren.framework.base.share.ShareUtil.showShareDialog(activity, "保养套餐", "只要99元",
                ApiUrls.baseUrl + "file/get?id=splash-1", "http://127.0.0.1:8808/appstatic/a.html", 1);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button1).performClick();
        java.lang.reflect.Field recordId = com.lordera.qichechaoren.framework.base.share.ShareUtil.class.getDeclaredField("recordId");
        recordId.setAccessible(true);
        for (int i = 0; i < 200 && recordId.getInt(null) == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the server keeps the share under the id it answered; WeChat, not installed here, never answers
        assertTrue(recordId.getInt(null) > 0);
    }
}
