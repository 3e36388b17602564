package com.lordera.qichechaoren.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.R;

import java.io.File;

/**
 * Asks where a photo comes from: the camera (request 1, the shot goes to tmp.jpg on external
 * storage) or the album (request 2). The activity's onActivityResult hands the result to
 * PhotoPicker.handleResult, which reads the same request codes.
 */
public class ImageSourceDialog {
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;

    private final Activity activity;

    public ImageSourceDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows the choice for the image slot that was tapped. */
    public void show(ImageView target) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File temp = new File(Environment.getExternalStorageDirectory(), "tmp.jpg");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
        dialog.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
