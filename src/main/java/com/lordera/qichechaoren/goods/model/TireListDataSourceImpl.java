package com.lordera.qichechaoren.goods.model;

import android.content.Context;

import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;
import com.lordera.qichechaoren.goodsmodule.list.view.TireListView;
import com.lordera.qichechaoren.goodsmodule.presenter.TirePresenter;
import com.lordera.qichechaoren.goodsmodule.presenter.TirePresenterImpl;

import java.util.List;

/**
 * Through the tyre list's presenter (the user's city and coupon as the newer list sends them; the user is the
 * signed-in session). The sort flags become its sort types: 1 default, 2 sales, 4 price ascending, 5 descending.
 */
public class TireListDataSourceImpl implements TireListDataSource {
    private final TirePresenter presenter;

    public TireListDataSourceImpl(TireListView view, String tag) {
        presenter = new TirePresenterImpl(view, tag);
    }

    @Override
    public void loadFilters(Context context, long carTypeId, List<String> specs, List<String> brandIds, String filters,
                            long userId, int page) {
        presenter.loadTireFilters(context, AppPrefs.getCouponId(), carTypeId, specs, brandIds, filters,
                AppPrefs.getMyCity().getId(), page);
    }

    @Override
    public void loadTires(Context context, long carTypeId, List<String> specs, List<String> brandIds, boolean defaultSort,
                          String sortOrder, boolean priceSort, boolean originalOnly, String filters, long userId, int page) {
        int sortType = defaultSort ? 1 : !priceSort ? 2 : "asc".equals(sortOrder) ? 4 : 5;
        presenter.loadTires(context, AppPrefs.getCouponId(), carTypeId, specs, brandIds, sortType, originalOnly, filters,
                AppPrefs.getMyCity().getId(), page);
    }

    @Override
    public List<TireListItem> getItems() {
        return presenter.getTires();
    }

    @Override
    public boolean hasNextPage() {
        return presenter.hasFullPage();
    }
}
