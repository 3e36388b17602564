package com.lordera.qichechaoren.store.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.widget.tag.FixTagFlowLayout;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.bean.NewStoreCommentFirstBean;

public class CommentTitleHolder extends BaseViewHolder<NewStoreCommentFirstBean> {

    TextView commentNumView;

    public CommentTitleHolder(ViewGroup parent) {
        super(parent, R.layout.store_adapter_detail_comment_title);
        commentNumView = (TextView) $(R.id.tv_comment_num);
        FixTagFlowLayout tagFlowLayout = (FixTagFlowLayout) $(R.id.tag_view);
    }

    /**
     * super.setData runs even for null, but the count text is set only for a non-null bean. %d
     * needs an integral total or formatting throws.
     */
    @Override
    public void setData(NewStoreCommentFirstBean bean) {
        super.setData(bean);
        if (null == bean) {
            return;
        }
        commentNumView.setText(String.format("用户评价 (%d)", bean.getCommentTotal()));
    }
}
