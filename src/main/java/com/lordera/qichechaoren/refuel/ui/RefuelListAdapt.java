/*
 * Adapts fuel-card entries for an AdapterView list. Each row shows the spaced card number, an
 * optional name, the phone number, the seller image and a check mark for the chosen card.
 */
package com.lordera.qichechaoren.refuel.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.refuel.R;
import com.lordera.qichechaoren.refuel.entity.FuelInfo;

public class RefuelListAdapt extends BGAAdapterViewAdapter<FuelInfo> {

    /**
     * The supplied layout must hold tv_no, tv_name, tv_phone, iv_choose and iv_img, because
     * fillData binds all of them.
     */
    public RefuelListAdapt(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FuelInfo model) {
        helper.setText(R.id.tv_no, model.getNoWithSpace());
        // An empty or null name hides the name view entirely, and any other value restores it to
        // visible, since rows are reused.
        if (TextUtils.isEmpty(model.getName())) {
            helper.setVisibility(R.id.tv_name, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_name, View.VISIBLE);
            helper.setText(R.id.tv_name, model.getName());
        }
        helper.setText(R.id.tv_phone, model.getPhone());
        // Unchosen rows use INVISIBLE rather than GONE, so the check mark keeps its space and the
        // row layout doesn't shift when selection changes.
        if (model.isChoose()) {
            helper.setVisibility(R.id.iv_choose, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_choose, View.INVISIBLE);
        }

        ImageLoadUtil.loadImage(mContext, model.getSellerImg(), (ImageView) helper.getView(R.id.iv_img));

    }
}
