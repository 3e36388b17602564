package com.lordera.qichechaoren.user.me.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.login.view.ForgotPasswordActivity;

import java.io.File;

/**
 * Settings: change the password (by SMS code), the permission overview, feedback, clearing the
 * cache and logging out. Logging out answers 1001, which also closes the profile page that opened this.
 */
public class SettingActivity extends ActivityBase implements View.OnClickListener {
    static final int RESULT_LOGGED_OUT = 1001;
    private UserModule userModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.user_activity_setting, container);
        setTitle(R.string.mine_setting);
        userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        findViewById(R.id.mi_change_password).setOnClickListener(this);
        findViewById(R.id.mi_permission).setOnClickListener(this);
        findViewById(R.id.mi_feedback).setOnClickListener(this);
        findViewById(R.id.mi_cache).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        int visibility = userModule.isLogin() ? View.VISIBLE : View.GONE;
        findViewById(R.id.btn_logout).setVisibility(visibility);
        findViewById(R.id.mi_change_password).setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mi_change_password) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (id == R.id.mi_permission) {
            startActivity(new Intent(this, UserPermissionActivity.class));
        } else if (id == R.id.mi_feedback) {
            userModule.openFeedback(this);
        } else if (id == R.id.mi_cache) {
            deleteContents(getCacheDir());
            ToastUtils.showToast(this, "缓存清除成功");
        } else if (id == R.id.btn_logout) {
            new AlertDialog.Builder(this)
                    .setMessage("确定要退出登录吗")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            userModule.logout();
                            setResult(RESULT_LOGGED_OUT);
                            finish();
                        }
                    })
                    .show();
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
