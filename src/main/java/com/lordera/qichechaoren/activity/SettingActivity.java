/*
 * Settings screen with menu entries for about, personal info, password change, cache, store rating
 * and sharing, plus a logout button. onCreate inflates and binds the views and routes their clicks
 * to onClick, where each handled id logs a statistics event before opening a screen or running an
 * action. onStart hides the account-only entries and their spacers when no user is logged in.
 * Logout goes through a confirmation dialog whose confirm listener signs out and closes the
 * screen.
 */
package com.lordera.qichechaoren.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.framework.widget.WidgetMenuItem;

/**
 * 设置的页面 注销，修改密码，清除缓存等功能
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private WidgetMenuItem aboutItem;
    private WidgetMenuItem changePasswordItem;
    private WidgetMenuItem deleteFeedbackItem;
    private WidgetMenuItem cacheItem;
    private Button logoutButton;
    private WidgetMenuItem encourageItem;
    private WidgetMenuItem myInfoItem;
    /**
     * The three spacers separate the account entries and are hidden together with them when nobody
     * is logged in.
     */
    private View spaceOne;
    private View spaceTwo;
    private View spaceThree;

    private TextView shareText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(getLayoutInflater().inflate(R.layout.activity_settings, contentContainer));
        setListeners();
    }

    private void bindViews(View rootView) {
        // The title is set here, during view binding, before any listener is attached.
        setTitle(R.string.title_settings);
        aboutItem = (WidgetMenuItem) rootView.findViewById(R.id.mi_about);
        changePasswordItem = (WidgetMenuItem) rootView.findViewById(R.id.mi_change_password);
        deleteFeedbackItem = (WidgetMenuItem)  rootView.findViewById(R.id.mi_delete_feedback);
        cacheItem = (WidgetMenuItem) rootView.findViewById(R.id.mi_cache);
        logoutButton = (Button) rootView.findViewById(R.id.btn_logout);
        encourageItem = (WidgetMenuItem)  rootView.findViewById(R.id.mi_encourage);
        spaceOne = rootView.findViewById(R.id.v_space_one);
        spaceTwo = rootView.findViewById(R.id.v_space_two);
        spaceThree = rootView.findViewById(R.id.v_space_three);
        shareText = (TextView) rootView.findViewById(R.id.tv_share);
        myInfoItem = (WidgetMenuItem) rootView.findViewById(R.id.mi_my_info);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on each start, not only on creation, so the hiding also applies when the screen
        // comes back into view.
        if (!QicheChaorenApplication.getInstance().isLoggedIn()) {
            logoutButton.setVisibility(View.GONE);
            changePasswordItem.setVisibility(View.GONE);
            myInfoItem.setVisibility(View.GONE);
            spaceOne.setVisibility(View.GONE);
            spaceTwo.setVisibility(View.GONE);
            spaceThree.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        aboutItem.setOnClickListener(this);
        changePasswordItem.setOnClickListener(this);
        deleteFeedbackItem.setOnClickListener(this);
        cacheItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        encourageItem.setOnClickListener(this);
        myInfoItem.setOnClickListener(this);
        shareText.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each case sends a named event to StatisticsUtils before it acts.
        switch (v.getId()) {
            case R.id.mi_about:
                StatisticsUtils.onEvent(context,"setting_about_us",null,0);
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.mi_my_info:
                StatisticsUtils.onEvent(context,"setting_my_info",null,0);
                startActivity(new Intent(context, UserInfoActivity.class));
                break;
            case R.id.mi_change_password:
                StatisticsUtils.onEvent(context,"setting_change_pwd",null,0);
                startActivity(new Intent(context, ChangePasswordActivity.class));
                break;
            case R.id.mi_cache:
                StatisticsUtils.onEvent(context,"setting_clear_cache",null,0);
                ToastUtils.showToast(context, "缓存清除成功");
                break;
            case R.id.btn_logout:
                StatisticsUtils.onEvent(context,"setting_log_out",null,0);
                showLogoutDialog();
                break;
            case R.id.mi_encourage:
                StatisticsUtils.onEvent(context,"setting_encourage",null,0);
                openMarket();
                break;
            case R.id.tv_share:
                StatisticsUtils.onEvent(context,"setting_share",null,0);
                CacheUtils.get("SAVE_SHARE_IMG");
                // The share image is read from the cache under SAVE_SHARE_IMG, while the title and
                // text are fixed strings.
                ShareUtil.showShareDialog(context, "我在使用星途助手客户端，推荐你一起使用吧！", "1分钱洗车永不落幕，惊喜多多，礼品多多。",
                        CacheUtils.get("SAVE_SHARE_IMG"), "app.example", 0);
                break;
        }
    }

    private void showLogoutDialog() {
        // build() returns the dialog, so it can be built and assigned in one step.
        CommonDialog confirmDialog = new CommonDialog(context).build();
        confirmDialog.setTitle("确定要退出登录吗");
        confirmDialog.setPositiveButton("确定", new LogoutConfirmListener(this));
        confirmDialog.setNegativeButton("取消", new LogoutCancelListener(this));
        confirmDialog.show();
    }

    private void openMarket() {
        try {
            // The market scheme with this app's own package name opens the app's page in an
            // installed store app that handles such links.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The store page opens in its own task rather than on top of the settings stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            ToastUtils.showToast(this, "您还没有安装应用市场");
        }
    }

    /** The user signs out and the settings close. */
    static class LogoutConfirmListener implements View.OnClickListener {
        private final SettingActivity activity;

        LogoutConfirmListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Signs out through the application singleton first; the activity reference is used
            // only for the toast and to close the screen.
            QicheChaorenApplication.getInstance().logout();
            ToastUtils.showToast(activity, "已退出登录");
            activity.finish();
        }
    }

    /** The user stays signed in. */
    static class LogoutCancelListener implements View.OnClickListener {
        LogoutCancelListener(SettingActivity activity) {
        }

        @Override
        public void onClick(View v) {
        }
    }
}
