package com.lordera.qichechaoren.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/** The welcome picture shown once after signing up; closing it (a tap) tells the callback. */
public class WelcomeDialogFragment extends DialogFragment {
    public interface Callback {
        void onClose();
    }

    private Bitmap picture;
    private Callback callback;

    public static void show(FragmentManager manager, Bitmap picture, Callback callback) {
        WelcomeDialogFragment fragment = new WelcomeDialogFragment();
        fragment.picture = picture;
        fragment.callback = callback;
        fragment.setRetainInstance(true);
        fragment.show(manager, "WelcomeDialogFragment");
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        ImageView image = new ImageView(getActivity());
        image.setMinimumWidth(200);
        image.setMinimumHeight(200);
        if (picture != null) {
            image.setImageBitmap(picture);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(image);
        return dialog;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onClose();
        }
    }
}
