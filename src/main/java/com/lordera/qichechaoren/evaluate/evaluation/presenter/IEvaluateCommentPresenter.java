/*
 * Presenter for writing comments: the view hands it StarBar, EditText and image-selection
 * fragments through the add methods. The begin methods commit and upload comment content and
 * images, and clearCollections empties what was collected. Picture limits come from the
 * per-picture and max-picture queries.
 */
package com.lordera.qichechaoren.evaluate.evaluation.presenter;

import android.widget.EditText;

import com.evvatro.selectimage.fragment.ImageListSelectFragment;
import com.lordera.qichechaoren.evaluate.evaluation.view.StarBar;

import java.util.List;

public interface IEvaluateCommentPresenter {

    void addStarBars(StarBar starBar);


    void addEditTexts(EditText edt);

    /**
     * 提交评论数据
     */
    void beginCommitCommentContent();

    /**
     * 上传评论内容和图片
     */
    void beginUploadCommentData();

    /**
     * 初始化参数
     */
    void initExtras();

    /**
     * 改变评论状态
     */
    void changeStar(long commentId, float level);

    void addImageFragment(ImageListSelectFragment fragment);

    int queryPerPictureNum();

    int queryMaxPictureNum();

    List<String> getEvaluateImgs();

    List<Object> getAdapterList();

    void clearCollections();
}
