package com.lordera.qichechaoren.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordera.qichechaoren.framework.service.UpdateDataService;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.FileUtils2;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

/** The splash image prefetch: the server's list is kept for the next start and its pictures are downloaded. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkSplashPrefetchTest {

    @Test
    public void splashListIsKeptAndItsPicturesDownloaded() throws Exception {
        TestServer.ensure();
        Robolectric.buildService(UpdateDataService.class).create();
        File picture = new File(FileUtils2.getCacheDir() + "/splash/get?id=splash-1");
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        // the file is there from the download's first byte: wait for all of it
        for (int i = 0; i < 600 && !(picture.exists() && Arrays.equals(png, Files.readAllBytes(picture.toPath()))); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppPrefs.getString3("INDEXIMG_KEY_NEW").contains("file/get?id=splash-1"));
        assertArrayEquals(png, Files.readAllBytes(picture.toPath()));
    }
}
