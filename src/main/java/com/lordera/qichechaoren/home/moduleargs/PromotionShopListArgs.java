/*
 * Sends a promotion id and name to PROMOTION_SHOP_LIST as the storeid int extra and the
 * KEY_PROMOTION_NAME string extra.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

public class PromotionShopListArgs extends BaseArgs {
    private String id;
    /**
     * eName has no getter or setter and is set only in the constructor.
     */
    private String eName;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PromotionShopListArgs(String id,String eName) {
        this.id = id;
        this.eName = eName;
    }

    @Override
    public Links getTypeLinks() {
        return Links.PROMOTION_SHOP_LIST;
    }

    public Intent getIntentForJumpPromotionShop() {
        Intent intent = new Intent();
        // A null or empty id gives -1 and "42" gives 42. A non-numeric id such as "4a" makes
        // Integer.parseInt throw NumberFormatException before anything is launched.
        intent.putExtra("storeid", TextUtils.isEmpty(id)?-1:Integer.parseInt(id));
        intent.putExtra("KEY_PROMOTION_NAME",eName);
        return intent;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        JumpHelper.launchActivity(activity, getIntentForJumpPromotionShop(), getTypeLinks());
    }
}
