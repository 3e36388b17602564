package com.evvatro.superapi.cmd;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evvatro.superapi.utils.SuperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Test
    public void networkChangesRetryTheStoredUploadWithoutStoringItAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SuperUtils.setApplication(app);
        CMDBean upload = new CMDBean();
        upload.cmdName = CMDProcessor.CMD_TIANQI_LOGUPLOAD + "_" + System.nanoTime();
        upload.cmdType = CMDBean.TYPE_UPLOADLOG;
        upload.network = 3; // the device is on mobile data, so the upload waits and stays unfinished
        upload.startTime = System.currentTimeMillis();
        CMDProcessor.addCMD(upload);

        new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        String stored = new String(Files.readAllBytes(new File(app.getApplicationInfo().dataDir, "recorder.json").toPath()),
                StandardCharsets.UTF_8);
        assertEquals(2, stored.split(upload.cmdName, -1).length);
    }
}
