/*
 * Lists Spec items in a RecyclerView and passes the stored car and front/rear flags into every
 * TireSpecViewHolder it creates.
 */
package com.lordera.qichechaoren.goodsmodule.spec;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;

public class TireSpecAdapter extends RecyclerArrayAdapter<Spec> {

    private UserCar userCar;

    private boolean frontTire;

    private boolean rearTire;

    public TireSpecAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<Spec> OnCreateViewHolder(ViewGroup parent, int type) {
        // Holders copy these values when they are created, so setUserCar and setFrontRear must run
        // before rows are built; later calls do not reach existing holders.
        return new TireSpecViewHolder(parent, userCar, frontTire, rearTire);
    }

    public void setUserCar(UserCar userCar) {
        // A null car is replaced with an empty UserCar so the holder's id comparison has an object
        // to read.
        this.userCar = (userCar != null) ? userCar : new UserCar();
    }

    public void setFrontRear(boolean frontFlat, boolean rearFlat) {
        this.rearTire = rearFlat;
        this.frontTire = frontFlat;
    }

}
