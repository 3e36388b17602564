package com.lordera.qichechaoren.framework.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scanner's camera. The host has no camera device: preview frames come from a frame source,
 * the picture set with {@link #setFrame} or, failing that, the image file named by the system
 * property "camera.frame". Each requested preview frame is handed to the decoder as that picture.
 */
public final class CameraManager {
    private static CameraManager cameraManager;
    private static Bitmap frame;

    private final Context context;
    private boolean open;
    private boolean previewing;
    private boolean torch;
    private Rect framingRect;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** The picture the camera "sees" (null: the system property "camera.frame", else nothing). */
    public static synchronized void setFrame(Bitmap picture) {
        frame = picture;
    }

    static synchronized Bitmap currentFrame() {
        if (frame != null) {
            return frame;
        }
        String path = System.getProperty("camera.frame");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        open = true;
    }

    public void closeDriver() {
        stopPreview();
        open = false;
        torch = false;
    }

    public boolean isOpen() {
        return open;
    }

    public void startPreview() {
        if (open) {
            previewing = true;
        }
    }

    public void stopPreview() {
        previewing = false;
    }

    /** Delivers the next preview frame (a Bitmap, or null when nothing is in view) to the handler. */
    public void requestPreviewFrame(Handler handler, int message) {
        if (!previewing || handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(message, currentFrame());
        msg.sendToTarget();
    }

    /** Focusing is immediate on the frame source: the handler hears at once. */
    public void requestAutoFocus(Handler handler, int message) {
        if (previewing && handler != null) {
            handler.obtainMessage(message, Boolean.TRUE).sendToTarget();
        }
    }

    public void setTorch(boolean on) {
        torch = on;
    }

    public boolean isTorchOn() {
        return torch;
    }

    /** The scan window: a centred square of 5/8 of the screen width. */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int size = metrics.widthPixels * 5 / 8;
            int left = (metrics.widthPixels - size) / 2;
            int top = (metrics.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
