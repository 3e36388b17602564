/*
 * Builds a centered confirm dialog with an optional title, content, affirm and cancel button,
 * configured through chained setters. Instances come only from newInstance, because the
 * constructor is private; it sets up the window position and size. The setters only store strings,
 * and onCreate later inflates the layout and copies each non-null string onto its view. Dialog
 * runs onCreate once, on first show, so the texts must be set before then. A click on either
 * button dismisses first and then calls its listener, if one is set.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

public class QccrBaseDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener mOnAffirmClickListener;
    private View.OnClickListener mOnCancelClickListener;
    private String mContentString;
    private String mTitleString;
    private String mAffirmString;
    private String mCancelString;

    public static QccrBaseDialog newInstance(Context context) {
        return new QccrBaseDialog(context);
    }

    private QccrBaseDialog(Context context) {
        super(context, R.style.iosDialog);
        Window w = getWindow();// 获取窗口
        // The decor padding is cleared so that MATCH_PARENT spans the whole screen width.
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();// 获取窗口布局参数
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度铺满全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setGravity(Gravity.CENTER);// 重力位置居中
        // With center gravity, y is an offset from the center, so -100 lifts the dialog 100 px
        // above the middle.
        lp.y = -100;
        w.setAttributes(lp);
    }

    /**
     * Each setter returns this so calls can be chained, for example
     * newInstance(c).setTitle(t).setContent(s).show().
     */
    public QccrBaseDialog setOnAffirmClickListener(View.OnClickListener mOnAffirmClickListener) {
        this.mOnAffirmClickListener = mOnAffirmClickListener;
        return this;
    }

    public QccrBaseDialog setOnCancelClickListener(View.OnClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
        return this;
    }

    public QccrBaseDialog setContent(String mContentString) {
        this.mContentString = mContentString;
        return this;
    }

    public QccrBaseDialog setTitle(String mTitleString) {
        this.mTitleString = mTitleString;
        return this;
    }

    public QccrBaseDialog setAffirmText(String mAffirmString) {
        this.mAffirmString = mAffirmString;
        return this;
    }

    public QccrBaseDialog setCancelText(String mCancelString) {
        this.mCancelString = mCancelString;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qccr_base_dialog_view);
        TextView title = (TextView) findViewById(R.id.title);
        TextView content = (TextView) findViewById(R.id.content);
        Button affirm = (Button) findViewById(R.id.affirm);
        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        affirm.setOnClickListener(this);

        // The strings are applied once here; setter calls after the first show do not change the
        // views.
        setText(title, content, affirm, cancel);
    }

    /**
     * Only non-null strings are written and made visible, so a view whose string stays null keeps
     * the visibility its layout gives it; an empty string still makes the view visible.
     */
    private void setText(TextView title, TextView content, Button affirm, Button cancel) {
        if (mContentString != null) {
            content.setText(mContentString);
            content.setVisibility(View.VISIBLE);
        }

        if (mTitleString != null) {
            title.setText(mTitleString);
            title.setVisibility(View.VISIBLE);
        }

        if (mAffirmString != null) {
            affirm.setText(mAffirmString);
            affirm.setVisibility(View.VISIBLE);
        }

        if (mCancelString != null) {
            cancel.setText(mCancelString);
            cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.affirm) {
            // The dialog closes before the listener runs, so the listener can open another dialog
            // without this one still on top.
            dismiss();
            if (mOnAffirmClickListener != null) {
                mOnAffirmClickListener.onClick(view);
            }
        } else if (id == R.id.cancel) {
            dismiss();
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick(view);
            }
        }
    }
}
