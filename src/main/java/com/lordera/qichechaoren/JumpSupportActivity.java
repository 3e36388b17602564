/*
 * Relay screen with no lasting UI: it reads a JSON message from the "scheme" extra, turns it into
 * an AppMsg, lets PushJumper act on it and then closes.
 */
package com.lordera.qichechaoren;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.push.PushJumper;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.framework.util.JsonUtils;

public class JumpSupportActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump_support);
        String scheme = getIntent().getStringExtra("scheme");
        // A missing or empty extra skips both parsing and dispatch.
        if(!TextUtils.isEmpty(scheme)){
            AppMsg appMsg = JsonUtils.fromJson(scheme, AppMsg.class);
            PushJumper.handleAction(this, appMsg);
        }
        // Finishes in every case, right after any dispatch, so this screen does not stay open.
        finish();
    }
}
