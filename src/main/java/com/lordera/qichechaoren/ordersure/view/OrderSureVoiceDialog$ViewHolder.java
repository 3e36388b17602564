/*
 * Holds the widgets of the voice verification code dialog, all taken from one inflated view: the
 * input field, the get-code, confirm and close controls, and six single-character display boxes.
 */
package com.lordera.qichechaoren.ordersure.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

import butterknife.Bind;
import butterknife.ButterKnife;

class OrderSureVoiceDialog$ViewHolder {
    @Bind(R.id.et_voice_code)
    EditText etVoiceCode;//语音验证码输入框
    @Bind(R.id.bt_get_code)
    Button btGetCode;//语音验证码获取
    @Bind(R.id.bt_auth)
    Button btAuth;//语音验证码确认
    @Bind(R.id.bt_close)
    ImageView btClose;
    @Bind(R.id.tv_voice_code1)
    TextView tvVoiceCode1;//验证码明文
    @Bind(R.id.tv_voice_code2)
    TextView tvVoiceCode2;//验证码明文
    @Bind(R.id.tv_voice_code3)
    TextView tvVoiceCode3;//验证码明文
    @Bind(R.id.tv_voice_code4)
    TextView tvVoiceCode4;//验证码明文
    @Bind(R.id.tv_voice_code5)
    TextView tvVoiceCode5;//验证码明文
    @Bind(R.id.tv_voice_code6)
    TextView tvVoiceCode6;//验证码明文

    /**
     * Binding happens in the constructor, so every field is set by the time construction returns.
     * ButterKnife.bind throws if a required id is absent from v.
     */
    OrderSureVoiceDialog$ViewHolder(View v) {
        ButterKnife.bind(this, v);
    }
}
