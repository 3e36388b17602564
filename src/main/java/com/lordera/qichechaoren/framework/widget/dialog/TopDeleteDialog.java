/*
 * Shows a caller-supplied view in a full-width, content-high dialog anchored at the bottom, with a
 * close icon that dismisses it. Outside touches do not close it. setCustomView also moves the
 * close icon below the status bar before swapping the frame's single child and showing the dialog.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

public class TopDeleteDialog extends Dialog implements View.OnClickListener {

    ImageView dismissButton;
    FrameLayout contentFrame;
    /**
     * Kept to read the status bar height and a dimension resource in setCustomView.
     */
    private Context context;

    public TopDeleteDialog(Context context) {
        super(context, R.style.top_delete_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        configureWindow();

        setContentView(R.layout.view_top_delete_dialog);

        dismissButton = (ImageView) findViewById(R.id.iv_custom_dialog_dismiss);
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
     * Ignored when view is null or the dialog is already showing, so margins and content change
     * only while the dialog is hidden.
     */
    public void setCustomView(View view) {
        if (view == null || isShowing()) {
            return;
        }


        // Margins are recomputed on each accepted call. The top is the status bar height as
        // ScreenUtils returns it, and the bottom is margin_44 in pixels truncated by the int cast;
        // for example, 115.5 px becomes 115. The cast needs the close icon's parent in the layout
        // to be a RelativeLayout.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dismissButton.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, (int) context.getResources().getDimension(R.dimen.margin_44));
        dismissButton.setLayoutParams(layoutParams);

        // A view attached elsewhere is detached first, since addView throws IllegalStateException
        // for a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        contentFrame.removeAllViews();
        contentFrame.addView(view);
        show();
    }

}
