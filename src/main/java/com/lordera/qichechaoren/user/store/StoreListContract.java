/*
 * Declares no methods; StoreListPresenter implements it as a marker only.
 */
package com.lordera.qichechaoren.user.store;

public interface StoreListContract {
}
