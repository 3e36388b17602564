/*
 * Empty marker interface with no methods for implementers to supply.
 */
package com.lordera.qichechaoren.framework.base.mvp;

public interface IPresenter {
}
