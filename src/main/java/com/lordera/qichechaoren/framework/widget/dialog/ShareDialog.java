/*
 * Bottom sheet with two action rows and a cancel button, each of which closes the dialog. The two
 * action listeners are given at construction. onCreate, run when the dialog is first shown,
 * inflates the layout and sends all three clicks through onClick.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.framework.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private LinearLayout firstButton;
    private LinearLayout secondButton;
    private Button cancelButton;
    private View.OnClickListener firstListener;
    private View.OnClickListener secondListener;

    /**
     * Only gravity and animation are set, so width and height come from the iosDialog style and
     * the layout.
     */
    public ShareDialog(Context context, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        super(context, R.style.iosDialog);
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animator);
    }

    /**
     * Action listeners run before dismiss and receive the clicked row. Both must be non-null,
     * since they are called without a check.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button1) {
            firstListener.onClick(v);
            dismiss();
        } else if (id == R.id.button2) {
            secondListener.onClick(v);
            dismiss();
        } else if (id == R.id.cancel_btn) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_view);
        firstButton = (LinearLayout) findViewById(R.id.button1);
        secondButton = (LinearLayout) findViewById(R.id.button2);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
