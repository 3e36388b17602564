/*
 * Empty interface implemented by VipCardReceivePresenter.
 */
package com.lordera.qichechaoren.user.vipcard.presenter;

public interface VipCardReceiveContract {
}
