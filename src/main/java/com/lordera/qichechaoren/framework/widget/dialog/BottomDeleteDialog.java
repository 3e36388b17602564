/*
 * Shows a caller-supplied view inside a full-width, content-high dialog anchored to the bottom of
 * the screen, with a close icon that dismisses it. The constructor sets up the window, inflates
 * the layout and wires the close icon. setCustomView then swaps the frame's single child and shows
 * the dialog in one call. Touches outside the dialog do not close it.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lordera.qichechaoren.framework.R;

public class BottomDeleteDialog extends Dialog implements View.OnClickListener {

    View dismissButton;
    FrameLayout contentFrame;

    public BottomDeleteDialog(Context context) {
        super(context, R.style.top_delete_dialog);

        initViews();
    }

    private void initViews() {
        configureWindow();

        setContentView(R.layout.view_bottom_delete_dialog);

        // The close icon is used as a plain View, so the layout may give it any view type.
        dismissButton = findViewById(R.id.iv_custom_dialog_dismiss);
        contentFrame = (FrameLayout) findViewById(R.id.frame_custom_dialog);

        dismissButton.setOnClickListener(this);
    }

    private void configureWindow() {
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_custom_dialog_dismiss) {
            dismiss();
        }
    }


    /**
     * Ignored when view is null or the dialog is already showing, so a second call while it is
     * open neither swaps the content nor shows it again.
     */
    public void setCustomView(View view) {
        if (view == null || isShowing()) {
            return;
        }

        // A view still attached to another parent is detached first, because addView throws
        // IllegalStateException for a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }

        // Clearing first keeps the frame holding only the view passed in, even after repeated
        // calls between shows.
        contentFrame.removeAllViews();
        contentFrame.addView(view);
        show();
    }

}
