/*
 * Exposes UI-thread helpers for the hosting page to Weex JavaScript: unit conversion, screen
 * metrics, keyboard, status bar, toolbar, loading indicator, list dialogs and closing the page.
 * The methods read the page's Context from mWXSDKInstance and act only when it has the expected
 * type, usually QccrWeexActivity, so calls from other hosts are mostly ignored. Sizes sent back to
 * JS are often rescaled to a 750-unit-wide design width by multiplying by 750 and dividing by the
 * screen width in pixels. Results return through JSCallback, where invokeAndKeepAlive leaves the
 * callback usable for later replies.
 */
package com.lordera.weex.extend.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.lordera.qccr.utils.DisplayUtils;
import com.lordera.weex.QccrWeexActivity;
import com.lordera.weex.QccrWeexFragment;

import java.util.List;
import java.util.Map;

public abstract class QccrCommon extends WXModule implements CommonModuleContract {
    /**
     * Holds the most recent list dialog so its item-click listener can dismiss it; each
     * showListDialog call replaces it.
     */
    AlertDialog alertDialog = null;


    @JSMethod(uiThread = true)
    public void dp2px(float dp, JSCallback cb) {
        // The reply is in device pixels, not Weex units.
        cb.invokeAndKeepAlive(DisplayUtils.dp2px(mWXSDKInstance.getContext(), dp));
    }

    @JSMethod(uiThread = true)
    public void dp2weexPx(float dp, JSCallback cb) {
        // Example: if dp2px gives 30 px on a 1080 px wide screen, the reply is 30 * 750 / 1080,
        // about 21 Weex units.
        cb.invokeAndKeepAlive(DisplayUtils.dp2px(mWXSDKInstance.getContext(), dp) * 750 / DisplayUtils.getScreenWidth(mWXSDKInstance.getContext()));
    }

    @JSMethod(uiThread = true)
    public void setNeedHoldBackPressed(boolean flag) {
        // Only a QccrWeexActivity host records the flag; on any other host the call has no effect.
        if (mWXSDKInstance.getContext() instanceof QccrWeexActivity) {
            ((QccrWeexActivity) mWXSDKInstance.getContext()).setInterceptBackPress(flag);
        }
    }

