/*
 * Refreshes splash images each time the service is created. onCreate asks the server for the index
 * images, and a success with a non-negative code stores the whole response as JSON in preferences.
 * A worker thread then empties the cache splash folder, downloads each image into it, records the
 * date and stops the service. onDestroy cancels requests carrying the tag that was given to the
 * API object, so a pending request is dropped when the service goes away.
 */
package com.lordera.qichechaoren.framework.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.net.TwlApi;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.IndexImgInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.FileUtils2;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;

import java.io.File;
import java.util.List;

public class UpdateDataService extends Service {

	@Override
	public void onCreate() {
		LogUtils.errorMessage("Update", "-------oncreate");
		loadSplashImages();
	}

	@Override
	public void onDestroy() {
		// Looks the network module up by name in the registry; the tag passed matches the one used
		// in loadSplashImages.
		NetworkModule iNetworkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
		iNetworkModule.cancelRequest("UpdateDataService");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtils.errorMessage("Update", "-------onStart");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.errorMessage("Update", "-------onStartCommand");
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;

	}

	private void loadSplashImages() {
		new TwlApi("UpdateDataService").getIndexImages(new TwlCallback<List<IndexImgInfo>>() {

			@Override
			public void onSuccess(final TwlResponse<List<IndexImgInfo>> response) {
				// A failed request, a null response or a negative code skips the download, and the
				// service is not stopped on these paths.
				if (response != null && response.getCode() >= 0) {
					AppPrefs.setString("INDEXIMG_KEY_NEW", JsonUtils.toJson(response));

					// download the splash images in the background
					new Thread(new Runnable() {
						@Override
						public void run() {
							String path = FileUtils2.getCacheDir() + "/splash/";
							// The folder is wiped before the list is checked, so a successful
							// response with an empty list leaves no cached splash images.
							FileUtils2.deleteFile(new File(path));

							if (response.getInfo() != null && response.getInfo().size() > 0) {
								List<IndexImgInfo> indexImgInfos = response.getInfo();
								if (indexImgInfos == null || indexImgInfos.size() == 0) {
									return;
								}
								if (indexImgInfos.get(0) == null) {
									stopSelf();
									return;
								}
								for (int i = 0; i < indexImgInfos.size(); i++) {
									IndexImgInfo indexImgModel = indexImgInfos.get(i);
									if (indexImgModel != null) {
										String imgUrl = indexImgModel.getUrl();
										if (!TextUtils.isEmpty(imgUrl)) {
											// The file name is the text after the last slash, e.g.
											// img/a.jpg gives a.jpg; a URL with no slash, or with
											// only a leading one, is skipped.
											int slashIndex = imgUrl.lastIndexOf("/");
											if (slashIndex > 0) {
												String splashFileName = imgUrl.substring(slashIndex + 1);
												// Downloads run one after another on this worker
												// thread, and two URLs ending in the same name write
												// to the same file.
												FileUtils2.downloadFile(imgUrl, path + splashFileName, null);
											}
										}
									}
								}

								AppPrefs.setString("BG_DATA_TIME", DateUtil.getCurrentDate("yyyy-MM-dd"));
							}

							stopSelf();
						}
					}).start();

				}
			}

			@Override
			public void onFailed(String error) {
				LogUtils.warn("UpdateDataService", "loadbg failed:" + error);
			}
		});
	}


}
