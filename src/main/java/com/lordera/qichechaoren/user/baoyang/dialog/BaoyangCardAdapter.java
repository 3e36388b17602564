/*
 * Lists maintenance cards with a single row kind, building every row as a BaoyangCardViewHolder
 * that receives the car given at construction. The constructor is package-private, so only this
 * package can create the adapter, and BaoyangCardDialog does.
 */
package com.lordera.qichechaoren.user.baoyang.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.user.baoyang.dialog.holder.BaoyangCardViewHolder;
import com.lordera.qichechaoren.user.cardbag.bean.BaoyangCard;

public class BaoyangCardAdapter extends RecyclerArrayAdapter<BaoyangCard> {

    final private UserCar car;
    BaoyangCardAdapter(Context context, UserCar car) {
        super(context);
        this.car = car;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaoyangCardViewHolder(parent, parent.getContext(), car);
    }
}
