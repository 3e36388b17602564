package com.lordera.qichechaoren.user.me.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.feedback.OrderStatisticsContract;
import com.lordera.qichechaoren.user.feedback.OrderStatisticsPresenter;

/**
 * Edit the nickname: 3 to 16 characters, saved through OrderStatisticsPresenter (UPDATE_USER_INFO "nick").
 */
public class UserNicknameActivity extends ActivityBase implements OrderStatisticsView {
    private static final String TAG = "UserNicknameActivity";
    private EditText nicknameInput;
    private OrderStatisticsContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.user_activity_nickname, container);
        setTitle("修改昵称");
        presenter = new OrderStatisticsPresenter(this);
        nicknameInput = (EditText) findViewById(R.id.edittext_nick_name);
        nicknameInput.setText(((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getNickname());
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(TAG);
        super.onDestroy();
    }

    private void submit() {
        String nickname = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname) || nickname.length() < 3 || nickname.length() > 16) {
            ToastUtils.showToast(this, "请输入3-16位的昵称");
            return;
        }
        LogController.getInstance().enableLogging(this);
        presenter.saveNickname(nickname);
    }

    @Override
    public String getRequestTag() {
        return TAG;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void dismissLoading() {
        LogController.getInstance().disableLogging(this);
    }

    @Override
    public void onUpdateSuccess() {
        // the session keeps the nickname the server took (read back as getNickname)
        ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).setNickname(nicknameInput.getText().toString().trim());
        ToastUtils.showToast(this, "修改成功");
        finish();
    }

    @Override
    public void onUpdateFailed() {
        ToastUtils.showToast(this, "修改失败");
    }
}
