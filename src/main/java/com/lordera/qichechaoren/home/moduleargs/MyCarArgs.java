/*
 * Carries a user car plus the maintenance, fromHome and noLogin flags, a type and a list of
 * BaoyangBean to the MY_CAR target. getIntentForJumpMyCar packs all six into extras, and jumpTo
 * launches that Intent. BaoYangArgs builds this class with the three-argument constructor when the
 * current car fails its maintenance checks.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

import java.io.Serializable;
import java.util.List;

public class MyCarArgs extends BaseArgs {
    private UserCar UserCar;
    private boolean isBaoyang;
    private boolean fromHome;
    private boolean noLogin;
    private int type;
    private List<BaoyangBean> baoYangListTemp;

    public com.lordera.qichechaoren.bean.UserCar getUserCar() {
        return UserCar;
    }

    public void setUserCar(com.lordera.qichechaoren.bean.UserCar userCar) {
        UserCar = userCar;
    }

    public boolean isBaoyang() {
        return isBaoyang;
    }

    public void setIsBaoyang(boolean isBaoyang) {
        this.isBaoyang = isBaoyang;
    }

    public boolean isFromHome() {
        return fromHome;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public boolean isNoLogin() {
        return noLogin;
    }

    public void setNoLogin(boolean noLogin) {
        this.noLogin = noLogin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<BaoyangBean> getBaoYangListTemp() {
        return baoYangListTemp;
    }

    public void setBaoYangListTemp(List<BaoyangBean> baoYangListTemp) {
        this.baoYangListTemp = baoYangListTemp;
    }

    @Override
    public Links getTypeLinks() {
        return Links.MY_CAR;
    }

    /**
     * Leaves noLogin false, type 0 and baoYangListTemp null.
     */
    public MyCarArgs(boolean isfromHome, boolean isBaoyang, UserCar userCar) {
        this.fromHome = isfromHome;
        this.isBaoyang = isBaoyang;
        this.UserCar = userCar;
    }

    /**
     * The list reference is stored as given; this class makes no copy of it.
     */
    public MyCarArgs(UserCar userCar, boolean isBaoyang, boolean isfromHome, boolean noLogin, int type, List<BaoyangBean> baoYangListTemp) {
        this.UserCar = userCar;
        this.isBaoyang = isBaoyang;
        this.fromHome = isfromHome;
        this.noLogin = noLogin;
        this.type = type;
        this.baoYangListTemp = baoYangListTemp;
    }

    public Intent getIntentForJumpMyCar() {
        Intent intent = new Intent();
        intent.putExtra("fromHome", fromHome);
        intent.putExtra("isBaoyang", isBaoyang);
        // The extra keys match the field names, including the capitalised UserCar. The car object
        // must fit the Serializable or Parcelable overload of putExtra for this call to compile.
        intent.putExtra("UserCar", UserCar);
        intent.putExtra("noLogin", noLogin);
        intent.putExtra("type", type);
        // The cast compiles against any List. At run time the list must be a Serializable
        // implementation such as ArrayList, or null; otherwise a ClassCastException is thrown.
        intent.putExtra("baoYangListTemp", (Serializable) baoYangListTemp);
        return intent;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        JumpHelper.launchActivity(activity, getIntentForJumpMyCar(), getTypeLinks());
    }
}
