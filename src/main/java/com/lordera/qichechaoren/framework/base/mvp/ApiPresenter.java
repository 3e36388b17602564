/*
 * Base for presenters that make API calls; each instance builds its own HttpRequestProxy from the
 * tag.
 */
package com.lordera.qichechaoren.framework.base.mvp;

import com.lordera.qichechaoren.framework.request.HttpRequestProxy;

public abstract class ApiPresenter {
    protected HttpRequestProxy requestProxy;

    public ApiPresenter(String tag) {
        requestProxy = new HttpRequestProxy(tag);
    }
}
