/*
 * Declares super card package screen actions: looking up supported areas, stores, card info and
 * descriptions, using a coupon, and releasing resources.
 */
package com.lordera.qichechaoren.user.cardbag.presenter;

import com.lordera.qichechaoren.user.cardbag.bean.CardItem;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardPackage;

public interface SuperCardPackagePresenter {
  public void beginLookupSupportArea();
  public void beginLookupSupportStore();
  public void beginLoadCardInfo();
  public void beginLookupDesc();
  public void destory();
  public SuperCardPackage getCard();
  public void beginUseCoupon(CardItem cardItem);
}
