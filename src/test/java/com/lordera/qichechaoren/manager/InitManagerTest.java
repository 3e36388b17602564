package com.lordera.qichechaoren.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.testing.TestServer;
import com.lordera.qichechaoren.utils.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class InitManagerTest {

    @Test
    public void patchCheckAsksTheConfiguredServerNotTheFixedAddress() throws Exception {
        TestServer.ensure();
        assertTrue(ApiUrls.APK_PATCH, ApiUrls.APK_PATCH.startsWith(ApiUrls.baseUrl));
        assertFalse(ApiUrls.APK_PATCH.contains("203.0.113.10"));

        try (Response resp = InitManager.fetchPatchInfo()) {
            assertEquals(200, resp.code());
            // no patch on offer for this version
            assertEquals("{}", resp.body().string());
        }
    }

    @Test
    public void patchOfAnOlderVersionIsDroppedOnUpgrade() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File patch = new File(app.getCacheDir(), "patch.jar");
        assertTrue(patch.createNewFile());
        CacheUtils.putInt("version_code", 200);
        CacheUtils.putInt("patch_code", 7);

        InitManager.clearOldPatch(app);

        assertFalse(patch.exists());
        assertEquals(210, CacheUtils.getInt("version_code", 0));
        assertEquals(0, CacheUtils.getInt("patch_code", -1));
    }
}
