/*
 * Adapts a list of maintenance cards to rows, giving each row holder the same car the adapter was
 * built with.
 */
package com.lordera.qichechaoren.user.cardbag.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.user.cardbag.bean.BaoyangCard;
import com.lordera.qichechaoren.user.cardbag.view.holder.BaoyangCardListHolder;

public class BaoyangCardListAdapter extends RecyclerArrayAdapter<BaoyangCard> {

  private final UserCar mCar;

  BaoyangCardListAdapter(Context context,UserCar car) {
    super(context);
    mCar = car;
  }

  /**
   * Every row uses the same holder type, whatever viewType is passed in.
   */
  @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new BaoyangCardListHolder(parent,parent.getContext(),mCar);
  }
}
