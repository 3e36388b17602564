package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

/** A store's page: entry type, the store (JSON) and the service chosen first. */
public class StoreDetailArgs extends BaseArgs {
    private int type;
    private String data;
    private int serverdId;

    public StoreDetailArgs(int type, String data, int serverdId) {
        this.type = type;
        this.data = data;
        this.serverdId = serverdId;
    }

    @Override
    public Links getTypeLinks() {
        return Links.STORE_DETAIL;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        intent.putExtra("serverdId", serverdId);
        JumpHelper.launchActivity(activity, intent, getTypeLinks());
    }
}
