/*
 * Reports a result of type T through onSuccess or a cause of type E through onFailure.
 */
package com.lordera.qichechaoren.response;

@Deprecated
public interface Callback<T, E> {
    void onSuccess(T response);
    void onFailure(E cause);
}
