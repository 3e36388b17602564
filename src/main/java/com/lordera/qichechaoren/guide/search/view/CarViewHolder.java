/*
 * Binds a search element's tire footprint to a car view and sends its clicks to the presenter. An
 * empty click starts adding a car. A tire-spec click starts switching to the footprint the view
 * passes back.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.SearchElement;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.guide.search.presenter.ISearchResultPresenter;
import com.lordera.qichechaoren.guide.search.widget.CarView;

public class CarViewHolder extends BaseViewHolder<SearchElement> {


    private ISearchResultPresenter mPresenter;

    private CarView carView;

    public CarViewHolder(Context context, ISearchResultPresenter presenter) {
        super(new CarView(context));
        mPresenter = presenter;
        carView = (CarView) itemView;
    }

    @Override
    public void setData(SearchElement data) {
        if (data == null) {
            return;
        }
        TireFootprint tire = data.getTire();
        // A missing tire is replaced by a new, empty footprint, so the view always gets a non-null
        // model.
        TireFootprint model = tire == null ? new TireFootprint() : tire;
        carView.setData(model);
        carView.setOnCallback(new CarView.Callback() {
            @Override
            public void onClickEmpty() {
                mPresenter.beginAddCar();
            }

            @Override
            public void onClickTireSpec(TireFootprint model) {
                mPresenter.beginSwitchTyreSpec(model);
            }
        });

    }
}
