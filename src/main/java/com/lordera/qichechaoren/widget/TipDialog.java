package com.lordera.qichechaoren.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

/**
 * A tip with a title, a message and one button that closes it.
 */
public class TipDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView buttonView;

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip_old);
        titleView = (TextView) findViewById(R.id.tv_tip_title);
        messageView = (TextView) findViewById(R.id.tv_tip_message);
        buttonView = (TextView) findViewById(R.id.tv_tip_button);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setButtonText(String text) {
        buttonView.setText(text);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
