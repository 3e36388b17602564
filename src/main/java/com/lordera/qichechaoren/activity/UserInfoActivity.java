/*
 * Profile page that shows the account name, nickname, gender and avatar, with rows to change the
 * last three. The avatar row opens an upload sheet, and the picked photo comes back through
 * onActivityResult to ImagePickCallback. The nickname row opens UserNicknameActivity. The gender
 * row opens a two-item sheet whose choice is stored in the gender field and sent by updateGender;
 * the success listener reads that same field and writes it to the application, the cache and the
 * user module. onStart refills every label, so values changed elsewhere appear when the page
 * returns.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PhotoPicker;
import com.lordera.qichechaoren.framework.widget.ActionSheetDialog;
import com.lordera.qichechaoren.widget.UploadImageView;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:用户头像 昵称和性别
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    XCRoundRectImageView avatarImage;
    private TextView phoneText;
    private TextView nicknameText;
    TextView genderText;
    /**
     * Gender to send: 0 for 女, 1 for 男; GenderSelectListener sets it just before updateGender
     * reads it.
     */
    int gender = 1;
    private boolean canEdit = true;
    private View avatarRow;
    private View nicknameRow;
    private View genderRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into the base class's contentContainer, so the base layout stays around it.
        View child = getLayoutInflater().inflate(R.layout.activity_useriino, contentContainer);
        initViews(child);
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancels by "UserInfoActivity", the tag that updateGender gives its request.
        QicheChaorenApplication.appService.cancelAll("UserInfoActivity");
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.layout_avatar: {
                new UploadImageView().show(getSupportFragmentManager(), "avatar");
            }
            break;
            case R.id.layout_nick_name: {
                Intent intent = new Intent(this, UserNicknameActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rada_layout_sex:
                showGenderDialog();
                break;
        }
    }

    private void initViews(View view) {
        setTitle(R.string.mine_title_user_info);
        avatarImage = (XCRoundRectImageView) view.findViewById(R.id.iv_user_logo);
        phoneText = (TextView) view.findViewById(R.id.tv_user_name);
        nicknameText = (TextView) view.findViewById(R.id.nick_name);
        genderText = (TextView) view.findViewById(R.id.tv_sex);
        avatarRow = view.findViewById(R.id.layout_avatar);
        nicknameRow = view.findViewById(R.id.layout_nick_name);
        genderRow = view.findViewById(R.id.rada_layout_sex);
    }

    private void bindClickListeners() {
        avatarRow.setOnClickListener(this);
        nicknameRow.setOnClickListener(this);
        genderRow.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo is saved under the app's files directory as <userId>_userImg.jpg (e.g. user 42
        // gives 42_userImg.jpg), so each user gets a separate file.
        PhotoPicker.handleResult(this, requestCode, resultCode, data, getFilesDir() + "/" +
                QicheChaorenApplication.getInstance().getUserId() + "_userImg.jpg", new ImagePickCallback(this));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refilled on each start, so a nickname saved in UserNicknameActivity shows when this page
        // returns.
        phoneText.setText(QicheChaorenApplication.getInstance().getUserName());
        nicknameText.setText(QicheChaorenApplication.getInstance().getNickname());
        // Only 0 reads as 女; any other value reads as 男, matching the 0/1 that updateGender sends.
        if (QicheChaorenApplication.getInstance().getGender() == 0) {
            genderText.setText("女");
        } else {
            genderText.setText("男");
        }
        // An empty cached face becomes ".", so the loader always gets a non-empty string; the
        // default face drawable is passed for both fallback arguments.
        String avatarUrl = TextUtils.isEmpty(CacheUtils.getString(context, "user_face")) ? "." : CacheUtils
                .getString(context, "user_face");
        ImageLoadUtil.loadImageWithFallback(context, avatarUrl, avatarImage, R.drawable.icon_center_default_face,
                R.drawable.icon_center_default_face);
    }

    private void showGenderDialog() {
        ArrayList<String> actions = new ArrayList<String>();
        actions.add("男");
        actions.add("女");
        ActionSheetDialog dialog = new ActionSheetDialog(context).buildDialog();
        // Neither back nor an outside touch dismisses the sheet; it ends through an item or its
        // cancel listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setItems(actions, ActionSheetDialog.ItemColor.Blue, new GenderSelectListener(this, dialog));
        dialog.setCancelListener(new GenderDialogCancelListener(this));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 更新性别
     */
    protected void updateGender() {
        Map<String, String> params = new HashMap<String, String>();
        // Sent as text, e.g. "0" for 女.
        params.put("gender", gender + "");
        GsonRequest request = new GsonRequest<>(1, ApiUrls.USER_UPDATE_URL, params,
                new UserInfoTypeToken(this).getType(), new GenderSuccessListener(this),
                new GenderErrorListener(this));
        request.setTag("UserInfoActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /** The picked photo, uploaded, becomes the user's avatar. */
    static class ImagePickCallback implements PhotoPicker.PhotoCallback {
        private final UserInfoActivity activity;

        ImagePickCallback(UserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(String photoUrl, long photoId) {
            // The uploaded photo URL is cached under "user_face", which onStart reads, and is set
            // on the application before the image view shows it.
            CacheUtils.putString(activity, "user_face", photoUrl);
            QicheChaorenApplication.getInstance().setUserFace(photoUrl);
            ImageLoadUtil.loadImage(activity, photoUrl, activity.avatarImage);
        }
    }

    /** 男 (row 1) or 女 (row 2) is sent to the server; the sheet counts its rows from 1. */
    static class GenderSelectListener implements ActionSheetDialog.OnItemClickListener {
        private final UserInfoActivity activity;

        GenderSelectListener(UserInfoActivity activity, ActionSheetDialog dialog) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(int position) {
            // Row 2 (女) maps to 0, and any other row maps to 1.
            activity.gender = position == 2 ? 0 : 1;
            activity.updateGender();
        }
    }

    /** The gender stays as it was. */
    static class GenderDialogCancelListener implements View.OnClickListener {
        GenderDialogCancelListener(UserInfoActivity activity) {
        }

        @Override
        public void onClick(View v) {
        }
    }

    static class UserInfoTypeToken extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.response.BaseResponse> {
        UserInfoTypeToken(UserInfoActivity activity) {
        }
    }

    /** The server keeps the new gender: the page and the session show it. */
    static class GenderSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.response.BaseResponse> {
        private final UserInfoActivity activity;

        GenderSuccessListener(UserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.response.BaseResponse response) {
            // On a failed result the server message is shown and nothing is stored, so the label
            // and the stored values keep the old gender.
            if (!response.isSuccess()) {
                com.lordera.qichechaoren.framework.util.ToastUtils.showToast(activity, response.getMsg());
                return;
            }
            QicheChaorenApplication.getInstance().setGender(activity.gender);
            // The same value goes to the application, the "user_gender" cache key and the user
            // module, so every place that reads gender agrees.
            CacheUtils.putInt(activity, "user_gender", activity.gender);
            ((com.lordera.qichechaoren.framework.module.user.UserModule) com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
                    .getInstance().get("IUserModule")).setGender(activity.gender);
            activity.genderText.setText(activity.gender == 0 ? "女" : "男");
        }
    }

    static class GenderErrorListener implements com.android.volley.Response.ErrorListener {
        private final UserInfoActivity activity;

        GenderErrorListener(UserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Only a message is shown; the label keeps the old gender.
            com.lordera.qichechaoren.framework.util.ToastUtils.showToast(activity, "网络异常，请稍后重试");
        }
    }
}
