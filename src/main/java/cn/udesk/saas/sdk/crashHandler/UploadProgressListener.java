/*
 * Receives progress callbacks for crash-log uploads started by the crash handler and ignores every
 * report.
 */
package cn.udesk.saas.sdk.crashHandler;

import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressListener implements UpProgressHandler {
	final CrashHandler crashHandler;

	UploadProgressListener(CrashHandler handler) {
		crashHandler = handler;
	}

	public void progress(String finename, double percent) {
	}
}
