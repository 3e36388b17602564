/*
 * Runs the order review form. loadArguments reads the order from the bundle and shows it with an
 * advert, and the view registers its image pickers, comment fields and star bars through the add
 * and bind methods. buildResultItems flattens the order's categories into the list the view draws,
 * and onRatingChanged writes star changes back into those items. submit validates the form; if any
 * picker holds images, they are compressed, saved and uploaded, and only after every upload calls
 * back does submitEvaluate send one EvaluateAddItem. Success posts a QueryState, opens the success
 * page and finishes the view.
 */
package com.lordera.qichechaoren.evaluate.list;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.EditText;

import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.fragment.ImageListSelectFragment;
import com.evvatro.selectimage.util.ScreenUtils;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateAddItem;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateOrderAssociateScoreItem;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateOrderView;
import com.lordera.qichechaoren.evaluate.model.EvaluateApi;
import com.lordera.qichechaoren.evaluate.model.EvaluateModel;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.comment.LabelView;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.entity.EvaluateSuccess;
import com.lordera.qichechaoren.framework.entity.EvaluateV2OrderAssociateROList;
import com.lordera.qichechaoren.framework.entity.Evaluatev3OrderServiceAndItemROList;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.QueryState;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.BitmapUtils;
import com.evvatro.selectimage.util.FileUtils2;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PhotoPicker;
import com.lordera.qichechaoren.evaluate.evaluation.view.StarBar;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class OrderCommentPresenter implements EvaluateStarListener {

    private EvaluateOrderView view;
    /**
     * Parsed from the bundle in loadArguments. Nearly every method reads it, so loadArguments must
     * run first.
     */
    EvaluateOrderCommentsItem commentItem;
    /**
     * A fragment's position in this list becomes the id of each image compressed and uploaded from
     * it.
     */
    private List<ImageListSelectFragment> imageFragments = new ArrayList<>();
    /**
     * Only the first field is read at submit: its text is the comment, and its tag must hold an
     * Integer store id.
     */
    private List<EditText> commentTexts = new ArrayList<>();
    private List<StarBar> starBars = new ArrayList<>();
    /**
     * Filled by upload callbacks. Its size is compared with the batch size to detect when all
     * uploads are done, and its paths become the imgs string.
     */
    private List<Image> uploadedImages = new ArrayList<>();
    /**
     * 0 means not computed yet; getThumbSize fills it once.
     */
    private int cachedThumbSize = 0;
    List<String> imageUrls = new ArrayList<>();
    /**
     * Holds category name strings, each followed by that category's items, as built by
     * buildResultItems.
     */
    List<Object> resultItems = new ArrayList<>();
    private EvaluateApi evaluateModel;

    public OrderCommentPresenter(EvaluateOrderView view, LabelView labelView) {
        this.view = view;
        evaluateModel = new EvaluateModel(this.view.getTag());
    }


    private void initCommentPage() {
        view.showLoading();
        view.showOrderComment(commentItem);
        queryAdvertise("commentPage");
    }


    /**
     * Each chain decodes an image at twice the thumbnail size and rotates it when its stored
     * degree is not 0. It then saves the result as a temp PNG in external storage, named with the
     * current millis. No scheduler is set, so the chains run inside subscribe() and thumbs is
     * complete before uploads start.
     */
    private void compressImages() {
        final List<Image> thumbs = new ArrayList<>();
        if (imageFragments != null) {
            for (int i = 0, size = imageFragments.size(); i < size; i++) {
                final int index = i;
                Observable.from(imageFragments.get(i).getPaths())
                        .map(new Func1<Image, Bitmap>() {
                            @Override
                            public Bitmap call(Image image) {
                                //first read degree
                                int degree = BitmapUtils.readPictureDegree(image.getPath());
                                if (degree != 0) {
                                    return BitmapUtils.rotateBitmap(
                                            BitmapUtils.decodeSampledBitmap(image.getPath(), getThumbSize() * 2, getThumbSize() * 2),
                                            degree);
                                } else {
                                    return BitmapUtils.decodeSampledBitmap(
                                            image.getPath(), getThumbSize() * 2, getThumbSize() * 2);
                                }
                            }
                        }).doOnNext(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        if (bitmap != null) {
                            String path = Environment.getExternalStorageDirectory() + "/temp_" + System.currentTimeMillis() + ".png";
                            FileUtils2.saveBitmap(bitmap, path);
                            Image image = new Image();
                            image.setPath(path);
                            image.setId(index);
                            thumbs.add(image);
                        }
                    }
                }).subscribe();
            }
            uploadSelectedImages(thumbs);
            // If no bitmap decoded, nothing is uploaded and no upload callback could submit, so
            // the form is sent here directly.
            if (thumbs.isEmpty()) {
                onImagesUploaded();
            }
        }
    }

    private void onImagesUploaded() {
        submitEvaluate();
    }

    private int getThumbSize() {
        if (cachedThumbSize != 0) return cachedThumbSize;
        // Example: on a 1080 by 1920 screen where dp2px gives 96 and 72, the size is (1080 - 96 -
        // 72) / 4 = 228 px, and compressImages decodes at 456.
        cachedThumbSize = ((Math.min(ScreenUtils.getScreenWidth(view.getContext()),
                ScreenUtils.getScreenHeight(view.getContext()))) -
                ScreenUtils.dp2px(view.getContext(), 32.0F) -
                ScreenUtils.dp2px(view.getContext(), 24.0F)) / 4;
        return cachedThumbSize;
    }


    private void uploadImagesThenSubmit() {
        boolean needUpload = false;
        if (imageFragments != null) {
            for (int i = 0; i < imageFragments.size(); i++) {
                // Null fragments and fragments with no selected images are ignored. A single
                // fragment with images is enough to take the upload path.
                if (imageFragments.get(i) != null && imageFragments.get(i).getPaths() != null && imageFragments.get(i).getPaths().size() != 0) {
                    needUpload = true;
                    break;
                }
            }
        }

        if (needUpload) {
            compressImages();
        } else {
            submitEvaluate();
        }
    }

    /**
     * Applies to non-service items only, and only when exactly one star bar is bound. Any other
     * star bar count rejects the form without a toast.
     */
    private boolean validateProductComment() {
        if (!commentItem.isService()) {
            if (starBars != null && starBars.size() == 1) {
                // Example: 2 stars with a three-character text shows the toast and stops. 2 stars
                // with ten or more characters passes, and so do 3 stars with any text.
                if (starBars.get(0).getStarMark() < 3) {
                    if (commentTexts != null && commentTexts.size() == 1 && commentTexts.get(0).getText().toString().trim().length() < 10) {
                        view.showToast(R.string.evaluate_more_than_ten_words);
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    private boolean validateServiceComment() {
        // Needs at least one star bar and judges only the first. A score of 3 or more passes
        // whatever the texts hold.
        if (commentItem.isService()) {
            if (starBars != null && starBars.size() >= 1) {
                if (starBars.get(0).getStarMark() < 3) {
                    // a low score needs at least one comment field
                    boolean valid = false;
                    // Example: at 2 stars, a ten-plus-character first field followed by a
                    // two-character second field fails on the second field. No fields at all gives
                    // false with no toast.
                    for (int i = 0; i < commentTexts.size(); i++) {
                        if (commentTexts.get(i).getText().toString().trim().length() < 10) {
                            view.showToast(R.string.evaluate_more_than_ten_words);
                            return false;
                        }
                        valid = true;
                    }
                    return valid;
                }
                return true;
            }
        }
        return false;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void loadArguments() {
        PageHost host = this.view;
        if (host != null) {
            Bundle bundle = host.getBundle();
            bundle.getInt("entrance", 1);
            commentItem = (EvaluateOrderCommentsItem) bundle.getParcelable("evaluateCommentsItem");
        }
        initCommentPage();
    }

    public void submit() {
        // On a failed check the loading is hidden below; otherwise the callbacks of commitEvaluate
        // hide it.
        view.showLoading();
        boolean canProceed = commentItem.isService() ? validateServiceComment() : validateProductComment();
        if (canProceed) {
            uploadImagesThenSubmit();
        } else {
            view.hideLoading();
        }
    }

    public void clearViews() {
        imageFragments.clear();
        commentTexts.clear();
        starBars.clear();
        // After nulling, addImageFragment and addCommentEdit ignore new views, while bindStarBar
        // makes a new list. submitEvaluate builds nothing while either list is null.
        imageFragments = null;
        commentTexts = null;
        starBars = null;
    }

    /**
     * Example: one category named Wash with two items gives Wash, itemA, itemB. For orderType 1
     * without showMore, the store image is added once per item; otherwise each item's own images
     * are added.
     */
    public List<Object> buildResultItems() {
        if (commentItem.getV3OrderServiceAndItemROList() != null && commentItem.getV3OrderServiceAndItemROList().size() > 0) {
            List<Evaluatev3OrderServiceAndItemROList> evaluatev3OrderServiceAndItemROLists = commentItem.getV3OrderServiceAndItemROList();
            if (evaluatev3OrderServiceAndItemROLists != null && evaluatev3OrderServiceAndItemROLists.size() > 0) {
                for (int i = 0; i < evaluatev3OrderServiceAndItemROLists.size(); i++) {
                    List<EvaluateV2OrderAssociateROList> evaluateV2OrderAssociateROLists = evaluatev3OrderServiceAndItemROLists.get(i).getV2OrderAssociateROList();
                    resultItems.add(evaluatev3OrderServiceAndItemROLists.get(i).getCategoryName());
                    if (evaluateV2OrderAssociateROLists != null && evaluateV2OrderAssociateROLists.size() > 0) {
                        for (EvaluateV2OrderAssociateROList lis : evaluateV2OrderAssociateROLists) {
                            if (commentItem.getOrderType() == 1 && !commentItem.showMore()) {
                                imageUrls.add(commentItem.getStoreImg());
                            } else {
                                if (lis.getImages() != null) {
                                    imageUrls.addAll(lis.getImages());
                                }
                            }
                            // Every item starts at 5 stars until onRatingChanged changes it.
                            lis.setScore(5.0);
                            resultItems.add(lis);
                        }
                    }
                }
            }
        }
        return resultItems;
    }

    /**
     * Both callbacks hide the loading shown by initCommentPage. handleApiError returning true means
     * the error was already handled, so no ad is shown.
     */
    private void queryAdvertise(String position) {
        evaluateModel.getAdvertise(position, new TwlCallback<List<AdvertiseBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<AdvertiseBean>> response) {
                view.hideLoading();
                if (response != null) {
                    LogUtils.errorMessage(view.getTag(), "queryCommentAd success:", view.toString());
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                        return;
                    }
                    view.showAdvertises(response.getInfo());
                }
            }

            @Override
            public void onFailed(String err) {
                view.hideLoading();
            }
        });
    }


    public void addImageFragment(ImageListSelectFragment fragment) {
        if (imageFragments == null)
            return;

        imageFragments.add(fragment);
    }

    public void addCommentEdit(EditText editText) {
        if (commentTexts == null)
            return;

        commentTexts.add(editText);
    }

    private void uploadSelectedImages(List<Image> paths) {
        // Cleared first so the count checked in uploadImage starts from zero for this batch.
        uploadedImages.clear();
        if (paths == null)
            return;
        for (int index = 0; index < paths.size(); index++) {
            Image image = paths.get(index);
            // Each upload gets the batch size, so whichever callback arrives last, in any order,
            // triggers submission.
            uploadImage(paths.size(), image.getId(), image.getPath());
        }
    }

    @Override
    public void bindStarBar(StarBar starBar) {
        if (starBars == null) {
            starBars = new ArrayList<>();
        }
        starBars.add(starBar);
    }

    private void uploadImage(final int total, final int id, final String path) {
        // The view's context must be an Activity for this cast.
        PhotoPicker.uploadImage((Activity) view.getContext(), path, new PhotoPicker.PhotoCallback() {
            @Override
            public void onResult(String path, long size) {
                Image image = new Image();
                image.setId(id);
                image.setPath(path);
                uploadedImages.add(image);
                // If any upload never calls back, the count never reaches total and nothing is
                // submitted.
                if (total == uploadedImages.size()) {
                    onImagesUploaded();
                }
            }
        });
    }

    private void commitEvaluate(List<EvaluateAddItem> evaluateAddItems) {
        evaluateModel.submitEvaluation(commentItem.getOrderId(), evaluateAddItems,
                new TwlCallback<EvaluateSuccess>() {
                    @Override
                    public void onSuccess(TwlResponse<EvaluateSuccess> response) {
                        view.hideLoading();
                        if (response != null) {
                            LogUtils.errorMessage(view.getTag(), "commitEvaluateContent success:", response.toString());
                            if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                                return;
                            }
                            // A null info skips only the event; the success page still opens and
                            // the form still closes.
                            postEvaluateEvent(response.getInfo());
                            ((OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule")).openEvaluateSuccess(view.getContext(), response.getInfo());
                            view.finish2();
                        }
                    }

                    @Override
                    public void onFailed(String err) {
                        LogUtils.errorMessage(view.getTag(), "commitEvaluateContent fail:", err);
                        view.hideLoading();
                        view.showToast(err);
                    }
                });
    }

    private void postEvaluateEvent(EvaluateSuccess success) {
        if (success == null) {
            return;
        }
        QueryState queryState = new QueryState();
        queryState.setPosition(commentItem.getOrderId());
        // Both counts are -1 and the position is the order id, unlike the detail page event, which
        // carries counts and a comment id.
        queryState.setSelectedId(-1l);
        queryState.setLastId(-1l);
        EventBus.getDefault().post(queryState);
    }

    /**
     * Builds one EvaluateAddItem for the whole order from the first comment field and the first
     * star bar. Nothing is sent if either view list has been cleared.
     */
    public void submitEvaluate() {
        List<EvaluateAddItem> itemList = new ArrayList<>();
        if (commentTexts != null && starBars != null) {
            EvaluateAddItem item = new EvaluateAddItem();
            List<Long> longs = new ArrayList<>();
            List<EvaluateOrderAssociateScoreItem> evaluateOrderAssociateScoreItems = new ArrayList<>();
            if (commentItem.getV3OrderServiceAndItemROList() != null && commentItem.getV3OrderServiceAndItemROList().size()>0 ) {
                List<Evaluatev3OrderServiceAndItemROList> evaluateOrderCommentsItems = commentItem.getV3OrderServiceAndItemROList();
                if (evaluateOrderCommentsItems != null && evaluateOrderCommentsItems.size() > 0) {
                    for (Evaluatev3OrderServiceAndItemROList lis : evaluateOrderCommentsItems) {
                        if (lis.getV2OrderAssociateROList() != null && lis.getV2OrderAssociateROList().size() > 0) {
                            for (EvaluateV2OrderAssociateROList innerLis : lis.getV2OrderAssociateROList()) {
                                // Each associate item adds its id and a score entry whose service
                                // name is its category name.
                                longs.add(innerLis.getOrderAssociateId());
                                EvaluateOrderAssociateScoreItem evaluateOrderAssociateScoreItem = new EvaluateOrderAssociateScoreItem();
                                evaluateOrderAssociateScoreItem.setOrderAssociateId(innerLis.getOrderAssociateId());
                                evaluateOrderAssociateScoreItem.setOrderType(innerLis.getAssociateType());
                                evaluateOrderAssociateScoreItem.setScore(innerLis.getScore());
                                evaluateOrderAssociateScoreItem.setServiceName(lis.getCategoryName());
                                evaluateOrderAssociateScoreItem.setCategoryCode(innerLis.getCategoryCode());
                                evaluateOrderAssociateScoreItems.add(evaluateOrderAssociateScoreItem);
                            }
                        }
                    }
                }
                // serviceNum counts categories, not items.
                item.setServiceNum(commentItem.getV3OrderServiceAndItemROList().size());
            }
            item.setOrderAssociateIds(longs);
            item.setOrderAssociateScore(evaluateOrderAssociateScoreItems);
            item.setComment(commentTexts.get(0).getText().toString());
            // The tag must be an Integer. A value of 0 leaves the store id unset.
            int bizId = (int) commentTexts.get(0).getTag();
            if (bizId != 0) {
                item.setStoreId(bizId);
            }
            item.setOrderType(commentItem.getOrderType());
            item.setOrderBizType(commentItem.getOrderBizType());
            // The overall score comes from the first star bar, while per-item scores come from
            // onRatingChanged.
            item.setScore(starBars.get(0).getStarMark());
            if (uploadedImages != null && uploadedImages.size() > 0) {
                StringBuilder urls = new StringBuilder();
                for (int j = 0; j < uploadedImages.size(); j++) {
                    urls.append(uploadedImages.get(j).getPath());
                    urls.append(",");
                }
                if (!TextUtils.isEmpty(urls.toString())) {
                    // Example: paths a and b are joined as a,b, with a trailing comma, and cutting
                    // the last character gives a,b. The order follows the arrival of upload
                    // callbacks.
                    item.setImgs(urls.toString().substring(0, urls.length() - 1));
                }
            }
            itemList.add(item);
            commitEvaluate(itemList);
        }
    }

    @Override
    public void onRatingChanged(long id, float rating) {
        // id -1 applies one rating to every item and redraws the list. Any other id updates only
        // the matching item in commentItem's lists, without redrawing.
        if (id == -1) {
            for (Object object : resultItems) {
                if (object instanceof EvaluateV2OrderAssociateROList) {
                    ((EvaluateV2OrderAssociateROList) object).setScore(rating);
                }
            }
            view.showOrderItems(resultItems);
        } else
        if (commentItem.getV3OrderServiceAndItemROList() != null && commentItem.getV3OrderServiceAndItemROList().size()>0 ) {
            List<Evaluatev3OrderServiceAndItemROList> evaluateOrderCommentsItems = commentItem.getV3OrderServiceAndItemROList();
            if (evaluateOrderCommentsItems != null && evaluateOrderCommentsItems.size() > 0) {
                for (Evaluatev3OrderServiceAndItemROList lis : evaluateOrderCommentsItems) {
                    if (lis.getV2OrderAssociateROList() != null && lis.getV2OrderAssociateROList().size() > 0) {
                        for (EvaluateV2OrderAssociateROList innerLis : lis.getV2OrderAssociateROList()) {
                            if (innerLis.getOrderAssociateId() == id) {
                                innerLis.setScore(rating);
                            }
                        }
                    }
                }
            }
        }
    }

    public int getMaxImageCount() {
        return 8;
    }

    /**
     * Four thumbnails per row, the same four that getThumbSize divides the width by.
     */
    public int getSpanCount() {
        return 4;
    }
}
