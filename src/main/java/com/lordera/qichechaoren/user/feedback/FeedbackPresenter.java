/*
 * Drives the feedback screen: it reads content, phone and chosen images from the view, shrinks
 * each image into a temporary PNG, uploads those files and then sends the text, phone and joined
 * image URLs through UserApi. Control runs compressImages, then uploadImages, then the upload
 * callbacks, then onAllImagesUploaded, then submitFeedback. deleteTempFiles runs only after a
 * submit that the error handler accepts. compressedPaths and uploadedPaths are shared across these
 * stages, and comparing their sizes with the view's selection count decides when each stage moves
 * on.
 */
package com.lordera.qichechaoren.user.feedback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.util.FileUtils2;
import com.evvatro.selectimage.util.ScreenUtils;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.BitmapUtils;
import com.lordera.qichechaoren.framework.util.PhotoPicker;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.user.me.model.UserApi;
import com.lordera.qichechaoren.user.me.model.UserApiImpl;
import com.lordera.qichechaoren.user.me.view.FeedbackView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedbackPresenter implements FeedbackContract {
    private FeedbackView view;
    private UserApi api;
    /**
     * Temporary PNG paths written by compressImages. The list is cleared at the start of each
     * compression and read by deleteTempFiles after a successful submit.
     */
    private List<String> compressedPaths;
    /**
     * URLs returned by the upload callbacks. Its size, compared with the view's selection count,
     * decides when submitFeedback runs, and its entries are joined into the imgPaths parameter.
     */
    private List<String> uploadedPaths;
    // 每个图片子项的宽高
    private int imageSize = 0;

    public FeedbackPresenter(FeedbackView view) {
        compressedPaths = new ArrayList<>();
        uploadedPaths = new ArrayList<>();
        this.view = view;
        // The view's tag becomes the request tag of the API object and is also the log tag used on
        // success.
        this.api = new UserApiImpl(view.getTag());
    }

    private void deleteTempFiles() {
        if (compressedPaths != null && compressedPaths.size() > 0) {
            // Deletion runs on the io scheduler, off the calling thread. The list itself is not
            // emptied here; compressImages clears it before the next round.
            Observable.from(compressedPaths)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String tempFilePath) {
                            FileUtils2.deleteFile(tempFilePath);
                        }
                    });
        }
    }

    //上传完所有的图片
    private void onAllImagesUploaded() {
        submitFeedback();
    }

    @Override
    public boolean isContentEmpty() {
        // Trimming first means content made only of whitespace counts as empty.
        return TextUtils.isEmpty(view.getContent().trim());
    }

    @Override
    public boolean isPhoneValid() {
        return PriceFormatter.isMobileNumber(view.getPhone().trim());
    }

    public int getImageSize() {
        // Zero means not yet computed; once set, the value is reused for each later call.
        if (imageSize != 0) {
            return imageSize;
        }
        // Using the shorter screen side gives the same size in portrait and landscape.
        int minDimension = Math.min(ScreenUtils.getScreenWidth(view.getContext()),
                ScreenUtils.getScreenHeight(view.getContext()));
        // The 32dp and 24dp paddings are subtracted and the rest is split into 4 cells, the same
        // count as getSpanCount. For example, a 1080 px side with those paddings at 96 and 72 px
        // gives (1080-96-72)/4 = 228 px, and integer division drops any remainder.
        imageSize  = (minDimension - FileUtils2.dip2px(view.getContext(), 32.0f) - FileUtils2.dip2px(view.getContext(), 24.0f)) / 4;
        return imageSize;
    }

    @Override
    public void compressImages() {
        compressedPaths.clear();
        // No scheduler is set, so decoding, saving and the upload trigger run one image at a time
        // on the calling thread. With no selected images nothing is emitted, and this call never
        // reaches uploadImages or submitFeedback.
        Observable
                .from(view.getSelectedImages())
                .map(new Func1<Image, Bitmap>() {
                    @Override
                    public Bitmap call(Image image) {
                        // Each picture is decoded with the grid cell size as both its target width
                        // and height.
                        return BitmapUtils.decodeSampledBitmap(image.getPath(), getImageSize(), getImageSize()); // 压缩图片
                    }
                })
                .doOnNext(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // The file name is built from the current time in milliseconds, under the
                        // external storage root.
                        String tempFilePath = Environment.getExternalStorageDirectory() + "/" + "temp_" + System.currentTimeMillis() + ".png";
                        FileUtils2.saveBitmap(bitmap, tempFilePath); // 生成临时文件
                        // doOnNext runs before the subscriber for the same item, so this path is
                        // already counted when the size check below sees it.
                        compressedPaths.add(tempFilePath);
                    }
                })
                        .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                // Only the last item passes this check: with 3 selected images the
                                // sizes seen are 1, 2, then 3, and the third one starts all the
                                // uploads.
                                if (compressedPaths.size() == view.getSelectedImages().size()) {
                                    uploadImages(compressedPaths);
                                }
                            }
                        });
    }

    @Override
    public boolean isPhoneNotEmpty() {
        return !PriceFormatter.isEmpty(view.getPhone().trim());
    }

    @Override
    public void submitFeedback() {
        // Stays empty when nothing was uploaded, so the request then sends an empty imgPaths
        // value.
        String uploadedStrings = "";
        if(uploadedPaths != null && uploadedPaths.size() > 0){
            StringBuilder builder = new StringBuilder();
            for(int i=0; i< uploadedPaths.size(); i++){
                builder.append(uploadedPaths.get(i)).append(",");
            }
            // Drops the trailing comma: URLs a and b build "a,b," and become "a,b".
            uploadedStrings = builder.substring(0, builder.length()-1);
        }

        api.submitFeedback(view.getPhone().trim(), uploadedStrings, view.getContent().trim(),
                new TwlCallback<Boolean>() {


                    @Override
                    public void onSuccess(TwlResponse<Boolean> response) {
                        // Loading is hidden first in both callbacks, whatever the outcome.
                        view.dismissLoading();

                        // A null response ends here, with no result shown and the temporary files
                        // left in place.
                        if (response != null) {
                            LogUtils.warn(view.getTag(), "saveFeedBack success:", response.toString());
                            // When the handler reports an API error it has handled it itself, so
                            // no result is shown and the temporary files are kept.
                            if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                                return;
                            }
                            // The server's Boolean info decides which result the view shows, and
                            // the temporary PNGs are removed only after this point.
                            view.showSubmitResult(response.getInfo());
                            deleteTempFiles();
                        }

                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        view.dismissLoading();
                        // A transport failure is shown as an unsuccessful submit.
                        view.showSubmitResult(false);
                    }
                });
    }

    private void uploadImages(List<String> paths) {
        // All uploads are started one after another without waiting, and uploadedPaths collects
        // URLs in the order their callbacks arrive.
        for (int i = 0; i < paths.size(); i++) {
            uploadImage(paths.get(i));
        }
    }

    // 上传图片
    private void uploadImage(String filepath) {
        uploadedPaths.clear();
        // The view's context must be an Activity, because the cast fails otherwise.
        PhotoPicker.uploadImage((Activity) view.getContext(), filepath, new PhotoPicker.PhotoCallback() {
            @Override
            public void onResult(String url, long fileSize) {
                uploadedPaths.add(url);
                // When the number of URLs equals the selection count, the batch counts as done and
                // the feedback is sent.
                if (view.getSelectedImages().size() == uploadedPaths.size()) {
                    onAllImagesUploaded();
                }
            }
        });
    }

    public int getMaxImageCount() {
        return 5;
    }

    public int getSpanCount() {
        // Columns in the image grid; getImageSize divides the screen side by the same 4.
        return 4;
    }


}