    @JSMethod(uiThread = true)
    public void closeIme() {
        InputMethodManager imm = (InputMethodManager) mWXSDKInstance.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus, because the focused view supplies
        // the window token.
        if (imm != null && imm.isActive() && ((Activity) mWXSDKInstance.getContext()).getCurrentFocus() != null) {
            // A focused view that is not attached to a window has no token, so the hide step is
            // skipped.
            if (((Activity) mWXSDKInstance.getContext()).getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
                imm.hideSoftInputFromWindow(((Activity) mWXSDKInstance.getContext()).getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void getStatusBarHeight(JSCallback cb) {
        // Before KitKat the reply is 0; from KitKat on, the pixel height is converted to dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            cb.invokeAndKeepAlive(DisplayUtils.px2dp(mWXSDKInstance.getContext(), DisplayUtils.getStatusBarHeight(mWXSDKInstance.getContext())));
        }else {
            cb.invokeAndKeepAlive(0);
        }
    }

    @JSMethod(uiThread = true)
    public void getStatusBarHeightWithWeexPx(JSCallback cb) {
        // Unlike getStatusBarHeight there is no version check. Example: a 72 px status bar on a
        // 1080 px wide screen gives 72 * 750 / 1080 = 50.
        cb.invokeAndKeepAlive(DisplayUtils.getStatusBarHeight(mWXSDKInstance.getContext()) * 750 / DisplayUtils.getScreenWidth(mWXSDKInstance.getContext()));
    }

    @JSMethod(uiThread = true)
    public void getScreenHeight(JSCallback cb) {
        // When the Context is not an Activity, no reply is sent. Example: a 1920 px tall, 1080 px
        // wide screen gives 1920 * 750 / 1080, about 1333.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            cb.invokeAndKeepAlive(DisplayUtils.getScreenHeight((Activity) mWXSDKInstance.getContext()) * 750 / DisplayUtils.getScreenWidth(mWXSDKInstance.getContext()));
        }
    }

    @JSMethod(uiThread = true)
    public void finish() {
        // Same as finishPage(true), so the default exit animation plays.
        finishPage();
    }

    @JSMethod(uiThread = true)
    public void hideLoading() {
        if (mWXSDKInstance.getContext() instanceof QccrWeexActivity) {
            ((QccrWeexActivity) mWXSDKInstance.getContext()).hideLoading();
        } else if (mWXSDKInstance.getContext() instanceof AppCompatActivity) {
            // Fallback for other AppCompatActivity hosts: every QccrWeexFragment in the support
            // fragment manager is told to hide, not only the fragment that owns this instance.
            List<Fragment> FragmentList = ((AppCompatActivity) mWXSDKInstance.getContext()).getSupportFragmentManager()
                    .getFragments();
            for (Fragment f : FragmentList) {
                if (f instanceof QccrWeexFragment) {
                    ((QccrWeexFragment) f).hideLoading();
                }
            }
        }
    }

    @JSMethod(uiThread = true)
    public void showLoading() {
        if (mWXSDKInstance.getContext() instanceof QccrWeexActivity) {
            ((QccrWeexActivity) mWXSDKInstance.getContext()).showLoading();
        } else if (mWXSDKInstance.getContext() instanceof AppCompatActivity) {
            // Uses the same lookup as hideLoading, with showLoading called on each matching
            // fragment.
            List<Fragment> FragmentList = ((AppCompatActivity) mWXSDKInstance.getContext()).getSupportFragmentManager()
                    .getFragments();
            for (Fragment f : FragmentList) {
                if (f instanceof QccrWeexFragment) {
                    ((QccrWeexFragment) f).showLoading();
                }
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    @JSMethod(uiThread = true)
    public void statusBar(boolean status) {
        if (mWXSDKInstance.getContext() instanceof QccrWeexActivity) {
            // true exits immersive mode and shows the status bar; false enters immersive mode.
            if (status) {
                ((QccrWeexActivity) mWXSDKInstance.getContext()).exitImmersiveMode();

            } else {
                ((QccrWeexActivity) mWXSDKInstance.getContext()).enterImmersiveMode();
            }
        }
    }

    @JSMethod(uiThread = true)
    public void statusBarHidden(boolean status) {
        // Inverts the flag, so hidden = true calls statusBar(false) and enters immersive mode.
        statusBar(!status);
    }

    @JSMethod(uiThread = true)
    public void statusBarStyle(boolean status) {
        if (mWXSDKInstance.getContext() instanceof QccrWeexActivity) {
                // The flag is passed unchanged to DisplayUtils, and only on a QccrWeexActivity
                // host.
                DisplayUtils.setStatusBarStyle((QccrWeexActivity) mWXSDKInstance.getContext(), status);
        }
    }

    @JSMethod(uiThread = true)
    public void nav(boolean status) {
        if (mWXSDKInstance.getContext() instanceof QccrWeexActivity) {
            // true shows the toolbar and false hides it.
            if (status) {
                ((QccrWeexActivity) mWXSDKInstance.getContext()).showToolBar();
            } else {
                ((QccrWeexActivity) mWXSDKInstance.getContext()).hideToolBar();
            }
        }
    }

    @JSMethod(uiThread = true)
    public void hideNav() {
        // Same effect as nav(false).
        if (mWXSDKInstance.getContext() instanceof QccrWeexActivity) {
                ((QccrWeexActivity) mWXSDKInstance.getContext()).hideToolBar();
        }
    }

    @JSMethod(uiThread = true)
    public void finishPage() {
        finishPage(true);
    }

    @JSMethod(uiThread = true)
    public void finishPage(boolean animated) {
        // Only an Activity context can be finished; other hosts ignore the call.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            ((Activity) mWXSDKInstance.getContext()).finish();
            // overridePendingTransition(0, 0) must come straight after finish() to replace the
            // exit animation with none.
            if (!animated) {
                ((Activity) mWXSDKInstance.getContext()).overridePendingTransition(0, 0);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void printLog(String msg) {
        // The message appears as a short Toast on screen, not in a log.
        Toast.makeText(mWXSDKInstance.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @JSMethod
    public void getTextWidth(String value, int fontSize, final JSCallback callback) {
        // weex_rate is device pixels per Weex unit. Example: a 1080 px wide screen gives 1.44, so
        // fontSize 28 becomes round(40.32) = 40 px.
        float weex_rate = DisplayUtils.getScreenWidth(mWXSDKInstance.getContext()) / 750.0f;
        int android_font_size = Math.round(fontSize * weex_rate);
        Paint pFont = new Paint();
        pFont.setTextSize(android_font_size);
        Rect rect = new Rect();
        // Measures the tight bounding box of the whole string at that pixel size.
        pFont.getTextBounds(value, 0, value.length(), rect);
        int width = rect.width();
        // Converts back to Weex units. Example: 200 px / 1.44 = 138.9, which rounds to 139.
        width = Math.round(width / weex_rate);
        callback.invokeAndKeepAlive(width);
    }

    @JSMethod
    public void showListDialog(String title, String cancleBtnTitle, final List<String> cellArray, final JSCallback callback) {
        // The array is sized to the list so that toArray fills and returns this same array.
        CharSequence[] items = new CharSequence[cellArray.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(mWXSDKInstance.getContext());
        builder.setTitle(title);
        builder.setItems(cellArray.toArray(items), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the zero-based index of the tapped item; invoke is one-shot, so each
                // dialog gets one reply.
                callback.invoke(which);
                alertDialog.dismiss();
            }
        });
        // The dialog is stored in the field before it is shown so the click listener above can
        // dismiss it.
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void chooseImage(JSCallback callback) {
    }

    public void getUserInfo(JSCallback callback) {
    }

    public void getCityId(JSCallback callback) {
    }

    public void previewImage(Map<String, Object> params) {
    }

    public void aliPay(String orderinfo, JSCallback callback) {
    }

    public void getUserLocation(JSCallback callback) {
    }

    public void needRefresh(String refreshParams) {
    }

    public void showUserVIPGrowthAlert(int type) {
    }

}
