/*
 * Scanner screen built on BaseCaptureActivity that adds a back arrow, a torch toggle and an
 * animated scan line. onCreate loads the layout, finds the views, then playBeepAndVibrate wires
 * the two click listeners and starts a thread that sleeps 500 ms and posts message 1 to handler.
 * handler runs initBeepSound on the main thread, which sizes the scan line to the camera framing
 * rectangle and starts its looping animation. Outcomes go through onDecodeResult, whose type code
 * picks a toast, a result intent or a plain finish.
 */
package com.lordera.qichechaoren.framework.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.zxing.camera.CameraManager;

public class LogisticsCaptureActivity extends BaseCaptureActivity {
    private ImageView scanLine;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initBeepSound();
            }
        }
    };
    private ImageView arrowView;
    private ImageView lightView;
    /**
     * Tracks the torch state; each tap flips it before calling setTorch, and a failing call only
     * shows a toast.
     */
    private boolean lightOn;

    @Override
    protected int getPreviewViewId() {
        return R.id.preview_view;
    }

    @Override
    protected int getViewfinderViewId() {
        return R.id.viewfinder_view;
    }

    private void playBeepAndVibrate() {
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is the plain back case in onDecodeResult.
                onDecodeResult(1, null);
            }
        });
        lightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lightOn) {
                    lightOn = false;
                    try {
                        CameraManager.get().setTorch(false);
                    } catch (Exception e) {
                        ToastUtils.showToast(LogisticsCaptureActivity.this, "没有闪光灯或拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name) + "的拍照机权");
                    }
                } else {
                    lightOn = true;
                    try {
                        CameraManager.get().setTorch(true);
                    } catch (Exception e) {
                        ToastUtils.showToast(LogisticsCaptureActivity.this, "没有闪光灯或拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name) + "的拍照机权");
                    }
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait happens on this worker thread, so the UI is not blocked; only the
                    // message hop puts initBeepSound back on the main thread.
                    Thread.sleep(500);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initViews() {
        scanLine = (ImageView) this.findViewById(R.id.mImageViewMiddle);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        lightView = (ImageView) findViewById(R.id.iv_light);
    }

    public void initBeepSound() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = manager.getDefaultDisplay().getWidth();// 屏幕宽度
        int screenHeight = manager.getDefaultDisplay().getHeight();// 屏幕高度

        Rect rect = null;

        try {
            rect = CameraManager.get().getFramingRect();
        } catch (Exception e) {
            // 异常走失败流程
            onDecodeResult(2, null);
        }

        // Rect is null here either after the exception path above has already called finish, or
        // when getFramingRect itself returned null.
        if (rect == null) {
            return;
        }
        // 设置扫屏控件的布局参数
        scanLine.setVisibility(View.VISIBLE);
        // Width matches the framing rectangle, so the line spans the scan window horizontally.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.right - rect.left, RelativeLayout.LayoutParams.WRAP_CONTENT);
        scanLine.setLayoutParams(params);

        // The line moves between one third and five ninths of the screen height: on a screen 1800
        // pixels tall it goes from y 600 to 1000, with x held at rect.left.
        final int end = screenHeight * 5 / 9;
        final int start = screenHeight * 3 / 9;
        // 设置扫描线条的上下移动效果
        TranslateAnimation mAnimation = new TranslateAnimation(rect.left, rect.left,
                start, end);
        // Each pass takes 2.5 seconds and repeats Integer.MAX_VALUE times, effectively without
        // end.
        mAnimation.setDuration(2500);
        scanLine.setAnimation(mAnimation);
        mAnimation.setRepeatCount(Integer.MAX_VALUE);
        mAnimation.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_logistics_scan);
        initViews();
        playBeepAndVibrate();
    }

    @Override
    protected void onDecodeResult(int type, String result) {
        switch (type) {
            case 0:
                //解析失败
                Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 1:
                //返回
                finish();
                break;
            case 2:
                //打开摄像头失败
                ToastUtils.showToast(this, "拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name) + "的拍照机权");
                finish();
                break;
            case 3:
                // Only the success case returns data, the decoded text under SCANRESULT with
                // RESULT_OK; other cases finish without setting a result, and unknown type codes
                // do nothing.
                Intent intent = new Intent();
                intent.putExtra("SCANRESULT", result);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
