/*
 * Reads H5 page URLs from the H5Set held in AppPrefs and refreshes that stored set from the
 * network. fetchH5Set wraps the caller's callback, so a successful reply with non-null info is
 * written to AppPrefs before the caller hears of it, and later getter calls read the new values.
 * The getters never fetch anything themselves.
 */
package com.lordera.qichechaoren.framework.car.catalog;

import com.lordera.qichechaoren.framework.base.net.TwlApi;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.H5Set;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogUtils;

public class H5ConfigProvider implements H5ConfigApi {
    private final String tag;

    public H5ConfigProvider(String tag) {
        this.tag = tag;
    }

    @Override
    public String getEngineDescUrl2() {
        // Chains through getCommonHtmlRO with no null checks, so it relies on AppPrefs returning a
        // set that holds a common-HTML object.
        return AppPrefs.getH5Set().getCommonHtmlRO().getEngineDescUrl();
    }

    @Override
    public String getGroupUrl2() {
        return AppPrefs.getH5Set().getCommonHtmlRO().getGroupUrl();
    }

    @Override
    public void fetchH5Set(final TwlCallback<H5Set> callback) {
        new TwlApi(tag).getH5Set(new TwlCallback<H5Set>() {
            @Override
            public void onSuccess(TwlResponse<H5Set> response) {
                // A negative code is logged and reported to callback through onFailed.
                if (response.getCode() < 0) {
                    LogUtils.errorMessage(tag, response.getMsg());
                    callback.onFailed(response.getMsg());
                    return;
                }
                H5Set set = response.getInfo();
                // A null info leaves the previously stored set in place, yet the caller still
                // receives onSuccess with that response.
                if (set != null) {
                    AppPrefs.setH5Set(set);
                }

                callback.onSuccess(response);

            }

            @Override
            public void onFailed(String s) {
                callback.onFailed(s);
            }
        });
    }

    @Override
    public String getServiceGuaranteeUrl2() {
        return AppPrefs.getH5Set().getCommonHtmlRO().getServiceGuaranteeUrl();
    }

}
