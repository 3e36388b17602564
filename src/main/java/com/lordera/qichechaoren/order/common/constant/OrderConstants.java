package com.lordera.qichechaoren.order.common.constant;

import com.lordera.qichechaoren.framework.tags.AppConstants;

/**
 * Constants of the order lists.
 */
public final class OrderConstants {
    /** Rows per page; the after-sale list asks the server for this many. */
    public static final int PAGE_SIZE = AppConstants.PAGE_SIZE;

    private OrderConstants() {
    }
}
