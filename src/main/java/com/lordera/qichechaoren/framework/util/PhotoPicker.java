package com.lordera.qichechaoren.framework.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;

/**
 * Utility for getting a photo from either the system photo album or camera.
 */

public class PhotoPicker {
    /**
     * Callback to receive the photo result.
     */
    public interface PhotoCallback {
        void onResult(String photoUrl, long photoId);
    }

    /**
     * Shared between the crop starters and handleResult. It must still hold the crop output Uri
     * when the code 3 result arrives, and it is overwritten by each new crop.
     */
    public static Uri photoUri;

    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data,
                                    String photoPath, PhotoCallback callback) {
        // This overload passes requestId -1, which makes a successful upload also set the user's
        // face. Saving to the server and cropping are both turned on.
        handleResult(activity, -1, requestCode, resultCode, data, photoPath, callback, true, true);
    }

    public static void startCrop(Activity activity, Uri uri) {
        // UCrop writes to tmp.jpg in the app directory. The 17:12 ratio matches the 340x240
        // maximum size.
        photoUri = Uri.fromFile(new File(FileUtils2.getAppDir() + "/tmp.jpg"));
        UCrop.of(uri, photoUri)
            .withAspectRatio(17, 12)
            .withMaxResultSize(340, 240)
            .start(activity);
    }

    public static void handleResult(Activity activity, long requestId, int requestCode,
                                    int resultCode, Intent data,
                                    String photoPath, PhotoCallback callback) {
        // Same defaults as the overload above, upload and crop both on, but the caller supplies
        // the requestId.
        handleResult(activity, requestId, requestCode, resultCode, data, photoPath, callback, true, true);
    }

    /**
     * @param saveToServer true 保存图片到服务器
     */
    public static void handleResult(Activity activity, long requestId, int requestCode,
                                    int resultCode, Intent data,
                                    String photoPath, PhotoCallback callback, boolean saveToServer,  boolean startCrop) {
        // A cancelled result is ignored for every request code.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (requestCode == 1) {
            File temp = new File(Environment.getExternalStorageDirectory() + "/tmp.jpg");

            if (startCrop) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(activity, "com.lordera.qichechaoren.provider", temp);
                    startSystemCrop(activity, uri);

                } else {
                    startSystemCrop(activity, Uri.fromFile(temp));
                }
            } else {
                // Without cropping, the camera file is decoded scaled down and saved directly.
                Bitmap bitmap = loadScaledBitmap(Uri.fromFile(temp), activity);
                if (bitmap == null) {
                    ToastUtils.showToast(activity, "获取图片出错");
                    return;
                }
                saveBitmap(activity, requestId, photoPath, callback, saveToServer, bitmap);
            }

        }

        // Camera results with no data stop here. Gallery results need data.getData().
        if (data == null) return;

        if (requestCode == 2) {
            if (startCrop) {

                startSystemCrop(activity, data.getData());
            }else {
                // Without cropping, the gallery image is decoded at full size from the content
                // resolver. Any exception, including a failed save, is only printed.
                ContentResolver resolver = activity.getContentResolver();
                Uri originalUri = data.getData();
                try {
                    InputStream inputStream = resolver.openInputStream(originalUri);
                    Bitmap photo;
                    try {
                        photo = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        if (inputStream != null) inputStream.close();
                    }
                    saveBitmap(activity, requestId, photoPath, callback, saveToServer, photo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (requestCode == 3) {
            // The crop output is read from photoUri, which startSystemCrop or startCrop set
            // earlier.
            Bitmap bitmap = loadScaledBitmap(photoUri, activity);
            if (bitmap == null) {
                ToastUtils.showToast(activity, "获取图片出错");
                return;
            }
            saveBitmap(activity, requestId, photoPath, callback, saveToServer, bitmap);
        }

    }

    private static void saveBitmap(Activity activity, long requestId,String photoPath ,  PhotoCallback callback, boolean saveToServer, Bitmap bitmap) {
        try {
            // The bitmap is compressed with BitmapUtils and written as a JPEG at quality 75 to
            // photoPath, overwriting any existing file.
            Bitmap bm = BitmapUtils.compressBitmap(bitmap);
            File saveFile = new File(photoPath);
            saveFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
            // Either upload the saved file or hand the local path straight back to the caller.
            if (saveToServer) {
                uploadImage(activity, saveFile, callback, requestId);
            } else {
                callback.onResult("file://" + photoPath, requestId);
            }
        } catch (Exception e) {
            LogUtils.logException("PHOTO_ZOOM", e);
        }
    }

    public static void uploadImage(final Activity activity, final File file, final PhotoCallback callback,
                                   final long requestId) {
        // The file is posted as image/jpeg. On failure the callback is not called, and the
        // exception is only logged.
        new HttpRequestProxy("UpdateImgUtil").updateFile(ApiUrls.UPLOAD_IMAGE, MediaType.parse("image/jpeg"), file,
                new JsonCallback<TwlResponse<String>>() {

                    @Override
                    public void onFailure(Exception e) {
                        LogUtils.logException("UpdateImgUtil", e);
                    }

                    @Override
                    public void onResponse(final TwlResponse<String> response) throws IOException {

                        // A null response is ignored. Otherwise the handling runs on the
                        // activity's UI thread.
                        if (response != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any negative code is handled by ApiErrorHandler, and the
                                    // callback is then skipped.
                                    if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                                        return;
                                    }

                                    // The face is set from the response info only after the error check.
                                    if (requestId == -1) {
                                        // Only requestId -1 updates the user's stored face with
                                        // the returned info.
                                        UserModule userModule = (UserModule) ModuleRegistry.getInstance()
                                                .get("IUserModule");
                                        userModule.setUserFace(response.getInfo());
                                    }

                                    callback.onResult(response.getInfo(), requestId);
                                }
                            });
                        }

                    }
                });
    }

    public static void uploadImage(final Activity activity, final String filePath, final PhotoCallback callback) {
        File file = new File(filePath);
        // Uploads from a path with requestId 0, so the user's face is not changed.
        uploadImage(activity, file, callback, 0);
    }
    public static void startSystemCrop(Activity activity, Uri uri) {
        // 裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Read permission on the content Uri is granted to the crop activity on Android N and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX, outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The crop output always goes to tmp.jpg in external storage, and the result comes back as
        // request code 3.
        photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/tmp.jpg"));
        intent.putExtra("output", photoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, 3);
    }


    public static void startCrop(Fragment fragment, Uri uri) {
        photoUri = Uri.fromFile(new File(FileUtils2.getAppDir() + "/tmp.jpg"));
        UCrop.of(uri, photoUri)
            .withAspectRatio(17, 12)
            .withMaxResultSize(340, 240)
            .start(fragment.getContext(), fragment);
    }

    public static Bitmap loadScaledBitmap(Uri filePath, Activity activity) {
        try {
              // The image is decoded within ScreenUtils-scaled bounds of 480 and 800. Any
              // exception gives null, which callers report with a toast.
              return ImageUtils.loadBitmapFromUri(activity, filePath, ScreenUtils.getScaledPixels(activity, 480), ScreenUtils.getScaledPixels(activity, 800));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
