/*
 * Reports whether a concrete store is available and returns it; implementations are Parcelable so
 * they can be passed between components.
 */
package com.lordera.qichechaoren.framework.oldsupport.store;

import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.StoreBean_V2;

/**
 * <h1>Aim</h1>
 * 获取store的方式
 */
public interface StoreHandler extends Parcelable {
    boolean hasConcreteStore();

    StoreBean_V2 getStore();
}
