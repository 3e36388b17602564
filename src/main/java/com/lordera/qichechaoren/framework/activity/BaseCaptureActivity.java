/*
 * Provides an abstract base screen for scanning barcodes with the camera, so that a subclass only
 * supplies a layout, two view ids and a result callback. The subclass calls initLayout, which
 * checks camera permission and sets up the camera manager, viewfinder and inactivity timer. The
 * camera opens once a preview surface exists: directly in onResume if the surface survived,
 * otherwise in surfaceCreated. Opening it also creates the CaptureActivityHandler, which onPause
 * stops and clears. Each decode passes through handleDecode, which beeps and vibrates, then
 * reports code 0 for empty text or 3 otherwise.
 */
package com.lordera.qichechaoren.framework.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.zxing.camera.CameraManager;
import com.lordera.qichechaoren.framework.zxing.decoding.CaptureActivityHandler;
import com.lordera.qichechaoren.framework.zxing.decoding.InactivityTimer;
import com.lordera.qichechaoren.framework.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public abstract class BaseCaptureActivity extends Activity implements SurfaceHolder.Callback {

	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private CaptureActivityHandler captureHandler;
	private boolean hasSurface;
	private ViewfinderView viewfinderView;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * Rewinds the player after each beep, so the same prepared player can replay on the next
	 * decode without being prepared again.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener =
			new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion(MediaPlayer mediaPlayer)
				{
					mediaPlayer.seekTo(0);
				}
			};
	/**
	 * Builds the player only when beeping is allowed and none exists yet, so repeated onResume
	 * calls reuse it. Volume keys are pointed at the music stream while this screen is in front.
	 */
	private void initBeepSound()
	{
		if (playBeep && mediaPlayer == null)
		{
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor ass = getResources().openRawResourceFd(R.raw.beep);
			try
			{
				mediaPlayer.setDataSource(ass.getFileDescriptor(), ass.getStartOffset(), ass.getLength());
				ass.close();
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			}
			catch (IOException e)
			{
				// On a load or prepare failure the player is dropped, so playBeepAndVibrate then
				// skips the sound but still vibrates.
				mediaPlayer = null;
			}
		}
	}


	private void playBeepAndVibrate()
	{
		if (playBeep && mediaPlayer != null)
		{
			mediaPlayer.start();
		}
		if (vibrate)
		{
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 milliseconds.
			vibrator.vibrate(200l);
		}
	}

	public void handleDecode(Result result, Bitmap barcode)
	{
		// Resets the inactivity timer on every decode, which requires initLayout to have created
		// it.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String retStr = result.getText();
		if(retStr.equals("")) {
			onDecodeResult(0,retStr);
		} else {
			onDecodeResult(3,retStr);
		}
		
	}

	/**
	 * Returns null before the camera has opened and again after onPause.
	 */
	public Handler getHandler()
	{
		return captureHandler;
	}
	public ViewfinderView getViewfinderView()
	{
		return viewfinderView;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onDestroy()
	{
		if (inactivityTimer != null) {
			inactivityTimer.shutdown();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	/**
	 * Stops and clears the decode handler before closing the camera driver; clearing it lets the
	 * next initCamera build a fresh one.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		if (captureHandler != null)
		{
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// The layout must already be set by initLayout, because this looks up the preview view by
		// the subclass id.
		SurfaceHolder surfaceHolder = ((SurfaceView)findViewById(getPreviewViewId())).getHolder();
		if (hasSurface)
		{
			initCamera(surfaceHolder);
		}
		else
		{
			// With no surface yet, the camera opens later in surfaceCreated.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Formats and character set are reset to null on each resume before they reach a new
		// handler.
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent or vibrate ringer mode turns the beep off for this session, while vibration stays
		// on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
		{
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}
	public void surfaceCreated(SurfaceHolder holder)
	{
		// The flag keeps the camera from opening twice when onResume has already opened it.
		if (!hasSurface)
		{
			hasSurface = true;
			initCamera(holder);
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Clearing the flag makes the next onResume wait for surfaceCreated.
		hasSurface = false;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{

	}

	/**
	 * If opening the camera throws, this returns with no handler, so no decoding happens and no
	 * result is reported.
	 */
	private void initCamera(SurfaceHolder surfaceHolder)
	{
		try
		{
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null)
		{
			captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	public void drawViewfinder()
	{
		viewfinderView.drawViewfinder();
	}

	/**
	 * Must be called by the subclass before onResume, with a layout that holds both the preview
	 * and the viewfinder views.
	 */
	protected void initLayout(int resLayout)
	{
		setContentView(resLayout);
		PackageManager pm = getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CAMERA", getPackageName()));
        if (!permission)
        {
			// Without camera permission this reports code 2 and skips camera, viewfinder and timer
			// setup.
			onDecodeResult(2, null);
            return;
        }
		CameraManager.init(getApplication());


		viewfinderView = (ViewfinderView)findViewById(getViewfinderViewId());

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

	}
	
	/**
	 * 获取预览SurfaceView的id
	 */
	protected abstract int getPreviewViewId();

	/**
	 * 获取ViewfinderView的id
	 */
	protected abstract int getViewfinderViewId();

	/**
	 * 扫描结果回调，0：扫描失败，3：扫描成功，2：没有授权
	 */
	protected abstract void onDecodeResult(int code, String rawResult);
}
