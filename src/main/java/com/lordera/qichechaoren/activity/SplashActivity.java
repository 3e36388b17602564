/*
 * Decides where the app goes at launch and shows a timed splash image on the way there. onCreate
 * runs three steps in order. initApp records any deep link, kills the process when
 * DeviceInfoUtil.isImulator is true, and otherwise starts the statistics, Testin, FMAgent and push
 * SDKs and queues handler message 7. launchNextScreen sends a new version to the guide screen;
 * otherwise it picks a random cached splash image, or goes straight home when none is cached.
 * initViews then binds the skip views. The version check and the guide intent share the
 * "isfirstopen" cache value, which getUserHelpIntent overwrites with the current version code.
 */
package com.lordera.qichechaoren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.stats.agent.StatisticsConfig;
import com.stats.agent.StatisticsTracker;
import com.testin.agent.TestinAgent;
import com.lordera.qccr.utils.DeviceInfoUtil;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.IndexImgInfo;
import com.lordera.qichechaoren.homeNew.model.bean.HomeElement;
import com.lordera.qichechaoren.response.TwlResponse;
import com.lordera.qichechaoren.service.UpdateDataService;
import com.lordera.qichechaoren.utils.AppConstants;
import com.lordera.qichechaoren.utils.AppInfoUtil;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.DeepLinkParser;
import com.lordera.qichechaoren.utils.DeviceIdUtil;
import com.lordera.qichechaoren.utils.ImageCacheUtil;
import com.lordera.qichechaoren.utils.JsonUtils;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.utils.PushUtil;
import com.lordera.qichechaoren.utils.StorageUtil;
import com.lordera.qichechaoren.utils.StringUtils;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * Description:启动闪屏页
 */
