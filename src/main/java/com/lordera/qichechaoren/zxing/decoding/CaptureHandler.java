package com.lordera.qichechaoren.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lordera.qichechaoren.activity.CaptureActivity;
import com.lordera.qichechaoren.framework.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * The scan loop of the older QR screen: asks the camera for a preview frame, decodes it on a
 * decode thread and hands a code to the screen; a frame without one asks for the next.
 */
public final class CaptureHandler extends Handler {
    private static final int PREVIEW_FRAME = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                decode((Bitmap) msg.obj);
            }
        };
        CameraManager.get().startPreview();
        requestFrame();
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
        if (message.what == DECODE_SUCCEEDED) {
            running = false;
            Object[] answer = (Object[]) message.obj;
            activity.handleDecode((Result) answer[0], (Bitmap) answer[1]);
        } else if (message.what == DECODE_FAILED) {
            requestFrame();
        }
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeHandler, PREVIEW_FRAME);
        activity.drawViewfinder();
    }

    /** Stops the loop and its decode thread (the screen pauses). */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        removeCallbacksAndMessages(null);
    }
}
