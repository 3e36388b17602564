/*
 * Lists TabItem titles and highlights the item whose selected flag is set. The constructor marks
 * the first item selected, and getView paints each row from its item's flag. selectTab clears
 * every flag, repaints each inflated row as unselected, then highlights the tapped row. The
 * textViews list, filled as rows are inflated, lets resetSelection reach rows without a rebind.
 */
package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.widget.TabItem;

import java.util.ArrayList;
import java.util.List;

public class AdapterTabWindow extends BaseAdapter {

    /**
     * Stored as given by the caller, and its items' selected flags are changed in place here.
     */
    private List<TabItem> tabItems;

    private Context context;

    /**
     * Gains one entry per newly inflated row, never per bind, so a recycled row is not added
     * twice.
     */
    private List<TextView> textViews;

    public AdapterTabWindow(Context context, List<TabItem> tabItems) {
        this.tabItems = tabItems;
        // The list must hold at least one item, since get(0) throws on an empty list.
        tabItems.get(0).setSelected(true);
        this.context = context;
        this.textViews = new ArrayList<>();


    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    public List<TabItem> getTabItems() {
        return tabItems;
    }

    @Override
    public Object getItem(int position) {
        return tabItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterTabWindow$ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tab_window, null);
            holder = new AdapterTabWindow$ViewHolder(convertView);
            convertView.setTag(holder);
            textViews.add(holder.mTvContent);
        } else {
            holder = (AdapterTabWindow$ViewHolder) convertView.getTag();
        }
        holder.mTvContent.setText(tabItems.get(position).getTitle());
        // Both branches set the text and background colours, because a recycled row may still
        // carry the other state's colours; the background goes on the text view's parent row.
        if (tabItems.get(position).isSelected()) {
            ((View)holder.mTvContent.getParent()).setBackgroundColor(context.getResources().getColor(R.color.color_bg));
            holder.mTvContent.setTextColor(context.getResources().getColor(R.color.color_normal));
        } else {
            holder.mTvContent.setTextColor(context.getResources().getColor(R.color.color_font_gray));
            ((View)holder.mTvContent.getParent()).setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    public void resetSelection() {
        for (TabItem tabItem : tabItems) {
            tabItem.setSelected(false);
        }
        // Repaints only rows already inflated; rows bound later take their look from the cleared
        // flags in getView.
        for (TextView textView : textViews) {
            textView.setTextColor(context.getResources().getColor(R.color.color_font_gray));
            ((View)textView.getParent()).setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * v must be a row returned by this adapter's getView, since its tag is read as the holder.
     */
    public void selectTab(View v, int position) {
        resetSelection();
        tabItems.get(position).setSelected(true);
        // textViews is in inflation order, not by position, so the tapped row is painted through its
        // own holder; rows bound later are painted by getView, which reads the selected flag.
        TextView textView = ((AdapterTabWindow$ViewHolder) v.getTag()).mTvContent;
        textView.setTextColor(context.getResources().getColor(R.color.color_normal));
        ((View)textView.getParent()).setBackgroundColor(context.getResources().getColor(R.color.color_bg));
    }

}
