/*
 * Takes a command code typed by the user, sends it to a red-bag endpoint and shows the outcome.
 * onCreate inflates the layout into the base class container, initView binds the input and confirm
 * views, and initData wires the confirm click, which disables the button, hides the keyboard and
 * calls requestRedBag. The server's result code and message go to showResultPopup, which either
 * toasts the message or shows a full-screen popup. The confirm button works as a lock against
 * repeat requests: the click disables it and every exit path enables it again.
 */
package com.lordera.qichechaoren.framework.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CodeRedActivity extends BaseActivity {
    /**
     * The tag given here matches the one cancelled in onDestroy, so pending requests from this
     * screen can be dropped together.
     */
    private HttpRequestProxy requestProxy = new HttpRequestProxy("CodeRedActivity");
    private EditText codeInput;
    private ImageView confirmButton;

    private void requestRedBag() {
        // Trimmed, so input of only spaces counts as empty and never reaches the server.
        final String codeStr = codeInput.getText().toString().trim();
        if (PriceFormatter.isEmpty(codeStr)) {
            ToastUtils.show(mContext, "口令不存在，无法领取红包！");
            // Re-enabled here because the click handler disabled the button before calling this
            // method.
            confirmButton.setEnabled(true);
            return;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("commandCode", codeStr);
        // The TypeToken tells the proxy to parse the body as a response wrapping a Boolean; only
        // the wrapper's code and message are used below.
        requestProxy.request(2, ApiUrls.COMMAND_RED_BAG_URL, param, new TypeToken<TwlResponse<Boolean>>() {
        }.getType(), new TwlCallback<Boolean>() {

            @Override
            public void onSuccess(TwlResponse<Boolean> response) {
                // A null response gets no popup or toast, only the button back.
                if (response != null) {
                    showResultPopup(response.getCode(), response.getMsg());
                } else {
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.warn("CodeRedActivity", "httpGetRedBag failed:" + msg);
                confirmButton.setEnabled(true);
            }

        });
    }

    private void initData() {
        setTitle("口令红包");
        codeInput.requestFocus();
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled first so a second tap cannot start a duplicate request while one is in
                // flight.
                confirmButton.setEnabled(false);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(confirmButton.getWindowToken(), 0);
                requestRedBag();
            }
        });
    }

    private void initView(View rootView) {
        codeInput = (EditText) rootView.findViewById(R.id.et_input_code);
        confirmButton = (ImageView) rootView.findViewById(R.id.iv_confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with container as parent, so the views attach to the layout supplied by
        // BaseActivity instead of becoming the content view.
        View rootView = getLayoutInflater().inflate(R.layout.activity_code_red, container);
        initView(rootView);
        initData();
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("CodeRedActivity");
        super.onDestroy();
    }

    /**
     * code is final so the popup's click handler can still tell success from other outcomes after
     * this method returns.
     */
    private void showResultPopup(final int code, String message) {
        View contentView = View.inflate(getApplicationContext(), R.layout.popup_wallet, null);
        RelativeLayout rlRedbg = (RelativeLayout) contentView. findViewById(R.id.rl_red_bg);
        TextView tvRedName = (TextView) contentView.findViewById(R.id.tv_red_name);
        ImageView ivLook = (ImageView) contentView.findViewById(R.id.iv_look);
        // Cases ending in break go on to build and show the popup; those ending in return stop
        // after the toast. Only 0 and -2000328 change the popup's contents, so -2000327 and -997
        // show a toast and then the popup with its layout defaults.
        switch (code) {
            case 0:
                tvRedName.setText("领取红包成功");
                break;
            case -2000327:
                ToastUtils.show(mContext, message);
                this.confirmButton.setEnabled(true);
                break;
            case -2000328:
                tvRedName.setVisibility(View.GONE);
                rlRedbg.setBackgroundResource(R.drawable.red_bag_sorry);
                ivLook.setImageResource(R.drawable.ok_i_konw);
                break;
            case -2000329:
                ToastUtils.show(mContext, message);
                this.confirmButton.setEnabled(true);
                return;
            case -997:
                ToastUtils.show(mContext, message);
                this.confirmButton.setEnabled(true);
                break;
            default:
                ToastUtils.show(mContext, message);
                this.confirmButton.setEnabled(true);
                return;
        }
        final PopupWindow popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.GREEN));
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // Anchored to rl_root at the top-left with zero offsets; with both sizes MATCH_PARENT the
        // popup covers the window.
        popupWindow.showAtLocation((View) findViewById(R.id.rl_root), Gravity.TOP | Gravity.LEFT, 0, 0);
        ivLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Only code 0 opens the coupons screen; other outcomes just close the popup.
                if (code == 0) {
                    ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).openCoupons(mContext);
                }
            }
        });
        // Reached by each case that breaks, so every path that shows a popup also unlocks the
        // button.
        this.confirmButton.setEnabled(true);
    }
}
