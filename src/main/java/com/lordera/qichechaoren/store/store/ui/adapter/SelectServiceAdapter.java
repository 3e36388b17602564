/*
 * Renders each ServiceItemBean as a selectable chip that shows its second category name. A
 * selected item gets red text on the orange selector background, and any other item gets gray text
 * on a gray-bordered background.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.store.R;

public class SelectServiceAdapter extends BGARecyclerViewAdapter<ServiceItemBean> {

    public SelectServiceAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.store_adapter_choose_service_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, final ServiceItemBean model) {
        // A null item returns at once, so the row keeps whatever text and style it last had.
        if (model == null) {
            return;
        }

        helper.setText(R.id.name, model.getSecondCategoryName());
        // Both branches set the text color and the background, so a recycled row never keeps the
        // other state's look.
        if (model.isHasSelected()) {
            helper.setTextColorRes(R.id.name, R.color.btn_red_big_text_color);
            helper.setBackgroundRes(R.id.name, R.drawable.btn_orange_big_selector);
        } else {
            helper.setTextColorRes(R.id.name, R.color.text_666666);
            helper.setBackgroundRes(R.id.name, R.drawable.btn_border_gray_bg2);
        }
    }


}
