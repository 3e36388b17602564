/*
 * Collects feedback text and a contact phone, checks them, and posts them with fixed "plat" and
 * "sourceApp" values through the application's shared appService. A single text watcher keeps the
 * submit view disabled until both fields hold non-blank text. onClick still checks the phone
 * format before calling submitFeedback. Requests carry the tag "FeedBackActivity", which onDestroy
 * passes to cancelAll. The success listener closes the screen only when the parsed response
 * reports success; otherwise, or on a network error, the screen stays open with a toast.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;
    private EditTextWithDel etPhone;
    private TextView tvSubmit;
    private SubmitEnableWatcher textWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the base class's contentContainer, and initViews searches
        // the returned root, so it must run here and before setupListeners, which uses the views
        // it finds.
        View contentView = getLayoutInflater().inflate(R.layout.activity_feedback, contentContainer);
        initViews(contentView);
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        // Uses the same tag that submitFeedback sets, so the cancel targets this screen's pending
        // requests.
        QicheChaorenApplication.appService.cancelAll("FeedBackActivity");
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_feedback_submit:
                StatisticsUtils.onEvent(context, "feedback_submit", null, 0);
                // The checks run in order and only the first failure is shown. The watcher only
                // guarantees non-blank fields, so a phone like "123" gets past it and is rejected
                // by isMobile.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtils.show(context, "反馈不能为空");
                } else if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.show(context, "手机号码不能为空");
                } else if (!StringUtils.isMobile(etPhone.getText().toString().trim())) {
                    ToastUtils.show(context, "请输入正确的手机号");
                } else {
                    submitFeedback();
                }
                break;
        }
    }

    /**
     * 初始化页面控件
     */
    private void initViews(View root) {
        setTitle(R.string.fragment_setting_item_feedback);
        etContent = ((EditText) root.findViewById(R.id.et_feedback_content));
        etPhone = ((EditTextWithDel) root.findViewById(R.id.et_feedback_phone));
        // This prefill happens before setupListeners attaches the watcher, so it does not by
        // itself enable submit.
        if (QicheChaorenApplication.getInstance().isLoggedIn()) {
            etPhone.setText(QicheChaorenApplication.getInstance().getUserName());
        }
        tvSubmit = ((TextView) root.findViewById(R.id.tv_feedback_submit));
        tvSubmit.setEnabled(false);
    }

    /**
     * 设置监听事件
     */
    private void setupListeners() {
        // One watcher serves both fields because every change re-reads both of them, not just the
        // field that changed.
        textWatcher = new SubmitEnableWatcher(tvSubmit, etContent, etPhone);
        etContent.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * 提交反馈意见
     */
    private void submitFeedback() {
        Map<String, String> params = new HashMap<>();
        params.put("content", etContent.getText().toString().trim());
        params.put("phone", etPhone.getText().toString().trim());
        params.put("plat", "CUSTOMER");
        params.put("sourceApp", "CARMAN");
        GsonRequest request = new GsonRequest<>(1, ApiUrls.FEEDBACK, params, new FeedBackResponseType(this).getType(), new FeedBackSuccessListener(this), new FeedBackErrorListener(this));
        request.setTag("FeedBackActivity");
        QicheChaorenApplication.appService.add(request);
    }


    /** Enables submit only while both the feedback and the phone have text. */
    static class SubmitEnableWatcher implements android.text.TextWatcher {
        private final TextView submit;
        private final EditText content;
        private final EditText phone;

        SubmitEnableWatcher(TextView submit, EditText content, EditText phone) {
            this.submit = submit;
            this.content = content;
            this.phone = phone;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // The text is trimmed, so whitespace-only input such as "  " counts as empty and keeps
            // submit disabled.
            submit.setEnabled(content.getText().toString().trim().length() > 0
                    && phone.getText().toString().trim().length() > 0);
        }
    }

    /**
     * Subclassing TypeToken keeps the generic BaseResponse type at runtime, so getType() can hand
     * it to GsonRequest for parsing. The constructor does not keep the activity.
     */
    static class FeedBackResponseType extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.response.BaseResponse> {
        FeedBackResponseType(FeedBackActivity activity) {
        }
    }

    /** Thanks the user and closes on success; shows the server's message otherwise. */
    static class FeedBackSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.response.BaseResponse> {
        private final FeedBackActivity activity;

        FeedBackSuccessListener(FeedBackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.response.BaseResponse response) {
            if (response != null && response.isSuccess()) {
                ToastUtils.show(activity, "感谢您的反馈");
                activity.finish();
            } else {
                // A null response falls back to a fixed failure text instead of reading a message
                // from it.
                ToastUtils.show(activity, response == null ? "提交失败" : response.getMsg());
            }
        }
    }

    static class FeedBackErrorListener implements com.android.volley.Response.ErrorListener {
        private final FeedBackActivity activity;

        FeedBackErrorListener(FeedBackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Every Volley error gets the same retry toast, and the form keeps its contents.
            ToastUtils.show(activity, "网络异常，请稍后重试");
        }
    }
}
