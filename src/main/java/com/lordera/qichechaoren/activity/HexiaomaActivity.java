/*
 * Shows an order's verification code as a QR image, along with its valid SMS time when one is set.
 * The order comes from the "order" Parcelable extra; without it, the page shows only its title.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.util.QrCodeUtils;
import com.lordera.qichechaoren.utils.StringUtils;

/**
 * 核销码界面
 */
public class HexiaomaActivity extends BaseActivity {

    /**
     * 订单
     */
    private OrderRo order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = getLayoutInflater().inflate(R.layout.activity_hexiao, contentContainer);

        loadOrder();
        initViews(contentView);
    }

    private void loadOrder() {
        // Null when the intent has no "order" extra, in which case initViews fills nothing.
        order = getIntent().getParcelableExtra("order");
    }

    private void initViews(View contentView) {
        setTitle(R.string.hexiaoma);

        if(order != null) {
            ImageView imageView = (ImageView) contentView.findViewById(R.id.hexiaoma);
            TextView smsTimeText = (TextView) contentView.findViewById(R.id.valid_sms_time);

            // The time label is only filled when the order has a non-empty valid SMS time;
            // otherwise it keeps the layout's text.
            if(!StringUtils.isEmpty(order.getValidSmsTime())) {
                smsTimeText.setText(String.format(getString(R.string.valid_sms_time_label) , order.getValidSmsTime()));
            }

            try {
                // createQrCode declares WriterException, which is caught and logged, leaving the
                // image view without a bitmap.
                imageView.setImageBitmap(QrCodeUtils.createQrCode(order.getVcode(), 240));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }
}
