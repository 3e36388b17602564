/*
 * Shows complaint options as single-choice rows and keeps the choice as an item id in
 * mComplaintId, where -1 means none. getView sets the text, the divider and the highlight from
 * that id, and it defaults the id to the first item's when row 0 is first inflated.
 * onViewItemClick resets every holder recorded in mViews and then highlights the tapped row
 * directly, without calling notifyDataSetChanged. getComplaintId returns the current choice.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.store.store.bean.ComplaintListResponse;
import com.lordera.qichechaoren.store.R;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAdapter extends BaseAdapter {

    private List<ComplaintListResponse.InfoEntity> mConents;
    private Context mContext;
    /**
     * Id of the chosen option, not its position; -1 until getView or a click sets it.
     */
    int mComplaintId;
    /**
     * Every holder ever inflated is kept here, so clearStates can reset all rows that might still
     * show a highlight.
     */
    private List<ComplaintViewHolder> mViews;

    public ComplaintAdapter(Context context, List<ComplaintListResponse.InfoEntity> content) {
        mComplaintId = -1;
        mContext = context;
        mViews = new ArrayList<ComplaintViewHolder>();
        mConents = content;
        // A null list becomes an empty one, so getCount returns 0 and no later call dereferences
        // null.
        if (mConents == null) {
            mConents = new ArrayList<>();
        }
    }
    /**
     * 获取当前选择的投诉id
     * @return
     */
    public int getComplaintId() {
        return mComplaintId;
    }

    @Override
    public int getCount() {
        return mConents.size();
    }

    @Override
    public Object getItem(int i) {
        return mConents.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.store_adapter_complaint_item, null);
            ComplaintViewHolder holder = new ComplaintViewHolder(view);
            view.setTag(holder);
            // The first row's id becomes the default choice while nothing is chosen yet.
            if (i == 0 && mComplaintId == -1) {
                mComplaintId = mConents.get(0).getId();
            }
            mViews.add(holder);
        }
        ComplaintViewHolder holder = (ComplaintViewHolder) view.getTag();
        // Divider and selection state are set on every bind, since a recycled view keeps old state.
        holder.dividerLine.setVisibility(i == mConents.size() - 1 ? View.GONE : View.VISIBLE);
        boolean selected = mConents.get(i).getId() == mComplaintId;
        holder.selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.infoText.setTextColor(mContext.getResources().getColor(selected ? R.color.item_text_red : R.color.text_333333));
        fillData(holder, mConents.get(i).getValue());
        return view;
    }

    /**
     * v must be a row view returned by getView, because its tag holds the holder. Example: with
     * option ids 5, 7 and 9, the first bind of row 0 chooses 5; tapping row 2 un-highlights all
     * rows, highlights row 2 and sets the id to 9.
     */
    public void onViewItemClick(View v, int i) {
        clearStates();
        ComplaintViewHolder holder = (ComplaintViewHolder) v.getTag();
        holder.selectedIcon.setVisibility(View.VISIBLE);
        holder.infoText.setTextColor(mContext.getResources().getColor(R.color.item_text_red));
        mComplaintId = mConents.get(i).getId();
    }

    private void clearStates() {
        if (mViews == null) {
            return;
        }
        for (ComplaintViewHolder holder : mViews) {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.infoText.setTextColor(mContext.getResources().getColor(R.color.text_333333));
        }
    }

    private void fillData(ComplaintViewHolder holder, String value) {
        holder.infoText.setText(value);
    }

    static class ComplaintViewHolder {
        TextView infoText;
        ImageView selectedIcon;
        View dividerLine;

        ComplaintViewHolder(View itemView) {
            infoText = (TextView) itemView.findViewById(R.id.tv_info);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
            dividerLine = itemView.findViewById(R.id.v_line);
        }
    }
}
