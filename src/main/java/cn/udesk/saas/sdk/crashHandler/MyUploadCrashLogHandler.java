/*
 * Completion callback for crash-log uploads. putCacheFile stores each file under its upload key
 * before the upload starts, and complete receives the key and the server response but does no
 * work.
 */
package cn.udesk.saas.sdk.crashHandler;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class MyUploadCrashLogHandler implements UpCompletionHandler {
	final CrashHandler crashHandler;

	public MyUploadCrashLogHandler(CrashHandler handler) {
		this.crashHandler = handler;
		mToFileMap = new HashMap();
	}

	private Map mToFileMap;

	public void putCacheFile(String key, File value) {
		mToFileMap.put(key, value);
	}

	public void complete(String fileName, ResponseInfo responseInfo, JSONObject response) {
	}
}
