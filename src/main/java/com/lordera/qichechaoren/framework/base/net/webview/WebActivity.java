/*
 * Screen that shows a WebView for an address or inline HTML taken from its launch intent, and
 * drives the toolbar's back, close, search, feedback and menu controls. getIntentData reads the
 * url, title and flags. initView then configures the WebView and loads through loadContent or
 * loadUrl, which can append the logged-in user's phone as userId and shows an empty view instead
 * of loading when offline. Load progress goes from the chrome client through updateProgress into
 * ProgressHandler, which animates and then hides the bar. EventBus events reload the page, rebuild
 * the toolbar menu or start group-poster sharing, and onActivityResult returns picked or captured
 * images to the page.
 */
package com.lordera.qichechaoren.framework.base.net.webview;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qccr.login.LoginResultEvent;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.app.AppMonitor;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlApi;
import com.lordera.qichechaoren.framework.event.DefaultText;
import com.lordera.qichechaoren.framework.event.DetailBean;
import com.lordera.qichechaoren.framework.event.EventMarker;
import com.lordera.qichechaoren.framework.event.GroupPaySuccessEvent;
import com.lordera.qichechaoren.framework.event.PlaceholderY;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.BitmapUtil;
import com.lordera.qichechaoren.framework.util.BitmapUtils;
import com.lordera.qichechaoren.framework.util.DeviceUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ImageUtils;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.LoginUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.framework.widget.popup.ActionBarMenuPopup;
import com.lordera.qichechaoren.framework.widget.popupwindow.bean.ActionBarItemData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class WebActivity extends BaseActivity implements OnClickListener {
    /**
     * Pending multi-file result for the page's file chooser. onActivityResult gives it one Uri, or
     * null on cancel, and then sets it to null so each request is answered once; after an OK
     * result this only happens on Lollipop or later.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-Uri counterpart of filePathCallback. It is answered and cleared the same way, but
     * without the SDK version check.
     */
    ValueCallback<Uri> uploadCallback;
    TextView refreshView;
    /**
     * File path of a captured photo; saveCapturedImage counts the capture as done only if a file
     * exists here.
     */
    String imagePath;
    /**
     * Uri handed back to the page when request code 2 returns OK and the file at imagePath exists.
     */
    Uri imageUri;
    /**
     * Target passed to BitmapUtil.compressAndSave for the compressed copies of captured and picked
     * images. It starts as an empty string.
     */
    String cachePath = "";
    /**
     * 加载的url
     */
    private String url;
    private ProgressBar progressBar;
    /**
     * Value the bar animates towards, from 1 to 100. updateProgress overwrites it from WebView
     * reports, ProgressHandler nudges it upward, and hiding the bar resets it to 1.
     */
    private int progress = 1;
    private WebView webView;

    /**
     * Whether loadUrl may append the user's phone as a userId parameter; the NEED_USERINFO extra
     * can turn this off.
     */
    private boolean needUserInfo = true;
    /**
     * 加载的htmlsource是否是数据 如果是true  直接加载html标签 如果是false  加载url
     */
    private boolean isData;

    private ProgressHandler progressHandler;

    /**
     * Wall-clock milliseconds stamped at the end of onCreate. A DetailBean event changes the
     * toolbar only when its id equals this value, so each menu event is applied only by the
     * instance whose stamp it carries.
     */
    public long startTime;
    // 导航模式
    private int naviMode;
    private View emptyView;
    private String title;
    /**
     * Set through setActionType. A value of 1 makes onActivityResult send the image to the page as
     * Base64 JPEG; any other value answers the file-chooser callbacks instead.
     */
    private int actionType;
    /**
     * Read from the needFeedback extra; when true, initView adds a feedback entry to the toolbar.
     */
    private boolean needFeedback;

    /**
     * 保存照片文件到相册目录
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private boolean saveCapturedImage() {
        // When the file exists it is added to MediaStore and a compressed copy is written to
        // cachePath. Returning false leaves onActivityResult's result at Uri.EMPTY.
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            insertImageToGallery(imageFile);
            BitmapUtil.compressAndSave(imageFile.getPath(), cachePath);
            return true;
        }
        return false;
    }

    /**
     * 返回或退出界面
     */
    private void goBackOrExit() {
        // With back history, the WebView steps back and the left close text appears so the user
        // can leave in one tap. With no history, the screen itself handles back. Both the toolbar
        // navigation icon and the hardware back key end up here.
        if (webView.canGoBack()) {
            webView.goBack();
            toolbar_left_tv.setVisibility(View.VISIBLE);
        } else {
            onBackPressed();
        }

    }

    /**
     * Static handler holding only a weak reference to the screen, so delayed messages do not keep
     * the activity reachable. It handles messages on the thread that created it in onCreate.
     * Message 1 animates the bar, 2 hides it, and 3 shows the home search button.
     */
    static class ProgressHandler extends Handler {

        WeakReference<WebActivity> activityRef;
        long startTime = 0;

        ProgressHandler(WebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://更新进度
                    // Drops any other queued tick so only one animation chain runs at a time.
                    removeMessages(1);
                    WebActivity activity = activityRef.get();
                    if (activity != null) {
                        if (activity.progressBar == null) {
                            return;
                        }
                        //统计开始时间到progress>10的时间
                        if (activity.progress <= 10) {
                            // Re-stamped on every tick while progress is at most 10, so the logged
                            // duration starts at the last such tick.
                            startTime = SystemClock.elapsedRealtime();
                        }
                        activity.progressBar.setVisibility(View.VISIBLE);
                        // Each tick below 60 adds 2 once and sets the bar to the new value.
                        // Example: the WebView reports 30 with the bar at 0, so progress becomes
                        // 32 and the bar shows 32. The tick queued 100 ms later finds the bar no
                        // longer behind and does nothing. From 60 upward the bar simply jumps to
                        // the reported value.
                        if (activity.progressBar.getProgress() < activity.progress) {
                            if (activity.progress < 60) {
                                activity.progress += 2;
                                sendEmptyMessageDelayed(1, 100);
                            }
                            activity.progressBar.setProgress(activity.progress);
                        }

                        // Once progress reaches 100, message 2 hides the bar 100 ms later and the
                        // time since startTime is logged.
                        if (activity.progress >= 100) {
                            sendEmptyMessageDelayed(2, 100);
                            if (activity.progress >= 100) {
                                sendEmptyMessageDelayed(2, 100);
                                //统计结束时间
                                LogUtils.debug("WebActivity",
                                        "耗时：" + (SystemClock.elapsedRealtime() - startTime));
                            }
                        }
                    }
                    break;
                case 2://隐藏进度
                    WebActivity webActivity = activityRef.get();
                    if (webActivity != null) {
                        // Resetting to 1 lets the next page load animate from the start.
                        webActivity.progressBar.setVisibility(View.GONE);
                        webActivity.progress = 1;
                    }
                    break;
                // Toolbar changes requested through showRightHomeSearch are applied here, on the
                // handler's thread, rather than on the caller's thread.
                case 3:
                    WebActivity webActivity2 = activityRef.get();
                    if (webActivity2 != null) {
                        webActivity2.toolbar_right_home.setVisibility(View.VISIBLE);
                        webActivity2.toolbar_right_home_search.setVisibility(View.VISIBLE);
                        webActivity2.toolbar_right_home_search.setClickable(true);
                        final int padding = ScreenUtils.dpToPx(webActivity2, 10);
                        webActivity2.toolbar_right_home_search.setPadding(padding, padding, padding, padding);
                        webActivity2.toolbar_right_home_search.setImageResource(R.drawable.icon_search_red);
                    }
                    break;
            }
        }
    }

    /**
     * Feeds WebView progress into updateProgress, and uses the page title only when the intent
     * supplied no title.
     */
    private class ProgressWebChromeClient extends BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            updateProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String strTitle) {
            super.onReceivedTitle(view, strTitle);
            if (TextUtils.isEmpty(title)) {
                setTitle(strTitle);
            }
        }
    }

    /**
     * Reads the launch extras. It runs in onCreate before initView, which loads the url using
     * these values.
     */
    private void getIntentData() {
        isData = getIntent().getBooleanExtra("isData", false);
        url = getIntent().getStringExtra("url");
        // A missing or empty url falls back to a fixed default address.
        if (TextUtils.isEmpty(url)) {
            url = "http://www.autoshop.example";
        }
        title = getIntent().getStringExtra("title");
        needFeedback = getIntent().getBooleanExtra("needFeedback", false);
        needUserInfo = getIntent().getBooleanExtra("NEED_USERINFO", true);
    }

    private void initView(View parentView) {
        emptyView = parentView.findViewById(R.id.ll_empty);
        refreshView = (TextView) parentView.findViewById(R.id.tv_refresh);
        refreshView.setOnClickListener(this);

        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrExit();
            }
        });

        // Only the close text is set up on the left here. It stays hidden until goBackOrExit steps
        // back in history, and tapping it leaves the screen even when history remains.
        toolbar_left_click.setVisibility(View.VISIBLE);
        toolbar_left_image.setVisibility(View.GONE);
        toolbar_left_tv.setVisibility(View.GONE);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        toolbar_left_tv.setLayoutParams(layoutParams);
        toolbar_left_tv.setTextSize(19);
        toolbar_left_tv.setText(getResources().getString(R.string.kebianjiguanbi2));
        toolbar_left_tv.setTextColor(getResources().getColor(R.color.qccr_c_text_mid));

        toolbar_left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar_right_home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchModule guideModule = (SearchModule) ModuleRegistry.getInstance().get("IGuideModule");
                // naviMode, set by showRightHomeSearch, picks the target: 1 or 2 open the home
                // item list in that mode, and any other value opens category search.
                switch (naviMode) {
                    case 1:
                        guideModule.openHomeAllItem(WebActivity.this, 1, "");
                        break;
                    case 2:
                        guideModule.openHomeAllItem(WebActivity.this, 2, "");
                        break;
                    default:
                        guideModule.openCategorySearch(WebActivity.this);
                        break;
                }
            }
        });

        progressBar = (ProgressBar) parentView.findViewById(R.id.progressbar);

        // The same client is set on the WebView and also passed to ViewHelper.setWebChromeClient.
        final ProgressWebChromeClient chromeClient = new ProgressWebChromeClient();
        webView = (WebView) parentView.findViewById(R.id.webview);

        webView.setWebChromeClient(chromeClient);

        // 允许加载本地文件html  file协议
        webView.getSettings().setAllowFileAccess(true);
        // 支持javascript
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setLoadWithOverviewMode(true);

        //支持内置缩放控件
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 添加一个对象给JavaScript脚本调用
        webView.addJavascriptInterface(new WebJsInterface(this, webView), "toApp");

        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        ViewHelper.setWebChromeClient(webView, chromeClient);

        // With the isData extra, the url string itself is loaded as HTML. Otherwise loadContent
        // goes through loadUrl, which may add userId and checks the network first.
        if (getIntent().getBooleanExtra("isData", false)) {
            webView.loadData(url, "text/html;charset=UTF-8", null);
        } else {
            loadContent(isData, url);
        }

        // This client is set after the first load call. When a page finishes, it injects a bundled
        // script only if the page url contains isjs=1.
        webView.setWebViewClient(new TwlWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面链接带 isjs=1 时，页面加载完成后注入 zepto 脚本
                if (url.contains("isjs=1")) {
                    injectScript(view, "zepto_1.1.3.js");
                }
            }
        });

        // A title from the intent wins. Without one, the WebView's current title is used if it is
        // not empty, and ProgressWebChromeClient sets the title later when pages report one.
        if (TextUtils.isEmpty(title)) {
            if (!PriceFormatter.isEmpty(webView.getTitle())) {
                setTitle(webView.getTitle());
            }
        } else {
            setTitle(title);
        }

        if (isNeedFeedback()) {
            showRightTitle("我要反馈");
        }
    }

    public int getActionType() {
        return actionType;
    }

    boolean isNeedFeedback() {
        return needFeedback;
    }

    /**
     * 更新当前进度
     *
     * @param newProgress
     */
    void updateProgress(int newProgress) {
        // Reports below 1 are ignored. Any queued tick is dropped and a new one is sent at once,
        // so each report restarts the animation from the new value.
        if (newProgress < 1) {
            return;
        }
        progress = newProgress;
        progressHandler.removeMessages(1);
        progressHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果未选取就直接返回
        if (resultCode != RESULT_OK) {
            // On cancel or failure, both pending callbacks receive null and are cleared, so the
            // page learns that the pick has ended.
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            return;
        }
        // Stays Uri.EMPTY when no branch below finds an image, and that empty Uri is still handed
        // to the page.
        Uri result = Uri.EMPTY;
        // 拍照相册的处理
        if (getActionType() == 1) {
            // Photo mode: the image goes to the page's photoData function instead of to the
            // file-chooser callbacks.
            try {
                      /* 拍照或从图库里选择照片 */
                Bitmap resultBitmap = null;
                // Request code 1 reads the fixed image.jpg at the external storage root and scales
                // it to 690 by 376.
                if (requestCode == 1) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 decodes the image at half width and half height, which is
                    // a quarter of the pixels.
                    options.inSampleSize = 2;
                    // 取出sd卡的image.jpg照片
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg", options);
                    resultBitmap = BitmapUtils.scaleBitmap(bitmap, 690, 376);
                } else if (requestCode == 2) {
                    // Request code 2 prefers the picked Uri, loaded at up to 800 by 800. Without a
                    // Uri, it falls back to the bitmap in the data extra.
                    Uri selectedImage = data.getData();
                    if (selectedImage == null) {
                        // 如果getData返回null，直接使用环境中的缓存数据
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            resultBitmap = BitmapUtils.scaleBitmap((Bitmap) bundle.get("data"), 800, 800);
                        }
                    } else {
                        try {
                            resultBitmap = ImageUtils.loadBitmapFromUri(this, selectedImage, 800, 800);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // If compressBitmap yields null, the method returns without calling the page.
                Bitmap bitmap = BitmapUtils.compressBitmap(resultBitmap);
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                byte[] outputStreamBytes = outputStream.toByteArray();
                bitmap.recycle();
                // The JPEG bytes at quality 80 are Base64-encoded and passed to photoData as a
                // single string argument. The bitmap is recycled first because only the bytes are
                // needed from here on.
                webView.loadUrl("javascript:photoData('" + Base64.encodeToString(outputStreamBytes, Base64.DEFAULT) + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Here code 2 is a camera capture saved at imagePath, and code 3 is a picked item
                // resolved through getImageUriFromIntent, which returns null for unsupported
                // files.
                if (requestCode == 2 && saveCapturedImage()) {
                    result = imageUri;
                } else if (requestCode == 3 && data != null && data.getData() != null) {
                    result = getImageUriFromIntent(data);
                }
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
                // filePathCallback is answered only on Lollipop or later, with the Uri wrapped in
                // a one-element array.
                if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                    if (filePathCallback == null) {
                        return;
                    }
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                }
            } catch (Exception e) {
                LogUtils.logException("WebActivity", e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        //重新刷一下
        if (v.getId() == R.id.tv_refresh && DeviceUtils.getNetworkType(getApplicationContext()) != 0) {
            // Retry from the empty view runs only when the device reports a network type other
            // than 0, the same value loadUrl treats as offline.
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // If no url has been loaded yet, a full loadUrl is needed, which can also add userId;
            // otherwise the current page is simply reloaded.
            if(TextUtils.isEmpty(webView.getUrl())){
                loadUrl(url , needUserInfo);
            }else{
                webView.reload();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mNavigationIcon = false;
        super.onCreate(savedInstanceState);
        View parentView = getLayoutInflater().inflate(R.layout.activity_qccr_agreement, container);
        // The handler is created before initView because the first load can already report
        // progress into updateProgress, which posts to it.
        progressHandler = new ProgressHandler(this);
        EventBus.getDefault().register(this);
        getIntentData();
        initView(parentView);
        // Stamped last; DetailBean events are matched against this value.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from events and cancels requests tagged WebActivity, which includes the
        // poster request from the GroupPaySuccessEvent handler. It also clears queued handler
        // messages before the screen goes away.
        EventBus.getDefault().unregister(this);
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("WebActivity");
        progressHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onEvent(LoginResultEvent resultEvent) {
        // After a successful login (result code 1), history is dropped and the current address is
        // loaded again through loadUrl, so userId can now be added.
        if (resultEvent.getResultCode() == 1) {
            webView.clearHistory();
            if (!PriceFormatter.isEmpty(webView.getUrl())) {//重新登录需要刷一下页面
                loadUrl(webView.getUrl(), needUserInfo);
            }
        }
    }

    /**
     * event.title carries a JSON array of menu items, and event.url names the page's JavaScript
     * function to call with the chosen item's id.
     */
    public void onEventMainThread(final DetailBean event) {
        LogUtils.errorMessage("alice", "onEvent SetMenuEvent");
        if (event == null || event.title == null || TextUtils.isEmpty(event.title)) {
            return;
        }
        // Events stamped for another screen instance are ignored.
        if (startTime != event.id) {
            return;
        }
        List<ActionBarItemData> items = new Gson().fromJson(event.title, new TypeToken<List<ActionBarItemData>>() {
        }.getType());
        if (items == null || items.size() == 0) {
            return;
        }
        // A single item becomes a 25 dp icon on the right. Several items become a "more" text that
        // opens a popup.
        if (1 == items.size()) {
            final ActionBarItemData item = items.get(0);
            if (item == null) {
                return;
            }
            toolbar_right_click.setVisibility(View.VISIBLE);
            toolbar_right_image.setVisibility(View.VISIBLE);
            toolbar_right_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = ScreenUtils.dpToPx(getApplicationContext(), 25);
            int height = ScreenUtils.dpToPx(getApplicationContext(), 25);
            LayoutParams params = new LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            toolbar_right_image.setLayoutParams(params);
            ImageLoadUtil.loadImage(getBaseContext(), item.menulogo, toolbar_right_image);
            toolbar_right_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(event.url) && webView != null) {
                        StringBuilder sb = new StringBuilder();
                        // Example: url onMenu and item id 3 give javascript:onMenu('3').
                        sb.append("javascript:").append(event.url).append("('").append(item.id).append("')");
                        webView.loadUrl(sb.toString());
                    }
                }
            });
        } else {
            // The popup is half the screen width and receives the items, the function name and the
            // WebView.
            final ActionBarMenuPopup popup = new ActionBarMenuPopup(this,
                    (int) (ScreenUtils.getScreenWidth(getApplicationContext()) * 0.5), LayoutParams.WRAP_CONTENT,
                    items, event.url, webView);
            toolbar_right_title.setText(R.string.gengduo);
            toolbar_right_title.setTextSize(30);
            toolbar_right_title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray2));
            toolbar_right_title.setVisibility(View.VISIBLE);
            toolbar_right_title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int height = v.getHeight();
                    // Shown at the window's top right, shifted down by the title view's height.
                    popup.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0, height);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so it walks back through WebView history before
        // leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppMonitor.state = 0;
        webView.onResume();
    }

    public void setActionType(int type) {
        this.actionType = type;
    }

    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    /**
     * 注入JavaScript脚本文件
     *
     * @param webView
     * @param scriptFile JavaScript脚本文件地址
     */
    private void injectScript(WebView webView, String scriptFile) {
        try {
            InputStream inputStream = getAssets().open(scriptFile);
            // The buffer is sized from available() and filled by a single read, and the text then
            // runs in the page as a javascript: URL. An IOException only prints a stack trace.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String script = new String(buffer);
            LogUtils.debug("WebActivity", "injectScriptFile: " + script);
            webView.loadUrl("javascript:" + script);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onEvent(final DefaultText event) {
        LogUtils.errorMessage("bob", "onEvent WebReloadEvent");
        // Posted to the WebView so the check and the reload run on its UI thread.
        webView.post(new Runnable() {

            @Override
            public void run() {
                String eventName = event.getDefaultText();
                // The query part is cut off before matching. Example: a/b.html?x=1 becomes
                // a/b.html, and this page reloads if its url contains that string.
                if (event.getDefaultText().contains("?")) {
                    eventName = eventName.substring(0, eventName.indexOf("?"));
                }
                if (url.contains(eventName)) {
                    webView.reload();
                }
            }
        });
    }

    public void onEvent(PlaceholderY webEvent) {
        LogUtils.errorMessage("bob", "onEvent WebActivityReloadEvent");
        // Reloads only on an exact match with the owner card url from the stored H5 settings.
        if (AppPrefs.getH5Set().getCommonHtmlRO().getOwnerCardUrl().equals(url)) {
            webView.reload();
        }
    }

    public void onEvent(EventMarker webEvent) {
        String tyreHelpUrl = AppPrefs.getH5Set().getCommonHtmlRO().getTireInsuranceHelpUrl();
        // Matches by containment, so any url that includes the tire insurance help url reloads.
        if (url != null && url.contains(tyreHelpUrl)) {
            webView.reload();
        }
    }

    private void loadContent(boolean isData, String url) {
        // When isData is true the string is treated as HTML markup; when false, as an address.
        if (isData) {
            webView.loadData(url, "text/html;charset=UTF-8", null);
        } else {
            loadUrl(url, needUserInfo);
        }
    }

    private void showRightTitle(CharSequence text) {
        toolbar_right_title.setVisibility(View.VISIBLE);
        toolbar_right_title.setText(text);
        toolbar_right_title.setTextColor(getResources().getColor(R.color.title_bar_text_color));
        // Tapping the right title opens the user module's feedback screen.
        toolbar_right_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).openFeedback(mContext);
            }
        });
    }

    public void onEvent(final GroupPaySuccessEvent groupPaySuccessEvent) {
        final GroupPaySuccessInfo info = groupPaySuccessEvent.info;
        // Logging enabled here is released by ShareInfoCallback.onFailed and by both outcomes of
        // ShareImageCallback.
        LogController.getInstance().enableLogging(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("width", 280);
        params.put("scene", "groupId=" + info.getGroupId());
        params.put("page", info.getMiniProgramPage());

        // Requests are tagged with the simple class name, which is the same tag onDestroy cancels.
        TwlApi api = new TwlApi(WebActivity.class.getSimpleName());
        api.sendRequest(params, new ShareInfoCallback(this, info));
    }

    public void showRightHomeSearch(boolean isShow, int naviMode) {
        if (isShow) {
            // Message 3 shows the button on the handler's thread, and nothing here hides it.
            // naviMode is updated in either case.
            progressHandler.sendEmptyMessage(3);
        }
        setNaviMode(naviMode);
    }

    public void loadUrl(String url, boolean needUserInfo) {
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");

        this.url = url;
        // The url is stored in this.url, then the phone is appended as userId when allowed, the
        // url lacks zhongan and a user is logged in. Example: h/x becomes h/x?userId=P. h/x?a=1
        // becomes h/x?a=1&userId=P unless it already has userId or contains czl_qccr. The ? branch
        // does not check for czl_qccr.
        if (needUserInfo && !this.url.contains("zhongan")) {
            if (!this.url.contains("?") && LoginUtils.isLogin()) {
                this.url += "?userId=" + userModule.getPhone();
            } else if (!this.url.contains("userId") && LoginUtils.isLogin()
                    && !this.url.contains("czl_qccr")) {
                this.url += "&userId=" + userModule.getPhone();
            }
        }

        Context context = ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).getApplication();

        // Network type 0 counts as offline: the empty view with its retry text replaces the
        // WebView instead of loading.
        if(DeviceUtils.getNetworkType(context) != 0){
            if (webView != null) {

                webView.loadUrl(this.url);
                // The cache is cleared right after each load request, in line with the
                // LOAD_NO_CACHE setting.
                webView.clearCache(true);
                emptyView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }else{
            if(webView != null){
                emptyView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    }

    private void insertImageToGallery(File imageFile) {
        ContentValues values = new ContentValues();
        // Registers the file path as a JPEG in the external MediaStore images table so galleries
        // can list it.
        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private Uri getImageUriFromIntent(Intent data) {
        String[] filePathColumns = {MediaStore.MediaColumns.DATA};
        // Resolves the picked content Uri to a file path through the DATA column. A null cursor
        // shows a toast and returns null.
        Cursor cursor = getContentResolver().query(data.getData(), filePathColumns, null, null, null);
        if (cursor == null) {
            Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
            return null;
        }
        try {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            String picturePath = cursor.getString(columnIndex);
            // Only paths ending in .png, .PNG, .jpg or .JPG are accepted, and the result is the
            // file Uri of a compressed copy. Mixed-case endings such as .Jpg are rejected.
            if (picturePath != null && (picturePath.endsWith(".png") || picturePath.endsWith(".PNG") ||
                    picturePath.endsWith(".jpg") || picturePath.endsWith(".JPG"))) {
                return Uri.fromFile(BitmapUtil.compressAndSave(picturePath, cachePath));
            }
        } finally {
            cursor.close();
        }
        // Reached for a null path or any other extension; the toast says that only png or jpg
        // uploads are supported.
        Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
        return null;
    }
}
