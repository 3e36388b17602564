/*
 * Centered dialog that spans the screen width, draws a string as a QR code, shows an optional tip
 * below it and then shows itself. The constructor sets up the window, sets the layout and binds
 * the views through ButterKnife, so showQrCode can be called straight after construction. The
 * close icon dismisses the dialog, and taps outside do not.
 */
package com.lordera.qichechaoren.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.QrCodeEncoder;

/**
 * 展示二维码的Dialog
 */
public class QRCodeDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.expiry_date)
    TextView mExpiryDate;
    @Bind(R.id.qr_code)
    ImageView mQrCode;
    @Bind(R.id.rl_qrcode_square)
    RelativeLayout mSquareLayout;
    @Bind(R.id.dialog_close)
    ImageView mCloseDialog;

    private Context context;


    public QRCodeDialog(Context context) {
        super(context, R.style.QrCodeDialog);
        this.context = context;
        initDialog();
    }

    /**
     * The window is set up before setContentView, and binding comes after it, because the bound
     * views exist only once the layout is set.
     */
    private void initDialog() {
        setupWindowLayout();
        setContentView(R.layout.dialog_qr_code);
        ButterKnife.bind(this);
        mCloseDialog.setOnClickListener(this);
    }

    private void setupWindowLayout() {
        setCanceledOnTouchOutside(false);
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        win.setWindowAnimations(R.style.DialogAnimation);
        win.getDecorView().setPadding(0, 0, 0, 0);

        //设置window布局属性
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        // Full width with zero decor padding, so the dialog runs edge to edge while its height
        // follows the content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(layoutParams);
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.dialog_close:
                dismiss();
                break;
        }
    }

    public void showQrCode(String qrUrl, String tip) {
        Bitmap bitmap = null;
        try {
            // The side length is 250 dp in pixels for the current density. If encoding fails, the
            // image and tip are not updated, but the dialog is still shown.
            bitmap = QrCodeEncoder.encode(qrUrl, DensityUtils.dpToPx(context, 250f));
            mQrCode.setImageBitmap(bitmap);
            // A null or empty tip clears and hides the text, so an earlier tip does not stay
            // visible.
            if (!TextUtils.isEmpty(tip)) {
                mExpiryDate.setText(tip);
                mExpiryDate.setVisibility(View.VISIBLE);
            } else {
                mExpiryDate.setText(null);
                mExpiryDate.setVisibility(View.GONE);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (!(this instanceof Dialog)) {
            super.show();
        } else {
            VdsAgent.showDialog((Dialog) this);
        }
    }

}
