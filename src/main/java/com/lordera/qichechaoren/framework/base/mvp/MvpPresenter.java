/*
 * Holds a view reference that the constructor or attachView sets and detachView clears to null.
 */
package com.lordera.qichechaoren.framework.base.mvp;

public abstract class MvpPresenter<V> {
    protected V view;

    public MvpPresenter(V view) {
       attachView(view);
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
