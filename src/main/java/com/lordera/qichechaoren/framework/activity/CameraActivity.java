package com.lordera.qichechaoren.framework.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import com.ym.vehicle.vo.VehicleInfo;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a photo of a driving licence. The camera is a device: this screen asks the device's camera
 * for the picture, saves it and returns it as "imagePath" together with a "vehicleInfo" (the
 * licence recognition result; no recognition engine is on board, so it carries no recognised text).
 * Without a camera (or when the user backs out) it returns RESULT_CANCELED.
 */
public class CameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (savedInstanceState == null) {
            startActivityForResult(capture, REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Bitmap photo = (resultCode == RESULT_OK && data != null && data.getExtras() != null)
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("imagePath", file.getAbsolutePath());
        result.putExtra("vehicleInfo", new VehicleInfo());
        setResult(RESULT_OK, result);
        finish();
    }
}
