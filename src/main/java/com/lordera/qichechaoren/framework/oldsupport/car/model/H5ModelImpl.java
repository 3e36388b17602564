package com.lordera.qichechaoren.framework.oldsupport.car.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.car.catalog.H5ConfigProvider;
import com.lordera.qichechaoren.framework.entity.H5Set;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.AppPrefs;

/**
 * The H5 page links the older car pages read: synced through {@link H5ConfigProvider}, read from the last synced set.
 */
public class H5ModelImpl implements IH5Model {
    private final H5ConfigProvider provider;

    public H5ModelImpl(String tag) {
        this.provider = new H5ConfigProvider(tag);
    }

    @Override
    public void syncH5Urls(final Callback<H5Set> callback) {
        provider.fetchH5Set(new TwlCallback<H5Set>() {
            @Override
            public void onSuccess(TwlResponse<H5Set> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        });
    }

    @Override
    public String getNewsUrl() {
        return AppPrefs.getH5Set().getCommonHtmlRO().getNewsUrl();
    }

    /** The group-buy page. */
    @Override
    public String getSpellUrl() {
        return provider.getGroupUrl2();
    }

    @Override
    public String getTireH5Url() {
        return AppPrefs.getH5Set().getCommonHtmlRO().getTireInsuranceDescUrl();
    }

    @Override
    public String getEngineHelpUrl() {
        return provider.getEngineDescUrl2();
    }
}
