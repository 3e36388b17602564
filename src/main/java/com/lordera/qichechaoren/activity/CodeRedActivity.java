/*
 * Redeems a typed red-packet code. requestRedPacket sends the code through an HttpRequestProxy
 * tagged "CodeRedActivity", and showResultPopup turns a result code and message into either a
 * toast or a full-screen popup. requestRedPacket re-enables the exchange button only when the code
 * is empty, while every path through showResultPopup re-enables it.
 */
package com.lordera.qichechaoren.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.HttpRequestProxy;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 口令红包
 */
public class CodeRedActivity extends BaseActivity {

    ImageView exchangeButton;
    private EditText codeInput;
    private HttpRequestProxy requestProxy = new HttpRequestProxy("CodeRedActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflView = getLayoutInflater().inflate(R.layout.activity_code_red, contentContainer);
        bindViews(inflView);
        initViews();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("CodeRedActivity");
        super.onDestroy();
    }

    private void bindViews(View inflView) {
        codeInput = (EditText) inflView.findViewById(R.id.code_red_input);
        exchangeButton = (ImageView) inflView.findViewById(R.id.code_red_exchange_button);
    }

    private void initViews() {
        setTitle("口令红包");
        codeInput.requestFocus();
        exchangeButton.setOnClickListener(new CodeRedClickListener(this));
    }

    /**
     * 请求红包
     */
    final void requestRedPacket() {
        // The code is trimmed first, so a code of only spaces is rejected without any request
        // being sent.
        String commandCode = codeInput.getText().toString().trim();
        if (StringUtils.isEmpty(commandCode)) {
            ToastUtils.show(context, "口令不存在，无法领取红包！");
            exchangeButton.setEnabled(true);
        } else {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("commandCode", commandCode);
            // The reply is parsed with RedPacketType and delivered to RedPacketResponse.
            requestProxy.request(1, ApiUrls.redPacketUrl, paramMap, new RedPacketType(this).getType(), new RedPacketResponse(this));
        }
    }

    /**
     * 领红包回调
     *
     * @param code 返回码
     * @param msg  提示信息
     */
    final void showResultPopup(int code, String msg) {
        RelativeLayout redBgLayout = null;
        TextView redTitle = null;
        ImageView redClosePopIcon = null;
        PopupWindow popupWindow = null;
        // 初始化弹层布局资源
        View redPacketPop = View.inflate(getApplicationContext(), R.layout.redpacket_popupwindow, null);
        redBgLayout = (RelativeLayout) redPacketPop.findViewById(R.id.red_bg_layout);
        redTitle = (TextView) redPacketPop.findViewById(R.id.red_title);
        redClosePopIcon = (ImageView) redPacketPop.findViewById(R.id.red_close_popu);
        // Codes 0 and -2000328 each choose how the popup looks. -2000329 and any unlisted code
        // only show a toast and return. -2000327 and -997 show a toast and then break, so they
        // still reach the popup below with the layout's default title and background.
        switch (code) {
            case 0:
                redTitle.setText("领取红包成功");
                break;
            case -2000329:
                ToastUtils.show(context, msg);
                exchangeButton.setEnabled(true);
                return;
            case -2000328:
                redTitle.setVisibility(View.GONE);
                redBgLayout.setBackgroundResource(R.drawable.common_no_red);
                redClosePopIcon.setImageResource(R.drawable.btn_simplepopup_close);
                break;
            case -2000327:
                ToastUtils.show(context, msg);
                exchangeButton.setEnabled(true);
                break;
            case -997:
                ToastUtils.show(context, msg);
                exchangeButton.setEnabled(true);
                break;
            default:
                ToastUtils.show(context, msg);
                exchangeButton.setEnabled(true);
                return;
        }
        // The popup fills the screen, takes focus and is not dismissed by touches outside it.
        // PopupCloseListener receives both the popup and the code.
        popupWindow = new PopupWindow(redPacketPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.GREEN));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        View anchor = findViewById(R.id.codered_layout);
        if (!(popupWindow instanceof PopupWindow)) {
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, 0);
        } else {
            VdsAgent.showAtLocation((PopupWindow) popupWindow, anchor, Gravity.TOP | Gravity.LEFT, 0, 0);
        }
        redClosePopIcon.setOnClickListener(new PopupCloseListener(this, popupWindow, code));
        exchangeButton.setEnabled(true);
    }
}
