package com.lordera.qichechaoren.framework.zxing;

import android.animation.ValueAnimator;
import android.net.Uri;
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
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.jump.JumpModule;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.framework.zxing.camera.CameraManager;

/**
 * @Description 核销页面扫描
 */
public class VerificationCaptureActivity extends BaseCaptureActivity {

    private boolean torchOn;
    private ImageView middleImage;
    private TextView arrowView;
    private ImageView lightButton;
    private ValueAnimator valueAnimator;


    /**
     * findViews must run before this, since the listeners are attached to the looked-up views; it
     * also starts the 500 ms animation delay.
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
                // The flag is flipped before the torch call, and any exception from CameraManager
                // is shown as a permission or missing-flash toast.
                if (torchOn) {
                    torchOn = false;
                    try{
                        CameraManager.get().setTorch(false);
                    }catch (Exception e){
                        ToastUtils.show(VerificationCaptureActivity.this, "没有闪光灯或拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name)+"的拍照机权",new Object[0]);
                    }

                } else {
                    torchOn = true;
                    try{
                        CameraManager.get().setTorch(true);
                    }catch (Exception e){
                        ToastUtils.show(VerificationCaptureActivity.this, "没有闪光灯或拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name)+"的拍照机权",new Object[0]);
                    }

                }
            }
        });

        // 延时启动扫描动画
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The sleep runs off the main thread; message 1 makes the handler start the
                    // animation on the main thread, where the views may change.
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
     * Animates the middle image's top margin from -220 dp to 60 dp over 1500 ms, restarting
     * endlessly; one params object is reused for every frame.
     */
    public void initBeepSound() {
        middleImage.setVisibility(View.VISIBLE);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ScreenUtils.dip2px(this, 280), ScreenUtils.dip2px(this, 220));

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
        // The animator is null until message 1 is handled, so this guards screens closed in the
        // first 500 ms.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onDecodeResult(int resultState, String result) {
        switch (resultState) {
            case 3: // 扫描成功
                // A null result skips all routing and just finishes the screen.
                if (result != null) {
                    // Only debug builds and only plain http links take this branch; if it throws,
                    // the exception is logged and the result still falls through to the scheme
                    // check below.
                    if (AppUtils.isDebugBuild() && result.startsWith("http://")){
                        try {
                            // A link containing "_wx_devtool" is handed to the registered module
                            // as a Uri, and the screen closes without the scheme check.
                            if (result.contains("_wx_devtool")){
                                ((JumpModule) ModuleRegistry.getInstance().get("IWeexModule"))
                                        .openUri(Uri.parse(result));
                                finish();
                                return;
                            } else {
                                AppConstants.baseUrl = "http://" + result.split("//")[1].split("/")[0] +"/dist/view/";
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    String[] strings = result.split("type=qccr://");
                    if (strings.length >= 2){
                        SchemeJumpHelper.jump(this, "qccr://" + strings[1], "VerificationCaptureActivity");
                    } else if (AppUtils.isDebugBuild()){
                        RouteHelper.openWeexPage(this, result);
                        return;
                    } else {
                        // In release builds unmatched text shows a dialog, and the screen finishes
                        // only when its button is pressed.
                        CommonDialog commonDialog = new CommonDialog(this);
                        commonDialog.builder();
                        commonDialog.setMessage("抱歉，暂不支持打开此链接");
                        commonDialog.setPositiveButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        commonDialog.show();
                        return;
                    }
                }
                finish();
                break;
            // Failure, cancel (also sent by the arrow view) and blocked permission all close the
            // screen; any other code leaves it open.
            case 0: // 扫描失败
                Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 1: // 取消
                finish();
                break;
            case 2: // 相机权限被拦截
                ToastUtils.show(VerificationCaptureActivity.this, "拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name)+"的拍照机权",new Object[0]);
                finish();
                break;
        }
    }

}
