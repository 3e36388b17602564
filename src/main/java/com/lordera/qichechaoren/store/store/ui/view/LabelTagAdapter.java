package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.comment.LabelItem;
import com.lordera.qichechaoren.framework.widget.tag.TagAdapter;
import com.lordera.qichechaoren.framework.widget.tag.TagFlowBaseLayout;
import com.lordera.qichechaoren.store.R;

import java.util.List;

/**
 * The comment labels of the store comment block (全部, 好评, 差评 and the server's labels, each with
 * its count); tapping another label selects it and loads its comments from the first page.
 */
class LabelTagAdapter extends TagAdapter<LabelItem> {
    private final StoreDetailCommentView view;
    private final List<LabelItem> labels;
    private final Context context;

    LabelTagAdapter(StoreDetailCommentView view, List<LabelItem> labels, Context context) {
        super(labels);
        this.view = view;
        this.labels = labels;
        this.context = context;
    }

    @Override
    public View getView(TagFlowBaseLayout parent, final int position, final LabelItem label) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_comment_label, parent, false);
        TextView text = (TextView) item.findViewById(R.id.tag);
        text.setSelected(label.isSelected());
        text.setText(label.getNum() == 0 ? label.getLabelName() : label.getLabelName() + "(" + label.getNum() + ")");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (label == view.selectedLabel) {
                    return;
                }
                for (LabelItem other : labels) {
                    other.setSelected(false);
                }
                label.setSelected(true);
                view.selectedLabel = label;
                notifyDataChanged();
                view.reloadComments();
            }
        });
        return item;
    }
}
