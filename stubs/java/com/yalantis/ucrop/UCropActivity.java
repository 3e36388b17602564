// Stand-in for the uCrop library's crop screen (com.yalantis.ucrop.UCropActivity): crops the input
// picture to the asked aspect ratio around its centre, scales it within the maximum size, writes it
// as JPEG to the output URI and returns RESULT_OK (RESULT_ERROR when the picture can't be read).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            InputStream stream = getContentResolver().openInputStream(input);
            Bitmap source = BitmapFactory.decodeStream(stream);
            stream.close();
            if (source == null) {
                throw new IllegalArgumentException("not a picture: " + input);
            }
            float ax = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
            float ay = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            int w = source.getWidth();
            int h = source.getHeight();
            if (ax > 0 && ay > 0) {
                if (w * ay > h * ax) {
                    w = Math.round(h * ax / ay);
                } else {
                    h = Math.round(w * ay / ax);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            int maxW = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxH = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            if (maxW > 0 && maxH > 0 && (w > maxW || h > maxH)) {
                float scale = Math.min(maxW / (float) w, maxH / (float) h);
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            }
            OutputStream out = getContentResolver().openOutputStream(output);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
