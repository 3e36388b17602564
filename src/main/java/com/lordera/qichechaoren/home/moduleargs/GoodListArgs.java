package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.bean.AdAndMiaoSaListBean;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

/**
 * A goods list: a category list (title, parent category, category id) or, with from 5, a brand's
 * goods (the title is the brand).
 */
public class GoodListArgs extends BaseArgs {
    private String title;
    private int parentId = -3;
    private long tireModelId = -1;
    private int from;

    public GoodListArgs(String title, int parentId, long tireModelId) {
        this.title = title;
        this.parentId = parentId;
        this.tireModelId = tireModelId;
    }

    public GoodListArgs(String title, int from) {
        this.title = title;
        this.from = from;
    }

    @Override
    public Links getTypeLinks() {
        return Links.GOOD_LIST;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        Intent intent = new Intent();
        intent.putExtra("parentId", parentId);
        intent.putExtra("tireModelId", tireModelId);
        intent.putExtra("from", from);
        AdAndMiaoSaListBean data = new AdAndMiaoSaListBean();
        data.setTitle(title);
        intent.putExtra("data", data);
        JumpHelper.launchActivity(activity, intent, getTypeLinks());
    }
}
