/*
 * Contract for fetching store page data described by a GetStoreData request.
 */
package com.lordera.qichechaoren.store.data;

import android.content.Context;

import com.lordera.qichechaoren.store.data.model.GetStoreData;

public interface IStoreData {

	public void getData(Context context, GetStoreData data);
}
