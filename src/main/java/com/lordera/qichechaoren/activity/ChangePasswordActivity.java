/*
 * Changes the user's password: three fields are checked locally, then the old and new values are
 * encrypted and sent in a single request. One text watcher is shared by all three fields and keeps
 * the submit button enabled only while each has text. The click handler routes the clear,
 * visibility and submit taps by view id. The reply goes to PasswordChangeSuccess, which closes the
 * screen on success, or to PasswordChangeError. Requests carry the activity's tag so onDestroy
 * cancels them.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.EncryptUtils;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    EditText oldPassword, newPassword, confirmPassword;
    ImageView clearOldIcon, toggleOldIcon, clearNewIcon, toggleNewIcon, clearConfirmIcon, toggleConfirmIcon;
    private TextView submitButton;

    /**
     * Each field's visibility state is tracked on its own. StringUtils.toggleVisibility receives
     * the current value and its return value is stored back, so the flag stays in step with its
     * field after every tap.
     */
    private boolean oldVisible = true, newVisible = true, confirmVisible = true;

    /**
     * This single instance is added to all three fields in bindListeners.
     */
    private TextWatcher watcher = new CheckTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflView = getLayoutInflater().inflate(R.layout.activity_change_password, contentContainer);
        bindViews(inflView);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("ChangePasswordActivity");
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.register_old_password_clear_icon:
                // Clearing a field fires the shared watcher, which then disables submit.
                oldPassword.setText("");
                break;
            case R.id.register_old_password_visible_icon:
                oldVisible = StringUtils.toggleVisibility(oldPassword, oldVisible);
                break;
            case R.id.register_password_clear_icon:
                newPassword.setText("");
                break;

            case R.id.register_password_visible_icon:
                newVisible = StringUtils.toggleVisibility(newPassword, newVisible);
                break;

            case R.id.register_confirm_password_clear_icon:
                confirmPassword.setText("");
                break;

            case R.id.register_confirm_password_visible_icon:
                confirmVisible = StringUtils.toggleVisibility(confirmPassword, confirmVisible);
                break;
            case R.id.register_button:
                // The checks run in a fixed order and only the first failure is shown: each
                // field's emptiness, then each field's format, then that the new password differs
                // from the old, then that the confirmation matches the new one. All comparisons
                // use trimmed text. The watcher tests untrimmed length, so a field holding only
                // spaces enables the button but fails the empty check here.
                if (StringUtils.isEmpty(oldPassword.getText().toString().trim())) {
                    ToastUtils.show(context, "旧密码不能为空");
                } else if (StringUtils.isEmpty(newPassword.getText().toString().trim())) {
                    ToastUtils.show(context, "新密码不能为空");
                } else if (StringUtils.isEmpty(confirmPassword.getText().toString().trim())) {
                    ToastUtils.show(context, "确认密码不能为空");
                } else if (!StringUtils.isValidPassword(oldPassword.getText().toString().trim())) {
                    ToastUtils.show(context, "旧密码格式不正确");
                } else if (!StringUtils.isValidPassword(newPassword.getText().toString().trim())) {
                    ToastUtils.show(context, "新密码格式不正确");
                } else if (!StringUtils.isValidPassword(confirmPassword.getText().toString().trim())) {
                    ToastUtils.show(context, "确认密码格式不正确");
                } else if (newPassword.getText().toString().trim().equals(oldPassword.getText().toString().trim())) {
                    ToastUtils.show(context, "新密码和原密码一致");
                } else if (!newPassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim())) {
                    ToastUtils.show(context, "新密码和确认密码不一致");
                } else {
                    submitPasswordChange();
                }
                break;

        }
    }

    private void bindViews(View inflView) {
        setTitle(R.string.change_password);
        oldPassword = (EditText) inflView.findViewById(R.id.register_old_password);
        newPassword = (EditText) inflView.findViewById(R.id.register_password);
        confirmPassword = (EditText) inflView.findViewById(R.id.register_confirm_password);
        submitButton = (TextView) inflView.findViewById(R.id.register_button);

        clearOldIcon = (ImageView) inflView.findViewById(R.id.register_old_password_clear_icon);
        toggleOldIcon = (ImageView) inflView.findViewById(R.id.register_old_password_visible_icon);
        clearNewIcon = (ImageView) inflView.findViewById(R.id.register_password_clear_icon);
        toggleNewIcon = (ImageView) inflView.findViewById(R.id.register_password_visible_icon);
        clearConfirmIcon = (ImageView) inflView.findViewById(R.id.register_confirm_password_clear_icon);
        toggleConfirmIcon = (ImageView) inflView.findViewById(R.id.register_confirm_password_visible_icon);

    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
        clearOldIcon.setOnClickListener(this);
        toggleOldIcon.setOnClickListener(this);
        clearNewIcon.setOnClickListener(this);
        toggleNewIcon.setOnClickListener(this);
        clearConfirmIcon.setOnClickListener(this);
        toggleConfirmIcon.setOnClickListener(this);
        oldPassword.addTextChangedListener(watcher);
        newPassword.addTextChangedListener(watcher);
        confirmPassword.addTextChangedListener(watcher);
    }

    /**
     * 提交修改密码请求
     */
    private void submitPasswordChange() {
        Map<String, String> paramMap = new HashMap<String, String>();
        try {

            // Only the old and new passwords are sent; the confirm field serves only the local
            // match check. Both values are trimmed before encrypting, matching what the validation
            // tested.
            paramMap.put("oldpwd", EncryptUtils.encrypt(oldPassword.getText().toString().trim()));
            paramMap.put("newpwd", EncryptUtils.encrypt(newPassword.getText().toString().trim()));
            GsonRequest<com.lordera.qichechaoren.response.BaseResponse> request = new GsonRequest<>(1, ApiUrls.changePasswordUrl, paramMap,
                    new PasswordChangeType(this).getType(), new PasswordChangeSuccess(this), new PasswordChangeError(this));
            request.setTag("ChangePasswordActivity");
            QicheChaorenApplication.appService.add(request);
        } catch (Exception e) {
            LogUtils.error("ChangePasswordActivity", "httpChangePassword error:" + e);
        }

    }


    /** Enables submit only while all three password fields have text. */
    static class CheckTextWatcher implements TextWatcher {
        private final ChangePasswordActivity activity;

        CheckTextWatcher(ChangePasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Reads all three fields rather than just the edited one, so typing in any of them
            // re-evaluates the whole condition.
            activity.submitButton.setEnabled(activity.oldPassword.getText().length() > 0
                    && activity.newPassword.getText().length() > 0
                    && activity.confirmPassword.getText().length() > 0);
        }
    }

    /**
     * The empty subclass lets the TypeToken capture BaseResponse as the type Gson parses the reply
     * into; the activity argument is not used.
     */
    static class PasswordChangeType extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.response.BaseResponse> {
        PasswordChangeType(ChangePasswordActivity activity) {
        }
    }

    /** Closes on success; shows the server's message (e.g. a wrong old password) otherwise. */
    static class PasswordChangeSuccess implements com.android.volley.Response.Listener<com.lordera.qichechaoren.response.BaseResponse> {
        private final ChangePasswordActivity activity;

        PasswordChangeSuccess(ChangePasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.response.BaseResponse response) {
            // A null response counts as a failure and shows the fixed "修改失败" text in place of a
            // server message.
            if (response != null && response.isSuccess()) {
                ToastUtils.show(activity, "密码修改成功");
                activity.finish();
            } else {
                ToastUtils.show(activity, response == null ? "修改失败" : response.getMsg());
            }
        }
    }

    static class PasswordChangeError implements com.android.volley.Response.ErrorListener {
        private final ChangePasswordActivity activity;

        PasswordChangeError(ChangePasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Every Volley error gets the same generic toast and the screen stays open, so the
            // user can submit again.
            ToastUtils.show(activity, "网络异常，请稍后重试");
        }
    }
}
