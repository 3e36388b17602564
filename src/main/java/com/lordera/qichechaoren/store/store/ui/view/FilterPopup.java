package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.core.event.CategorySelectEvent;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The drop-down of a store list's filter bar: the options of one filter (areas, sorts, or a
 * service's sub-services, with the parent services beside them). A tapped option is posted as a
 * CategorySelectEvent; the list applies it and closes the popup.
 */
public class FilterPopup extends PopupWindow {

    /** Told when the popup closes. */
    public interface PopupListener {
        void dismiss();
    }

    private final List<PopSelectBean> items = new ArrayList<>();
    private final List<PopSelectBean> parentItems = new ArrayList<>();
    private final RecyclerView itemList;
    private final RecyclerView parentList;
    private final View line;
    private String title = "";
    private String parentTitle = "";
    private String categoryCodes = "";
    private PopupListener listener;

    public FilterPopup(Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.store_popupwindow_recycler, null);
        itemList = content.findViewById(R.id.recyclerview);
        parentList = content.findViewById(R.id.category_recycler);
        line = content.findViewById(R.id.line);
        itemList.setLayoutManager(new LinearLayoutManager(context));
        parentList.setLayoutManager(new LinearLayoutManager(context));
        itemList.setAdapter(new OptionAdapter(items, false));
        parentList.setAdapter(new OptionAdapter(parentItems, true));
        content.findViewById(R.id.ll_popupwindow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    /** Empties both lists. */
    public void reset() {
        items.clear();
        parentItems.clear();
    }

    /** The parent services, the one named {@code title} marked. */
    public void setParentItems(List<PopSelectBean> parents, String title) {
        parentItems.clear();
        if (parents != null) {
            parentItems.addAll(parents);
        }
        parentTitle = title == null ? "" : title;
    }

    public void setItems(List<PopSelectBean> options, String title, int height) {
        setItems(options, title, height, false);
    }

    /** The options, the one named {@code title} marked, the popup {@code height} px tall (0: as tall as its rows). */
    public void setItems(List<PopSelectBean> options, String title, int height, boolean reload) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
        this.title = title == null ? "" : title;
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        boolean parents = !parentItems.isEmpty();
        parentList.setVisibility(parents ? View.VISIBLE : View.GONE);
        line.setVisibility(parents ? View.VISIBLE : View.GONE);
        if (reload) {
            refresh();
        }
    }

    /** The service codes in force: a sub-service whose code is among them is marked. */
    public void setCategoryCodes(String categoryCodes) {
        this.categoryCodes = categoryCodes == null ? "" : categoryCodes;
    }

    public void refresh() {
        itemList.getAdapter().notifyDataSetChanged();
        parentList.getAdapter().notifyDataSetChanged();
    }

    public void showBelow(View anchor) {
        refresh();
        showAsDropDown(anchor);
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    private boolean isMarked(PopSelectBean bean, boolean parent) {
        String name = bean.getCurrentName();
        if (parent) {
            return name != null && name.equals(parentTitle);
        }
        if (!TextUtils.isEmpty(name) && name.equals(title)) {
            return true;
        }
        return bean.getCurrentIndex() == 2 && !TextUtils.isEmpty(categoryCodes)
                && Arrays.asList(categoryCodes.split(",")).contains(bean.getCurrentId());
    }

    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<PopSelectBean> rows;
        private final boolean parent;

        OptionAdapter(List<PopSelectBean> rows, boolean parent) {
            this.rows = rows;
            this.parent = parent;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(group.getContext())
                    .inflate(R.layout.store_popup_item, group, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PopSelectBean bean = rows.get(position);
            boolean marked = isMarked(bean, parent);
            TextView name = holder.itemView.findViewById(R.id.tv_text);
            name.setText(bean.getCurrentName());
            name.setTextColor(marked ? Color.parseColor("#f42f34") : Color.parseColor("#333333"));
            holder.itemView.findViewById(R.id.tv_num).setVisibility(marked && !parent ? View.VISIBLE : View.GONE);
            holder.itemView.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CategorySelectEvent(bean));
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
