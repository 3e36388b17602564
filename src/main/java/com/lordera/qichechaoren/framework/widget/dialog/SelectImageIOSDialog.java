/*
 * Shows a bottom sheet with two action buttons and a cancel button, sliding in with a window
 * animation. The constructor takes the two listeners and sets the window to full width at the
 * bottom, and onCreate inflates the layout and routes all three buttons to onClick. Each action
 * button dismisses the dialog and then runs its listener; cancel only dismisses.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lordera.qichechaoren.framework.R;

public class SelectImageIOSDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View.OnClickListener mOnClickListener1;
    private View.OnClickListener mOnClickListener2;

    public SelectImageIOSDialog(Context context,
                                View.OnClickListener onClickListener1,
                                View.OnClickListener onClickListener2) {
        super(context, R.style.iosDialog);
        this.context = context;
        this.mOnClickListener1 = onClickListener1;
        this.mOnClickListener2 = onClickListener2;
        Window w = getWindow();// 获取窗口
        // Cleared padding lets the full-width sheet reach both screen edges.
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();// 获取窗口布局参数
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度铺满全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setGravity(Gravity.BOTTOM);// 重力位置居底部
        w.setWindowAnimations(R.style.dialog_animator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_photo_ios_bottom_dialog_view);
        findViewById(R.id.updata_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.updata_btn) {
            dismiss();
            // Neither listener is checked for null, so both constructor listeners must be non-null
            // or this click throws.
            mOnClickListener1.onClick(view);
        } else if (id == R.id.close_btn) {
            dismiss();
            mOnClickListener2.onClick(view);
        } else if (id == R.id.cancel_btn) {
            // Cancel runs no callback, so the caller is not told about it.
            dismiss();
        }
    }

}
