/*
 * Two-outcome callback, typed separately for its success and error values.
 */
package com.lordera.qichechaoren.framework.base.net;

public interface SuperCallback<Response, Error> {
    void onSuccess(Response response);

    void onFailed(Error error);
}
