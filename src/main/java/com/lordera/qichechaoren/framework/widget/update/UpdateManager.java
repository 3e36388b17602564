/*
 * Singleton that asks the server for the latest app version, decides whether to prompt, shows
 * UpdateDialog and hands the APK download to the system DownloadManager. Each public check method
 * sends a request to the same version endpoint and stores the reply in versionResponse. The dialog
 * listeners, promptForUpdate and startDownload later read that field, so the most recent reply
 * wins. notifyDismiss fires the caller's listener once and then clears it; it runs when no dialog
 * is needed or when the user closes the dialog. DownloadReceiver is a separate static receiver
 * that opens a finished APK for installation and cancels downloads whose notification is tapped.
 */
package com.lordera.qichechaoren.framework.widget.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UpdateVersion;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import java.io.File;

public class UpdateManager {

    private static UpdateManager instance;
    /**
     * Callback from the latest checkVersion call; it is set to null once it has fired.
     */
    private DialogInterface.OnDismissListener       dismissListener;
    /**
     * Bound to the looper of the thread that first calls getInstance; the delayed ExitRunnable is
     * posted here.
     */
    private Handler                                 handler;
    private UpdateDialog                            dialog;
    /**
     * Set to true right after the dialog is shown. It is cleared by cancel and by a normal
     * confirm, but stays true after a confirm on code -114 because that dialog stays open.
     */
    private boolean isDownloading;
    /**
     * Last reply from any of the three check methods, including toggleUpdateView, which can
     * replace a reply an open dialog still relies on.
     */
    private TwlResponse<UpdateVersion> versionResponse;

    private UpdateManager() {
        handler = new Handler();
    }

    private void notifyDismiss() {
        if (dismissListener != null) {
            // No DialogInterface belongs to this notification, so null is passed. Clearing the
            // field stops a second close path from firing the listener again.
            dismissListener.onDismiss(null);
            dismissListener = null;
        }
    }

