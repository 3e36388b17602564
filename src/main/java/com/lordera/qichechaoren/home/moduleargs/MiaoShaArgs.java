package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

/** A flash sale: its goods and its start and end times (the home's countdown reads them). */
public class MiaoShaArgs extends BaseArgs {
    private int goodsId;
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public Links getTypeLinks() {
        return Links.MIAO_SHA;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        Intent intent = new Intent();
        intent.putExtra("goodsId", goodsId);
        JumpHelper.launchActivity(activity, intent, getTypeLinks());
    }
}
