package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.StoreCommentBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.testing.TestServer;
import com.lordera.qichechaoren.user.UserModules;
import com.lordera.qichechaoren.utils.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class OldPasswordAndReviewsScreensTest {

    @Test
    public void passwordIsResetWithTheSmsCode() throws Exception {
        TestServer.ensure();
        FindPassWordActivity activity = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_findpswd_phone)).setText("13800138000");
        String code = UserModules.sentCode("13800138000", () -> activity.findViewById(R.id.tv_get_auth_code).performClick());
        OldLineTesting.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())); // the page has the answer too

        ((EditText) activity.findViewById(R.id.et_findpswd_auth_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_findpswd_password)).setText("abc12345");
        assertTrue(activity.findViewById(R.id.bt_findpswd_submit).isEnabled());
        activity.findViewById(R.id.bt_findpswd_submit).performClick();

        OldLineTesting.waitFor(activity::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        Request login = new Request.Builder().url(ApiUrls.baseUrl + "user/login").post(new FormBody.Builder()
                .add("phone", "13800138000").add("password", EncryptUtils.encrypt("abc12345")).build()).build();
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals(0, answer.get("code").getAsInt());
        }
    }

    @Test
    public void storeReviewsShowTheStoresReviews() throws Exception {
        TestServer.ensure();
        Intent intent = new Intent().putExtra("itemId", 101L).putExtra("title", "西湖汽车服务中心");
        CommentStoreActivity activity = Robolectric.buildActivity(CommentStoreActivity.class, intent).setup().get();
        ListView reviews = activity.findViewById(R.id.list_view);
        OldLineTesting.waitFor(() -> reviews.getAdapter() != null);
        assertEquals(2, reviews.getAdapter().getCount());
        assertEquals("车主老李", ((StoreCommentBean) reviews.getAdapter().getItem(1)).getUsername()); // newest first
    }
}
