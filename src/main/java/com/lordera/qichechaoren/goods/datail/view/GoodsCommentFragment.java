/*
 * Shows paged product comments in a ListView inside a PtrFrameLayout that allows pulling down but
 * not pulling up. loadComments records the goods id and asks GoodsCommentAdapter for page pageNo
 * of AppConstants.PAGE_SIZE items, with a CommentLoadCallback. onLoadMore advances pageNo and
 * reloads only while the last stored response held a full page. Requests are tagged
 * "GoodCommentFragment", and onDestroy cancels that tag.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.api.AppConstants;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.goods.data.GoodsCommentList;
import com.lordera.qichechaoren.goods.datail.model.GoodsCommentAdapter;
import com.lordera.qichechaoren.response.TwlResponse;
import com.lordera.qichechaoren.utils.LoadingManager;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentFragment extends BaseFragment implements PtrHandler {

    ListView listView;
    PtrFrameLayout ptrFrame;
    TwlResponse<GoodsCommentList> commentResponse;
    CommentInfoHolder infoHolder;

    private GoodsCommentAdapter commentAdapter;

    /**
     * Starts at 1 and is only increased by onLoadMore; page 1 is the only page that shows the
     * loading indicator.
     */
    int pageNo = 1;

    private long goodsId;

    List<GoodsCommentList.GoodsComment> comments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_goods_comment, container, false);
        // This tag must match the one cancelled in onDestroy, or pending comment requests outlive
        // the fragment.
        commentAdapter = new GoodsCommentAdapter("GoodCommentFragment");
        initViews(rootView);
        initPtr();
        return rootView;
    }

    private void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lv_comment_list);
        ptrFrame = (PtrFrameLayout) rootView.findViewById(R.id.ptr_frame_layout);
     }

    private void initPtr() {
        ptrFrame.setPtrHandler(this);
    }


    public void loadComments(long goodsId) {
        // Without braces, only the show call depends on pageNo. goodsId is stored on every call,
        // so onLoadMore can reuse it.
        if(pageNo == 1)
        LoadingManager.getInstance().show(getActivity());
        this.goodsId = goodsId;
        commentAdapter.requestComments(goodsId, pageNo, AppConstants.PAGE_SIZE, new CommentLoadCallback(this));
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean canPullUp(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public boolean canPullDown(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onLoadMore(PtrFrameLayout frame) {
        // Example: if the stored response listed PAGE_SIZE comments, pageNo becomes 2 and page 2
        // is requested without the loading indicator. A shorter list or a missing response ends
        // the gesture through refreshComplete.
        if(commentResponse != null && commentResponse.getInfo() != null && commentResponse.getInfo().getGoodsCommentList().size() >= AppConstants.PAGE_SIZE) {
            pageNo ++;
            loadComments(goodsId);
        }else {
             ptrFrame.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        QicheChaorenApplication.appService.cancelRequest("GoodCommentFragment");
        super.onDestroy();
    }
}