public class SplashActivity extends Activity implements View.OnClickListener {
    ImageView splashImage;
    TextView skipText;
    RelativeLayout skipLayout;
    /**
     * Countdown shown on the skip label, in milliseconds; loadSplashConfig replaces it with the
     * matched entry's timeout times 1000, e.g. a timeout of 3 gives 3000.
     */
    protected long countdownMillis = 5000;
    SplashHandler handler;
    /**
     * Random index into drawables, also used to pick the file at the same position in the splash
     * directory.
     */
    private int imageIndex;
    private Context context;
    private List<Drawable> drawables;
    /**
     * Config element matched to the shown image; it stays null when nothing matched, which keeps
     * the skip layout hidden.
     */
    private HomeElement element;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        initApp();
        launchNextScreen();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsTracker.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The tracker is told of the process end first, since nothing runs after killProcess.
        StatisticsTracker.onKillProcess(this);
        killProcess();
    }

    private void launchNextScreen() {
        if (isNewVersion()) {
            // A new version resets dbUpdateTime to 0; a stored version code below 230 also clears
            // user data and sets KEY_IS_MIX.
            CacheUtils.putLong("dbUpdateTime", 0L);
            if (CacheUtils.getInt("isfirstopen") < 230) {
                CacheUtils.clearUserData(context);
                CacheUtils.putBoolean("KEY_IS_MIX", true);
            }
            // getUserHelpIntent stores the current version code, so isNewVersion is false from
            // then on.
            startActivity(getUserHelpIntent());
            finish();
        } else {
            drawables = ImageCacheUtil.getSplashDrawables();
            if (drawables != null && drawables.size() > 0) {
                // E.g. three cached drawables give an index of 0, 1 or 2.
                imageIndex = new Random().nextInt(drawables.size());
                try {
                    // A failure here only loses the custom timeout and element; the 5000 ms
                    // default stays and the image is still shown.
                    loadSplashConfig();
                } catch (Exception e) {
                    LogUtils.error("SplashActivity", e);
                }
            } else {
                LogUtils.debug("xc", "活动页数量为0");
                startActivity(getHomeIntent());
                finish();
            }
        }
    }

    /**
     * 如果当前是一个新的版本
     */
    private boolean isNewVersion() {
        // True when the installed version code is above the stored one, e.g. 240 against a stored
        // 230.
        return AppInfoUtil.getVersionCode(context) > CacheUtils.getInt(context, "isfirstopen");
    }

    private void initViews() {
        splashImage = (ImageView) findViewById(R.id.splash_image);
        skipText = (TextView) findViewById(R.id.skip_text);
        skipLayout = (RelativeLayout) findViewById(R.id.skip_layout);
        // Element type 0 counts the same as no element, so the skip layout stays hidden.
        if (element == null || element.getElementType() == 0) {
            skipLayout.setVisibility(View.GONE);
        } else {
            skipLayout.setVisibility(View.VISIBLE);
        }
        skipText.setOnClickListener(this);
        skipLayout.setOnClickListener(this);
        updateSkipText();
        showSplashImage();
        Intent intent = new Intent(this, UpdateDataService.class);
        startService(intent);
    }

    /**
     * 更新跳过字样
     */
    final void updateSkipText() {
        // Whole seconds, truncated: 5000 gives "5S跳过", 3500 gives "3S跳过".
        String text = String.format("%dS跳过", (int) (countdownMillis / 1000));
        skipText.setText(text);
    }

    private void showSplashImage() {
        if (drawables != null && drawables.size() > 0) {
            splashImage.setImageDrawable(drawables.get(imageIndex));
        }
    }

    private void loadSplashConfig() {
        String json = CacheUtils.getString("INDEXIMG_KEY_NEW");
        if (!TextUtils.isEmpty(json)) {
            TwlResponse<List<IndexImgInfo>> response = (TwlResponse<List<IndexImgInfo>>) JsonUtils.fromJson(json,
                    new IndexImgTypeToken(this).getType());
            if (response != null) {
                List<IndexImgInfo> list = response.getInfo();
                if (list != null && list.size() > 0) {
                    // Entries are matched by file name: the file at imageIndex in this directory
                    // is compared with the last path segment of each entry's URL.
                    File imageDirectory = new File(StorageUtil.getStoragePath() + "/splash/");
                    if (imageDirectory.isDirectory()) {
                        File[] splashs = imageDirectory.listFiles();
                        if (splashs.length > imageIndex) {
                            String showedFile = extractFileName(splashs[imageIndex].getPath());
                            for (IndexImgInfo info : list) {
                                if (info != null) {
                                    String fileName = extractFileName(info.getUrl());
                                    // A containment test, not equality: a shown file "x_b.jpg"
                                    // matches a URL ending in "b.jpg"; when several entries match,
                                    // the last one in the list wins.
                                    if (!TextUtils.isEmpty(showedFile) && !TextUtils.isEmpty(fileName) && showedFile.contains(fileName)) {
                                        countdownMillis = info.getTimeOut() * 1000;
                                        element = info.getElementRO();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private String extractFileName(String path) {
        // Returns the text after the last '/', or null when there is no '/' or it is the first
        // character; e.g. "/a/b.jpg" gives "b.jpg", and "/b.jpg" gives null.
        int index = path.lastIndexOf('/');
        String fileName = null;
        if (index > 0) {
            fileName = path.substring(index + 1, path.length());
        }
        return fileName;
    }

    private void initApp() {
        // A launch URI with a scheme is parsed into the launch link; any other launch sets it to
        // null, so an earlier link is not reused.
        if (getIntent() != null && getIntent().getData() != null && !StringUtils.isEmpty(getIntent().getData().getScheme())) {
            Uri data = getIntent().getData();
            CacheUtils.setLaunchLink(new DeepLinkParser(data).parse());
            LogUtils.info("SplashActivity", "app://" + data);
        } else {
            CacheUtils.setLaunchLink(null);
        }
        handler = new SplashHandler(this);
        if (DeviceInfoUtil.isImulator(context)) {
            // 模拟器情况下强制退出
            killProcess();
        } else {
            initAnalytics();
            initTestinAgent();
            QicheChaorenApplication.init(this);
            FMAgent.init(this, true);
            // The open ID is bound only for a logged-in user with a non-empty cached openId, and
            // before PushUtil.init runs.
            if (LoginUtil.isLoggedIn(this) && !TextUtils.isEmpty(CacheUtils.getString("openId", ""))) {
                PushUtil.bindOpenId(CacheUtils.getString("openId"));
            }
            PushUtil.init();
            // Message 7 is delivered after one second unless skipSplash or openElementPage removes
            // it first.
            handler.sendEmptyMessageDelayed(7, 1000);
        }
    }

    private void initAnalytics() {
        StatisticsTracker.setDebugMode(false);
        StatisticsTracker.setCatchExceptions(true);
        StatisticsConfig.enableEncrypt(true);
        // One device ID is shared by the statistics config and push.
        String deviceId = DeviceIdUtil.getDeviceId(context);
        StatisticsConfig.setDeviceId(deviceId);
        PushUtil.setDeviceId(deviceId);
    }

    private void initTestinAgent() {
        TestinAgent.init(this, AppConstants.TESTINAPPID, AppInfoUtil.getChannel(this));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // skip_text leaves without the element; a tap elsewhere on skip_layout goes to
            // openElementPage instead.
            case R.id.skip_text:
                skipSplash();
                break;
            case R.id.skip_layout:
                openElementPage();
                break;
        }
    }

    final void skipSplash() {
        // Re-checks the version so that skipping takes the same route as launchNextScreen.
        Intent intent = isNewVersion() ? getUserHelpIntent() : getHomeIntent();
        startActivity(intent);
        handler.removeMessages(7);
        finish();
    }

    private Intent getUserHelpIntent() {
        CacheUtils.putInt("isfirstopen", AppInfoUtil.getVersionCode(context));
        return new Intent(this, UserHelpActivity.class);
    }

    private Intent getHomeIntent() {
        return new Intent(this, HomeActivityNew.class);
    }

    private void openElementPage() {
        Intent intent = getHomeIntent();
        if (element != null) {
            // Home gets the matched element in the "element" extra; without a match it opens with
            // no extra.
            intent.putExtra("element", element);
        }
        startActivity(intent);
        handler.removeMessages(7);
        finish();
    }

    private void killProcess() {
        Process.killProcess(Process.myPid());
    }
}
