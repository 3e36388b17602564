/*
 * Presents tire list data. Each load call forwards its arguments to a TireRequest, and the
 * callback pushes the result or the failure back into the TireListView. Filters go straight to the
 * view. A tire page is also kept in tires, which getTires and hasFullPage read afterwards, so
 * those two reflect only the latest successful loadTires.
 */
package com.lordera.qichechaoren.goodsmodule.presenter;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilterModel;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;
import com.lordera.qichechaoren.goodsmodule.list.view.TireListView;
import com.lordera.qichechaoren.goodsmodule.request.TireRequest;
import com.lordera.qichechaoren.goodsmodule.request.TireRequestImpl;

import java.util.List;

public class TirePresenterImpl implements TirePresenter {
    private TireListView view;
    /**
     * Null until the first successful loadTires. Each success replaces it with that page's list,
     * so pages never accumulate.
     */
    private List<TireListItem> tires;
    /**
     * Built in the constructor with the caller's tag, so every request from this presenter carries
     * that tag.
     */
    private TireRequest dataSource;

    public TirePresenterImpl(TireListView view, String requestTag) {
        this.view = view;
        dataSource = new TireRequestImpl(requestTag);
    }

    @Override
    public boolean hasFullPage() {
        // True only when the last page has exactly PAGE_SIZE items. A shorter list, a longer list,
        // or a null list gives false.
        return tires!=null && tires.size() == AppConstants.PAGE_SIZE;
    }

    @Override
    public void loadTireFilters(final Context act, final String couponId, long carId, List<String> specList,
                                List<String> brandIdList, String filterData, final long areaId, final int page) {
        dataSource.requestTireFilters(couponId, carId, specList, brandIdList, filterData, areaId, page,
                new TwlCallback<List<TireFilterModel>>() {
                    @Override
                    public void onSuccess(TwlResponse<List<TireFilterModel>> response) {
                        // finishLoading runs first on every success, even when the response is
                        // null or carries an API error.
                        view.finishLoading();
                        if (response != null) {
                            LogUtils.warn("TirePresenterImpl","getTireFilterList success:", response.toString() );
                            // A true result from handleApiError skips showFilters; act is the
                            // context that handleApiError receives.
                            if (!ApiErrorHandler.handleApiError(act, response.getCode(), response.getMsg())  ) {
                                view.showFilters(response.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Only the failure path shows the failure here; the success path never calls
                        // showLoadFailed.
                        view.finishLoading();
                        view.showLoadFailed();
                    }
                }
        );
    }


    @Override
    public void loadTires(final Context act, String couponId, long carId, List<String> specList, List<String> brandIdList,
                   int sortType, boolean needReload, String filterData, long areaId, final int page) {
        // Arguments are reordered to fit the request's signature. areaId moves to second place,
        // categoryCode is always an empty string, and carId comes after the spec list, followed by
        // sortType, page and filterData.
        dataSource.requestTireList(couponId, areaId, "", brandIdList, specList,
                carId, sortType, page,filterData, new TwlCallback<List<TireListItem>>() {
            @Override
            public void onSuccess(TwlResponse<List<TireListItem>> response) {
                view.finishLoading();
                if (null != response) {
                    // An API error returns before tires is assigned, so getTires and hasFullPage
                    // still see the previous page.
                    if (ApiErrorHandler.handleApiError(act, response.getCode(), response.getMsg()) ) {
                        return;
                    }
                    // tires and the view receive the same list reference.
                    tires = response.getInfo();
                    view.showItems(response.getInfo());
                }
            }

            @Override
            public void onFailed(String msg) {
                view.finishLoading();
                view.showLoadFailed();
            }
        });
    }

    @Override
    public List<TireListItem> getTires() {
        return tires;
    }
}
