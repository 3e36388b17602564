/*
 * Shows a bottom-anchored, full-width dialog with album, camera and cancel buttons for choosing an
 * image source. onCreateDialog inflates the layout, finds the three buttons, attaches a listener
 * to each and then builds the dialog window. The album and camera listeners start an activity for
 * result on the host activity, not on the fragment, so the result arrives in that activity's
 * onActivityResult. Every button dismisses the sheet.
 */
package com.lordera.qichechaoren.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lordera.qichechaoren.R;

/**
 * Description：上传图片控件
 */
public class UploadImageView extends DialogFragment {
    Dialog dialog;
    private Button albumButton;
    private Button cameraButton;
    private Button cancelButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_dialog, null);

        albumButton = (Button) v.findViewById(R.id.album);
        cameraButton = (Button) v.findViewById(R.id.camera);
        cancelButton = (Button) v.findViewById(R.id.cancel);

        // Must come after the three findViewById calls, because it calls setOnClickListener on
        // each button.
        bindClickListeners();

        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        // Touching outside the dialog also dismisses it, just as the cancel button does.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity together with MATCH_PARENT width makes the window span the full screen
        // width along its bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new UploadCancelClickListener(this));
        albumButton.setOnClickListener(new UploadAlbumClickListener(this));
        cameraButton.setOnClickListener(new UploadCameraClickListener(this));
    }

    /** Closes the sheet without picking. */
    static class UploadCancelClickListener implements View.OnClickListener {
        /**
         * These static nested listeners hold the fragment passed in rather than an implicit outer
         * instance, and use it to dismiss or reach its activity.
         */
        private final UploadImageView view;

        UploadCancelClickListener(UploadImageView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.dismiss();
        }
    }

    /** Opens the gallery; the host activity gets the picked image back with request code 2. */
    static class UploadAlbumClickListener implements View.OnClickListener {
        private final UploadImageView view;

        UploadAlbumClickListener(UploadImageView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_PICK);
            intent.setType("image/*");
            // Because this is called on the activity, the fragment's own onActivityResult does not
            // receive request code 2.
            view.getActivity().startActivityForResult(intent, 2);
            view.dismiss();
        }
    }

    /** Opens the camera writing to image.jpg on external storage; the host reads it on request code 1. */
    static class UploadCameraClickListener implements View.OnClickListener {
        private final UploadImageView view;

        UploadCameraClickListener(UploadImageView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            android.content.Intent intent = new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name is fixed, so each capture replaces the previous image.jpg.
            java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "image.jpg");
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, android.net.Uri.fromFile(file));
            view.getActivity().startActivityForResult(intent, 1);
            // Dismissed right after launching, so the sheet is already gone when the camera
            // returns.
            view.dismiss();
        }
    }
}
