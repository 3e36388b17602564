/*
 * Callback through which an adapter tells its tag layout whether a given position starts out
 * selected.
 */
package com.lordera.qichechaoren.goodsmodule.list.listener;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
