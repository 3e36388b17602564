/*
 * Collects return-shipping details for one after-sale and submits them. The after-sale id comes
 * from the "AFTERSALE_ID" intent extra, or -1 if it is absent. The company is picked in
 * SelectLogisticsCompanyActivity and arrives as a StringPair event; the order number is typed in
 * or filled from a camera scan; the phone is prefilled from the user module when it passes the
 * mobile check. Submitting checks the fields in order and posts them through AfterSaleApi; on
 * success it posts LogisticsSubmitEvent and closes. The activity registers with EventBus in
 * onCreate, and in onDestroy it cancels its tagged requests and unregisters.
 */
package com.lordera.qichechaoren.order.aftersales.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.activity.LogisticsCaptureActivity;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.LogisticsSubmitEvent;
import com.lordera.qichechaoren.framework.event.StringPair;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApi;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApiImpl;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

public class FillLogisticsInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FillLogisticsInfoActivity";
    /**
     * Request code for the scan screen; onActivityResult handles only this code.
     */
    private static final int REQUEST_CODE = 1;
    private AfterSaleApi logisticsPresenter;

    LinearLayout companyLayout;
    TextView companyText;
    EditText orderNumberInput;
    ImageView scanButton;
    EditText phoneInput;
    Button submitButton;

    /**
     * Company code from the last StringPair received. It stays null until one arrives and is what
     * gets sent as the company id.
     */
    private String companyQp;
    /**
     * Stays -1 until initData reads the intent extra.
     */
    private long afterSaleId = -1;

    /**
     * Checks, in order, the company name, the order number, an empty phone and the mobile format,
     * and shows a toast and returns at the first failure. For example, a filled form with phone
     * "123" passes the first three checks and stops at the format check.
     */
    private void submitLogisticsInfo() {
        String companyName = companyText.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.show(mContext, "请选择物流公司");
            return;
        }

        String orderNumber = orderNumberInput.getText().toString().trim();
        if (TextUtils.isEmpty(orderNumber)) {
            ToastUtils.show(mContext, "请输入订单号");
            return;
        }

        String phone = phoneInput.getText().toString().trim();
        if(PriceFormatter.isEmpty(phone)) {
            ToastUtils.show(mContext, "手机号码不能为空");
            return;
        }

        if(!PriceFormatter.isMobile(phone)) {
            ToastUtils.show(mContext, "请输入有效的手机号码");
            return;
        }

        // The displayed company name and the stored code are sent together.
        postLogisticsInfo(companyName, companyQp, orderNumber, phone);
    }

    private void postLogisticsInfo(String companyName, String companyId, String orderNumber, String phone) {
        // A failure is only logged. A non-null response that is not an API error shows a toast,
        // broadcasts LogisticsSubmitEvent and finishes the activity; a null response does nothing.
        logisticsPresenter.fillLogisticsInfo(afterSaleId, companyId, companyName, orderNumber, phone, new JsonCallback<TwlResponse<Object>>() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.warn(TAG, "BaseResponse failed:" + e.toString());
            }

            @Override
            public void onResponse(TwlResponse<Object> baseResponse) throws IOException {
                if (baseResponse != null) {
                    if (ApiErrorHandler.handleApiError(mContext, baseResponse.getCode(), baseResponse.getMsg())) {
                        return;
                    }
                    ToastUtils.show(mContext, "提交物流信息成功");
                    EventBus.getDefault().post(new LogisticsSubmitEvent());
                    finish();
                }
            }
        });
    }

    /**
     * Must run after onCreate has bound the views, because it sets their listeners and text.
     */
    private void initData() {
        setTitle("填写物流信息");
        companyLayout.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The lookup is by the interface name string; the cast assumes the registry holds an
        // UserModule under that key.
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        // The user id goes into the phone field only if it passes the mobile-number check.
        String phone = userModule.getUserId();
        if(PriceFormatter.isMobile(phone)){
            phoneInput.setText(phone);
        }

        // A missing extra leaves -1, and that value is submitted as is.
        afterSaleId = getIntent().getLongExtra("AFTERSALE_ID", -1L);
    }

    /**
     * Opens the scanner only once the camera permission is granted; a denial shows a toast and
     * nothing else.
     */
    public void checkCameraPermissionAndScan() {
        AndPermission.with(mContext)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Intent intent = new Intent(FillLogisticsInfoActivity.this, LogisticsCaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastUtils.show(mContext, "该功能需要拍照权限！");
                    }
                })
                .start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored before the request code is looked at.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE:
                String result = data.getStringExtra("SCANRESULT");
                // An empty scan result keeps whatever order number was already entered.
                if (!TextUtils.isEmpty(result)) {
                    orderNumberInput.setText(result);
                }
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // Chooses the action by view id: company picker, camera scan or submit.
        int id = view.getId();
        if (id == R.id.rl_logistics_company) {
            RouteHelper.openSelectLogisticsCompany(mContext);
        } else if (id == R.id.iv_logistics_order) {
            checkCameraPermissionAndScan();
        } else if (id == R.id.bt_logistics_post) {
            submitLogisticsInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_fill_logistics_info, container);

        // Created before initData, using the same TAG that onDestroy cancels.
        logisticsPresenter = new AfterSaleApiImpl(TAG);

        // Registered before the company screen can be opened, so the StringPair posted there
        // reaches onEvent.
        EventBus.getDefault().register(this);

        companyLayout = (LinearLayout) findViewById(R.id.rl_logistics_company);
        companyText = (TextView) findViewById(R.id.tv_logistics_company);
        orderNumberInput = (EditText) findViewById(R.id.et_logistics_order);
        scanButton = (ImageView) findViewById(R.id.iv_logistics_order);
        phoneInput = (EditText) findViewById(R.id.et_logistics_phone);
        submitButton = (Button) findViewById(R.id.bt_logistics_post);

        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests registered under TAG, then unregisters from EventBus, before the base
        // teardown runs.
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.find("INetworkModule");
        networkModule.cancelRequest(TAG);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Receives the company picked in SelectLogisticsCompanyActivity.
    public void onEvent(StringPair event) {
        // first holds the company code and second its name. An empty name keeps the old label, but
        // the code is still replaced.
        String companyName = event.second;
        if(!TextUtils.isEmpty(companyName)) {
            companyText.setText(companyName);
        }

        companyQp = event.first;
    }
}
