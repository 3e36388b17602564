/*
 * Supplies rows for tire filter tags and answers, per position, whether a tag is a BRC one through
 * the PositionFilter contract. Items are only ever appended, by addItems, which also refreshes the
 * view. getView builds a fresh row on each call and styles it only when the item is a
 * TireFilerItem; any other type gets the plain inflated layout. accept reads the same list, so
 * positions must lie within getCount().
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.callback.PositionFilter;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilerItem;

import java.util.ArrayList;
import java.util.List;

public class TireTagAdapter<T> extends BaseAdapter implements PositionFilter {
    private final Context context;
    /**
     * Starts empty and only grows; nothing removes or clears entries.
     */
    private final List<T> items;

    public TireTagAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Appends to what is already there, so calling this twice with the same list shows each tag
     * twice.
     */
    public void addItems(List<T> tagList) {
        this.items.addAll(tagList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Every call inflates a new row with no parent attached.
        View view = LayoutInflater.from(context).inflate(R.layout.goods_tire_tag_item, null);
        TextView tvTag = view.findViewById(R.id.tv_tag);
        TextView tvDes = view.findViewById(R.id.tv_des);
        ImageView imageView = view.findViewById(R.id.image);
        T item = items.get(position);
        if (item instanceof TireFilerItem) {
            TireFilerItem tireFilerItem = (TireFilerItem) item;
            if (tireFilerItem != null) {
                tireFilerItem.setIcon("");
                if (TextUtils.isEmpty(tireFilerItem.getIcon())) {
                    // Tags that cannot be selected get the disabled background with white text;
                    // selectable ones get the normal background with grey text.
                    if (!tireFilerItem.isCanSelected()) {
                        tvTag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable
                                .round_rectangle_bg_unable_text));
                        tvTag.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        tvTag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable
                                .round_rectangle_bg));
                        tvTag.setTextColor(Color.parseColor("#FF666666"));
                    }
                    imageView.setVisibility(View.GONE);
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(tireFilerItem.getName());
                    tvDes.setVisibility(View.GONE);
                } else {
                    // In the icon layout the text tag is hidden and its text emptied, and the name
                    // is shown in tvDes instead.
                    if (!TextUtils.isEmpty(tvTag.getText())) {
                        tvTag.setText("");
                    }
                    imageView.setVisibility(View.VISIBLE);
                    tvTag.setVisibility(View.GONE);
                    tvDes.setVisibility(View.VISIBLE);
                    // Selectable icons are fully opaque at 255; unselectable ones drop to an alpha
                    // of 20 out of 255 on the disabled background, with lighter description text.
                    if (tireFilerItem.isCanSelected()) {
                        imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable
                                .round_rectangle_bg));
                        imageView.setAlpha(255);
                        tvDes.setTextColor(Color.parseColor("#666666"));
                    } else {
                        imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable
                                .round_rectangle_bg_unable));
                        imageView.setAlpha(20);
                        tvDes.setTextColor(Color.parseColor("#999999"));
                    }
                    // The icon is requested at 75 by 28 dp, converted to pixels.
                    ImageLoadUtil.loadImageSized(parent.getContext(), tireFilerItem.getIcon(), imageView, ScreenUtils.dp2px
                            (context, 75), ScreenUtils.dp2px(context, 28));
                    tvDes.setText(tireFilerItem.getName());
                }
            }
        }
        return view;
    }

    @Override
    public boolean accept(int position) {
        boolean isBCR = false;
        T item = items.get(position);
        if (item instanceof TireFilerItem) {
            TireFilerItem tireFilerItem = (TireFilerItem) item;
            isBCR = tireFilerItem.getIsBRC() == 1;
        }
        return isBCR;
    }

}
