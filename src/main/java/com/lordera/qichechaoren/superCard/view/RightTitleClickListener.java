package com.lordera.qichechaoren.superCard.view;

import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.superCard.model.bean.SuperCardBean;

/**
 * The title bar's 使用说明 opens the cards' explanation page the list names.
 */
class RightTitleClickListener implements View.OnClickListener {
    private final SuperCardActivity activity;
    private final SuperCardBean bean;

    RightTitleClickListener(SuperCardActivity activity, SuperCardBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!bean.resultList.isEmpty() && bean.resultList.get(0) != null) {
            RouteHelper.openWebPage(activity, bean.resultList.get(0).descUrl);
        }
    }
}
