/*
 * Installs a process-wide uncaught-exception handler that writes each crash to a text file on
 * external storage. When a token has been set, it also uploads that file with the Qiniu upload
 * manager. init must run first, because it saves the handler that was installed before and the
 * application context. On a crash, uncaughtException calls handleException, which writes the
 * report and starts the upload. It then passes the exception to the earlier handler, or ends the
 * process.
 */
package cn.udesk.saas.sdk.crashHandler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	private static final boolean DEBUG = true;
	private static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/UDesk/log/";
	private static final String FILE_NAME = "android_udesk";
	private static final String FILE_NAME_SUFFIX = ".txt";
	private static CrashHandler sInstance = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
	private Context mContext;
	/**
	 * Upload credential. While it stays empty, crash files are still written but never uploaded.
	 */
	private String token = "";// 本地Token

	public void setToken(String token) {
		this.token = token;
	}

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return sInstance;
	}

	public void init(Context context) {
		mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		mContext = context.getApplicationContext();
	}

	@Override
	public synchronized void uncaughtException(Thread thread, Throwable ex) {
		// The first branch runs only when handleException returns false, that is, for a null
		// throwable or an IOException. Every other case goes to the else branch.
		if (!handleException(ex) && mDefaultCrashHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			mDefaultCrashHandler.uncaughtException(thread, ex);
		} else {

			try {
				// Gives the upload that was just started one second before the earlier handler or
				// a process kill ends the app.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if (mDefaultCrashHandler != null) {
				mDefaultCrashHandler.uncaughtException(thread, ex);
			} else {
				// With no earlier handler to chain to, the process is killed and exit code 10 is
				// requested.
				Process.killProcess(Process.myPid());
				System.exit(10);
			}
		}
	}

	/**
	 * @param ex
	 * @return 程序已经处理该异常 返回true，否则返回false
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		try {
			// 使 IOException 分支可编译
			if (false) {
				throw new IOException();
			}
			File errorFile = dumpExceptionToSDCard(ex);
			// The upload is attempted only when the dump returned a file and a token is set.
			if (errorFile != null && !TextUtils.isEmpty(token)) {
				uploadExceptionToServer(errorFile);
			}

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		ex.printStackTrace();
		return true;
	}

	private File dumpExceptionToSDCard(Throwable thr) {
		File file = null;
		// Because DEBUG is true, unmounted external storage makes this return null, so
		// handleException skips the upload.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			if (DEBUG) {
				Log.w(TAG, "sdcard unmounted,skip dump exception");
				return null;
			}
		}
		File dir = new File(PATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		long current = System.currentTimeMillis();
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(current));
		// For example, at 1500000000000 ms the file is PATH plus android_udesk1500000000000.txt.
		final String crashFileName = PATH + FILE_NAME + System.currentTimeMillis() + FILE_NAME_SUFFIX;
		file = new File(crashFileName);
		try {
			// The report holds the formatted time, the device lines from dumpPhoneInfo, a blank
			// line and then the stack trace. Any failure here is only logged, including a
			// NameNotFoundException or a context that is still null because init was never called.
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
			pw.println(time);
			dumpPhoneInfo(pw);
			pw.println();
			thr.printStackTrace(pw);
			pw.close();
		} catch (Exception e) {
			Log.e(TAG, "dump crash info failed");
		}
		return file;
	}

	/**
	 * 打印信息
	 * 
	 * @param pw
	 * @throws PackageManager.NameNotFoundException
	 */
	private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
		PackageManager pm = mContext.getPackageManager();
		// Looks up the host app's own package entry. Versions are written as name_number, for
		// example the OS release and SDK level joined by an underscore.
		PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
		pw.print("App Version: ");
		pw.print(pi.versionName);
		pw.print('_');
		pw.println(pi.versionCode);
		// Android版本号
		pw.print("OS Version: ");
		pw.print(Build.VERSION.RELEASE);
		pw.print("_");
		pw.println(Build.VERSION.SDK_INT);

		// 手机制造商
		pw.print("Vendor: ");
		pw.println(Build.MANUFACTURER);
		// 手机型号
		pw.print("Model: ");
		pw.println(Build.MODEL);
		// CPU架构
		pw.print("CPU ABI: ");
		pw.println(Build.CPU_ABI);

	}

	private MyUploadCrashLogHandler mUploadHandler = null;
	private UpProgressHandler mUpProgressHandler = new UploadProgressListener(this);

	/**
	 * 上传服务器
	 */
	private void uploadExceptionToServer(final File file) {
		if (file != null && !TextUtils.isEmpty(file.getPath())) {

			String name = file.getName();
			if (mUploadHandler == null) {
				// Created once and reused, so every uploaded file is recorded in the same
				// name-to-file map.
				mUploadHandler = new MyUploadCrashLogHandler(this);
			}
			mUploadHandler.putCacheFile(name, file);
			UploadManager ru = new UploadManager();
			// The file name serves as the upload key. The options attach the shared progress
			// listener, and the completion handler holds the file map.
			ru.put(file.getPath(), name, token, mUploadHandler, new UploadOptions(null, null, false, mUpProgressHandler, null));
		}
	}
}
