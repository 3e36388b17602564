/*
 * Single-method predicate that says whether an int position is accepted.
 */
package com.lordera.qichechaoren.goodsmodule.callback;

public interface PositionFilter {
    boolean accept(int position);
}
