package com.lordera.qichechaoren.user.me.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evvatro.selectimage.bean.Image;
import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.feedback.FeedbackContract;
import com.lordera.qichechaoren.user.feedback.FeedbackPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback: the text (required) and an optional contact phone, checked and sent by FeedbackPresenter
 * (SAVE_FEEDBACK; chosen pictures are compressed and uploaded first).
 */
public class FeedBackActivity extends ActivityBase implements FeedbackView {
    private static final String TAG = "FeedBackActivity";
    private EditText contentInput;
    private EditText phoneInput;
    private final List<Image> selectedImages = new ArrayList<>();
    private FeedbackContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.user_activity_feedback, container);
        setTitle(R.string.mine_feedback);
        presenter = new FeedbackPresenter(this);
        contentInput = (EditText) findViewById(R.id.et_content);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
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
        if (presenter.isContentEmpty()) {
            ToastUtils.showToast(this, "请输入反馈内容");
            return;
        }
        if (presenter.isPhoneNotEmpty() && !presenter.isPhoneValid()) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        }
        LogController.getInstance().enableLogging(this);
        if (selectedImages.isEmpty()) {
            presenter.submitFeedback();
        } else {
            presenter.compressImages();
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getContent() {
        return contentInput.getText().toString();
    }

    @Override
    public String getPhone() {
        return phoneInput.getText().toString();
    }

    @Override
    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    @Override
    public void dismissLoading() {
        LogController.getInstance().disableLogging(this);
    }

    @Override
    public void showSubmitResult(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            ToastUtils.showToast(this, "提交成功，感谢您的反馈");
            finish();
        } else {
            ToastUtils.showToast(this, "提交失败");
        }
    }
}
