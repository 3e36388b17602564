/*
 * Hosts a WebView that shows either a URL or an HTML string passed in the launching intent, and
 * gives pages a "toApp" JavaScript bridge. The current url field is shared: loadUrl rewrites it
 * with the user id, and retry and event reloads reuse it. Image picking runs in steps.
 * showPickerDialog leads to openCamera (request 2) or openGallery (request 3), and
 * onActivityResult then either pushes a Base64 JPEG into the page's photoData function (uploadType
 * 1) or completes the WebView file-chooser callbacks. EventBus registration, tagged requests and
 * handler messages are all released in onDestroy.
 */
package com.lordera.qichechaoren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qccr.event.OrderStatusEvent;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.net.webview.WebAppInterface;
import com.lordera.qichechaoren.event.WebReloadEvent;
import com.lordera.qichechaoren.utils.AppInfoUtil;
import com.lordera.qichechaoren.utils.BitmapLoader;
import com.lordera.qichechaoren.utils.BitmapUtils;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.utils.NetworkUtils;
import com.lordera.qichechaoren.utils.PhotoFileUtils;
import com.lordera.qichechaoren.utils.PushUtil;
import com.lordera.qichechaoren.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class WebActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    /** 当前是否是填充的数据 */
    private boolean isDataMode;
    ProgressBar progressBar;
    TextView retryView;
    private View errorView;
    /**
     * Prefix handed to PhotoFileUtils when compressing or clearing picked images; empty unless
     * changed.
     */
    String filePrefix = "";

    /**
     * Last upload mode recorded by handleUploadResult or setPendingMode.
     */
    int pendingMode;
    /**
     * Controls whether loadUrl appends the user id; defaults to true and is then taken from the
     * NEED_USERINFO extra.
     */
    boolean needUserInfo = true;
    /**
     * Refresh interval; updateRefreshInterval only ever sets it to 1 or more.
     */
    int refreshInterval = 1;
    /**
     * Single-Uri file chooser callback; onActivityResult answers it at most once and then clears
     * it.
     */
    ValueCallback<Uri> uploadCallback;
    /**
     * Array form of the file chooser callback; it is also answered once and then set to null.
     */
    public ValueCallback<Uri[]> filePathCallback; // android 5.0+
    /** 当前是否需要意见反馈 */
    private boolean needFeedback;
    /** 当前的url */
    String url;
    /** 标题 */
    String title;

    /**
     * Receives messages 1 (refresh) and 3 (upload success) from this class; all pending messages
     * are removed in onDestroy.
     */
    private WebHandler handler;
    /**
     * When 1, picked images are sent into the page as Base64; any other value completes the file
     * chooser callbacks with a Uri.
     */
    private int uploadType;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it steps back through WebView history before leaving the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void goBackOrExit() {
        // 如果webview能前厚退则前退,否则退出
        if (webView.canGoBack()) {
            // After a step back, the close label is shown so the user can leave without walking
            // back through the whole history.
            webView.goBack();
            titleView.setVisibility(View.VISIBLE);
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleBarVisible = false;
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.activity_webview, container);
        // The intent extras must be read before initViews, which uses url, title, isDataMode and
        // needFeedback.
        handler = new WebHandler(this);
        EventBus.getDefault().register(this);
        readIntentExtras();
        initViews(contentView);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        QicheChaorenApplication.appService.cancelRequests("WebActivity");
        // Passing null removes every pending message and callback, so refresh messages stop once
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取intent传递的数据
     */
    private void readIntentExtras() {
        isDataMode = getIntent().getBooleanExtra("isData", false);
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            // An empty or missing url extra falls back to a default home address.
            url = "http://www.autoshop.example";
        }
        title = getIntent().getStringExtra("title");
        needFeedback = getIntent().getBooleanExtra("needFeedback", false);
        needUserInfo = getIntent().getBooleanExtra("NEED_USERINFO", true);
    }

    public void onEvent(OrderStatusEvent event){
        // Type 1 clears history before reloading the current url, so the back key cannot return to
        // pages loaded earlier.
        if(event.getType() == 1){
            webView.clearHistory();
            if(!StringUtils.isEmpty(url)){
                loadUrl(url,needUserInfo);
            }
        }
    }


    /** 初始化个控件 */
    private void initViews(View contentView) {
        errorView = contentView.findViewById(R.id.layout_nodata);
        retryView = (TextView) contentView.findViewById(R.id.txt_retry);
        retryView.setOnClickListener(this);
        toolbar.setNavigationIcon(R.drawable.btn_title_bar_back_selector);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        leftTitleView.setVisibility(View.VISIBLE);
        rightIconView.setVisibility(View.GONE);
        // The title view is turned into a "close" text button that fills the toolbar height; it
        // stays hidden until goBackOrExit shows it.
        titleView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(lp);
        titleView.setTextSize(19);
        titleView.setText(getResources().getString(R.string.close));
        titleView.setOnClickListener(new CloseClickListener(this));
        rightView.setOnClickListener(new RightViewClickListener(this));
        progressBar = (ProgressBar) contentView.findViewById(R.id.web_progress);
        ProgressChromeClient chromeClient = new ProgressChromeClient(this);
        webView = (WebView) contentView.findViewById(R.id.webview_common);
        VdsAgent.setWebChromeClient(webView, chromeClient);
        webView.getSettings().setAllowFileAccess(true);// 设置允许访问文件
        webView.getSettings().setJavaScriptEnabled(true);// 设置支持javascript
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);;//启用Js Localstorage
        // Pages are always fetched fresh rather than served from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Page scripts reach WebAppInterface through the global name "toApp".
        webView.addJavascriptInterface(new WebAppInterface(this, webView), "toApp");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");// 设置页面内容的编码
        PushUtil.setupWebView(webView, chromeClient);

        // Reads the same "isData" extra as isDataMode. In the else branch that value is false, so
        // loadPage(false, url) always ends in loadUrl(url, needUserInfo).
        if (getIntent().getBooleanExtra("isData", false)) {
            // 设置数据到webview
            webView.loadData(url, "text/html;charset=UTF-8", null);
        } else {
            // 设置可以访问的地址
            loadPage(isDataMode, url);
        }
        // The client is attached after loading has begun. Only pages whose URL contains "isjs=1"
        // get the zepto asset injected once they finish loading.
        webView.setWebViewClient(new PageWebViewClient(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (url.contains("isjs=1")) {
                    injectScript(view, "zepto_1.1.3.js");
                }
            }
        });

        // A title passed in the intent wins; otherwise the WebView's own title is used, but only
        // when it is not empty.
        if (TextUtils.isEmpty(title)) {
            if (!StringUtils.isEmpty(webView.getTitle())) {
                setTitle(webView.getTitle());
            }
        } else {
            setTitle(title);
        }

        if (isNeedFeedback()) {
            showRightButton("我要反馈");
        }
    }

    /**
     * 注入一段脚本
     */
    private void injectScript(WebView webView, String assetsFileName) {
        // Reads the whole asset into a buffer sized by available(), decodes it with the platform
        // default charset and runs it as a javascript: URL. An IOException is only logged, and the
        // page is left unchanged.
        InputStream is;
        try {
            is = getAssets().open(assetsFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String script = new String(buffer);
            LogUtils.debug("WebActivity", "injectScriptFile: " + script);
            webView.loadUrl("javascript:" + script);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载页面
     */
    private void loadPage(boolean isData, String data) {
        // isData true treats the string as HTML content; false treats it as an address and applies
        // the user id rules in loadUrl.
        if (isData) {
            // 设置数据到webview
            webView.loadData(data, "text/html;charset=UTF-8", null);
        } else {
            // 设置可以访问的地址
            loadUrl(data, needUserInfo);
        }

    }

    /**
     * 当前是否需要反馈
     */
    boolean isNeedFeedback() {
        return needFeedback;
    }

    private void showRightButton(CharSequence text) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(text);
        rightButton.setTextColor(getResources().getColor(R.color.red_light));
        // The red "我要反馈" button is only added when the needFeedback extra was true.
        rightButton.setOnClickListener(new FeedbackClickListener(this));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.txt_retry:
                // Retry does nothing while getNetworkType reports 0. If the WebView never got a
                // URL, the stored url is loaded again through loadUrl; otherwise the current page
                // is reloaded.
                if (NetworkUtils.getNetworkType(getApplicationContext()) != 0) {
                    errorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(webView.getUrl())) {
                        loadUrl(url, needUserInfo);
                    } else {
                        webView.reload();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void handleUploadResult(boolean success, int uploadMode) {
        if (success) {
            // Only a successful upload posts message 3, but the mode is recorded either way.
            handler.sendEmptyMessage(3);
        }
        setPendingMode(uploadMode);
    }

    public void setPendingMode(int pendingMode) {
        this.pendingMode = pendingMode;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * 加载一个url
     */
    public void loadUrl(String url, boolean neederid) {
        this.url = url;
        if (neederid && !this.url.contains("zhongan")) {
            if (!this.url.contains("?") && LoginUtil.isLogin()) {
                this.url += "?userId=" + QicheChaorenApplication.getInstance().getUserId();
            } else if (!this.url.contains("userId") && LoginUtil.isLogin() && 
                    !this.url.contains("czl_qccr")) {
                this.url += "&userId=" + QicheChaorenApplication.getInstance().getUserId();
            }
        }
        // When getNetworkType returns 0, the error view replaces the WebView and nothing is
        // loaded. The null checks let this run before initViews has created the WebView.
        if (NetworkUtils.getNetworkType(QicheChaorenApplication.getInstance()) != 0) {
            if (webView != null) {
                webView.loadUrl(this.url);
                webView.clearCache(true);
                errorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

            }
        } else {
            if (webView != null) {
                errorView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }

    }

    public void onEvent(WebReloadEvent event) {
        LogUtils.info("xc", "onEvent WebReloadEvent");
        final WebReloadEvent e = event;
        // Posting to the WebView runs the reload on the UI thread, whatever thread posted the
        // event.
        webView.post(new ReloadRunnable(this, e));
    }

    /**
     * 检查sdcard状态.
     */
    public final boolean checkSdCard() {
        // True only when external storage is mounted; otherwise a short toast tells the user.
        boolean mExternalStorageAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!mExternalStorageAvailable) {
            Toast toast = Toast.makeText(this, R.string.errcode_sdcard, Toast.LENGTH_SHORT);
            if (!(toast instanceof android.widget.Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
        return mExternalStorageAvailable;
    }

    /**
     * 显示图片来源
     */
    protected final void showPickerDialog() {
        // The source picker opens only when storage is available, because the camera path writes
        // to external storage. The picker cannot be dismissed by the back key, so a choice must be
        // made.
        if (checkSdCard()) {
            String[] dialogItems = { "相机", "相册" };
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setItems(dialogItems, new PickerItemClickListener(this)).setCancelable(false);

            AlertDialog dialog;
            if (!(builder instanceof android.app.AlertDialog.Builder)) {
                dialog = builder.show();
            } else {
                dialog = VdsAgent.showAlertDialogBuilder(builder);
            }
            dialog.setOnCancelListener(new PickerCancelListener(this));
        }
    }

    /**
     * 打开照相机.
     */
    final void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Each capture gets a new timestamped .jpg path in a temp folder on external storage. The
        // path is kept in photoPath and photoUri for onActivityResult, which handles request code
        // 2.
        photoPath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp/" + System.currentTimeMillis()
                + ".jpg";
        File tempFile = new File(photoPath);
        if (!tempFile.exists()) {
            tempFile.getParentFile().mkdirs();
        } else if (tempFile.exists()) {
            tempFile.delete();
        }
        photoUri = Uri.fromFile(tempFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(openCameraIntent, 2);
    }

    /**
     * 把照片添加到相册.
     */
    private void addToGallery(File file) {
        // Registers the file in MediaStore as a JPEG so gallery apps list it.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 得到图片
     */
    private Uri getPathFromUri(Intent intent) {

        // Resolves the picked content Uri to a file path through the DATA column. A null cursor, a
        // missing column or an empty result gives a toast and null. Only paths ending in .png,
        // .PNG, .jpg or .JPG are accepted (for example "a.jpeg" is rejected); an accepted file is
        // compressed with filePrefix and returned as a file Uri.
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(intent.getData(), filePathColumn, null, null, null);
        if (cursor == null) {
            Toast toast = Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT);
            if (!(toast instanceof android.widget.Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
            return null;
        } else {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String picturePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;

            if (picturePath == null || !(picturePath.endsWith(".png") || picturePath.endsWith(".PNG")
                    || picturePath.endsWith(".jpg") || picturePath.endsWith(".JPG"))) {
                Toast toast = Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT);
                if (!(toast instanceof android.widget.Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
                cursor.close();
                return null;
            } else {
                cursor.close();
                File processFile = PhotoFileUtils.compress(picturePath, filePrefix);

                return Uri.fromFile(processFile);
            }

        }
    }

    /**
     * Set by openCamera; saveCapturedPhoto later points photoUri at the compressed copy.
     */
    String photoPath;
    Uri photoUri;

    /** 相册里选取图片. */
    final void openGallery() {
        // Earlier prefixed files are removed before a new pick. The chooser's result comes back
        // with request code 3.
        PhotoFileUtils.clear(filePrefix);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // /设置文件类型为图片类型
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, null), 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uri.EMPTY is passed to the callbacks whenever neither branch produces a picture.
        Bitmap bitmap = null;
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = Uri.EMPTY;
            if (getUploadType() == 1) {
                try {
                    // Request 1 decodes a fixed image.jpg at half resolution (inSampleSize 2) and
                    // scales it to 690x376. Request 2 tries, in order, the returned Uri, the
                    // "data" thumbnail extra, and then photoUri, each bounded to 800x800.
                    if (requestCode == 1) {// 相机拍摄
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg",
                                options);
                        bitmap = BitmapUtils.scale(bitmap, 690, 376);

                    } else if (requestCode == 2) {
                        Uri resultUri = data != null ? data.getData() : null;
                        if (resultUri == null) {
                            Bundle extras = data != null ? data.getExtras() : null;
                            Bitmap thumbnail = extras != null ? (Bitmap) extras.get("data") : null;
                            if (thumbnail != null) {
                                bitmap = BitmapUtils.scale(thumbnail, 800, 800);
                            } else if (photoUri != null) {
                                bitmap = BitmapLoader.decodeUri(this, photoUri, 800, 800);
                            }
                        } else {
                            try {
                                bitmap = BitmapLoader.decodeUri(this, resultUri, 800, 800);
                            } catch (IOException e) {
                                e.printStackTrace();
                                bitmap = null;
                            }
                        }
                    }
                    bitmap = BitmapUtils.process(bitmap);
                    if (bitmap != null) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // A JPEG at quality 80, Base64-encoded, is passed to the page's photoData
                        // function. The bitmap is recycled once its bytes are taken.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        byte[] byteArray = out.toByteArray();
                        bitmap.recycle();
                        // 显示图片
                        final String byteStr = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        webView.loadUrl("javascript:photoData('" + byteStr + "')");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {

                    // Camera results use the saved and compressed capture; gallery results use the
                    // filtered, compressed file from getPathFromUri.
                    if (requestCode == 2 && saveCapturedPhoto()) {
                        uri = photoUri;
                    } else if (requestCode == 3 && data != null && data.getData() != null) {
                        uri = this.getPathFromUri(data);
                    }
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(uri);
                        uploadCallback = null;
                    }
                    // The array callback is answered only on Lollipop or later, wrapping the
                    // single Uri in a one-element array.
                    if (AppInfoUtil.getSdkVersion() >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        if (filePathCallback != null) {
                            Uri[] results = { uri };
                            filePathCallback.onReceiveValue(results);
                            filePathCallback = null;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error("WebActivity", e);
                }
            }
        } else {
            // On cancel both callbacks get null, which ends the page's pending file request
            // instead of leaving it open.
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }

    }

    /**
     * 获取拍照得到的图片.
     */
    private boolean saveCapturedPhoto() {
        // Returns false when the camera wrote no file. Otherwise it adds the original to the
        // gallery and replaces photoUri with a compressed copy.
        File tempFile;
        boolean success;
        tempFile = new File(photoPath);
        if (tempFile.exists()) {
            addToGallery(tempFile);
            photoUri = Uri.fromFile(PhotoFileUtils.compress(tempFile.getPath(), filePrefix));

            success = true;
        } else {
            success = false;
        }
        return success;
    }

    // 重新开始按间隔刷新
    void updateRefreshInterval(int interval) {
        // Values below 1 are ignored. Any queued message 1 is removed before a new one is sent, so
        // only one refresh cycle is pending at a time.
        if (interval >= 1) {
            refreshInterval = interval;
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

}
