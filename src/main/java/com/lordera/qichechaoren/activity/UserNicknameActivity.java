/*
 * Edits the user's nickname. The title bar's save button runs submitNickname, which checks the
 * trimmed length and sends a name update tagged "UserNicknameActivity"; onDestroy cancels requests
 * with that tag. On success the nickname is stored in the application, the cache and the user
 * module, and the page closes with RESULT_OK. A failed result or a network error only shows a
 * toast and leaves the page open for another try.
 */
package com.lordera.qichechaoren.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:设置昵称
 */
public class UserNicknameActivity extends BaseActivity {
    private EditTextWithDel nicknameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into the inherited contentContainer; rightButton and the title also come from
        // BaseActivity.
        View child = getLayoutInflater().inflate(R.layout.activity_nikename, contentContainer);
        initViews(child);
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("UserNicknameActivity");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the base back handling has run.
        hideKeyboard();
        finish();
    }

    private void initViews(View view) {
        setTitle(R.string.nick_name);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("保存");
        rightButton.setOnClickListener(new NicknameSaveClickListener(this));
        nicknameInput = (EditTextWithDel) findViewById(R.id.edittext_nick_name);
        // Prefilled with the current nickname, so saving without edits sends the same name again.
        nicknameInput.setText(QicheChaorenApplication.getInstance().getNickname());
    }

    final void submitNickname() {
        // The trimmed length must be 3 to 16 inclusive: "ab" is refused, while "  abc  " trims to
        // "abc" and is sent.
        if (nicknameInput.getText().toString().trim().length() > 16 || nicknameInput.getText().toString().trim()
                .length() < 3) {
            ToastUtils.show(context, "请输入3-16位的昵称");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // The trimmed text is sent, the same value the success listener stores.
            params.put("name", nicknameInput.getText().toString().trim());
            GsonRequest request = new GsonRequest<>(1, ApiUrls.USER_UPDATE_URL,
                    params,
                    new NicknameTypeToken(this).getType(), new NicknameSuccessListener(this),
                    new NicknameErrorListener(this));
            request.setTag("UserNicknameActivity");
            QicheChaorenApplication.appService.add(request);
        }
    }

    final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input's window token tells the input method which window's keyboard to hide.
        manager.hideSoftInputFromWindow(nicknameInput.getWindowToken(), 0);
    }

    /** Saves the typed nickname. */
    static class NicknameSaveClickListener implements View.OnClickListener {
        private final UserNicknameActivity activity;

        NicknameSaveClickListener(UserNicknameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.submitNickname();
        }
    }

    static class NicknameTypeToken extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.response.BaseResponse> {
        NicknameTypeToken(UserNicknameActivity activity) {
        }
    }

    /** On success keeps the new nickname (memory and cache), hides the keyboard and closes. */
    static class NicknameSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.response.BaseResponse> {
        private final UserNicknameActivity activity;

        NicknameSuccessListener(UserNicknameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.response.BaseResponse response) {
            if (response != null && response.isSuccess()) {
                // Read from the input when the response arrives, not when the request was sent.
                String nickname = activity.nicknameInput.getText().toString().trim();
                QicheChaorenApplication.getInstance().setNickname(nickname);
                com.lordera.qichechaoren.utils.CacheUtils.putString("user_nickname", nickname);
                // the program's session too, which its pages (我的, 个人信息) show
                ((com.lordera.qichechaoren.framework.module.user.UserModule) com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
                        .getInstance().get("IUserModule")).setNickname(nickname);
                ToastUtils.show(activity, "保存成功");
                activity.hideKeyboard();
                // RESULT_OK tells a caller that started this page for a result that the save went
                // through.
                activity.setResult(RESULT_OK);
                activity.finish();
            } else {
                // A null response gets the fixed "保存失败" text; otherwise the server's message is
                // shown.
                ToastUtils.show(activity, response == null ? "保存失败" : response.getMsg());
            }
        }
    }

    static class NicknameErrorListener implements com.android.volley.Response.ErrorListener {
        private final UserNicknameActivity activity;

        NicknameErrorListener(UserNicknameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // The page stays open, so the user can press save again.
            ToastUtils.show(activity, "网络异常，请稍后重试");
        }
    }
}
