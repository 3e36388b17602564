/*
 * Scans a code with the camera and returns its text to the caller as result 8001, or "-1" on back.
 * onCreate checks the camera permission and finishes at once without it; otherwise it sets up
 * CameraManager, the viewfinder and a moving scan line. The camera is opened when the preview
 * surface exists, either right away in onResume or later in surfaceCreated, and a CaptureHandler
 * is made for it. onPause stops the handler, closes the driver and frees the beep player, and
 * onResume rebuilds them. A decode arriving in handleDecode beeps and vibrates, then returns the
 * text.
 */
package com.lordera.qichechaoren.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.zxing.camera.CameraManager;
import com.lordera.qichechaoren.zxing.decoding.CaptureHandler;
import com.lordera.qichechaoren.framework.zxing.decoding.InactivityTimer;
import com.lordera.qichechaoren.framework.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Made only after the driver opens successfully; stopped and cleared in onPause so the next
     * initCamera makes a new one.
     */
    private CaptureHandler captureHandler;

    private ViewfinderView viewfinderView;
    /**
     * Whether the preview surface currently exists, which decides between opening the camera now
     * and waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Both are reset to null on every resume and passed to the new CaptureHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Turned off on resume when the ringer mode is not normal.
     */
    private boolean playBeep;
    private boolean vibrate;
    private ImageView scanLine;

    TextView flashButton;

    private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.activity_capture, contentContainer);

        //传入被检查的Permission参数-camera
        PackageManager pm = getPackageManager();
        // Asks whether the camera permission is granted to this package; without it the page shows
        // a toast and ends.
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.CAMERA", getPackageName()));
        if (!permission) {
            ToastUtils.show(this, "拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name) + "的拍照机权");
            finish();
        } else {
            CameraManager.init(getApplication());
            viewfinderView = (ViewfinderView) rootView.findViewById(R.id.viewfinder_view);
            // No surface yet; surfaceCreated or onResume opens the camera once it appears.
            hasSurface = false;
            inactivityTimer = new InactivityTimer(this);

            scanLine = (ImageView) rootView.findViewById(R.id.capture_scan_line);
            // The scan line is set up on the UI thread once the screen is shown. CameraManager.init
            // must already have run, because it reads the framing rect.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    startScanLineAnimation();
                }
            });

            setTitle(R.string.qr_scanner);
            flashButton = (TextView) rootView.findViewById(R.id.capture_flash);
            flashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flashButton.setText("开启");
                }
            });
        }
	}

    @Override
    protected void onStart() {
        super.onStart();
        // 无相机权限时页面已结束，按钮未初始化
        if (flashButton != null) {
            flashButton.setText("开启");
        }
    }

    /**
     * 启动扫描线动画
     */
    public void startScanLineAnimation() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        Rect rect = null;
        try {
            // A failure here is treated like a blocked camera permission: the toast shows and the
            // page ends.
            rect = CameraManager.get().getFramingRect();
        } catch (Exception e) {
            ToastUtils.show(this, "拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name) + "的拍照机权");
            finish();
        }
        if (rect != null) {
            scanLine.setVisibility(View.VISIBLE);
            // The scan line is as wide as the framing rectangle.
            RelativeLayout.LayoutParams parames = new RelativeLayout.LayoutParams(
                    rect.right - rect.left, WindowManager.LayoutParams.WRAP_CONTENT);
            scanLine.setLayoutParams(parames);

            // The line stays at rect.left horizontally and moves down from 2/9 to 3/5 of the
            // screen height, in integer pixels. For example, a height of 1800 gives 400 to 1080.
            // Each pass takes 2.5 seconds and repeats.
            TranslateAnimation mAnimation = new TranslateAnimation(rect.left,
                    rect.left, screenHeight * 2 / 9, screenHeight * 3 / 5);
            mAnimation.setDuration(2500);
            scanLine.setAnimation(mAnimation);
            mAnimation.setRepeatCount(Integer.MAX_VALUE);
            mAnimation.start();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) rootView.findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // After a pause the surface may still exist, so the camera opens directly; otherwise the
        // callback waits for surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push buffers were needed for camera preview on early Android versions; newer ones
            // ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // In silent or vibrate ringer mode, no beep is played.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Must follow the playBeep decision, because the player is built only when beeping is on.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped before the driver is closed, then nulled so a fresh one is
        // made on resume.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
        if (mediaPlayer != null) {
            // The player is released here and rebuilt by initBeepSound on resume, which checks for
            // null.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is null when onCreate finished early for lack of permission.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        super.onDestroy();
    }

    /**
     * An empty result text only shows a toast and keeps scanning; any other text is returned as
     * result 8001 and the page closes.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        if (resultString.equals("")) {
            Toast.makeText(CaptureActivity.this, "扫描失败!", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("resultString", resultString);
            this.setResult(8001, resultIntent);
            this.finish();
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            ToastUtils.show(this, "拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name) + "的拍照机权");
            return;
        } catch (RuntimeException e) {
            ToastUtils.show(this, "拍照机权被拦截，请在权限管理软件中设置允许" + getResources().getString(R.string.app_name) + "的拍照机权");
            return;
        }
        // A handler is reused if one already exists, so reopening the driver does not start a
        // second one.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for a new surface instead of opening at once.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Posts to the main looper; getHandler returns captureHandler, not this field.
     */
    Handler handler = new ScanResultHandler(this);

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Lets the volume keys control the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor is closed once the player has its data source.
                file.close();
                // The beep plays at one tenth of full volume on both channels.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On an I/O failure the player is dropped, so playBeepAndVibrate skips the beep
                // but still vibrates.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds.
     */
    private static final long vibrateDuration = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(vibrateDuration);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /** A scan result sent as a message (its obj the zxing Result) is handled as a decode. */
    static class ScanResultHandler extends Handler {
        private final CaptureActivity activity;

        ScanResultHandler(CaptureActivity activity) {
            // Bound to the main looper, so handleDecode runs on the UI thread.
            super(android.os.Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Messages whose obj is not a zxing Result are ignored; the bitmap is passed as null.
            if (msg.obj instanceof Result) {
                activity.handleDecode((Result) msg.obj, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        // "-1" tells the caller that scanning was cancelled, using the same result code 8001 as a
        // real scan; the result is set before finishing so it is delivered.
        resultIntent.putExtra("resultString", "-1");
        this.setResult(8001, resultIntent);
        this.finish();
        super.onBackPressed();
    }
}
