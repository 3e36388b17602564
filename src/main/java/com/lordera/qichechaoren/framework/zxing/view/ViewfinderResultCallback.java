/*
 * Forwards each possible barcode point ZXing reports while decoding to the viewfinder, which
 * collects them through addPossibleResultPoint for display.
 */
package com.lordera.qichechaoren.framework.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 可能的条码展示
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

  private final ViewfinderView viewfinder;

  public ViewfinderResultCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(final ResultPoint point) {
    viewfinder.addPossibleResultPoint(point);
  }

}
