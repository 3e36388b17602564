package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

/** The older brand picker's brand rows, grouped under the first letter of each brand's shortcut. */
public class BrandListAdapter extends BGAAdapterViewAdapter<CarCategory> implements SectionIndexer {

    public BrandListAdapter(Context context) {
        super(context, R.layout.car_adapter_sort_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CarCategory model) {
        boolean first = position == getPositionForSection(getSectionForPosition(position));
        helper.setVisibility(R.id.catalog, first ? View.VISIBLE : View.GONE);
        helper.setText(R.id.catalog, model.getShortCut());
        helper.setText(R.id.tv_cat_name, model.getCarCategoryName());
        helper.setVisibility(R.id.iv_car_logo, TextUtils.isEmpty(model.getLogoImg()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(model.getLogoImg())) {
            ImageLoadUtil.loadImage(mContext, model.getLogoImg(), (ImageView) helper.getView(R.id.iv_car_logo));
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The first row whose shortcut starts with the letter, or -1. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String shortCut = getItem(i).getShortCut();
            if (!TextUtils.isEmpty(shortCut) && shortCut.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String shortCut = getItem(position).getShortCut();
        return TextUtils.isEmpty(shortCut) ? 0 : shortCut.toUpperCase().charAt(0);
    }
}
