package com.evvatro.nebulaapi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.evvatro.nebulaapi.utils.NebulaUtils;
import com.evvatro.superapi.utils.SuperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class NebulaRecordTest {

    @Test
    public void recordedClickIsKeptInTheEventFileWithItsViewPath() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        button.setText("去结算");
        activity.setContentView(button);

        // the app's start sets up the request header the events are stamped with
        SuperUtils.initApplication(RuntimeEnvironment.getApplication());
        NebulaUtils.recordAction(button, new HashMap<String, String>());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "nebula/nebula.json");
        String content = "";
        for (int i = 0; i < 50 && !content.contains("去结算"); i++) {
            Thread.sleep(50);
            content = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(content, content.contains("\"et\":\"action\""));
        assertTrue(content, content.contains("去结算"));
    }
}
