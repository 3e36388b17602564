package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.framework.util.AppPrefs;

/** The service-guarantee page of the synced H5 settings. */
public class TireRequestHelper implements TireLinkProvider {
    public TireRequestHelper(String tag) {
    }

    @Override
    public String getLink() {
        return AppPrefs.getH5Set().getCommonHtmlRO().getServiceGuaranteeUrl();
    }
}