    /**
     * Creates the instance on the first call inside a synchronized block and returns that same
     * object on every later call.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (LogController.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads versionResponse.getInfo() for the dialog contents, so it must only be called once a
     * reply with non-null info is stored, as promptForUpdate checks.
     */
    private void showUpdateDialog(final Activity activity, int retCode) {
        dialog = new UpdateDialog(activity, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The download starts before the code is checked, so every confirm begins a
                // download whatever the code.
                startDownload(activity.getApplicationContext());
                if(null != versionResponse && null != versionResponse.getInfo()){
                    // For code -114 the dialog stays open and switches to the downloading text;
                    // any other code closes it and notifies the caller.
                    if(versionResponse.getInfo().getCode() == -114) {
                        // 强制升级 状态 不消失 显示
                        dialog.showDownloadingState();
                    } else {
                        notifyDismiss();
                        dialog.dismiss();
                        isDownloading = false;
                    }
                }
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyDismiss();
                isDownloading = false;
                dialog.dismiss();
                // For code -114, cancelling means the app will not run: a toast is shown and then
                // the process exits.
                if(null != versionResponse && null != versionResponse.getInfo()){
                    if(versionResponse.getInfo().getCode() == -114) {
                        showToastAndExit(activity.getApplicationContext());
                    }
                }
            }
        }, versionResponse.getInfo(), retCode);
        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Uses the server's msg when it is non-empty, otherwise the built-in text. The 2000 ms delay
     * gives the short toast time to appear before the process ends.
     */
    private void showToastAndExit(Context context) {
        String toastMsg = "欢迎升级后使用本应用,将有更好的体验!";
        if (versionResponse != null && !TextUtils.isEmpty(versionResponse.getMsg())) {
            toastMsg = versionResponse.getMsg();
        }
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
        handler.postDelayed(new ExitRunnable(), 2000);
    }

    class ExitRunnable implements Runnable {
        @Override
        public void run() {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * @param activity  当前页面
     * @param cityId    城市id
     */
    public void checkVersion(Activity activity, long cityId, DialogInterface.OnDismissListener listener) {
        // Passes promptIfDue as true, so a non-forced prompt is limited to once per day.
        checkVersionAndPrompt(activity, cityId, listener, true);
    }

    /**
     * @param activity  当前页面
     * @param cityId    城市id
     * @param promptIfDue    是否根据时间 提示必须升级
     */
    public void checkVersionAndPrompt(final Activity activity, long cityId,final DialogInterface.OnDismissListener listener, final boolean promptIfDue) {
        // Replaces any listener stored by an earlier check before the request is sent.
        this.dismissListener = listener;
        String apiUrl = ApiUrls.UPDATE_VERSION + "?cityId=" + cityId;
        HttpRequestProxy httpRequestProxy = new HttpRequestProxy(UpdateManager.class
                .getSimpleName());
        httpRequestProxy.request(apiUrl,
                new TypeToken<TwlResponse<UpdateVersion>>() {}.getType(),
                new TwlCallback<UpdateVersion>() {
                @Override
                public void onSuccess(TwlResponse<UpdateVersion> response) {
                    // A null reply or missing info ends here without calling the dismiss listener;
                    // onFailed does not call it either.
                    if(response == null || response.getInfo() == null) {
                        return;
                    }
                    versionResponse = response;
                    // Code -114 skips the daily and preference checks in promptIfNecessary and
                    // always prompts.
                    if (versionResponse.getInfo().getCode() == -114) {
                        promptForUpdate(activity);
                    } else {
                        promptIfNecessary(activity, promptIfDue);
                    }
                }

                @Override
                public void onFailed(String executeMsg) {
                    LogUtils.errorMessage(UpdateManager.class.getSimpleName(), "checkAPKVersion failed:" + executeMsg);
                }
            });
    }

    /**
     * @param activity  当前页面
     * @param cityId    城市id
     * @param promptIfDue    是否根据时间 提示必须升级
     */
    public void checkVersionShowLatest(final Activity activity, long cityId,final DialogInterface.OnDismissListener listener, final boolean promptIfDue) {
        this.dismissListener = listener;
        String apiUrl = ApiUrls.UPDATE_VERSION + "?cityId=" + cityId;
        HttpRequestProxy httpRequestProxy = new HttpRequestProxy(UpdateManager.class
            .getSimpleName());
        httpRequestProxy.request(apiUrl,
            new TypeToken<TwlResponse<UpdateVersion>>() {}.getType(),
            new TwlCallback<UpdateVersion>() {
                @Override
                public void onSuccess(TwlResponse<UpdateVersion> response) {
                    if (response == null || response.getInfo() == null) {
                        return;
                    }
                    versionResponse = response;
                    if (versionResponse.getInfo() == null) {
                        return;
                    }
                    // After the toast, the flow still goes to promptIfNecessary. For code 0,
                    // promptForUpdate then only fires the dismiss listener, so no dialog appears.
                    if (versionResponse.getInfo().getCode() == 0) {
                        ToastUtils.show(activity, R.string.is_new_version);
                    }
                    if (versionResponse.getInfo().getCode() == -114) {
                        promptForUpdate(activity);
                    } else {
                        promptIfNecessary(activity, promptIfDue);
                    }
                }

                @Override
                public void onFailed(String executeMsg) {
                    LogUtils.errorMessage(UpdateManager.class.getSimpleName(),
                        "checkAPKVersion failed:" + executeMsg);
                }
            });
    }

    /**
     * Shows the given view only when the reply code is -115 or -114 and hides it for any other
     * code. It never touches dismissListener, but it does overwrite versionResponse.
     */
    public void toggleUpdateView(long cityId, final View view){
        // A null view returns before any request is made.
        if(view == null) {
            return;
        }
        String apiUrl = ApiUrls.UPDATE_VERSION + "?cityId=" + cityId;
        HttpRequestProxy httpRequestProxy = new HttpRequestProxy(UpdateManager.class
                .getSimpleName());
        httpRequestProxy.request(apiUrl,
                new TypeToken<TwlResponse<UpdateVersion>>() {}.getType(),
                new TwlCallback<UpdateVersion>() {
                    @Override
                    public void onSuccess(TwlResponse<UpdateVersion> response) {
                        if (response == null || response.getInfo() == null) {
                            return;
                        }
                        versionResponse = response;
                        if (versionResponse.getInfo() == null) {
                            return;
                        }
                        if (versionResponse.getInfo().getCode() == -115
                                || versionResponse.getInfo().getCode() == -114) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(String executeMsg) {
                        LogUtils.errorMessage(UpdateManager.class.getSimpleName(),
                                "checkAPKVersion failed:" + executeMsg);
                    }
                });
    }

    /**
     * Decides whether a non-forced reply gets a dialog, using the day-start timestamp that
     * promptForUpdate saves and the "updateauto" preference.
     */
    private void promptIfNecessary(Activity activity, boolean promptIfDue) {
        String lastTime = AppPrefs.getStringOr("huidu_updatedate", "");
        boolean dateDue = false;
        // dateDue is true when the saved timestamp is today's start or later, meaning a dialog was
        // already shown today. For example, a dialog shown this morning saves T, and later today
        // getTodayStart() is T, so T <= T is true. Tomorrow's start, T plus 86400000, is greater
        // than T, so the check is false.
        if (null != lastTime && !lastTime.equals("") && DateUtil.getTodayStart().getTime() <= Long.parseLong(lastTime)) {
            dateDue = true;
        }

        int ignorlevel = AppPrefs.getIntOr("updateauto", 0);
        // Prompts only when "updateauto" is 0 and either no dialog has been shown today or the
        // caller turned promptIfDue off. Every other case just notifies the caller.
        if (ignorlevel == 0 && (!dateDue || !promptIfDue)) {
            promptForUpdate(activity);
        } else {
            notifyDismiss();
        }
    }

    /**
     * Code 0, a null reply or missing info only fires the dismiss listener; any other code records
     * today and shows the dialog.
     */
    private void promptForUpdate(Activity activity) {
        if (versionResponse!=null) {
            if(versionResponse.getInfo() != null) {
                if (versionResponse.getInfo().getCode() == 0) {
                    notifyDismiss();
                } else {
                    // This saved day-start time is the value the dateDue test in promptIfNecessary
                    // compares against.
                    AppPrefs.setString("huidu_updatedate", "" + DateUtil.getTodayStart().getTime());
                    showUpdateDialog(activity, versionResponse.getInfo().getCode());
                    isDownloading = true;
                }
            } else {
                notifyDismiss();
            }
        } else {
            notifyDismiss();
        }
    }
    
    public boolean isDownloading(){
        return isDownloading;
    }

    /**
     * Queues the APK URL from the stored reply with the system DownloadManager, saving it in the
     * public "download" directory under a file name that includes the version name. If any
     * exception is thrown while building or queuing the request, the same URL is opened with
     * ACTION_VIEW instead.
     */
    private void startDownload(Context mContext) {
        try {
            DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versionResponse.getInfo().getUrl()));
            request.setVisibleInDownloadsUi(true);
            request.setDescription("易驾更新");
            request.setMimeType("application/vnd.android.package-archive");
            // Keeps the system notification visible while the download runs and after it
            // completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir("download", "易驾" + versionResponse.getInfo().getVersionName() +".apk");
            manager.enqueue(request);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(versionResponse.getInfo().getUrl()));
            // NEW_TASK is required because an application context, not an Activity, starts the
            // activity here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Handles both the download-complete and notification-click broadcasts. It acts on whatever
     * download ids the broadcast carries, so it is not limited to downloads started by
     * startDownload.
     */
    public static class DownloadReceiver extends BroadcastReceiver{

        @Override public void onReceive(Context context, Intent intent) {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                DownloadManager.Query query = new DownloadManager.Query();
                // Falls back to id 0 when the extra is missing.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                query.setFilterById(downloadId);
                if (manager == null) {
                    return;
                }
                Cursor c = manager.query(query);
                // If no row matches the id, nothing is installed, but the cursor is still closed
                // below.
                if (c.moveToFirst()) {
                    String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    String apkPath = null;
                    // From Android 7.0 the path is read from the local URI column; on older
                    // versions it is read from the "local_filename" column.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // android 7.0
                        if (uriString != null) {
                            apkPath = Uri.parse(uriString).getPath();
                        }
                    } else {
                        apkPath = c.getString(c.getColumnIndex("local_filename"));
                    }
                    if (apkPath != null) {
                        File apkFile = new File(apkPath);
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0 兼容处理
                            Uri contentUri = FileProvider.getUriForFile(context, "com.lordera.qichechaoren.provider", apkFile);
                            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            LogUtils.debug("contentUri", contentUri + "");
                            // setFlags replaces any existing flags, which is why NEW_TASK is added
                            // afterwards; the read grant lets the installer open the content URI.
                            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            // On Android 7.0 and later, the system downloads list is opened as
                            // well, just before the install screen.
                            Intent i = new  Intent();
                            i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                            
                        } else {//android 7.0以下
                            installIntent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
                        }
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(installIntent);
                    }
                }
                c.close();
            } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                // These are the ids of downloads whose notification was tapped.
                // DownloadManager.remove cancels each of them and deletes its file.
                long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);  
                if (manager == null) {
                    return;
                }
                manager.remove(ids);  
                ToastUtils.showFormatted(context, "已经取消下载");
            }  
        }
    }
}
