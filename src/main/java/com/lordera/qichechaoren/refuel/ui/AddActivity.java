/*
 * Form screen where the user picks one of two card issuers, enters name, phone and card number,
 * and submits a new refuel card. The seller field drives the per-issuer length filter set in
 * onClick and the digit-count and first-digit rules in checkCardPrefix and validateInput. Text
 * watchers re-evaluate the submit button as the phone and card fields change, enabling it when the
 * card number reaches full length. Pressing it runs validateInput, then a confirm dialog, then
 * submitAddCard. On success the new card id is posted on EventBus and passed to RechargeActivity,
 * and this screen closes.
 */
package com.lordera.qichechaoren.refuel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.CardNumberWatcher;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.refuel.R;
import com.lordera.qichechaoren.refuel.data.event.RefuelAddSessueEvent;
import com.lordera.qichechaoren.refuel.data.model.RechargeAddResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 添加加油卡页面
 * <p/>
 *
 */
public class AddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initView with the tag "AddActivity"; submitAddCard sends its request through it.
     */
    private HttpRequestProxy requestProxy;
    TextView tvZsh, tvZsy;
    ImageView ivZsh, ivZsy;
    LinearLayout llZsh, llZsy;
    EditText etName, etPhone, etNo;
    /**
     * Its enabled state is driven by checkCardPrefix, the phone watcher and submitAddCard, which
     * turns it off during a request.
     */
    Button btBuy;
    //商户类型
    private int seller = 2;//默认中石化

    /**
     * 确认对话框
     */
    private void showConfirmDialog() {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.init();
        commonDialog.setTitle(getString(R.string.please_confirm));
        // Shows the raw field text with its spaces, unlike the stripped value that buildParams
        // sends.
        commonDialog.setMessage("您的加油卡卡号为: \n" + etNo.getText());
        commonDialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only caller of submitAddCard, and this dialog is reached only after
                // validateInput passes, so every submission has been validated first.
                submitAddCard();
            }
        });
        commonDialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        commonDialog.show();
    }


    //网络请求参数
    private Map<String, Object> buildParams() {
        // All values are sent as strings: seller is converted with + "", card and phone lose every
        // space, and name is only trimmed and otherwise unchecked; e.g. card "9000 1234 5678 9012"
        // is sent as "9000123456789012".
        Map<String, Object> map = new HashMap<>();
        map.put("seller", seller + "");
        map.put("card", etNo.getText().toString().replace(" ", ""));
        map.put("phone", etPhone.getText().toString().replace(" ", ""));
        map.put("name", etName.getText().toString().trim());

        return map;
    }

    //提交添加加油卡
    private void submitAddCard() {
        // Disabled for the duration of the request so repeated taps cannot send the card twice;
        // both callbacks turn it back on.
        btBuy.setEnabled(false);
        // Paired with disableLogging in both onResponse and onFailure, so every outcome of the
        // request makes the matching call.
        LogController.getInstance().enableLogging(mContext);
        Map<String, Object> map = buildParams();
        requestProxy.request(2, ApiUrls.ADD_REFUEL_CARD, map, new JsonCallback<RechargeAddResponse>() {
            @Override
            public void onResponse(RechargeAddResponse response) throws IOException {
                LogController.getInstance().disableLogging(mContext);
                btBuy.setEnabled(true);
                if (response != null) {
                    // A true result from handleApiError ends processing here; the button was
                    // already re-enabled above, so the user can correct the input and retry.
                    if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                        return;
                    }

                    // The returned info becomes the new card id string; the same value is both
                    // posted as a RefuelAddSessueEvent and passed as the CARD_ID extra below.
                    de.greenrobot.event.EventBus.getDefault().post(new RefuelAddSessueEvent(response.getInfo() + ""));

                    //成功后转到购买界面
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    intent.putExtra("CARD_ID", response.getInfo() + "");
                    startActivity(intent);
                    // Finishing after starting RechargeActivity removes the form from the back
                    // stack, so going back from recharge does not return to it.
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                LogController.getInstance().disableLogging(mContext);
                ToastUtils.showToast(mContext, "网络请求失败！");
                btBuy.setEnabled(true);
            }
        });
    }


    /**
     * 输入验证
     */
    private void validateInput() {
        /** 检测手机号码有效性 */
        if (!PriceFormatter.isMobileNumber(etPhone.getText().toString().replace(" ", ""))) {
            // The phone is checked before the card, so an invalid phone number masks any
            // card-length problem until it is fixed.
            ToastUtils.showToast(mContext, "手机号码不正确！");
            return;
        }

        // Seller 2 requires 19 digits; any other value, in practice 1 from onClick, requires 16.
        // Spaces are removed before counting, so "1000 1111 2222 3333 444" counts as 19.
        if (seller == 2) {
            if (etNo.getText().toString().replace(" ", "").length() != 19) {
                ToastUtils.showToast(mContext, "中国石化是19位卡号");
                return;
            }
        } else {
            if (etNo.getText().toString().replace(" ", "").length() != 16) {
                ToastUtils.showToast(mContext, "中国石油是16位卡号");
                return;
            }
        }
        showConfirmDialog();
    }

    private void initView(View container) {
        setTitle("添加加油卡");
        // Must be created here, before onCreate registers the click listeners, because
        // submitAddCard uses it without a null check.
        requestProxy = new HttpRequestProxy("AddActivity");

        //限制手机号码
        etPhone.addTextChangedListener(new PhoneNumberWatcher(etPhone));

        // Looks up the user module under the key "IUserModule" and casts it to UserModule to
        // prefill the phone field with the username.
        UserModule userModel = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        etPhone.setText(userModel.getUsername());

        //限制卡号
        etNo.addTextChangedListener(new CardNumberWatcher(etNo));

        //根据卡号前缀自适应购买按钮有效性
        etNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty check matters: checkCardPrefix clears the field on a wrong first
                // digit, and onClick clears it on an issuer change; both setText("") calls
                // re-enter this watcher with empty text, which must not run the check again.
                if (!PriceFormatter.isEmpty(s.toString().replace(" ", ""))) {
                    checkCardPrefix(s.toString().replace(" ", ""));
                }

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid phone does not enable the button by itself; it hands the decision to
                // checkCardPrefix, which enables it only for a full-length card number. An invalid
                // phone disables it.
                if (PriceFormatter.isMobileNumber(etPhone.getText().toString().replace(" ", ""))) {
                    checkCardPrefix(etNo.getText().toString().replace(" ", ""));
                } else {
                    btBuy.setEnabled(false);
                }
            }
        });
    }

    /**
     * 检测卡号前缀
     *
     * @param input
     */
    private void checkCardPrefix(String input) {
        // Starts from disabled and re-enables only when the stripped length equals the full card
        // length for the current seller. The first-digit rule runs only at length 1, so it acts on
        // the first typed digit. For seller 2, typing "9" clears the field with a toast while "1"
        // is kept. For seller 1, 16 digits enable the button and 15 leave it disabled.
        btBuy.setEnabled(false);
        btBuy.setText("确认添加");
        if (seller == 2) {
            if (input.length() == 1) {
                if (!"1".equals(input)) {
                    // Clearing re-triggers the afterTextChanged watcher with empty text, which the
                    // isEmpty guard there ignores.
                    etNo.setText("");
                    ToastUtils.showToast(mContext, "中国石化加油卡是“1”开头的卡号");

                }
            }
            if (input.length() == 19) {//卡号位数已满，按钮可用
                btBuy.setEnabled(true);
            }
        } else {
            if (input.length() == 1) {
                if (!"9".equals(input)) {
                    ToastUtils.showToast(mContext, "中国石油加油卡是“9”开头的卡号");
                    etNo.setText("");
                }
            }
            if (input.length() == 16) {//卡号位数已满，按钮可用
                btBuy.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //中石化
        if (id == R.id.ll_zsh) {
            // Only a real change of issuer clears the number and swaps the filter; tapping the
            // issuer that is already selected leaves the input intact.
            if (seller != 2) {
                etNo.setText("");
                // LengthFilter counts displayed characters, spaces included. Both limits sit above
                // the digit counts (23 over 19 here, 19 over 16 for the other issuer), leaving
                // room for the spaces that are stripped with replace before any length check.
                InputFilter[] filters = {new InputFilter.LengthFilter(23)};
                etNo.setFilters(filters);
                seller = 2;
                tvZsh.setTextColor(getResources().getColor(R.color.tv_choose_oil));
                ivZsh.setVisibility(View.VISIBLE);

                tvZsy.setTextColor(getResources().getColor(R.color.text_999999));
                ivZsy.setVisibility(View.INVISIBLE);
            }
        //中石油
        } else if (id == R.id.ll_zsy) {
            if (seller != 1) {
                etNo.setText("");
                InputFilter[] filters = {new InputFilter.LengthFilter(19)};
                etNo.setFilters(filters);
                seller = 1;
                tvZsh.setTextColor(getResources().getColor(R.color.text_999999));
                ivZsh.setVisibility(View.INVISIBLE);
                tvZsy.setTextColor(getResources().getColor(R.color.tv_choose_oil));
                ivZsy.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.bt_buy) {//添加
            // The button only starts validation; the request itself waits for the confirm dialog.
            validateInput();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the container inherited from BaseActivity; every findViewById below
        // depends on this having run first.
        getLayoutInflater().inflate(R.layout.refuel_activity_refuel_add, container);
        tvZsh = (TextView) findViewById(R.id.tv_zsh);
        ivZsh = (ImageView) findViewById(R.id.iv_zsh);
        llZsh = (LinearLayout) findViewById(R.id.ll_zsh);
        tvZsy = (TextView) findViewById(R.id.tv_zsy);
        ivZsy = (ImageView) findViewById(R.id.iv_zsy);
        llZsy = (LinearLayout) findViewById(R.id.ll_zsy);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etNo = (EditText) findViewById(R.id.et_no);
        btBuy = (Button) findViewById(R.id.bt_buy);
        ScrollView slAdd = (ScrollView) findViewById(R.id.sl_add);

        // Must follow the lookups because initView attaches watchers to etPhone and etNo and uses
        // btBuy.
        initView(container);

        llZsh.setOnClickListener(this);
        llZsy.setOnClickListener(this);
        btBuy.setOnClickListener(this);

    }

}
