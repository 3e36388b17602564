/*
 * Base screen that gives every subclass one shared layout: a toolbar, a loading view, a status-bar
 * spacer and a container for the subclass's own content. onCreate inflates that layout, sets
 * mContext, binds the toolbar views in initView, then registers a receiver so an EXITACTION
 * broadcast finishes the activity. onDestroy cancels pending ClipDialog requests and removes that
 * receiver. Each resume reports to analytics and checks the clipboard for text beginning with
 * QCCR_, which opens a ClipDialog. The toolbar helpers such as setTitle, hideToolBar and
 * setLogging depend on onCreate having run first.
 */
package com.lordera.qichechaoren.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.activity.SplashActivity;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.dialog.ClipDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 自定义Activity的主要基类
 *
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Broadcasting an intent with this action finishes every BaseActivity that is between onCreate
     * and onDestroy, since each registers its own ExitReceiver for it.
     */
    public static final String EXITACTION = "action.exit";
    protected TextView tv_title;
    protected Toolbar toolbar;
    /**
     * 分类标题栏左侧的文字.
     */
    protected TextView toolbar_left_tv;
    /**
     * 分类标题栏左图标
     */
    protected ImageView toolbar_left_image;
    protected View toolbar_cutline;
    protected TextView toolbar_right_title;
    protected ImageView toolbar_right_image;
    protected RelativeLayout toolbar_right_click;
    protected View toolbar_right_home;
    protected ImageView toolbar_right_home_search;
    /**
     * 购物车item的数量
     */
    protected TextView toolbar_right_cart_num;
    protected View toolbar_left_click;
    /**
     * Frame inside activity_base where subclasses place their own content; it is bound in
     * initView.
     */
    protected FrameLayout container;
    public Context mContext;

    /**
     * Loading indicator view, shown or hidden only through setLogging.
     */
    public View logging;
    /**
     * Read once in initView during onCreate, so a subclass must change it in a field initializer
     * or before calling super.onCreate; later changes do not add or remove the back arrow.
     */
    public boolean mNavigationIcon = true;
    /**
     * Spacer sized to the status bar height so the content starts below the transparent status
     * bar.
     */
    public View kitkatTop;
    private ExitReceiver exitReceiver = new ExitReceiver();

    private void initView() {
        // Runs after setContentView; before it, these lookups would return null and the toolbar
        // child lookups would throw.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        logging = findViewById(R.id.logging);
        toolbar_cutline = findViewById(R.id.toolbar_cutline);
        tv_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_right_title = (TextView) toolbar.findViewById(R.id.toolbar_right_title);
        toolbar_right_image = (ImageView) toolbar.findViewById(R.id.toolbar_right_image);
        toolbar_right_cart_num = (TextView) toolbar.findViewById(R.id.toolbar_right_cart_num);
        toolbar_right_click = (RelativeLayout) toolbar.findViewById(R.id.toolbar_right_click);
        toolbar_left_image = (ImageView) toolbar.findViewById(R.id.toolbar_left_image);
        toolbar_left_tv = (TextView) toolbar.findViewById(R.id.toolbar_left_tv);
        toolbar_left_click = toolbar.findViewById(R.id.toolbar_left_click);
        toolbar_right_home = toolbar.findViewById(R.id.toolbar_right_home);
        toolbar_right_home_search = (ImageView)toolbar.findViewById(R.id.toolbar_right_home_search);
        if (mNavigationIcon) {
            toolbar.setNavigationIcon(R.drawable.nav_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back arrow behaves like the system back key, so a subclass that
                    // overrides onBackPressed changes both.
                    onBackPressed();
                }
            });
        }

        kitkatTop = findViewById(R.id.kitkat_top);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(mContext));
        kitkatTop.setLayoutParams(p);
        container = (FrameLayout) findViewById(R.id.activity_container);

        // On API 23 and above the status bar is made transparent and ScreenUtils switches it to
        // light mode, so kitkatTop's background shows behind it; older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            ScreenUtils.setStatusBarLightMode(this, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating this activity; SplashActivity is then
        // started in a new, cleared task, while this instance still runs the rest of its setup
        // below.
        if (savedInstanceState != null) {
            Intent i = new Intent(this, SplashActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        setContentView(R.layout.activity_base);
        // Assigned before initView because the status bar height lookup there reads it.
        mContext = this;
        initView();
        IntentFilter filter = new IntentFilter();
        filter.addAction(EXITACTION);
        // Paired with unregisterReceiver in onDestroy; a subclass that skips super.onDestroy
        // leaves the receiver registered.
        registerReceiver(exitReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("ClipDialog");
        unregisterReceiver(exitReceiver);
        super.onDestroy();

    }
    @Override
    public void setTitle(CharSequence title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        // Caps the title width at the screen width less dip2px of 120, recomputed on each call;
        // the resource-id overload leaves whatever cap was set before.
        tv_title.setMaxWidth(ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 120));
    }

    public void setTitleClick(View.OnClickListener listener) {
        tv_title.setOnClickListener(listener);
    }

    @Override
    public void setTitle(int resId) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(resId);
    }

    /**
     * Posts the change to the logging view's queue, so a caller off the main thread can use it;
     * the visibility changes on the UI thread when the posted runnable runs.
     */
    public void setLogging(boolean isLoging) {
        final boolean visible = isLoging;
        logging.post(new Runnable() {
            @Override
            public void run() {
                logging.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });

    }

    public void showToolBar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar_cutline.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the divider together with the toolbar; showToolBar restores both, while hideLine
     * removes only the divider.
     */
    public void hideToolBar() {
        toolbar.setVisibility(View.GONE);
        toolbar_cutline.setVisibility(View.GONE);
    }

    public void hideLine() {
        toolbar_cutline.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard check runs on every resume, so returning to any screen while QCCR_ text is
        // still on the clipboard opens the dialog again.
        MobclickAgent.onResume(this);
        manageClip();
    }

    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(EXITACTION)) {
                BaseActivity.this.finish();
            }
        }
    }
    private void manageClip() {
        String url = AppUtils.getClipboardText(mContext);
        // Empty or null clipboard text is ignored; for instance QCCR_abc opens the dialog, while
        // abc or a leading space does not, because the prefix check is case-sensitive and
        // untrimmed.
        if (!TextUtils.isEmpty(url) && url.startsWith("QCCR_")) {
            ClipDialog clipDialog = new ClipDialog(mContext);
            clipDialog.loadClipInfo(url);
        }
    }


}
