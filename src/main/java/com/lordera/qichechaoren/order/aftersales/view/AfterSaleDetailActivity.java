package com.lordera.qichechaoren.order.aftersales.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AfterSale;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.DurationEvent;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApi;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApiImpl;
import com.lordera.qichechaoren.order.common.button.OperationButtonHelper;
import com.lordera.qichechaoren.order.common.view.AfterSaleOperationView;

import de.greenrobot.event.EventBus;

/**
 * One after-sale application (extra "AFTERSALE_ID", from the order module's openAfterSaleDetail): its
 * state, goods, amounts and reason, with the same operation buttons as its row in the after-sale
 * list. After an operation the page reloads.
 */
public class AfterSaleDetailActivity extends BaseActivity implements AfterSaleOperationView {
    private static final String TAG = "AfterSaleDetailActivity";
    private AfterSaleApi api;
    private long afterSaleId;

    TextView statusText;
    TextView refundStatusText;
    TextView goodsNameText;
    TextView refundNumText;
    TextView refundSumText;
    TextView reasonText;
    TextView noteText;
    TextView timeText;
    TextView kfNoteText;
    LinearLayout bottomContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_after_sale_detail, container);
        setTitle("售后详情");
        api = new AfterSaleApiImpl(TAG);
        afterSaleId = getIntent().getLongExtra("AFTERSALE_ID", -1L);
        statusText = (TextView) findViewById(R.id.tv_status);
        refundStatusText = (TextView) findViewById(R.id.tv_refund_status);
        goodsNameText = (TextView) findViewById(R.id.tv_goods_name);
        refundNumText = (TextView) findViewById(R.id.tv_refund_num);
        refundSumText = (TextView) findViewById(R.id.tv_refund_sum);
        reasonText = (TextView) findViewById(R.id.tv_refund_reason);
        noteText = (TextView) findViewById(R.id.tv_refund_note);
        timeText = (TextView) findViewById(R.id.tv_apply_time);
        kfNoteText = (TextView) findViewById(R.id.tv_kf_note);
        bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer);
        load();
    }

    void load() {
        api.getAfterSaleDetail(String.valueOf(afterSaleId), new TwlCallback<AfterSale>() {
            @Override
            public void onSuccess(TwlResponse<AfterSale> response) {
                if (response == null || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                if (response.getInfo() != null) {
                    show(response.getInfo());
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToast(mContext, "网络异常，请稍后再试");
            }
        });
    }

    void show(AfterSale afterSale) {
        statusText.setText(afterSale.getStatusName());
        refundStatusText.setText(afterSale.getRefundStatusName());
        goodsNameText.setText(afterSale.getGoodsName());
        refundNumText.setText("申请数量：" + afterSale.getRefundNum());
        refundSumText.setText("退款金额：" + PriceFormatter.formatAmount(afterSale.getRefundSum()));
        reasonText.setText("申请原因：" + (afterSale.getRefundReason() == null ? "" : afterSale.getRefundReason()));
        noteText.setText(TextUtils.isEmpty(afterSale.getRefundNote()) ? "" : "申请说明：" + afterSale.getRefundNote());
        timeText.setText("申请时间：" + (afterSale.getRefundStartTime() == null ? "" : afterSale.getRefundStartTime()));
        kfNoteText.setText(TextUtils.isEmpty(afterSale.getKfNote()) ? "" : "客服留言：" + afterSale.getKfNote());
        bottomContainer.removeAllViews();
        if (afterSale.getButtonRoList() != null) {
            OperationButtonHelper helper = new OperationButtonHelper(this, this);
            for (OrderOperationButton button : afterSale.getButtonRoList()) {
                TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.button_operation_new, bottomContainer, false);
                helper.getHandler(button).bind(button, afterSale, bottomContainer, view);
            }
        }
        bottomContainer.setVisibility(bottomContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void cancelApply(final long id) {
        api.cancelAfterSale(String.valueOf(id), new Done(id, "取消申请成功"));
    }

    @Override
    public void confirmReceipt(final long id) {
        api.confirmAfterSale(String.valueOf(id), new Done(id, "已确认收货"));
    }

    /** After an operation: the list is told (DurationEvent) and the page reloads. */
    private class Done implements TwlCallback<Object> {
        private final long id;
        private final String message;

        Done(long id, String message) {
            this.id = id;
            this.message = message;
        }

        @Override
        public void onSuccess(TwlResponse<Object> response) {
            if (response == null || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                return;
            }
            ToastUtils.showToast(mContext, message);
            EventBus.getDefault().post(new DurationEvent(id));
            load();
        }

        @Override
        public void onFailed(String error) {
            ToastUtils.showToast(mContext, "网络异常，请稍后再试");
        }
    }

    @Override
    protected void onDestroy() {
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.find("INetworkModule");
        networkModule.cancelRequest(TAG);
        super.onDestroy();
    }
}
