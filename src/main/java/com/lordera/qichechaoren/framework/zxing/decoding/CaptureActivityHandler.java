package com.lordera.qichechaoren.framework.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lordera.qichechaoren.framework.activity.BaseCaptureActivity;
import com.lordera.qichechaoren.framework.zxing.camera.CameraManager;
import com.lordera.qichechaoren.framework.zxing.view.ViewfinderResultCallback;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan loop of a capture screen: asks the camera for a preview frame, decodes it with
 * zxing on a decode thread, and hands a result to the screen; a frame without a code asks for the
 * next one after a short pause.
 */
public final class CaptureActivityHandler extends Handler {
    static final int PREVIEW_FRAME = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    private static final long RETRY_DELAY_MS = 300;

    private final BaseCaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureActivityHandler(BaseCaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (activity.getViewfinderView() != null) {
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultCallback(activity.getViewfinderView()));
        }
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == PREVIEW_FRAME) {
                    decode((Bitmap) msg.obj);
                }
            }
        };
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    private void decode(Bitmap frame) {
        if (frame == null) {
            obtainMessage(DECODE_FAILED).sendToTarget();
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, frame}).sendToTarget();
        } catch (NotFoundException e) {
            obtainMessage(DECODE_FAILED).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(DECODE_FAILED).sendToTarget();
        } finally {
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case DECODE_SUCCEEDED:
                running = false;
                Object[] answer = (Object[]) message.obj;
                activity.handleDecode((Result) answer[0], (Bitmap) answer[1]);
                break;
            case DECODE_FAILED:
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restartPreviewAndDecode();
                    }
                }, RETRY_DELAY_MS);
                break;
            default:
                break;
        }
    }

    private void restartPreviewAndDecode() {
        if (!running) {
            return;
        }
        CameraManager.get().requestPreviewFrame(decodeHandler, PREVIEW_FRAME);
        if (activity.getViewfinderView() != null) {
            activity.drawViewfinder();
        }
    }

    /** Stops the loop and the decode thread (the screen pauses). */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }
}
