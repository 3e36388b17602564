/*
 * Lists cars for the violation search, one row per ViolationCarInfoBean, and styles each row by
 * the bean's status. getView reuses recycled rows through their tagged holder. On the first
 * inflation only, it records the layout's own text colours, backgrounds and status text. bindItem
 * first restores these recorded defaults and then applies the status-specific look, so a recycled
 * row never carries over the styling of the car it showed before.
 */
package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.ViolationCarInfoBean;
import com.lordera.qichechaoren.util.BlurUtils;

import java.util.ArrayList;
import java.util.List;

public class ViolationCarInfoAdapter extends BaseAdapter{
    private Context context;
    private List<ViolationCarInfoBean> items;
    /**
     * Set true by the first inflation; the four fields below are written only then and are shared
     * by every row afterwards.
     */
    private boolean defaultsCaptured;
    private ColorStateList defaultIdColors;
    /**
     * Constant states rather than drawables, so each bind can build a fresh drawable with
     * newDrawable instead of sharing one instance among rows.
     */
    private Drawable.ConstantState defaultBg;
    private Drawable.ConstantState defaultInfoBg;
    private CharSequence defaultStatusText;

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of failing.
     */
    public ViolationCarInfoAdapter(Context context, List<ViolationCarInfoBean> items) {
        this.context = context;
        if (items != null){
            this.items = items;
        }else{
            this.items = new ArrayList<ViolationCarInfoBean>();
        }

    }

    /**
     * A null or empty list leaves the current items in place; a non-empty list is kept by
     * reference, not copied.
     */
    public void setItems(List<ViolationCarInfoBean> items) {
        if (items != null && items.size() != 0){
            this.items = items;
        }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViolationCarInfoAdapter$ViewHolder holder;
        View view;
        if (convertView == null){
            view = View.inflate(context, R.layout.item_search_carno, null);
            holder = new ViolationCarInfoAdapter$ViewHolder(view);
            view.setTag(holder);
            // Captured before any bindItem call touches this view, so the values are the layout's
            // untouched ones.
            if (!defaultsCaptured){
                defaultsCaptured = true;
                defaultIdColors = holder.mTvSearchId.getTextColors();
                Drawable bg = holder.mRl_bg.getBackground();
                defaultBg = bg != null ? bg.getConstantState() : null;
                Drawable infoBg = holder.mRl_info.getBackground();
                defaultInfoBg = infoBg != null ? infoBg.getConstantState() : null;
                defaultStatusText = holder.mTvStatus.getText();
            }
        }else{
            view = convertView;
            holder = (ViolationCarInfoAdapter$ViewHolder) convertView.getTag();
        }

        // position must lie within items, or get throws.
        ViolationCarInfoBean info = items.get(position);
        bindItem(holder, info);
        return view;
    }

    private void bindItem(ViolationCarInfoAdapter$ViewHolder holder, ViolationCarInfoBean info){
        holder.mTvSearchId.setText(info.getCarno());
        // Reset to the captured defaults first: a recycled view may still show status 1's yellow
        // text, blurred background and hidden status, or status 2's status text and yellow info
        // background.
        holder.mTvSearchId.setTextColor(defaultIdColors);
        holder.mRl_bg.setBackgroundDrawable(defaultBg != null ? defaultBg.newDrawable() : null);
        holder.mRl_info.setBackgroundDrawable(defaultInfoBg != null ? defaultInfoBg.newDrawable() : null);
        holder.mTvStatus.setText(defaultStatusText);
        holder.mTvStatus.setVisibility(View.VISIBLE);
        // Status 1 turns the car number yellow, hides the status view and uses a blurred pattern
        // as background; status 2 shows "信息有误" on a yellow info area; any other status keeps the
        // defaults.
        switch (info.getStatus()){
            case 1:
                holder.mTvSearchId.setTextColor(context.getResources().getColor(R.color.yellow));
                holder.mTvStatus.setVisibility(View.GONE);
                // stitch_pattern must resolve to a BitmapDrawable, or this cast throws
                // ClassCastException; its bitmap and 10 go to BlurUtils.blur, and the result
                // becomes this row's own background drawable.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.stitch_pattern);
                Bitmap bitmap = bitmapDrawable.getBitmap();
                BitmapDrawable drawable = new BitmapDrawable(BlurUtils.blur(bitmap,10));
                holder.mRl_bg.setBackgroundDrawable(drawable);
                break;
            case 2:
                holder.mTvStatus.setText("信息有误");
                holder.mRl_info.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                break;
        }
    }
}
