/*
 * Shows one after-sale request, fetched by the id and type given in the intent, and lets the user
 * cancel it or confirm receipt. loadDetail posts those two values, and AfterSaleDetailCallback
 * parses the answer and calls onDetailLoaded. onDetailLoaded runs bindStatus, bindDetail and
 * applyTextSpans in that order and then shows the main layout. bindStatus sets refundStatusName,
 * which bindDetail's labels read, and applyTextSpans restyles the text that bindDetail wrote. The
 * action button's current label decides which change request onClick sends, and both change
 * callbacks reload the detail on success.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.response.AfterSaleDetailResponse;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;
import java.util.HashMap;

public class AfterSaleDeailActivity extends BaseActivity implements View.OnClickListener,
        OnFooterLoadMoreListener {
    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    @Bind(R.id.iv_succeedflag)
    ImageView ivSucceedflag;

    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.tv_moneytitle)
    TextView tvMoneyTitle;

    @Bind(R.id.ll_money)
    LinearLayout mLl_money;

    @Bind(R.id.ll_back_time)
    LinearLayout mLl_time;

    @Bind(R.id.money)
    TextView money;

    @Bind(R.id.tv_timetitle)
    TextView tvTimeTitle;

    @Bind(R.id.time)
    TextView time;

    @Bind(R.id.tv_goodname)
    TextView tvGoodName;

    @Bind(R.id.tv_aftersaletype)
    TextView tvAftersaletype;

    @Bind(R.id.tv_money)
    TextView tvMoney;

    @Bind(R.id.tv_reason)
    TextView tvReason;

    @Bind(R.id.tv_detail)
    TextView tvDetail;

    @Bind(R.id.empty)
    View empty;

    @Bind(R.id.tv_numid)
    TextView tvNumid;

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.ll_mainlayout)
    LinearLayout mMainLayout;

    @Bind(R.id.rl_gd_num)
    RelativeLayout mLl_num;

    @Bind(R.id.tv_good_num)
    TextView mTv_goodNum;

    @Bind(R.id.pull_refresh_view)
    AbPullToRefreshView mAbPullToRefreshView;

    @Bind(R.id.line_3)
    View mLine3;

    /**
     * Stays -1 when the intent lacks the extra, and is then sent as "-1".
     */
    private int aftersaleId;
    private int aftersaleType = 1;
    /**
     * Set in bindStatus and read by bindDetail's labels; before the first bind it is null, and
     * String.format prints it as "null".
     */
    private String refundStatusName;

    /**
     * These two strings are both the button labels and the test in onClick, so the label that
     * bindStatus sets picks the request a tap sends.
     */
    private final String cancelText = "取消申请";
    private final String confirmText = "确认收货";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.twlpaysdk_aftersale_detail, contentContainer);
        // Binding must follow the inflation into contentContainer, because the view lookups search
        // the activity's view tree.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                String btnText = tvCancel.getText().toString();
                // A label that matches neither string does nothing, and the button is hidden in
                // most statuses anyway.
                if (btnText.equalsIgnoreCase(cancelText)) {
                    cancelAfterSale();
                } else if (btnText.equalsIgnoreCase(confirmText)) {
                    confirmReceipt();
                }
                break;

            default:
                break;
        }
    }

    private void initData() {
        mAbPullToRefreshView.setPullRefreshEnable(false);
        mAbPullToRefreshView.setOnFooterLoadMoreListener(this);
        // The content stays hidden until a detail has loaded and been bound.
        mMainLayout.setVisibility(View.GONE);
        tvCancel.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The extras are read under the keys "aftersaleid" and "KEY_AFTERSALETYPR" exactly as
            // spelled; missing extras keep -1 and 1.
            aftersaleId = intent.getIntExtra("aftersaleid", -1);
            aftersaleType = intent.getIntExtra("KEY_AFTERSALETYPR", 1);
        }

        // The detail loads as the screen opens; a pull at the foot loads it again.
        loadDetail();
    }

    final void loadDetail() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Ints are sent as strings: id 57 and type 1 go out as afterSaleId "57" and type "1".
        params.put("afterSaleId", "" + aftersaleId);
        params.put("type", "" + aftersaleType);
        HttpClient.getInstance(this).post(ApiUrls.AFTER_SALE_DETAIL, params, new AfterSaleDetailCallback(this));
    }

    /**
     * The status code picks the flag image, the button label and visibility, and whether the time
     * and money rows show. The defaults are ic_flag_01, a hidden button, a hidden time row and
     * shown money rows. For example, 12 shows ic_flag_02 with a visible cancel button but hides
     * the money rows. Statuses 24, 38 and 44 set the confirm label but keep the button hidden, and
     * an unlisted code gets the success flag.
     */
    private void bindStatus(AfterSaleDetailResponse.InfoEntity data) {
        int status = data.getStatus();
        int bgRes = R.drawable.ic_flag_01;
        int canelVisibility = View.GONE;
        int timeVisibility = View.GONE;
        String btnText = cancelText;
        // The money rows are shown again first, because an earlier load may have hidden them;
        // statuses 12, 31, 36 and 37 hide them again.
        setMoneyVisible(true);
        switch (status) {
            case 11:
                bgRes = R.drawable.ic_flag_02;
                btnText = cancelText;
                canelVisibility = View.VISIBLE;
                break;
            case 12:
                bgRes = R.drawable.ic_flag_02;
                btnText = cancelText;
                canelVisibility = View.VISIBLE;
                setMoneyVisible(false);
                break;
            case 13:
                bgRes = R.drawable.ic_flag_02;
                btnText = cancelText;
                canelVisibility = View.VISIBLE;
                break;
            case 14:
                bgRes = R.drawable.ic_flag_05;
                canelVisibility = View.GONE;
                timeVisibility = View.VISIBLE;
                break;
            case 21:
                bgRes = R.drawable.ic_flag_07;
                btnText = cancelText;
                canelVisibility = View.GONE;
                break;
            case 24:
            case 38:
            case 44:
                bgRes = R.drawable.ic_succed_flag;
                btnText = confirmText;
                canelVisibility = View.GONE;
                timeVisibility = View.VISIBLE;
                break;
            case 31:
                canelVisibility = View.GONE;
                setMoneyVisible(false);

                break;
            case 36:
                canelVisibility = View.GONE;
                setMoneyVisible(false);

                break;
            case 37:
                bgRes = R.drawable.ic_succed_flag;
                btnText = confirmText;
                canelVisibility = View.GONE;
                timeVisibility = View.VISIBLE;
                setMoneyVisible(false);
                break;
            case 41:
                bgRes = R.drawable.ic_flag_07;
                btnText = cancelText;
                canelVisibility = View.GONE;
                break;
            default:
                bgRes = R.drawable.ic_succed_flag;
                break;
        }

        mLl_time.setVisibility(timeVisibility);
        refundStatusName = data.getRefundStatusName();

        tvCancel.setText(btnText);
        tvCancel.setVisibility(canelVisibility);
        ivSucceedflag.setImageResource(bgRes);
        // The title is the status name followed by 详情, for example "X" becomes "X详情".
        setTitle(String.format("%s详情", refundStatusName));

    }

    private void bindDetail(AfterSaleDetailResponse.InfoEntity data) {
        tvStatus.setText(data.getStatusName());
        String moneyTitle = "";
        String strMoney = "";
        String timeTitle = "";
        // Status 14 shows a close note from getKfNote in place of an amount; other statuses divide
        // getRefundSum by 100.0 and print it with two decimals, so 12345 becomes "123.45元".
        if (data.getStatus() == 14) {
            moneyTitle = "关闭原因:";
            strMoney = String.format("%s", data.getKfNote());
            timeTitle = "关闭时间";
        } else {
            moneyTitle = String.format("%s金额: ", refundStatusName);
            strMoney = String.format("%.2f元", data.getRefundSum() / 100.0);
            timeTitle = String.format("%s时间: ", refundStatusName);
        }

        tvMoneyTitle.setText(moneyTitle);
        money.setText(strMoney);
        tvTimeTitle.setText(timeTitle);
        time.setText(data.getRefundSuccessTime());
        // A refundStatus of 0 hides the count row; otherwise a refund count of 3 shows as "3件".
        if (data.getRefundStatus() == 0) {// 整单退
            mLl_num.setVisibility(View.GONE);
            tvGoodName.setText("整单退");
        } else {
            mLl_num.setVisibility(View.VISIBLE);
            tvGoodName.setText(data.getGoodsName());
            String goodNum = String.format("%d件", data.getRefundNum());
            mTv_goodNum.setText(goodNum);
        }

        String strType = "";
        // Each line below is built as a label, two spaces and a value; colorizePrefix later greys
        // exactly the first four characters, so the label's length decides how much turns grey.
        strType += "售后类型" + "  " + data.getRefundStatusName();
        tvAftersaletype.setText(strType);

        // strMoney is reused here, so for status 14 this line carries the close note instead of an
        // amount.
        String strMoney1 = String.format("%s金额  %s", refundStatusName, strMoney);
        tvMoney.setText(strMoney1);

        String strReason = String.format("%s原因  %s", refundStatusName, data.getRefundReason());
        tvReason.setText(strReason);

        String strDetail = String.format("%s说明  %s", refundStatusName, data.getRefundNote());
        tvDetail.setText(strDetail);

        String strId = String.format("%s编号  %s", refundStatusName, data.getId());
        tvNumid.setText(strId);

        String strTime = String.format("申请时间  %s", data.getRefundStartTime());
        tvTime.setText(strTime);

    }

    private void setMoneyVisible(boolean isVisible) {
        if (isVisible) {
            mLl_money.setVisibility(View.VISIBLE);
            mLine3.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
        } else {
            mLl_money.setVisibility(View.GONE);
            mLine3.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
        }
    }

    private void confirmReceipt() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("afterSaleId", "" + aftersaleId);
        // The two change requests name the id differently: afterSaleId with flow "7" here, and id
        // with flow "3" in cancelAfterSale.
        params.put("flow", "7");
        HttpClient.getInstance(context).post(ApiUrls.AFTER_SALE_CONFIRM_RECEIPT, params, new ConfirmReceiptCallback(AfterSaleDeailActivity.this));
    }

    protected void cancelAfterSale() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "" + aftersaleId);
        params.put("flow", "3");
        HttpClient.getInstance(context).post(ApiUrls.AFTER_SALE_CANCEL, params, new CancelAfterSaleCallback(this));
    }

    /**
     * The order matters, because bindDetail needs refundStatusName from bindStatus and
     * applyTextSpans reads back the text that bindDetail set.
     */
    final void onDetailLoaded(AfterSaleDetailResponse.InfoEntity detail) {
        bindStatus(detail);
        bindDetail(detail);
        applyTextSpans();
        mMainLayout.setVisibility(View.VISIBLE);
    }

    private void applyTextSpans() {
        String text = tvAftersaletype.getText().toString();
        tvAftersaletype.setText(colorizePrefix(text));

        text = tvMoney.getText().toString();
        tvMoney.setText(colorizePrefix(text));

        text = tvReason.getText().toString();
        tvReason.setText(colorizePrefix(text));

        text = tvDetail.getText().toString();
        tvDetail.setText(colorizePrefix(text));
        // When the detail wraps past one line, the spacer view is shown and extra line spacing is
        // added.
        if (tvDetail.getLineCount() > 1) {
            empty.setVisibility(View.VISIBLE);
            tvDetail.setLineSpacing(getResources().getDimension(R.dimen.aftersale_ll_margin), 1.0f);

        } else {
            empty.setVisibility(View.GONE);
        }

        text = tvNumid.getText().toString();
        tvNumid.setText(colorizePrefix(text));

        text = tvTime.getText().toString();
        tvTime.setText(colorizePrefix(text));

    }

    /**
     * Returns null for text under four characters, which setText shows as empty. Otherwise,
     * "abcdef" comes back with "abcd" in the grey colour and "ef" unchanged; EXCLUSIVE_EXCLUSIVE
     * keeps text inserted at the span's edges out of the grey.
     */
    private SpannableStringBuilder colorizePrefix(String s) {
        if (s.length() < 4) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spaString = new SpannableString(s);
        spaString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.twlpaysdk_common_grey)), 0,
                4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder.append(spaString);
    }

    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        loadDetail();
    }

    /** Shows the after-sale ("info" of the answer). */
    static class AfterSaleDetailCallback implements HttpClient.Callback {
        private final AfterSaleDeailActivity activity;

        AfterSaleDetailCallback(AfterSaleDeailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            // Both spinners are closed first, so neither stays open on any path; an answer that is
            // not a success or that lacks info has its msg shown as a toast.
            activity.mAbPullToRefreshView.onHeaderRefreshFinish();
            activity.mAbPullToRefreshView.onFooterLoadFinish();
            AfterSaleDetailResponse response = new com.google.gson.Gson().fromJson(answer, AfterSaleDetailResponse.class);
            if (!response.isSuccess() || response.getInfo() == null) {
                onFailure(response.getMsg());
                return;
            }
            activity.onDetailLoaded(response.getInfo());
        }

        @Override
        public void onFailure(String message) {
            activity.mAbPullToRefreshView.onHeaderRefreshFinish();
            activity.mAbPullToRefreshView.onFooterLoadFinish();
            com.lordera.qichechaoren.framework.util.ToastUtils.showToast(activity, message);
        }
    }

    /** A change took (cancelled, or the goods received): the after-sale is shown again. */
    static class ChangeCallback implements HttpClient.Callback {
        private final AfterSaleDeailActivity activity;

        ChangeCallback(AfterSaleDeailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            com.google.gson.JsonObject body = answer.getAsJsonObject();
            if (body.get("code").getAsInt() != 0) {
                onFailure(body.get("msg").getAsString());
                return;
            }
            activity.loadDetail();
        }

        @Override
        public void onFailure(String message) {
            com.lordera.qichechaoren.framework.util.ToastUtils.showToast(activity, message);
        }
    }

    /**
     * Adds nothing to ChangeCallback; it names the callback for the confirm request.
     */
    static class ConfirmReceiptCallback extends ChangeCallback {
        ConfirmReceiptCallback(AfterSaleDeailActivity activity) {
            super(activity);
        }
    }

    /**
     * Adds nothing to ChangeCallback; it names the callback for the cancel request.
     */
    static class CancelAfterSaleCallback extends ChangeCallback {
        CancelAfterSaleCallback(AfterSaleDeailActivity activity) {
            super(activity);
        }
    }
}
