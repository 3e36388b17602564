/*
 * Binds the header of a store's comment list: the total count and a flow of label tags built from
 * the bean's LabelItem list. Selection lives in the LabelItem objects themselves. A tap clears
 * every label's flag, sets the tapped one, redraws the tags through notifyDataChanged, and posts a
 * StoreTagClickEvent on the default EventBus for the page to react to.
 */
package com.lordera.qichechaoren.store.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.comment.LabelItem;
import com.lordera.qichechaoren.framework.widget.tag.FixTagFlowLayout;
import com.lordera.qichechaoren.framework.widget.tag.TagAdapter;
import com.lordera.qichechaoren.framework.widget.tag.TagFlowBaseLayout;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.bean.NewStoreCommentFirstBean;
import com.lordera.qichechaoren.store.store.event.StoreTagClickEvent;

import java.util.List;

public class CommentTitleHolder extends BaseViewHolder<NewStoreCommentFirstBean> {

    TextView commentNumView;
    FixTagFlowLayout tagFlowLayout;

    public CommentTitleHolder(ViewGroup parent) {
        super(parent, R.layout.store_adapter_detail_comment_title);
        commentNumView = (TextView) $(R.id.tv_comment_num);
        tagFlowLayout = (FixTagFlowLayout) $(R.id.tag_view);
    }

    @Override
    public void setData(NewStoreCommentFirstBean bean) {
        super.setData(bean);
        // A null bean returns right after super.setData, so the count and tags keep whatever the
        // earlier bind showed.
        if (null == bean) {
            return;
        }
        // For example, a total of 128 shows "用户评价 (128)".
        commentNumView.setText(String.format("用户评价 (%d)", bean.getCommentTotal()));
        // the label tags (全部, 好评, 差评 and the server's labels): tapping another selects it and the
        // page loads its comments
        final List<LabelItem> labels = bean.getLabelItems();
        tagFlowLayout.setAdapter(new TagAdapter<LabelItem>(labels) {
            @Override
            public View getView(TagFlowBaseLayout parent, int position, final LabelItem label) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_label, parent, false);
                TextView text = (TextView) item.findViewById(R.id.tag);
                text.setSelected(label.isSelected());
                // A label with a count of 0 shows its name only; otherwise the count is appended,
                // e.g. "好评(12)".
                text.setText(label.getNum() == 0 ? label.getLabelName() : label.getLabelName() + "(" + label.getNum() + ")");
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the label that is already selected does nothing, so no repeated
                        // event is posted for it.
                        if (label.isSelected()) {
                            return;
                        }
                        // Every label is cleared before the tapped one is set, so at most one
                        // stays selected after a tap.
                        for (LabelItem other : labels) {
                            other.setSelected(false);
                        }
                        label.setSelected(true);
                        notifyDataChanged();
                        de.greenrobot.event.EventBus.getDefault().post(new StoreTagClickEvent(label));
                    }
                });
                return item;
            }
        });
    }
}
