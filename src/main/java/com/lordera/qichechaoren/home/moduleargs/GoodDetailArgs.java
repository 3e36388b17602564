/*
 * Carries a good id, a needCar flag and a fromPage int to the GOOD_DETAIL target as Intent extras.
 * jumpTo only builds that Intent and launches it.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

public class GoodDetailArgs extends BaseArgs {
    private long goodId;
    private boolean needCar;
    private int fromPage;

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public boolean isNeedCar() {
        return needCar;
    }

    public void setNeedCar(boolean needCar) {
        this.needCar = needCar;
    }

    public int getFromPage() {
        return fromPage;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    public Links getTypeLinks() {
        return Links.GOOD_DETAIL;
    }

    /**
     * fromPage stays 0 with this constructor; use the three-argument one to set it.
     */
    public GoodDetailArgs(long goodId, boolean needCar) {
        this.goodId = goodId;
        this.needCar = needCar;
    }

    public GoodDetailArgs(long goodId, boolean needCar,int fromePage) {
        this.goodId = goodId;
        this.needCar = needCar;
        this.fromPage = fromePage;
    }

    /**
     * Keys differ from field names: goodId goes as the long itemId, needCar as needCart and
     * fromPage as from_page, so the receiver must read itemId as a long.
     */
    public Intent getIntentForJumpGoodDetail() {
        Intent intent = new Intent();
        intent.putExtra("itemId", goodId);
        intent.putExtra("needCart", needCar);
        intent.putExtra("from_page",fromPage);
        return intent;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        JumpHelper.launchActivity(activity, getIntentForJumpGoodDetail(), getTypeLinks());
    }
}
