/*
 * Runs a camera scan screen and hands its outcome back to the calling activity as a string extra
 * named resultString. A caller opens it through startForResult. onCreate sets the layout, binds
 * the scan line, close and album views, and starts a background capture task. handleResult maps a
 * numeric outcome code to a toast or a result intent, then finishes. startScanLine sizes the
 * scan-line image to the camera framing rectangle and animates it up and down.
 */
package com.lordera.qichechaoren.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lordera.qichechaoren.activity.BaseCaptureActivity;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.zxing.camera.CameraManager;

public class VerificationCaptureActivity extends BaseCaptureActivity {

    private ImageView scanLine;
    private ImageView closeButton;
    private ImageView albumButton;
    boolean stopped;

    /**
     * Callers must match request code 14317 in their onActivityResult to pick up the resultString
     * extra that handleResult sets.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, VerificationCaptureActivity.class);
        activity.startActivityForResult(intent, 14317);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(2130968757);

        initViews();
        // initViews must run first, because initListeners attaches listeners to the button fields
        // that it fills in.
        initListeners();
    }


    private void initViews() {
        scanLine = (ImageView) findViewById(2131755708);
        closeButton = (ImageView) findViewById(2131755709);
        albumButton = (ImageView) findViewById(2131755710);
    }

    private void initListeners() {
        closeButton.setOnClickListener(new CloseClickListener(this));
        albumButton.setOnClickListener(new AlbumClickListener(this));
        new Thread(new CaptureRunnable(this)).start();
    }

    @Override
    protected void handleResult(int code, String result) {
        // Codes 0 and 2 end the screen with only a message, code 1 returns RESULT_CANCELED with
        // resultString "-1", and code 3 returns RESULT_OK with the scanned text; any other code
        // does nothing.
        switch (code) {
            case 0:
                Toast to = Toast.makeText(VerificationCaptureActivity.this, "扫描失败!", Toast.LENGTH_SHORT);
                if(to instanceof Toast)
                    VdsAgent.showToast(to);
                else
                    to.show();
                finish();
                break;
            case 1:
            {
                Intent cancelIntent = new Intent();
                cancelIntent.putExtra("resultString", "-1");
                setResult(RESULT_CANCELED, cancelIntent);
                finish();
                break;
            }
            case 2:
                ToastUtils.showToast(this,"拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(2131296322) + "的拍照机权");
                finish();
                break;
            case 3:
                Intent intent = new Intent();
                intent.putExtra("resultString", result);
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }

    @Override
    protected int getTitleLayoutId() {
        return 2131755707;
    }

    @Override
    protected int getBackButtonId() {
        return 2131755706;
    }


    public void startScanLine() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        Rect rect = null;
        try {
            // A failure here is treated as the camera being blocked, so code 2 shows the
            // permission message and finishes; rect then stays null and no animation starts.
            rect = CameraManager.get().getFramingRect();
        } catch (Exception e) {
            handleResult(2, null);
        }
        if (rect != null) {
            scanLine.setVisibility(View.VISIBLE);
            // The line is given the framing rectangle's width so it spans the scan box exactly.
            scanLine.setLayoutParams(new RelativeLayout.LayoutParams(rect.right - rect.left, ViewGroup.LayoutParams
                    .WRAP_CONTENT));

            // Move the scan line between 3/9 and 5/9 of the screen height
            TranslateAnimation translate = new TranslateAnimation(rect.left, rect.left, screenHeight * 3 / 9,
                    screenHeight * 5 / 9);
            // For example, on an 1800-pixel-high screen the line travels from y=600 to y=1000 in
            // 2.5 seconds, and the near-endless repeat count keeps it cycling while the screen is
            // shown.
            translate.setDuration(2500);
            scanLine.setAnimation(translate);
            translate.setRepeatCount(Integer.MAX_VALUE);
            translate.start();
        }

    }

    Handler handler = new CaptureHandler(this);


}
