package com.lordera.qichechaoren.framework.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.BitmapUtils;
import com.lordera.qichechaoren.framework.util.FileUtils2;
import com.lordera.qichechaoren.framework.util.ImageUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;

public class UpdateImgUtil {

	/**
	 * Shared between startCrop and handleResult; every startCrop call overwrites it.
	 */
	public static Uri cropOutputUri;

	/**
	 * Defaults: target -1, upload on, avatar on; a successful upload with target -1 also updates
	 * the user face.
	 */
	public static void handleResult(final Activity activity, int requestCode,
			int resultCode, Intent data, String imgPath,
			RequestImg reqi) {
		handleResult(activity, -1, requestCode, resultCode, data, imgPath, reqi, true, true);
	}

	public static void handleResult(final Activity activity, long target,
									int requestCode, int resultCode, Intent data, String imgPath,
									RequestImg reqi) {
		handleResult(activity, target, requestCode, resultCode, data, imgPath, reqi, true, true);
	}

	public static void handleResult(final Activity activity, long target,
			int requestCode, int resultCode, Intent data, String imgPath,
			RequestImg reqi, boolean upImg, boolean isAvatar) {
		// A cancelled result stops here whatever the request code.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}

		/** 拍照 */
		if (requestCode == 1) {
			// The camera is expected to have written this same external-storage path that the
			// Activity crop uses as output.
			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/tmp.jpg");
			if (isAvatar) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					Uri imageUri  = FileProvider.getUriForFile(activity,"com.lordera.qichechaoren.provider",temp);
					startCrop(activity,imageUri);
				}else {
					startCrop(activity, Uri.fromFile(temp));
				}
				return;
			}
			// decodeBitmap bounds decoding to 480 by 800 dp and returns null on failure.
			Bitmap bp = decodeBitmap(Uri.fromFile(temp), activity);
			if (bp == null) {
				ToastUtils.show(activity, "获取图片出错");
				return;
			}
			saveBitmap(activity, target, imgPath, reqi, upImg, bp);

		}

		// Code 3 passes even with null data because the crop writes to cropOutputUri rather than
		// into the result Intent; after a non-avatar camera shot, control reaches here but no
		// later branch matches code 1.
		if (data == null && requestCode != 3) {
			return;
		}

		/** 从相册选择 */
		if (requestCode == 2) {
			if (isAvatar) {
				startCrop(activity, data.getData());
				return;
			}
			ContentResolver resolver = activity.getContentResolver();
			Uri originalUri = data.getData();
			try {
				InputStream in = resolver.openInputStream(originalUri);
				Bitmap bp;
				try {
					// Decoded at full size; shrinking happens in saveBitmap.
					bp = BitmapFactory.decodeStream(in);
				} finally {
					if (in != null) {
						in.close();
					}
				}
				saveBitmap(activity, target, imgPath, reqi, upImg, bp);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.show(activity, "获取图片出错");
			}
		}

		if (requestCode == 3) {
			Bitmap photo = decodeBitmap(cropOutputUri, activity);
			if (photo == null) {
				ToastUtils.show(activity, "获取图片出错");
				return;
			}
			saveBitmap(activity, target, imgPath, reqi, upImg, photo);
		}

	}

	private static void saveBitmap(final Activity activity, long target,
			String imgPath, RequestImg reqi, boolean upImg, Bitmap bitmap) {
		try {
			// The bitmap is shrunk, then written as JPEG quality 75; an existing file at imgPath
			// is overwritten by the stream.
			bitmap = BitmapUtils.compressBitmap(bitmap);
			File photoFile = new File(imgPath);
			photoFile.createNewFile();

			FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
			} finally {
				fileOutputStream.close();
			}
			if (upImg) {
				uploadImage(activity, photoFile, reqi, target);
			} else {
				reqi.getImgUrl("file://" + imgPath, target);
			}
		} catch (Exception e) {
			LogUtils.logException("PHOTO_ZOOM", e);
			ToastUtils.show(activity, "获取图片出错");
		}
	}

	public static void uploadImage(final Activity activity,
			final File photoFile, final RequestImg reqi, final long target) {
		HttpRequestProxy requestProxy = new HttpRequestProxy("UpdateImgUtil");

		requestProxy.updateFile(ApiUrls.UPLOAD_IMAGE,
				MediaType.parse("image/jpeg"), photoFile, new JsonCallback() {
					@Override
					public void onResponse(Object response) throws IOException {
						// The response is cast on the assumption that its info is the uploaded
						// image URL string.
						handleResponse((TwlResponse<String>) response);
					}

					@Override
					public void onFailure(Exception e) {
						LogUtils.logException("UpdateImgUtil", e);
						// The toast is posted through runOnUiThread because failure is reported
						// from the HTTP callback.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtils.show(activity, "上传图片失败");
							}
						});
					}

					public void handleResponse(final TwlResponse<String> response)
							throws IOException {
						// A null response ends silently: no toast and no RequestImg call.
						if (response != null) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// When the error handler reports an API error, neither the
									// face update nor the callback runs.
									if (ApiErrorHandler
											.handleApiError(activity,
													response.getCode(),response.getMsg())) {
										return;
									}
									// For target -1, saveFace also runs here, only after the error check.
									if (target == -1) {
										((UserModule)ModuleRegistry.getInstance().get("IUserModule")).setUserFace(response.getInfo());
									}
									reqi.getImgUrl(response.getInfo(), target);
								}
							});
						}

					}
				});
	}

	public static void uploadImage(final Activity activity, String imgPath,
			final RequestImg reqi) {
		File photoFile = new File(imgPath);
		// Target 0 means this overload never updates the user face.
		uploadImage(activity, photoFile, reqi, 0l);
	}

	public static void startCrop(Activity activity, Uri mUri) {
		// System crop: 1:1 ratio, 300 by 300 output, result written to cropOutputUri instead of
		// returned as data, and delivered back with request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(mUri, "image/*");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);

		cropOutputUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + "/tmp.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

		intent.putExtra("return-data", false);

		activity.startActivityForResult(intent, 3);
	}

	/**
	 * UCrop variant: 17:12 ratio, at most 340 x 240, output under FileUtils2.getAppDir(). The result
	 * arrives with UCrop's own request code, not 3.
	 */
	public static void startCrop(Fragment fragment,Uri source) {
		// Writes under the app directory, unlike the Activity variant, and overwrites
		// cropOutputUri, so a later code-3 result reads whichever crop was started last.
		cropOutputUri = Uri.fromFile(new File(FileUtils2.getAppDir() + "/tmp.jpg"));
		UCrop.of(source, cropOutputUri)
				.withAspectRatio(17, 12)
				.withMaxResultSize(340, 240)
				.start(fragment.getContext(), fragment);
	}

	/**
	 * Any exception during loading yields null, which callers turn into an error toast.
	 */
	public static Bitmap decodeBitmap(Uri imageUri, Activity activity) {
		Bitmap bitmap;
		try {
			bitmap = ImageUtils.loadBitmapFromUri(activity, imageUri,
					ScreenUtils.dip2px(activity, 480.0F),
					ScreenUtils.dip2px(activity, 800.0F));
		} catch (Exception e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}

	public interface RequestImg {
		void getImgUrl(String imgUrl, long target);
	}
}
