/*
 * BaseAdapter that supplies tag views to a TagLayout and, through OnInitSelectedPosition, says
 * which positions start selected. Only TireFilerItem entries get content. Each is drawn as a text
 * chip when it has no icon, or as an image with a caption otherwise, with enabled or disabled
 * styling chosen by isCanSelected. Entries of any other type produce an empty inflated row and
 * never start selected. Data is only added through onlyAddAll, which appends.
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

import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilerItem;
import com.lordera.qichechaoren.goodsmodule.list.listener.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    private final Context mContext;
    /**
     * The getIsBRC value that marks an item as initially selected.
     */
    private final static int ISBRC = 1;
    private final List<T> mDataList;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.goods_tire_tag_item, null);
        TextView text = (TextView) view.findViewById(R.id.tv_tag);
        TextView des = (TextView) view.findViewById(R.id.tv_des);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        T object = mDataList.get(position);
        if (object instanceof TireFilerItem){
            final String url = "";
            TireFilerItem item = (TireFilerItem)object;
            item.setIcon(url);
            if (item!=null){
                // Without an icon, the item shows as a text chip; disabled items get the unable
                // background with white text, and enabled ones the normal background with grey
                // text.
                if (TextUtils.isEmpty(item.getIcon())) {
                    if (!item.isCanSelected()) {
                        text.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_rectangle_bg_unable_text));
                        text.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        text.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_rectangle_bg));
                        text.setTextColor(Color.parseColor("#FF666666"));
                    }
                    image.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    text.setText(item.getName());
                    des.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(text.getText())) {
                        text.setText("");
                    }
                    image.setVisibility(View.VISIBLE);
                    text.setVisibility(View.GONE);
                    des.setVisibility(View.VISIBLE);
                    if (item.isCanSelected()) {
                        image.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_rectangle_bg));
                        image.setAlpha(255);
                        des.setTextColor(Color.parseColor("#666666"));
                    } else {
                        image.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_rectangle_bg_unable));
                        // Disabled icons are drawn at alpha 20 out of 255, so they are nearly
                        // transparent.
                        image.setAlpha(20);
                        des.setTextColor(Color.parseColor("#999999"));
                    }
                    // The icon is loaded at a fixed 75 by 28 dp, converted to pixels.
                    ImageLoadUtil.loadImageSized(parent.getContext(), item.getIcon(), image, ScreenUtils.dp2px(mContext, 75), ScreenUtils.dp2px(mContext, 28));
                    des.setText(item.getName());
                }
            }
        }
        return view;
    }

    /**
     * 设置数据源
     *
     * @param list
     */
    public void onlyAddAll(List<T> list) {
        // Appends to the existing items and redraws; nothing here clears earlier entries.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // The position must be inside the list. Only TireFilerItem entries whose getIsBRC equals
        // ISBRC report true.
        T object = mDataList.get(position);
        if (object instanceof TireFilerItem){
            TireFilerItem item = (TireFilerItem)object;
            if (item.getIsBRC() == ISBRC) {
                return true;
            }
        }
        return false;
    }

}
