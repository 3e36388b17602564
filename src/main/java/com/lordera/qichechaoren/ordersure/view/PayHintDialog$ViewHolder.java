/*
 * Groups the title, message, acknowledgement text, pay-in-store and pay-later buttons and a
 * checkbox of the pay hint layout. It has no binding constructor, so its fields stay null until
 * its view binder runs.
 */
package com.lordera.qichechaoren.ordersure.view;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

import butterknife.Bind;

class PayHintDialog$ViewHolder {
    @Bind(R.id.title)
    TextView mTitle;//提示
    @Bind(R.id.tv_content)
    TextView mTvContent;//提示内容
    @Bind(R.id.tv_knew)
    TextView mTvKnow;//我知道了
    @Bind(R.id.bt_pay_in_store)
    Button mBtPayNow; //店内支付
    @Bind(R.id.bt_pay_later)
    Button mBtPayLater;//稍后支付
    @Bind(R.id.tousu)
    CheckBox mCheckBox;

}
