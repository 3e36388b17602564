/*
 * Holds the title, message, pay-in-store and pay-later buttons and a close image of the pay hint
 * shown without GPS location; its view binder assigns these fields.
 */
package com.lordera.qichechaoren.ordersure.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

import butterknife.Bind;

class PayHintDialogNoGps$ViewHolder {
    @Bind(R.id.title)
    TextView title;//提示
    @Bind(R.id.tv_content)
    TextView tvContent;//提示内容
    @Bind(R.id.bt_pay_in_store)
    Button btPayNow; //店内支付
    @Bind(R.id.bt_pay_later)
    Button btPayLater;//稍后支付
    @Bind(R.id.iv_close)
    ImageView ivClose;
}
