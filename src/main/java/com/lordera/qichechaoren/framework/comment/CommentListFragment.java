/*
 * Shows a paged list of comments for one item with a bar of filter labels above it. It loads data
 * through CommentDataModel and acts as both its LabelView and its CommentView. Setup builds the
 * list and tag views, then requests labels and the first page at once; the label bar stays hidden
 * until showLabel fills it. Paging state (pageNum, hasMore, selectedLabel) is shared by the
 * pull-up handler, label clicks and the model callbacks, which advance, roll back or reset it.
 * EventBus events either reload everything for a new item id or patch the vote and reply counts of
 * one loaded comment.
 */
package com.lordera.qichechaoren.framework.comment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.event.QueryState;
import com.lordera.qichechaoren.framework.event.TimeEvent;
import com.lordera.qichechaoren.framework.entity.comment.CommentLabelColumn;
import com.lordera.qichechaoren.framework.entity.comment.LabelItem;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.framework.widget.EmptyLayout;
import com.lordera.qichechaoren.framework.widget.tag.FixTagFlowLayout;
import com.lordera.qichechaoren.framework.widget.tag.TagAdapter;
import com.lordera.qichechaoren.framework.widget.tag.TagFlowBaseLayout;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CommentListFragment extends BaseFragment implements PtrHandler, LabelView<CommentLabelColumn>, CommentView<List<V2CommentBaseViewRO>> {

    private View rootView;
    private RecyclerView recyclerView;
    private PtrFrameLayout pullRefreshView;
    private EmptyLayout emptyLayout;
    private FixTagFlowLayout tagFlowLayout;
    private TagAdapter<LabelItem> labelTagAdapter;

    /**
     * One-based page to request. It moves forward before a pull-up load and moves back if that
     * load fails.
     */
    private int pageNum = 1;

    private GoodCommentAdapter commentAdapter;
    /**
     * Handed to the adapter at setup; afterwards it is only cleared or appended to, never
     * reassigned.
     */
    private List<V2CommentBaseViewRO> comments = new ArrayList<>();

    private int bizType = 0;
    private String itemId;
    /**
     * Set from the size of each page; false stops pull-up from sending further requests.
     */
    private boolean hasMore = false;

    private CommentDataModel commentModel;
    /**
     * Rebuilt by showLabel; selectedIndex is an index into this list.
     */
    private List<LabelItem> labels = new ArrayList<>();
    /**
     * Drives the request filter. Before labels arrive it is a standalone label with id -1, not an
     * element of labels.
     */
    private LabelItem selectedLabel;
    private int selectedIndex = 0;
    private AppBarLayout appBarLayout;


    /**
     * The arguments are read back in onCreateView, so bizType and itemId survive when the fragment
     * is re-created.
     */
    public static CommentListFragment newInstance(int bizType, String itemId) {
        CommentListFragment f = new CommentListFragment();
        Bundle b = new Bundle();
        b.putInt("biz_type", bizType);
        b.putString("item_id", itemId);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded because onCreateView can run again for the same instance, and EventBus rejects a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle args = getArguments();
        if (args != null) {
            bizType = args.getInt("biz_type");
            itemId = args.getString("item_id");
        }
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_comment_list, null);
        // The fragment serves as both label and comment listener. Its name is the request tag that
        // onDestroy later cancels.
        commentModel = new CommentDataModel(getActivity(), this, this, getFragmentName());
        initView();
        return rootView;
    }

    private void initView() {
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appBar_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mListView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, false));
        pullRefreshView = (PtrFrameLayout) rootView.findViewById(R.id.mPullRefreshView);
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.mEmptyView);
        tagFlowLayout = (FixTagFlowLayout) rootView.findViewById(R.id.tag_view);
        tagFlowLayout.setMaxLines(2);
        // Hidden until showLabel succeeds.
        appBarLayout.setVisibility(View.GONE);
        commentAdapter = new GoodCommentAdapter(getActivity(), comments, bizType);
        recyclerView.setAdapter(commentAdapter);
        pullRefreshView.setPtrHandler(this);

        labelTagAdapter = new TagAdapter<LabelItem>(labels) {
            @Override
            public View getView(TagFlowBaseLayout parent, final int position, LabelItem o) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_comment_label, parent, false);
                final TextView textView = (TextView) view.findViewById(R.id.tag);
                textView.setSelected(o.isSelected());
                String labelName = o.getLabelName();
                long num = o.getNum();
                // Counts are shown only for names not containing 全部 or 晒单, and only when nonzero.
                // For example, a label 好评 with num 12 shows 好评(12); with num 0 it shows just 好评.
                if (labelName.contains("全部") || labelName.contains("晒单") || num == 0) {
                    textView.setText(labelName);
                } else {
                    textView.setText(labelName + "(" + num + ")");
                }
                view.setTag(position);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the tag that is already selected does nothing. Otherwise the
                        // old tag is deselected by index, the new one is selected, and the list
                        // reloads from page 1 with the new filter.
                        if (selectedIndex != position) {
                            LabelItem item = labels.get(selectedIndex);
                            item.setSelected(false);
                            selectedIndex = position;
                            selectedLabel = labels.get(position);
                            selectedLabel.setSelected(true);
                            labelTagAdapter.notifyDataChanged();
                            reloadComments();
                        }
                    }
                });
                return view;
            }
        };

        tagFlowLayout.setAdapter(labelTagAdapter);

        emptyLayout.setErrorType(2);
        // Default filter until labels load; id -1 makes the model send no filter key.
        selectedLabel = new LabelItem("全部", -1, 0L);
        // Both requests start together, so their callbacks can arrive in either order.
        loadLabels();
        loadComments();
    }

    private void loadComments() {
        commentModel.loadCommentList(itemId, bizType, selectedLabel, pageNum, AppConstants.PAGE_SIZE);
    }

    private void loadLabels() {
        commentModel.loadCommentLabels(itemId, bizType);
    }

    /**
     * Resetting pageNum first makes showComment clear the old list instead of appending to it.
     */
    private void reloadComments() {
        pageNum = 1;
        emptyLayout.setErrorType(2);
        loadComments();
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer) {
        return PtrHelper.checkContentCanBePulledUp(frame, recyclerView, footer);
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down refresh is disabled; more rows load only by pulling up.
        return false;
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // When hasMore is false no request is sent, and the load indicator is closed at once.
        if (hasMore) {
            pageNum++;
            loadComments();
        } else {
            pullRefreshView.loadComplete();
            ToastUtils.showToast(getActivity(), "没有更多数据了", new Object[0]);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNum = 1;
        loadComments();
    }

    @Override
    public void clearLabels() {
        appBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLabel(CommentLabelColumn data) {
        labels.clear();
        // bizType 0 gets four built-in labels and 1 gets three, without 晒单. Any other type returns
        // with labels cleared and the bar left as it was.
        switch (bizType) {
            case 0:
                labels.add(new LabelItem("全部", -1, 0L));
                labels.add(new LabelItem("晒单", -2, 0L));
                labels.add(new LabelItem("好评", -3, data.getGoodCommentCount()));
                labels.add(new LabelItem("差评", -4, data.getBadCommentCount()));
                break;
            case 1:
                labels.add(new LabelItem("全部", -1, 0L));
                labels.add(new LabelItem("好评", -3, data.getGoodCommentCount()));
                labels.add(new LabelItem("差评", -4, data.getBadCommentCount()));
                break;
            default:
                return;
        }
        // Server labels follow the built-in ones; their positive ids make the model send labelId.
        if (data.getCommentBaseLabelROList() != null && data.getCommentBaseLabelROList().size() > 0) {
            labels.addAll(data.getCommentBaseLabelROList());
        }
        // Selection restarts at the first built-in label, which has id -1 like the default filter
        // used for the first load.
        selectedIndex = 0;
        selectedLabel = labels.get(0);
        selectedLabel.setSelected(true);
        labelTagAdapter.notifyDataChanged();
        appBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLabelError(String error) {
        appBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        hasMore = false;
        // A pageNum above 1 means a pull-up found no more rows. At page 1 the filter returned no
        // rows at all; if 全部 is selected, the label bar is hidden as well.
        if (pageNum > 1) {
            pullRefreshView.refreshComplete();
            pullRefreshView.loadComplete();
            ToastUtils.showToast(getActivity(), "没有更多数据了", new Object[0]);
        } else {
            emptyLayout.setErrorType(3);
            if ("全部".equals(selectedLabel.getLabelName())) {
                appBarLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String error) {
        // Rolling pageNum back keeps the next pull-up on the same page: a failed load of page 3
        // returns it to 2, and the next onLoadBegin asks for 3 again.
        if (pageNum > 1) {// 加载下一页是出错
            pageNum--;
            ToastUtils.showToast(getActivity(), error, new Object[0]);
            pullRefreshView.refreshComplete();
            pullRefreshView.loadComplete();
        } else {
            emptyLayout.setErrorType(1);
        }
    }

    @Override
    public void showComment(List<V2CommentBaseViewRO> datas) {
        // A page of at least PAGE_SIZE items allows another pull-up; any shorter page ends paging.
        hasMore = datas.size() >= AppConstants.PAGE_SIZE;
        // Page 1 replaces the list; later pages first close the load indicator and then append.
        if (pageNum == 1) {
            comments.clear();
            emptyLayout.setErrorType(4);
        } else {
            pullRefreshView.refreshComplete();
            pullRefreshView.loadComplete();
        }
        comments.addAll(datas);
        // Only server labels, which have positive ids, pass their name to the adapter as a
        // keyword; the built-in filters clear it.
        if (selectedLabel.getLabelId() > 0) {
            commentAdapter.setKeyword(selectedLabel.getLabelName());
        } else {
            commentAdapter.setKeyword("");
        }
    }


    public void onEvent(TimeEvent event) {
        // The event's time value becomes the new item id, then the page and filter reset and
        // labels and the first page reload. selectedIndex is reset only when showLabel runs.
        itemId = String.valueOf(event.time);
        pageNum = 1;
        selectedLabel = new LabelItem("全部", -1, 0L);
        loadLabels();
        loadComments();
    }

    public void onEvent(QueryState state) {
        if (state == null) {
            return;
        }
        if (comments.size() <= 0) {
            return;
        }
        V2CommentBaseViewRO item = null;
        for (V2CommentBaseViewRO comment : comments) {
            if (comment == null) {
                continue;
            }
            // getPosition is compared with comment ids, not list positions; only the first
            // matching comment is updated.
            if (state.getPosition() == comment.getCommentId()) {
                item = comment;
                break;
            }
        }
        if (item == null) {
            return;
        }
        if ((-1 == state.getSelectedId())) {
            state.getLastId();
        }
        // Mode 1 marks the comment as voted and takes the vote count from getLastId. Mode 2 takes
        // the reply count from getSelectedId. Other modes change nothing but still refresh the
        // list.
        if (1 == state.getMode()) {
            item.setVoteCount(state.getLastId());
            item.setHasVote(true);
        } else if (2 == state.getMode()) {
            item.setReplyCount(state.getSelectedId());
        }
        commentAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        // Unregisters from EventBus and cancels requests under the fragment-name tag before the
        // base class tears down.
        EventBus.getDefault().unregister(this);
        commentModel.cancelRequests();
        super.onDestroy();
    }

    @Override
    public void httpGetData() {

    }

    @Override
    public String getFragmentName() {
        return "CommentListFragment";
    }

}
