/*
 * Declares getters for H5 page URLs and a callback-based fetch of the H5Set configuration they
 * come from.
 */
package com.lordera.qichechaoren.framework.car.catalog;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.H5Set;

public interface H5ConfigApi {
    String getEngineDescUrl2();

    String getGroupUrl2();

    void fetchH5Set(TwlCallback<H5Set> callback);

    String getServiceGuaranteeUrl2();
}
