/*
 * Shows the first component of a search element in a car description view and wires its two
 * callbacks to the car module. That module is looked up by name in the module registry on each
 * click. Modifying opens the car list. Perfecting asks the module to edit the presenter's current
 * car at the next level.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.support.annotation.Nullable;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.entity.SearchElement;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.modules.car.SearchEditor;
import com.lordera.qichechaoren.guide.search.presenter.ISearchResultPresenter;
import com.lordera.qichechaoren.guide.search.widget.CarDescView;

public class CarDescHolder extends BaseViewHolder<SearchElement> {


    private ISearchResultPresenter mPresenter;

    private CarDescView carView;

    public CarDescHolder(Context context, ISearchResultPresenter presenter) {
        super(new CarDescView(context));
        mPresenter = presenter;
        carView = (CarDescView) itemView;
    }

    @Override
    public void setData(@Nullable SearchElement data) {
        // A null element or an empty component list returns before binding, so the view keeps
        // whatever it last showed.
        if (data == null || data.getComponents() == null || data.getComponents().isEmpty()) {
            return;
        }

        // Only the first component is used; any others in the list are ignored.
        SearchComponent searchComponent = data.getComponents().get(0);
        carView.setData(searchComponent);
        // A new callback replaces the previous one on each bind, so clicks act on the latest bind.
        carView.setOnCallback(new CarDescView.Callback() {
            @Override
            public void onModifyCar() {
                ((CarModule) ModuleRegistry.find("ICarModule")).openCarList(getContext());
            }

            @Override
            public void onPerfectCar() {
                ((CarModule) ModuleRegistry.find("ICarModule")).editCarLevel(getContext(), mPresenter.getCar(), mPresenter.getCar().getCarLevel() + 1, 5, new SearchEditor());
            }
        });
    }
}
