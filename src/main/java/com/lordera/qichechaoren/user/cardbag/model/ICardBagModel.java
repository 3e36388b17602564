/*
 * Declares two card bag network calls, each returning nothing and passing its result to a typed
 * Callback.
 */
package com.lordera.qichechaoren.user.cardbag.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.user.me.entity.CommandRedBagBean;

public interface ICardBagModel {

    public void commandRedBag(String sn,Callback<CommandRedBagBean> callback);

    public void showCardBagRed(Callback<Boolean> callback);

}
