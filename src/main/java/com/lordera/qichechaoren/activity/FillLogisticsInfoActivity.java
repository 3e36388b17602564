/*
 * Lets the user give the courier company, waybill number and sender phone for an after-sales case,
 * and posts them together with the case id. The company comes back from
 * SelectLogisticsCompanyActivity under request code 0. The number can come from
 * LogisticsCaptureActivity under request code 1. onActivityResult copies their extras into the
 * views and into companyCode. validateAndSubmit checks the three inputs in order and only then
 * calls submitLogisticsInfo, which sends them through the application's requestManager.
 */
package com.lordera.qichechaoren.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FillLogisticsInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_logistics_company)
    LinearLayout rlLogisticsCompany;
    @Bind(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @Bind(R.id.et_logistics_order)
    EditText etLogisticsOrder;
    @Bind(R.id.iv_logistics_order)
    ImageView ivLogisticsOrder;
    @Bind(R.id.et_logistics_phone)
    EditText etLogisticsPhone;
    @Bind(R.id.bt_logistics_post)
    Button btLogisticsPost;
    /**
     * Replaced in setupViews by the "AFTERSALE_ID" extra. That lookup also falls back to -1 when
     * the extra is missing, and in that case "-1" is what gets sent.
     */
    private long afterSaleId = -1;
    /**
     * Set only from the company picker's result, and sent as "logisticsCode" alongside the
     * displayed company name.
     */
    private String companyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_logistic_info, container);
        // Binding must follow the inflate above, because the views it looks up only exist once the
        // layout is added to container.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored, so earlier values stay in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    String companyName = data.getStringExtra("COMPANY_NAME");
                    // An empty name keeps the company already shown, while companyCode below is
                    // overwritten either way.
                    if (!TextUtils.isEmpty(companyName)) {
                        tvLogisticsCompany.setText(companyName);
                    }
                    companyCode = data.getStringExtra("COMPANY_QP");
                    break;
                case 1:
                    String result = data.getStringExtra("SCANRESULT");
                    if (!TextUtils.isEmpty(result)) {
                        etLogisticsOrder.setText(result);
                    }
                    break;
            }
        }
    }

    private void setupViews() {
        setTitle("填写物流信息");

        rlLogisticsCompany.setOnClickListener(this);
        ivLogisticsOrder.setOnClickListener(this);
        btLogisticsPost.setOnClickListener(this);

        // The application's phone is used when it is a valid mobile number. Otherwise the check at
        // the end of this method fills the field from the cached "userName" value instead.
        String phone = ((QicheChaorenApplication) getApplication()).getPhone();
        if (StringUtils.isMobile(phone)) {
            etLogisticsPhone.setText(phone);
        }

        afterSaleId = getIntent().getLongExtra("AFTERSALE_ID", -1);

        if (!StringUtils.isMobile(phone)) {
            etLogisticsPhone.setText(CacheUtils.getString(context, "userName"));
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_logistics_company:
                Intent intent = new Intent(this, SelectLogisticsCompanyActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_logistics_order:
                startActivityForResult(new Intent(this, LogisticsCaptureActivity.class), 1);
                break;
            case R.id.bt_logistics_post:
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit() {
        String company = tvLogisticsCompany.getText().toString().trim();
        // Only the displayed company name is checked here, not companyCode.
        if (TextUtils.isEmpty(company)) {
            ToastUtils.show(context, "请选择物流公司");
            return;
        }
        String order = etLogisticsOrder.getText().toString().trim();
        if (TextUtils.isEmpty(order)) {
            ToastUtils.show(context, "请输入订单号");
            return;
        }
        String phone = etLogisticsPhone.getText().toString().trim();
        // An empty phone and a malformed one get different messages, and each failing check
        // returns before anything is sent.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(context, "手机号码不能为空");
            return;
        } else if (!StringUtils.isMobile(phone)) {
            ToastUtils.show(context, "请输入有效的手机号码");
            return;
        }
        submitLogisticsInfo(company, companyCode, order, phone);
    }

    /**
     * 提交物流信息
     */
    private void submitLogisticsInfo(String companyName, String companyQP, String logisticsNo, String phone) {
        Map<String, String> params = new HashMap<>();
        // The id is sent as text, so 42 becomes "42".
        params.put("afterSaleId", String.valueOf(afterSaleId));
        params.put("logisticsNo", logisticsNo);//物流编号
        params.put("logisticsCode", companyQP);//物流公司CODE
        params.put("logisticsCompany", companyName);//物流公司
        params.put("senderPhone", phone);//寄送人手机号
        GsonRequest request = new GsonRequest<>(1, ApiUrls.LOGISTICS_SUBMIT, params, new LogisticsResponseType(this).getType(), new LogisticsSuccessListener(this), new LogisticsErrorListener(this));
        request.setTag("FillLogisticsInfoActivity");
        QicheChaorenApplication.requestManager.addRequest(request);
    }

}
