package cn.udesk.saas.sdk.crashHandler;

import com.d.a.b.m_2;

/**
 * Progress callback for crash log uploads. Progress reports are ignored.
 */
class UploadProgressListener implements m_2 {
	final CrashHandler crashHandler;

	UploadProgressListener(CrashHandler handler) {
		crashHandler = handler;
	}

	public void progress(String finename, double percent) {
	}
}
