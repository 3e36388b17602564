package com.lordera.qichechaoren.order.aftersales.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.OrderRefundReasonResponseInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.IdEvent;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApi;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApiImpl;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * Apply for a refund, or (when "canReplacement") choose between refund and return of goods, for
 * one item of an order. Extras: "canReplacement", "orderRo", "orderItem" (the order module's
 * openApplyRefund / openApplyAfterSale). The reasons come from the server; the count may not exceed the
 * bought quantity. Items that support after-sale go through SUBMIT_AFTER_SALE, other refunds
 * through APPLY_CANCEL for the whole order.
 */
public class ApplyAfterSaleActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ApplyAfterSaleActivity";
    /** After-sale types of SUBMIT_AFTER_SALE. */
    static final int TYPE_REFUND = 1;
    static final int TYPE_RETURN = 2;
    private static final String[] TYPE_NAMES = {"退款", "退货"};

    private AfterSaleApi api;
    private OrderRo orderRo;
    private OrderItem orderItem;
    private boolean canReplacement;
    private List<OrderRefundReasonResponseInfo> reasons;
    int applyType = TYPE_REFUND;
    /** Index into reasons; -1 until one is chosen. */
    int reasonIndex = -1;

    TextView goodsNameText;
    TextView typeText;
    TextView reasonText;
    View countLayout;
    EditText countEdit;
    EditText remarkEdit;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_apply_after_sale, container);
        api = new AfterSaleApiImpl(TAG);
        canReplacement = getIntent().getBooleanExtra("canReplacement", false);
        orderRo = getIntent().getParcelableExtra("orderRo");
        orderItem = getIntent().getParcelableExtra("orderItem");

        goodsNameText = (TextView) findViewById(R.id.tv_goods_name);
        typeText = (TextView) findViewById(R.id.tv_type);
        reasonText = (TextView) findViewById(R.id.tv_reason);
        countLayout = findViewById(R.id.ll_count);
        countEdit = (EditText) findViewById(R.id.et_count);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        submitButton = (Button) findViewById(R.id.btn_submit);
        findViewById(R.id.rl_type).setOnClickListener(this);
        findViewById(R.id.rl_reason).setOnClickListener(this);
        submitButton.setOnClickListener(this);

        if (orderItem != null) {
            goodsNameText.setText(orderItem.getEntityName());
            countEdit.setText(String.valueOf(orderItem.getBuyNum()));
        }
        showType();
        loadReasons();
    }

    private void showType() {
        String name = TYPE_NAMES[applyType - 1];
        setTitle(canReplacement ? "申请售后" : "申请退款");
        typeText.setText(canReplacement ? name : "仅退款");
        // a refund of the whole item needs no count; a return names how many pieces go back
        countLayout.setVisibility(canReplacement && applyType == TYPE_RETURN ? View.VISIBLE : View.GONE);
        reasonText.setHint("请选择" + name + "原因");
    }

    private void loadReasons() {
        api.getRefundReasons(new JsonCallback<TwlResponse<List<OrderRefundReasonResponseInfo>>>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtils.showToast(mContext, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(TwlResponse<List<OrderRefundReasonResponseInfo>> response) throws IOException {
                if (response == null || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                reasons = response.getInfo();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_type) {
            // the type can only be chosen where returns are allowed
            if (canReplacement) {
                new AlertDialog.Builder(this).setItems(TYPE_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyType = which + 1;
                        showType();
                    }
                }).show();
            }
        } else if (id == R.id.rl_reason) {
            if (reasons == null || reasons.isEmpty()) {
                return;
            }
            String[] names = new String[reasons.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = reasons.get(i).getName();
            }
            new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    reasonIndex = which;
                    reasonText.setText(reasons.get(which).getName());
                }
            }).show();
        } else if (id == R.id.btn_submit) {
            submit();
        }
    }

    void submit() {
        String name = TYPE_NAMES[applyType - 1];
        if (reasonIndex < 0) {
            ToastUtils.showToast(mContext, "您还没有选择" + name + "理由");
            return;
        }
        int num = orderItem.getBuyNum();
        if (countLayout.getVisibility() == View.VISIBLE) {
            String count = countEdit.getText().toString().trim();
            if (TextUtils.isEmpty(count)) {
                ToastUtils.showToast(mContext, name + "必须填写数量");
                return;
            }
            try {
                num = Integer.parseInt(count);
            } catch (NumberFormatException e) {
                // out of int range: let the range checks below report it
                num = count.startsWith("-") ? 0 : Integer.MAX_VALUE;
            }
            if (num < 1) {
                ToastUtils.showToast(mContext, name + "数量不能小于1");
                return;
            }
            if (num > orderItem.getBuyNum()) {
                ToastUtils.showToast(mContext, name + "数量不能大于购买数量");
                return;
            }
        }
        int reason = reasons.get(reasonIndex).getId();
        String remark = remarkEdit.getText().toString().trim();
        // disabled until the answer comes, so repeated taps send one application
        submitButton.setEnabled(false);
        JsonCallback<TwlResponse<Object>> callback = new JsonCallback<TwlResponse<Object>>() {
            @Override
            public void onFailure(Exception e) {
                submitButton.setEnabled(true);
                ToastUtils.showToast(mContext, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(TwlResponse<Object> response) throws IOException {
                submitButton.setEnabled(true);
                if (response == null || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                ToastUtils.showToast(mContext, "申请已提交，请等待审核");
                EventBus.getDefault().post(new IdEvent(orderRo.getOrderId()));
                finish();
            }
        };
        if (canReplacement || orderItem.isSupportAfterSale()) {
            api.submitAfterSale(applyType, orderItem.getGroupEntityId(), num, reason, remark, "", callback);
        } else {
            api.applyCancel(orderRo.getOrderId(), reason, remark, callback);
        }
    }

    @Override
    protected void onDestroy() {
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.find("INetworkModule");
        networkModule.cancelRequest(TAG);
        super.onDestroy();
    }
}
