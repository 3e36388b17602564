/*
 * Shows a QR code, 250 dp on each side, in a centered, full-width dialog with a close button. The
 * constructor applies the window settings and inflates the layout at once, so the views exist
 * before either show overload fills them. One overload adds an optional expiry line and hides the
 * card block; the other shows the card name, count and the code text. Both overloads encode the
 * URL into a bitmap and then call the base show, and only the close button dismisses the dialog.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.QrCodeUtils;

/**
 * 自定义正方形二维码对话框.
 */
public class QRCodeDialog extends Dialog implements View.OnClickListener{

    /**
     * Needed to convert 250 dp into pixels for the bitmap size.
     */
    private Context mContext;
    ImageView mQrCode;
    ImageView mCloseDialog;
    LinearLayout mSquareLayout;
    TextView mExpiryDate;

    //以下为卡券信息添加
    View vCard;
    TextView tvCardName;
    TextView tvCardCount;
    TextView tvCardText;

    public QRCodeDialog(Context context) {
        super(context, R.style.top_delete_dialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The window settings are applied before the content is set, all inside the constructor.
        setDialogTheme();
        setContentView(R.layout.dialog_square_250);
        mCloseDialog = (ImageView) findViewById(R.id.closeDialog);
        mQrCode = (ImageView) findViewById(R.id.qrCode);
        mSquareLayout = (LinearLayout) findViewById(R.id.squareLayout);
        mExpiryDate = (TextView) findViewById(R.id.expiryDate);

        vCard = findViewById(R.id.card_code_info);
        tvCardName = (TextView) findViewById(R.id.card_code_name);
        tvCardCount = (TextView) findViewById(R.id.card_code_count);
        tvCardText = (TextView) findViewById(R.id.card_code_text);

        mCloseDialog.setOnClickListener(this);
    }

    private void setDialogTheme() {
        // Outside touches do not dismiss; the close button or back press does.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);// 重力位置居中
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);//添加窗口动画
        window.getDecorView().setPadding(0, 0, 0, 0); //消除内边距
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, with height following the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度铺满全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeDialog) {
            dismiss();
        }
    }

    /**
     * Hides the card views that the other overload may have shown earlier on this same instance.
     */
    public void show(String qrUrl, String expiryDate/*有效期*/) {
        vCard.setVisibility(View.GONE);
        tvCardText.setVisibility(View.GONE);
        try{
            // The bitmap side is in pixels: 250 dp becomes 750 px at a density of 3.
            Bitmap qrBitmap = QrCodeUtils.createQrCode(qrUrl, ScreenUtils.dipToPx(mContext, 250.0F));
            mQrCode.setImageBitmap(qrBitmap);
            // An empty or null expiry date clears and hides the line, so no stale text from an
            // earlier call stays.
            if(!TextUtils.isEmpty(expiryDate)){
                mExpiryDate.setText(expiryDate);
                mExpiryDate.setVisibility(View.VISIBLE);
            }else{
                mExpiryDate.setText(null);
                mExpiryDate.setVisibility(View.GONE);
            }
        }catch (WriterException e){
            e.printStackTrace();
        }
        super.show();
    }

    /**
     * Card info views are made visible here and the other overload hides them again, so a reused
     * instance does not keep showing them.
     */
    public void show(String qrUrl, String couponName/*卡券名称*/, String cardCount/*卡券次数*/) {
        try{
            Bitmap qrBitmap = QrCodeUtils.createQrCode(qrUrl, ScreenUtils.dipToPx(mContext, 250.0F));
            mQrCode.setImageBitmap(qrBitmap);

            vCard.setVisibility(View.VISIBLE);
            tvCardText.setVisibility(View.VISIBLE);
            tvCardName.setText(couponName);
            tvCardCount.setText(cardCount);

            // Here the expiry line is reused to show the encoded text itself after a label, for
            // example "核销码: " followed by qrUrl.
            if(!TextUtils.isEmpty(qrUrl)){
                mExpiryDate.setText("核销码: "+qrUrl);
                mExpiryDate.setVisibility(View.VISIBLE);
            }else{
                mExpiryDate.setText(null);
                mExpiryDate.setVisibility(View.GONE);
            }
        }catch (WriterException e){
            e.printStackTrace();
        }
        super.show();
    }
}
