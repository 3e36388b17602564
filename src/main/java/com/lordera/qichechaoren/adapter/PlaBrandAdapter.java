/*
 * Shows brand entries as image rows in a ListView. getView inflates list_item_plateform_brand only
 * when no row is recycled and keeps its holder in the view tag. bindBrand then loads the entry's
 * path into the image and hides the text label.
 */
package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.AdAndMiaoSaListBean;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import java.util.List;

public class PlaBrandAdapter extends BaseAdapter {
    private Context context;
    private List<AdAndMiaoSaListBean> brands;

    public PlaBrandAdapter(Context context, List<AdAndMiaoSaListBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public int getCount() {
        // There is no null guard, unlike LogisticsCompanyAdapter, so brands must be non-null from
        // construction on.
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaBrandAdapter$ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_plateform_brand, null);
            viewHolder = new PlaBrandAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlaBrandAdapter$ViewHolder) convertView.getTag();
        }
        bindBrand(brands.get(position), viewHolder);
        return convertView;
    }

    /**
     * Every row shows only the image: the same default_banner_high drawable is passed for both
     * fallback arguments, brand_text is always set GONE and iv_brand VISIBLE. A recycled row
     * therefore never keeps a stale visibility.
     */
    private void bindBrand(AdAndMiaoSaListBean plateBrandBean, PlaBrandAdapter$ViewHolder holder) {
        ImageLoadUtil.loadImageWithFallback(context, plateBrandBean.getPath(), holder.iv_brand,
                R.drawable.default_banner_high, R.drawable.default_banner_high);
        holder.brand_text.setVisibility(View.GONE);
        holder.iv_brand.setVisibility(View.VISIBLE);
    }

}
