package com.lordera.qichechaoren.maintenance.holder;

/**
 * The goods or items chosen on the maintenance plan changed: the totals are worked out again.
 */
public class ReservedHolderF {
}
