/*
 * Hosts the same Weex page flow inside a fragment, with WeexJumpArgs taken from the arguments
 * bundle. onCreateView sets up the instance, looks up the views and calls initView, which sets
 * toolbar visibility, builds renderParams and renders from a prefetched local copy or from the
 * URL. refresh and a width change seen in onStart both run initView again. Every async render path
 * checks weexInstance, which onDestroyView clears. Lifecycle callbacks forward to the instance and
 * fire the page events, and WeexConfig.screenWidth is the same static width the activity reads and
 * updates.
 */
package com.lordera.weex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.lordera.qccr.utils.DisplayUtils;
import com.lordera.qccr.utils.JsonUtil;
import com.lordera.weex.extend.module.entity.WeexJumpArgs;
import com.lordera.weex.util.WeexPageRecorder;
import com.lordera.weex.util.WeexResourceCache;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment form of the Weex page, with its arguments under "data". Unlike the activity, it keeps
 * one instance for the life of its view and re-renders into that same instance.
 */
public class QccrWeexFragment extends Fragment implements IWXRenderListener {
    private ViewGroup container;
    private View loadingView;
    private TextView titleView;
    /**
     * Same shape as in the activity: empty, or a single "params" entry.
     */
    protected HashMap<String, Object> renderParams;
    protected WXSDKInstance weexInstance;
    protected WeexJumpArgs jumpArgs;
    private String pageUrl;
    private Toolbar toolbar;
    private View toolbarCutline;

