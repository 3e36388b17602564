/*
 * The comment section of a store page: a tag row of labels, a non-scrolling comment list, and
 * paging done through a CommentDataModel. The model calls back into this view both as a LabelView
 * and as a CommentView. setData shows the comments that come with the store. reloadComments and
 * onLoadBegin ask for page 1 or the next page, filtered by selectedLabel. showComment then
 * replaces or appends the list depending on pageNum. setLabels rebuilds the tags and always
 * selects the first one.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.comment.CommentDataModel;
import com.lordera.qichechaoren.framework.comment.CommentView;
import com.lordera.qichechaoren.framework.comment.GoodCommentAdapter;
import com.lordera.qichechaoren.framework.comment.LabelView;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.entity.comment.CommentLabelColumn;
import com.lordera.qichechaoren.framework.entity.comment.LabelItem;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.framework.widget.recylerview.RecycleViewUnScrollable;
import com.lordera.qichechaoren.framework.widget.tag.FixTagFlowLayout;
import com.lordera.qichechaoren.framework.widget.tag.TagAdapter;
import com.lordera.qichechaoren.store.R;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailCommentView extends FrameLayout implements LabelView<CommentLabelColumn>, PtrHandler, CommentView<List<V2CommentBaseViewRO>> {

    private RecycleViewUnScrollable recyclerView;
    FixTagFlowLayout tagLayout;
    private PtrFrameLayout refreshLayout;
    private GoodCommentAdapter commentAdapter;
    StoreDetailBean storeDetail;
    TagAdapter<LabelItem> tagAdapter;

    List<LabelItem> labelItems;
    /**
     * The label used as the filter on each request; it is set by setLabels and must exist before a
     * page is loaded.
     */
    LabelItem selectedLabel;
    private CommentDataModel presenter;
    View commentContainer;
    TextView commentNumText;

    public StoreDetailCommentView(Context context) {
        this(context, null);
    }

    private List<V2CommentBaseViewRO> comments = new ArrayList<>();
    /**
     * 1 means the next result replaces the list; any higher value means it is appended.
     */
    private int pageNum = 1;
    int pageOffset = 0;

    private void getCommentList() {
        // Needs storeDetail and selectedLabel to be set, so it works only after setStoreData or
        // setData and setLabels.
        presenter.loadCommentList(storeDetail.getStoreId(), 1, selectedLabel, pageNum, AppConstants.PAGE_SIZE);

    }


    public StoreDetailCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
    }

    /**
     * Pulling down does nothing here; the list is reloaded only through reloadComments.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // Incremented before the request so that showComment sees a page above 1 and appends.
        pageNum++;
        getCommentList();
    }

    public StoreDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so every instance inflates its views before
        // creating the model that reports back into them.
        initView(context);
        initPresenter();

    }

    final void reloadComments() {
        pageNum = 1;
        getCommentList();
    }

    private void initPresenter() {

        // This view is passed twice, once as the label target and once as the comment target. The
        // tag string names its requests.
        presenter = new CommentDataModel(getContext(), this, this, "StoreDetailCommentView");
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_detail_comment, null);
        recyclerView = (RecycleViewUnScrollable) view.findViewById(R.id.mListView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, false));
        tagLayout = (FixTagFlowLayout) view.findViewById(R.id.tag_view);
        commentContainer = view.findViewById(R.id.rl_comment);
        commentNumText = (TextView) view.findViewById(R.id.tv_comment_num);

        labelItems = new ArrayList<>();
        tagAdapter = new LabelTagAdapter(this, labelItems, context);
        tagLayout.setMaxLines(2);
        tagLayout.setAdapter(tagAdapter);
        // Tags are capped at two lines and the row is disabled.
        tagLayout.setEnabled(false);


        // The adapter is given the same comments list, so clearing or adding to it and then
        // notifying updates the screen.
        commentAdapter = new GoodCommentAdapter(getContext(), comments, 1);
        recyclerView.setAdapter(commentAdapter);

        addView(view);
    }

    public void setLabels(CommentLabelColumn result) {
        if (result == null) {
            tagLayout.setVisibility(GONE);
            return;
        }
        tagLayout.setVisibility(VISIBLE);
        // Three built-in labels come first, with negative ids, then any server labels. For
        // example, 12 good and 3 bad reviews plus two server labels give five tags, with the first
        // built-in label selected.
        labelItems.clear();
        LabelItem labelItem = new LabelItem("全部", -1L, 0L);
        labelItems.add(labelItem);
        labelItem = new LabelItem("好评", -3L, result.getGoodCommentCount());
        labelItems.add(labelItem);
        labelItem = new LabelItem("差评", -4L, result.getBadCommentCount());
        labelItems.add(labelItem);

        if (result.getCommentBaseLabelROList() != null && result.getCommentBaseLabelROList().size() > 0) {
            labelItems.addAll(result.getCommentBaseLabelROList());
        }

        // Selection is reset to the first label on every rebuild.
        selectedLabel = labelItems.get(0);

        selectedLabel.setSelected(true);

        tagAdapter.notifyDataChanged();
    }

    @Override
    public void showLabel(CommentLabelColumn labelColumn) {
        // A null column is ignored here, while showLabelError and clearLabels hide the tag row.
        if (labelColumn != null) {
            setLabels(labelColumn);
        }
    }

    @Override
    public void showLabelError(String msg) {
        setLabels(null);
    }

    @Override
    public void clearLabels() {
        setLabels(null);
    }

    @Override
    public void showComment(List<V2CommentBaseViewRO> commentList) {

        // Page 1 replaces the list. Later pages also end the load-more state of the refresh
        // layout.
        if (pageNum == 1) {
            comments.clear();
        } else {
            refreshLayout.refreshComplete();
            refreshLayout.loadComplete();
        }
        comments.addAll(commentList);
        commentAdapter.notifyDataSetChanged();
        // Only server labels have positive ids, so only they highlight their name as a keyword;
        // the built-in labels clear it.
        if (selectedLabel.getLabelId() > 0) {
            commentAdapter.setKeyword(selectedLabel.getLabelName());
        } else {
            commentAdapter.setKeyword("");
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void showError(String msg) {

    }

    public void setStoreData(StoreDetailBean bean) {
        storeDetail = bean;
    }

    /** The store's first comments (the page asks for them with the store) and their count. */
    public void setData(V2CommentSummeryViewRO summary, StoreDetailBean bean) {
        // Replaces any paged comments with the summary's list. The number shown is the size of
        // that list, not a separate total.
        storeDetail = bean;
        comments.clear();
        comments.addAll(summary.getV2CommentBaseROList());
        commentAdapter.notifyDataSetChanged();
        commentContainer.setVisibility(VISIBLE);
        commentNumText.setText(String.valueOf(comments.size()));
    }
}
