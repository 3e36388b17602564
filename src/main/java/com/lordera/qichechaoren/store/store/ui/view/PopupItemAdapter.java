/*
 * Binds the category column's PopSelectBean rows, reading the popup's title to choose which row is
 * drawn as selected. Its list is the same instance the popup refills, so it shows new data only
 * after the popup calls notifyDataSetChanged. A row tap passes the bean to the MapPresenter when
 * one was given; otherwise a PopSelectItem is posted on the default EventBus.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.map.presenter.MapPresenter;
import com.lordera.qichechaoren.store.popup.PopSelectItem;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PopupItemAdapter extends RecyclerView.Adapter<PopupItemAdapter.ItemViewHolder> {


    /**
     * Shared with CategoryPopupWindow; the adapter only reads it.
     */
    private ArrayList<PopSelectBean> items;
    private CategoryPopupWindow popup;
    MapPresenter selectListener;

    public PopupItemAdapter(ArrayList<PopSelectBean> items, CategoryPopupWindow popup,
                            MapPresenter selectListener) {
        this.items = items;
        this.popup = popup;
        this.selectListener = selectListener;
    }

    public PopupItemAdapter(ArrayList<PopSelectBean> items, CategoryPopupWindow popup) {
        this.items = items;
        this.popup = popup;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.store_popup_item,
                viewGroup, false);
        return new ItemViewHolder(view);
    }

    /**
     * Highlights a row whose name equals the popup title. It also highlights the "全部" row when the
     * title is "保养服务" and the service id is 3, or when the title is "轮胎服务" and the id is 2. E.g.
     * title "轮胎服务", name "全部", id 2 is selected.
     */
    private void bindCategoryState(ItemViewHolder holder, String name, String idStr) {
        String title = popup.getTitle();
        if (!TextUtils.isEmpty(name) && name.equals(title)) {
            setItemSelected(holder);
        } else if ("保养服务".equals(title) && idStr.equals("3") && name.equals("全部")) {
            setItemSelected(holder);
        } else if ("轮胎服务".equals(title) && idStr.equals("2") && name.equals("全部")) {
            setItemSelected(holder);
        } else {
            setItemUnselected(holder);
        }
    }

    /**
     * Plain name-to-title match; an empty name is never selected.
     */
    private void bindTitleState(ItemViewHolder holder, String name) {
        String title = popup.getTitle();
        if (!TextUtils.isEmpty(name) && name.equals(title)) {
            setItemSelected(holder);
        } else {
            setItemUnselected(holder);
        }
    }


    @Override
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Resets both color and number badge, since a recycled holder may still show the selected
     * state.
     */
    private void setItemUnselected(ItemViewHolder holder) {
        holder.textView.setTextColor(Color.parseColor("#333333"));
        holder.numberView.setVisibility(View.GONE);


    }

    private void setItemSelected(ItemViewHolder holder) {
        holder.textView.setTextColor(Color.parseColor("#f42f34"));

        holder.numberView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        if (items == null) {
            return;
        }
        final PopSelectBean item = items.get(position);
        if (item != null) {
            if (item.getCategory() == 1) {
                bindTitleState(viewHolder, item.getCurrentName());
                viewHolder.textView.setText(item.getCurrentName());
            } else if (item.getCategory() == 2) {
                if (item.getCurrentIndex() == 2) {

                    bindCategoryState(viewHolder, item.getCurrentName(),
                            String.valueOf(item.getCurrentServiceId()));
                    viewHolder.textView.setText(item.getCurrentName());
                } else if (item.getCurrentIndex() == 1) {

                    viewHolder.numberView.setVisibility(View.GONE);
                    viewHolder.textView.setGravity(Gravity.CENTER);
                    // Replaces the text view's params so it fills the row, which the centered tab
                    // style relies on.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    viewHolder.textView.setLayoutParams(params);
                    // The numeric service id is turned into a string before comparing, e.g. id 5
                    // matches current id "5" and gets the white background, while other rows get
                    // gray.
                    if (String.valueOf(item.getCurrentServiceId()).equals(item.getCurrentId())) {
                        //被选中
                        viewHolder.textView.setText(item.getCurrentName());
                        viewHolder.textView.setBackgroundResource(R.color.white);
                    } else {
                        viewHolder.textView.setText(item.getCurrentName());
                        viewHolder.textView.setBackgroundResource(R.color.gray_bg);
                    }

                }

            } else {
                bindTitleState(viewHolder, item.getCurrentName());
                viewHolder.textView.setText(item.getCurrentName());
            }

            // A fresh listener on each bind captures this row's bean, so recycled holders report
            // the item now shown.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onPopSelected(item);
                    } else {
                        EventBus.getDefault().post(new PopSelectItem
                                (item));
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }


    /**
     * Looks the row views up once per holder so binding does no repeated lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        public TextView textView;
        public IconFontTextView numberView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_layout);
            textView = itemView.findViewById(R.id.tv_text);
            numberView = itemView.findViewById(R.id.tv_num);
        }
    }

}