    private void initView() {
        // Precondition: the arguments bundle is set. A missing "data" entry ends the run with
        // nothing rendered and the toolbar left as it was.
        jumpArgs = getArguments().getParcelable("data");
        if(jumpArgs == null){
            return;
        }
        pageUrl = jumpArgs.getUrl();
        buildRenderParams(jumpArgs);
        // Unlike the activity, the else branch shows the toolbar, so each run sets visibility from
        // the arguments and undoes any hideToolBar call made since.
        if (jumpArgs.getParams() != null && ("true".equals(jumpArgs.getParams().get("navigationBarHidden")) || (jumpArgs.getParams().get("weex_string_params") != null && jumpArgs.getParams().get("weex_string_params").contains("\"navigationBarHidden\":true")))) {
            hideToolBar();
        } else {
            showToolBar();
        }
        if (jumpArgs.getParams() != null && "true".equals(jumpArgs.getParams().get("leftDetail"))
                || (jumpArgs.getParams() != null && jumpArgs.getParams().get("weex_string_params") != null && jumpArgs.getParams().get("weex_string_params").contains("\"leftDetail\":true"))) {

        }
        WeexPageRecorder.recordPage(getActivity(), pageUrl);
        if (pageUrl.startsWith("http")) {
            if (WeexConfig.remoteBundleEnabled) {
                try {
                    WeexResourceCache.prefetchResource(getContext(),pageUrl , new WeexResourceCache.ResourceCallback() {
                        @Override
                        public void onReady(final String localPath) {
                            // getActivity returns null once the fragment is detached, and a late
                            // prefetch result is then dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The instance is null after onDestroyView, so a result
                                    // arriving after the view is gone renders nothing.
                                    if (weexInstance == null) {
                                        return;
                                    }
                                    if (localPath != null) {
                                        weexInstance.render("QccrWeexFragment", WXFileUtils.loadFileOrAsset(localPath, getContext()), renderParams, null, WXRenderStrategy.APPEND_ASYNC);
                                    } else {
                                        weexInstance.renderByUrl("QccrWeexFragment", pageUrl, renderParams, null, WXRenderStrategy.APPEND_ASYNC);

                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            // Runs on whatever thread the cache calls back on, guarded the same
                            // way against a destroyed view.
                            if (weexInstance == null) {
                                return;
                            }
                            weexInstance.renderByUrl("QccrWeexFragment", pageUrl, renderParams, null, WXRenderStrategy.APPEND_ASYNC);
                        }
                    });
                } catch (Exception e) {
                    weexInstance.renderByUrl("QccrWeexFragment", pageUrl, renderParams, null, WXRenderStrategy.APPEND_ASYNC);
                }
            } else {
                weexInstance.renderByUrl("QccrWeexFragment", pageUrl, renderParams, null, WXRenderStrategy.APPEND_ASYNC);
            }
        } else {
            weexInstance.renderByUrl("QccrWeexFragment", pageUrl, renderParams, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    /**
     * Creates the instance only when none exists, so a re-run reuses it. The width is stored
     * before the engine reload, so onStart's check will not reload again.
     */
    /** Renders the page again from its arguments. */
    protected void refresh() {
        // Re-rendering needs both a live instance and the arguments that initView reads.
        if (weexInstance != null && getArguments() != null) {
            initView();
        }
    }

    /**
     * Called from onCreateView. Unlike the activity, no RenderContainer or size is set, and the
     * listener is registered again even on a reused instance.
     */
    private void setupWeexInstance() {
        if (weexInstance == null) {
            weexInstance = new WXSDKInstance(getActivity());
        }
        if (WeexConfig.screenWidth != getActivity().getApplication().getResources().getDisplayMetrics().widthPixels) {
            WeexConfig.screenWidth = getActivity().getApplication().getResources().getDisplayMetrics().widthPixels;
            WXSDKEngine.reload();
        }
        weexInstance.registerRenderListener(this);
    }

    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        // Same width rule as the activity: the screen width minus 120 dp.
        titleView.setMaxWidth(DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dip2px(getActivity(), 120));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (weexInstance != null) {
            weexInstance.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance weexSDKInstance, int i, int i1) {

    }

    @Override
    public void onRenderSuccess(WXSDKInstance weexSDKInstance, int i, int i1) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.wxb_fragment_wxpage, container, false);
        // Done before initView, so that every render path has an instance to target.
        setupWeexInstance();
        this.container = view.findViewById(R.id.container);
        loadingView = view.findViewById(R.id.loading);
        titleView = view.findViewById(R.id.toolbar_title);
        toolbar = view.findViewById(R.id.toolbar);
        toolbarCutline = view.findViewById(R.id.toolbar_cutline);
        // Runs after the view lookups, because the toolbar branch uses toolbar and toolbarCutline.
        initView();
        return view;
    }

    /**
     * onPageDestroy and onActivityDestroy follow the view, not the fragment. The field is cleared,
     * so a later onCreateView creates a new instance.
     */
    @Override
    public void onDestroyView() {
        if (weexInstance != null) {
            weexInstance.fireGlobalEventCallback("onPageDestroy", renderParams);
            weexInstance.onActivityDestroy();
            weexInstance = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onException(WXSDKInstance weexSDKInstance, String errCode, String msg) {
        // Errors are reported under the fragment's tag, with the code and message appended.
        MobclickAgent.reportError(weexInstance.getContext(),"QccrWeexFragment"+errCode+"_"+msg);
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        if (errCode.equals("-1002")) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Here the engine reloads before the width is stored, and initView then re-renders into
        // the same instance.
        if (weexInstance != null && WeexConfig.screenWidth != getActivity().getApplication().getResources().getDisplayMetrics().widthPixels) {
            WXSDKEngine.reload();
            WeexConfig.screenWidth = getActivity().getApplication().getResources().getDisplayMetrics().widthPixels;
            initView();
        }
        // Fired on every start, including right after a width-driven re-render.
        firePageShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (weexInstance != null) {
            weexInstance.fireGlobalEventCallback("onPageHide", renderParams);
            weexInstance.onActivityStop();
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance weexSDKInstance, View view) {
        // Replaces whatever is in container with the new page root.
        container.removeAllViews();
        container.addView(view);
    }

    /**
     * onPageShow comes before onActivityStart here, the reverse of the activity. Being protected,
     * it lets subclasses fire the show event themselves.
     */
    protected void firePageShow() {
        if (weexInstance != null) {
            weexInstance.fireGlobalEventCallback("onPageShow", renderParams);
            weexInstance.onActivityStart();
        }
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void hideToolBar() {
        toolbar.setVisibility(View.GONE);
        toolbarCutline.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showToolBar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbarCutline.setVisibility(View.VISIBLE);
    }

    /**
     * Same rule as in the activity: parsed weex_string_params replace the raw map when present,
     * and no params leaves renderParams empty.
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
