/*
 * Declares one asynchronous lookup that delivers a tire spec list for a category id through a
 * Callback.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.SpecWrapper;

public interface ITireModel
{
    public void getTireListByCategoryId(long categoryId, Callback<SpecWrapper> callback);
}
