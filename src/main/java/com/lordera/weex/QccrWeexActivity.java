/*
 * Shows one Weex page full-screen in an activity, driven by a WeexJumpArgs read from the intent
 * extra "data". initData sets the title, toolbar and status bar from that object's params and
 * builds renderParams. It then renders either a locally prefetched copy of a remote bundle or the
 * URL itself. Every render first goes through createWeexInstance, which swaps in a fresh instance,
 * and onViewCreated then puts the rendered root into container. Lifecycle callbacks forward to the
 * current instance and fire the page events with renderParams. WeexConfig.screenWidth is static
 * state shared with the other Weex pages: when the display width changes, the engine is reloaded
 * and the page is rendered again.
 */
package com.lordera.weex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.lordera.qccr.utils.DisplayUtils;
import com.lordera.qccr.utils.JsonUtil;
import com.lordera.qccr.utils.LogUtil2;
import com.lordera.weex.extend.module.entity.WeexJumpArgs;
import com.lordera.weex.util.WeexPageRecorder;
import com.lordera.weex.util.WeexResourceCache;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class QccrWeexActivity extends AppCompatActivity implements IWXRenderListener {
    private Toolbar toolbar;
    private View toolbarCutline;
    private View loadingView;
    private TextView titleView;
    protected TextView debugView;

    /**
     * Recreated by buildRenderParams on each initData. It is either empty or holds the single key
     * "params", and it is passed both to every render and to every global event the page receives.
     */
    private HashMap<String, Object> renderParams;
    private String pageUrl;
    /**
     * Set from outside through setInterceptBackPress. While it is true, a back press or the
     * toolbar arrow only fires onPageBackPressed, and the activity stays open.
     */
    private boolean interceptBackPress;
    private View kitkatTopView;
    private ReloadReceiver reloadReceiver;

    private ViewGroup container;
    private WXSDKInstance weexInstance;

    /**
     * Needs container, so it may only run after onCreate has looked up the views. The old instance
     * is destroyed first so that lifecycle calls reach only one instance. The RenderContainer
     * added here is dropped again when onViewCreated clears container.
     */
    private void createWeexInstance() {
        WXSDKInstance oldInstance = weexInstance;
        if (oldInstance != null) {
            oldInstance.destroy();
        }

        RenderContainer renderContainer = new RenderContainer(this);
        weexInstance = new WXSDKInstance(this);
        weexInstance.setRenderContainer(renderContainer);
        weexInstance.registerRenderListener(this);
        weexInstance.setSize(DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenHeight(this));
        container.addView(renderContainer);
    }

    /**
     * Both actions lead to the same full re-create and URL render in ReloadReceiver.
     */
    private void registerReloadReceiver() {
        reloadReceiver = new ReloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        filter.addAction(WXSDKInstance.ACTION_INSTANCE_RELOAD);
        registerReceiver(reloadReceiver, filter);
    }

    /**
     * The null check and the cleared field make a second call do nothing.
     */
    private void unregisterReloadReceiver() {
        if (reloadReceiver != null) {
            unregisterReceiver(reloadReceiver);
        }
        reloadReceiver = null;
    }

    private void initData() {
        // Example: WeexConfig.init stored 1080. If the display is now 1440 px wide, the engine is
        // reloaded and 1440 is stored, so the next page with the same width skips the reload.
        if (WeexConfig.screenWidth != getApplication().getResources().getDisplayMetrics().widthPixels) {
            WXSDKEngine.reload();
            WeexConfig.screenWidth = getApplication().getResources().getDisplayMetrics().widthPixels;
        }
        // Precondition: the intent carries a WeexJumpArgs under "data", because its getters are
        // called with no null check.
        WeexJumpArgs weexJumpArgs = getIntent().getParcelableExtra("data");

        setTitle(weexJumpArgs.getTitle());
        pageUrl = weexJumpArgs.getUrl();
        // Built before any render path below, since each of them passes renderParams.
        buildRenderParams(weexJumpArgs);
        // Either the flat param navigationBarHidden equal to "true", or the JSON text in
        // weex_string_params containing exactly "navigationBarHidden":true, hides the toolbar. A
        // plain substring test is used, so "navigationBarHidden": true with a space does not
        // match.
        if (weexJumpArgs.getParams() != null && ("true".equals(weexJumpArgs.getParams().get("navigationBarHidden")) || (weexJumpArgs.getParams().get("weex_string_params") != null && weexJumpArgs.getParams().get("weex_string_params").contains("\"navigationBarHidden\":true")))) {
            hideToolBar();
        }
        // Only the JSON text form is checked for statusBarHidden, with the same exact-substring
        // rule.
        if (weexJumpArgs.getParams() != null && weexJumpArgs.getParams().get("weex_string_params") != null && weexJumpArgs.getParams().get("weex_string_params").contains("\"statusBarHidden\":true")) {
            enterImmersiveMode();
        }
        WeexPageRecorder.recordPage(this, pageUrl);
        // URLs starting with "http", which includes https, are loaded remotely. Any other pageUrl
        // is a local bundle, which renderByUrl reads from its file.
        if (pageUrl.startsWith("http")) {
            // Off by default. When it is off, remote URLs skip the prefetch and always render from
            // the URL.
            if (WeexConfig.remoteBundleEnabled) {
                try {
                    WeexResourceCache.prefetchResource(this, pageUrl, new WeexResourceCache.ResourceCallback() {
                        @Override
                        public void onReady(final String localPath) {
                            // The new instance adds views to container, so creation and render are
                            // posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    createWeexInstance();
                                    // A null localPath means no local copy is available, and the
                                    // page falls back to loading the URL.
                                    if (localPath != null) {
                                        weexInstance.render("QccrWeexActivity", WXFileUtils.loadFileOrAsset(localPath, QccrWeexActivity.this), renderParams, null, WXRenderStrategy.APPEND_ASYNC);
                                    } else {
                                        weexInstance.renderByUrl("QccrWeexActivity", pageUrl, renderParams, null, WXRenderStrategy.APPEND_ASYNC);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            // A failed prefetch falls back to rendering straight from the URL.
                            createWeexInstance();
                            weexInstance.renderByUrl("QccrWeexActivity", pageUrl, renderParams, null, WXRenderStrategy.APPEND_ASYNC);
                        }
                    });
                } catch (Exception e) {
                    // Any exception while starting the prefetch takes the same URL fallback.
                    createWeexInstance();
                    weexInstance.renderByUrl("QccrWeexActivity", pageUrl, renderParams, null, WXRenderStrategy.APPEND_ASYNC);
                }
            } else {
                createWeexInstance();
                weexInstance.renderByUrl("QccrWeexActivity", pageUrl, renderParams, null, WXRenderStrategy.APPEND_ASYNC);
            }
        } else {
            createWeexInstance();
            weexInstance.renderByUrl("QccrWeexActivity", pageUrl, renderParams, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * From API 19 on, the status and navigation bars turn translucent and content runs under them.
     * The bottom view gets a bottom margin of minus the status bar height (for example -72 for a
     * 72 px bar), and the spacer at the top is hidden. Below API 19 nothing changes.
     */
    public void enterImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.bottom).getLayoutParams();
            layoutParams.setMargins(0, 0, 0, -DisplayUtils.getStatusBarHeight(this));
            kitkatTopView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the top spacer again and sets the same bottom margin; the window flags added in
     * enterImmersiveMode are left as they are.
     */
    public void exitImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.bottom).getLayoutParams();
            layoutParams.setMargins(0, 0, 0, -DisplayUtils.getStatusBarHeight(this));
            kitkatTopView.setVisibility(View.VISIBLE);
        }
    }

    public void hideToolBar() {
        toolbar.setVisibility(View.GONE);
        toolbarCutline.setVisibility(View.GONE);
    }

    public void setInterceptBackPress(boolean intercept) {
        interceptBackPress = intercept;
    }

    /**
     * Limits the title to the screen width minus 120 dp. For example, if 120 dp comes to 360 px on
     * a 1080 px screen, the title is at most 720 px wide.
     */
    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        titleView.setMaxWidth(DisplayUtils.getScreenWidth(this) - DisplayUtils.dip2px(this, 120));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (weexInstance != null) {
            weexInstance.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Fires even when back is intercepted, so the page script can react in both cases.
        if (weexInstance != null) {
            LogUtil2.d("QccrWeexActivity", "onBackPressed");
            weexInstance.fireGlobalEventCallback("onPageBackPressed", renderParams);
        }
        if (!interceptBackPress) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before initData, because setTitle, hideToolBar and
        // createWeexInstance all use them.
        setContentView(R.layout.wxb_activity_wxpage);
        container = findViewById(R.id.container);
        titleView = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        toolbarCutline = findViewById(R.id.toolbar_cutline);
        kitkatTopView = findViewById(R.id.kitkat_top);
        loadingView = findViewById(R.id.loading);
        debugView = findViewById(R.id.debug);


        // The arrow goes through onBackPressed, so interception and onPageBackPressed apply to it
        // as well.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        initData();
        registerReloadReceiver();
    }

    @Override
    protected void onDestroy() {
        // onPageDestroy is fired before onActivityDestroy, while the page can still receive it.
        if (weexInstance != null) {
            weexInstance.fireGlobalEventCallback("onPageDestroy", renderParams);
            weexInstance.onActivityDestroy();
        }
        unregisterReloadReceiver();
        super.onDestroy();
    }

    @Override
    public void onException(WXSDKInstance weexSDKInstance, String errCode, String msg) {
        MobclickAgent.reportError(weexInstance.getContext(),"QccrWeexActivity"+errCode+"_"+msg);
        LogUtil2.d("QccrWeexActivity", "onRenderException===================" + errCode + "=======" + msg);

        // Only error code -1002 shows a short toast; every error is reported and logged.
        if (errCode.equals("-1002")) {
            Toast.makeText(weexInstance.getContext(), "加载文件超时", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);


        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance weexSDKInstance, int i, int i1) {

    }

    @Override
    public void onRenderSuccess(WXSDKInstance weexSDKInstance, int i, int i1) {
        LogUtil2.d("QccrWeexActivity", "==================onRenderSuccess");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only if a page exists and the width changed while the activity was stopped.
        // initData then re-reads the intent and renders into a new instance, and its own width
        // check finds the value equal, so the engine is not reloaded a second time.
        if (weexInstance != null && WeexConfig.screenWidth != getApplication().getResources().getDisplayMetrics().widthPixels) {
            WXSDKEngine.reload();
            WeexConfig.screenWidth = getApplication().getResources().getDisplayMetrics().widthPixels;
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);


        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (weexInstance != null) {
            // Here onActivityStart comes before onPageShow; the fragment fires them in the
            // opposite order.
            weexInstance.onActivityStart();
            weexInstance.fireGlobalEventCallback("onPageShow", renderParams);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (weexInstance != null) {
            // onPageHide is fired before the instance is told the activity stopped.
            weexInstance.fireGlobalEventCallback("onPageHide", renderParams);
            weexInstance.onActivityStop();
        }

    }

    @Override
    public void onViewCreated(WXSDKInstance weexSDKInstance, View view) {
        // Clears both the RenderContainer added in createWeexInstance and any earlier page root,
        // leaving only the new root.
        container.removeAllViews();
        container.addView(view);
    }

    public void showToolBar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbarCutline.setVisibility(View.VISIBLE);
    }



    /**
     * An inner class, so it reaches this activity's fields. It always re-renders pageUrl from the
     * URL, even if the first render used a prefetched local copy.
     */
    public class ReloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (WXSDKInstance.ACTION_INSTANCE_RELOAD.equals(intent.getAction())
                    || WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH.equals(intent.getAction())) {
                Log.v("QccrWeexActivity", "connect to debug server success");
                createWeexInstance();
                weexInstance.renderByUrl("QccrWeexActivity", pageUrl, renderParams, null, WXRenderStrategy.APPEND_ASYNC);
            }

        }
    }

    /**
     * When weex_string_params is present, "params" holds the map parsed from that JSON and every
     * other raw param is left out; otherwise it holds the raw string map. For example,
     * weex_string_params set to {"id":"5"} gives params = {id: "5"}. With no params at all,
     * renderParams stays empty.
     */
    private void buildRenderParams(WeexJumpArgs jumpArgs) {
        renderParams = new HashMap<>();
        Map<String, String> rawParams = jumpArgs.getParams();
        if (jumpArgs.getParams() == null) {
            return;
        }
        Object json = rawParams.containsKey("weex_string_params") ? JsonUtil.fromJson(
                rawParams.get("weex_string_params"),
                new TypeToken<HashMap<String, Object>>() {
                }.getType()) : jumpArgs.getParams();
        renderParams.put("params", json);
    }
}
