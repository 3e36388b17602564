/*
 * Runs the startup screen, which gates the app behind a privacy agreement and a runtime permission
 * request. Granting or denying permissions both lead to onPermissionsGranted, which runs one-time
 * app setup and then initData and initView. initData picks the route. On an emulator the process
 * is killed. On the first launch after install or upgrade it goes straight to the first-open page.
 * Otherwise it shows a random splash image and reads that image's countdown and jump element from
 * cached config. A SplashHandler sends message 7 once a second to count countDownMillis down to
 * goToNext; the skip text and the detail area leave early through goToNext or goToDetail, and both
 * cancel pending ticks.
 */
package com.lordera.qichechaoren.framework.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lordera.qccr.utils.DeviceInfoUtil;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.IndexImgInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.init.AppInitializer;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.jump.JumpModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.ChannelInit;
import com.lordera.qichechaoren.framework.util.FileUtils2;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmNoDisDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class SplashActivity extends FragmentActivity implements android.view.View.OnClickListener {
    private Context context;
    ImageView ivPic;
    TextView tvTimeSkip;
    RelativeLayout rlGoDetail;
    /**
     * Defaults to 5 seconds and may be replaced from the config. Each handler tick subtracts 1000.
     */
    protected long countDownMillis = 5 * 1000;
    private SplashHandler handler;
    private List<Drawable> drawables;
    /**
     * A random index into the splash drawables, also used to pick the local file in the splash
     * directory, so the shown image and the matched config share one index.
     */
    private int imageIndex;
    /**
     * Set from the matching config entry and null when none matches. It decides whether the detail
     * area shows and what goToDetail passes on.
     */
    private HomeElement element;

    /**
     * 根据缓存的启动图配置，设置当前图片的倒计时和跳转元素
     */
    private void loadIndexImages() {
        TwlResponse reponse = null;
        String indexImagesJson = AppPrefs.getString3("INDEXIMG_KEY_NEW");
        // Each early return leaves the default countdown and a null element.
        if (TextUtils.isEmpty(indexImagesJson)) {
            return;
        }
        reponse = (TwlResponse) JsonUtils.fromJson(indexImagesJson, new TypeToken<TwlResponse<List<IndexImgInfo>>>() {
        }.getType());
        if (reponse == null) {
            return;
        }
        List<IndexImgInfo> list = (List<IndexImgInfo>) reponse.getInfo();
        if (list == null || list.size() <= 0) {
            return;
        }

        File dir = new File(FileUtils2.getRootPath() + "/splash/");
        if (!dir.isDirectory())
            return;

        File[] file = dir.listFiles();
        // The file is chosen by position in the directory listing, and an index past its end stops
        // matching.
        if (file.length <= imageIndex) {
            return;//避免数组越界
        }
        String f1Name = getFileName(file[imageIndex].getPath()); //本地图片文件名

        // There is no break, so the last matching entry wins. Example: the config url ending
        // "ad1.jpg" matches the local ".../splash/ad1.jpg", and a timeout of 3 sets
        // countDownMillis to 3000.
        for (IndexImgInfo imgInfo : list) {
            if (imgInfo == null) {
                continue;
            }
            String f2Name = getFileName(imgInfo.getUrl()); //配置中的图片文件名
            if (TextUtils.isEmpty(f1Name) || TextUtils.isEmpty(f2Name) || !f1Name.contains(f2Name)) {
                continue;
            } else {
                countDownMillis = imgInfo.getTimeOut() * 1000;
                element = imgInfo.getElementRO();
            }
        }
    }

    /**
     * 获取首页
     */
    private Intent createGroupIntent() {
        return new Intent(this, GroupActivity.class);
    }

    /**
     * 获取第一次启动创建intent
     */
    private Intent createFirstOpenIntent() {
        // Stores the current version code under "isfirstopen", so isFirstOpen returns false until
        // the version code grows. Only version code 500 opens the help guide.
        AppPrefs.setInt("isfirstopen", AppUtils.getVersionCode(context));
        if (AppUtils.getVersionCode(context) == 500) {
            return new Intent(this, UserHelpActivity.class);
        } else {
            return createGroupIntent();
        }
    }

    /**
     * 申请运行时权限
     */
    private void requestPermissions() {
        // Both the granted and the denied callbacks continue startup the same way, so denial does
        // not block the app.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        onPermissionsGranted();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                onPermissionsGranted();
            }
        }).start();
    }

    /**
     * 跳转详情页面（携带跳转元素打开首页）
     */
    private void goToDetail() {
        Intent intent = createGroupIntent();
        if (element != null) {
            intent.putExtra("element", element);
        }
        startActivity(intent);
        // Removes the pending tick so the countdown cannot also call goToNext after leaving.
        handler.removeMessages(7);
        SplashActivity.this.finish();
    }

    /**
     * 跳转下一页面
     */
    private void goToNext() {
        startActivity(isFirstOpen() ? createFirstOpenIntent() : createGroupIntent());
        handler.removeMessages(7);
        closeSplash();
    }

    private void closeSplash() {
        finish();
    }

    private void onPermissionsGranted() {
        AppInitializer.initOnce(getApplication());
        initData();
        initView();
    }

    /**
     * 是否为安装或升级后第一次打开
     */
    private boolean isFirstOpen() {
        // True when the running version code is above the stored one. Example: stored 510 and
        // running 520 gives true.
        if (AppUtils.getVersionCode(context) > AppPrefs.getIntWithContext(context, "isfirstopen")) {
            return true;
        }
        return false;
    }

    private void killApp() {
        Process.killProcess(Process.myPid());
    }

    private void updateSkipText() {
        // Example: 3000 ms shows as "3S跳过".
        tvTimeSkip.setText(String.format("%dS跳过", (int) (countDownMillis / 1000)));
    }

    private void initData() {
        handler = new SplashHandler(this);

        // The emulator path kills the process and never posts the first tick.
        if (DeviceInfoUtil.isImulator(context)) {
            killApp();
        } else {
            // The first tick comes one second after setup.
            handler.sendEmptyMessageDelayed(7, 1000);
        }

        if (isFirstOpen()) {
            // The preferences are cleared before createFirstOpenIntent stores the new version
            // code, so that write is kept.
            AppPrefs.setLong("dbUpdateTime", 0L);
            int isFirstOpen = AppPrefs.getInt3("isfirstopen");
            if (isFirstOpen < 250) {
                AppPrefs.clearAll(context);
            }
            // The registry entry "IWeexModule" is cast to JumpModule and asked to open settings
            // before the first-open page starts.
            JumpModule jumpModule = (JumpModule) ModuleRegistry.getInstance().get("IWeexModule");
            jumpModule.openSettings(context);
            overridePendingTransition(0, 0);
            startActivity(createFirstOpenIntent());
            closeSplash();
            overridePendingTransition(0, 0);// 界面切换时不使用动画
        } else {
            drawables = ChannelInit.getSplashDrawables();
            if (drawables != null && drawables.size() > 0) {
                // Picks one drawable at random, then loads that image's countdown and element from
                // the config.
                imageIndex = new Random().nextInt(drawables.size());
                try {
                    loadIndexImages();
                } catch (Exception e) {
                    // A failure in config parsing is only logged, and the splash goes on with
                    // whatever countdown and element were set before it.
                    LogUtils.logException("SplashActivity", e);
                }
            } else {
                LogUtils.errorMessage("xc", "活动页数量为0");
                overridePendingTransition(0, 0);
                startActivity(createGroupIntent());
                SplashActivity.this.finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    private void initView() {
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        tvTimeSkip = (TextView) findViewById(R.id.tv_time_skip);
        rlGoDetail = (RelativeLayout) findViewById(R.id.rl_go_detail);

        tvTimeSkip.setVisibility(View.VISIBLE);
        // The detail area shows only for a matched element whose type is not 0.
        if (element != null && element.getElementType() != 0) {
            rlGoDetail.setVisibility(View.VISIBLE);
        } else {
            rlGoDetail.setVisibility(View.GONE);
        }

        tvTimeSkip.setOnClickListener(this);
        rlGoDetail.setOnClickListener(this);

        updateSkipText();
        updateSplashImage();
    }

    /**
     * Returns the text after the last '/', or null when there is no '/' or it sits only at index
     * 0. Example: "/sdcard/splash/a.png" gives "a.png", and "a.png" gives null, which callers
     * treat as no match.
     */
    private String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        String filename = null;
        if (start > 0) {
            filename = pathandname.substring(start + 1);
        }
        return filename;
    }

    /**
     * Holds the activity through a weak reference, so queued tick messages do not keep a destroyed
     * screen reachable.
     */
    @android.annotation.SuppressLint("NewApi")
    static class SplashHandler extends Handler {
        WeakReference<Activity> activityRef;

        public SplashHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 7) {
                Activity activity = activityRef.get();
                if (activity == null || !(activity instanceof SplashActivity)) {
                    return;
                }
                SplashActivity splashActivity = (SplashActivity) activity;
                // Ticks still arrive after the first-open or empty-drawable paths finish the
                // screen, and this check drops them.
                if (splashActivity.isFinishing()) {
                    return;
                }

                // The text updates before the decrement. With 5000 ms the labels read 5, 5, 4, 3,
                // 2, 1 and goToNext runs on the fifth tick. A timeout of 0 leaves after one tick.
                splashActivity.updateSkipText();
                splashActivity.countDownMillis -= 1000;

                if (splashActivity.countDownMillis <= 0) {
                    splashActivity.goToNext();
                } else {
                    splashActivity.handler.sendEmptyMessageDelayed(7, 1000);
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving with back also ends the whole process.
        super.onBackPressed();
        killApp();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_time_skip) {
            goToNext();
        } else if (id == R.id.rl_go_detail) {
            goToDetail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slpash);
        context = this;
        // The flag defaults to true and is only set false when the user agrees, so later launches
        // go straight to the permission request.
        if (AppPrefs.getBooleanOr("userPrivacyMessage", true)) {
             showPrivacyDialog();
        } else {
            requestPermissions();
        }

    }

    private void updateSplashImage() {
        if (drawables != null && drawables.size() > 0) {
            // Uses the same imageIndex that loadIndexImages matched against the config.
            ivPic.setImageDrawable(drawables.get(imageIndex));
        }
    }

    private void showRejectDialog() {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder("您需要同意《乐行助手隐私政策》，才能继续使用我们的服务哦！");
        builder.setNegativeText("暂不");
        builder.setPositiveText("去同意");
        // Declining finishes the splash, while "去同意" only dismisses this dialog.
        builder.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE://取消按钮
                        finish();
                        break;
                    case DialogInterface.BUTTON_POSITIVE://确认按钮
                        dialog.dismiss();
                        break;
                }
            }
        });
        builder.build().show(getSupportFragmentManager(), "SplashActivity");
    }

    private void showPrivacyDialog() {
        SpannableString result = new SpannableString(getString(R.string.user_privacy_message));
        // The clickable span covers the bracketed 10-character policy title, shown in blue without
        // underline, and opens the policy web page.
        result.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouteHelper.openWebPage(context, ApiUrls.H5_BASE_URL + "appstatic/cportcomproblom/personPrivacy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#009DFF"));
                ds.clearShadowLayer();
            }
        }, result.toString().indexOf("《乐行助手隐私政策》"), result.toString().indexOf("《乐行助手隐私政策》") + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ConfirmNoDisDialog.ConfirmNoDisDialogBuilder builder = new ConfirmNoDisDialog.ConfirmNoDisDialogBuilder(result);
        builder.setPositiveText("同意并使用");
        builder.setNegativeText("拒绝");
        builder.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE://取消按钮
                        showRejectDialog();
                        break;
                    case DialogInterface.BUTTON_POSITIVE://确认按钮
                        // The agreement is saved before permissions are requested, so it persists
                        // even if startup stops later.
                        AppPrefs.setBoolean("userPrivacyMessage", false);
                        dialog.dismiss();
                        requestPermissions();
                        break;
                }
            }
        });
        builder.setCancelColor(R.color.text_333333);
        builder.build().show(getSupportFragmentManager(), "SplashActivity");
    }
}
