/*
 * Runs the coupon-redemption scan screen. onCreate inflates the layout through the base class,
 * looks up the views, wires the cancel and torch buttons, and schedules the scan-line animation. A
 * worker thread waits 500 ms and posts message 1, which starts a looping slide of the middle
 * image. Every decode outcome closes the screen, with a toast for failure or a blocked camera; the
 * scanned text is not read.
 */
package com.lordera.qichechaoren.framework.zxing;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.activity.BaseCaptureActivity;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.zxing.camera.CameraManager;

/**
 * @Description 卡券核销所用的扫描二维码类
 */
public class CardCaptureActivity extends BaseCaptureActivity {

    /**
     * Holds the last torch state the light button requested; it starts false, so the first tap
     * asks for the torch on.
     */
    private boolean torchOn;
    private ImageView middleImage;
    private TextView arrowView;
    private ImageView lightButton;
    private ValueAnimator valueAnimator;


    /**
     * Needs findViews to have run first, or the listener setup would hit null view fields; it also
     * starts the delayed animation thread.
     */
    private void playBeepAndVibrate() {
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消
                onDecodeResult(1, null);
            }
        });

        lightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and asks CameraManager for the matching state; a thrown
                // exception becomes a toast naming the app instead of a crash.
                if (torchOn) {
                    torchOn = false;
                    try {
                        CameraManager.get().setTorch(false);
                    } catch (Exception e) {
                        ToastUtils.show(CardCaptureActivity.this, "没有闪光灯或拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name)+"的拍照机权",new Object[0]);
                    }
                } else {
                    torchOn = true;
                    try {
                        CameraManager.get().setTorch(true);
                    }catch (Exception e) {
                        ToastUtils.show(CardCaptureActivity.this, "没有闪光灯或拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name)+"的拍照机权",new Object[0]);
                    }
                }
            }
        });

        // 延时启动扫描动画
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The pause runs on a worker thread, and the animation is started through the
                    // handler, which was created with the activity and so does its work on the
                    // main thread.
                    Thread.sleep(500);
                    handler.sendEmptyMessage(1);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is acted on; other codes are ignored.
            if (msg.what == 1) {
                initBeepSound();
            }

        }

    };
    private void findViews(){
        middleImage = (ImageView) findViewById(R.id.mImageViewMiddle);
        arrowView = (TextView)findViewById(R.id.iv_arrow);
        lightButton = (ImageView)findViewById(R.id.iv_light);
    }

    @Override
    protected int getPreviewViewId() {
        return R.id.preview_view;
    }

    @Override
    protected int getViewfinderViewId() {
        return R.id.viewfinder_view;
    }

    /**
     * Moves the middle image by its top margin from -220 dp to 60 dp every 1500 ms, restarting
     * from the top each cycle, so it sweeps downward endlessly.
     */
    public void initBeepSound() {
        middleImage.setVisibility(View.VISIBLE);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ScreenUtils.dip2px(this, 280), ScreenUtils.dip2px(this, 220));

        // A start margin of minus the image's own 220 dp height puts its bottom edge at the
        // parent's top, so each sweep begins out of view and ends 60 dp down.
        valueAnimator = ValueAnimator.ofInt(ScreenUtils.dip2px(this, -220), ScreenUtils
                .dip2px(this, 60));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int values = (Integer) animation.getAnimatedValue();
                layoutParams.setMargins(0, values, 0, 0);
                middleImage.setLayoutParams(layoutParams);
            }
        });

        // 动画时长
        valueAnimator.setDuration(1500);
        // 动画重复次数
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_verification_scan);
        findViews();
        playBeepAndVibrate();
    }

    @Override
    protected void onDestroy() {
        // The animator exists only after message 1 is handled, so a screen closed within the first
        // 500 ms has nothing to cancel.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onDecodeResult(int resultState, String result) {
        // Codes 3, 0, 1 and 2 all finish the screen; any other value is ignored and leaves it
        // open.
        switch (resultState) {
            case 3: // 扫描成功
                finish();
                break;
            case 0: // 扫描失败
                Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 1: // 取消
                finish();
                break;
            case 2: // 相机权限被拦截
                ToastUtils.show(CardCaptureActivity.this, "拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name)+"的拍照机权",new Object[0]);
                finish();
                break;
        }
    }

}
