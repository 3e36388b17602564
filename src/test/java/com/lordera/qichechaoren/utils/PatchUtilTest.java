package com.lordera.qichechaoren.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PatchUtilTest {

    @Test
    public void offeredPatchIsWrittenAndRemembered() throws Exception {
        TestServer.ensure();
        Application app = RuntimeEnvironment.getApplication();
        QicheChaorenApplication.attach(app);

        PatchUtil.checkPatch(app);

        File patch = new File(app.getCacheDir(), "patch.jar");
        long end = System.currentTimeMillis() + 10000;
        while (CacheUtils.getInt("patch_code", 0) != 3 && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, CacheUtils.getInt("patch_code", 0));
        assertArrayEquals(Base64.decode("UEsDBBQAAAAIAA==", Base64.DEFAULT), Files.readAllBytes(patch.toPath()));
    }
}
