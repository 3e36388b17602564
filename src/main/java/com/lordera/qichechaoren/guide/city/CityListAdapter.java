/*
 * Shows a flat list that mixes letter headers (String items) with City rows, mapping each item's
 * class to a view type and creating the matching holder. Choosing a city posts a CityEvent through
 * EventBusHelper and then closes the hosting Activity.
 */
package com.lordera.qichechaoren.guide.city;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.event.CityEvent;
import com.lordera.qichechaoren.framework.util.EventBusHelper;

/**
 * 城市列表
 */
public class CityListAdapter extends RecyclerArrayAdapter<Object> {

    public CityListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // These type codes must match the cases in OnCreateViewHolder: -1 for a header string and
        // 0 for a City. Any other item falls back to the base type, which has no case and gets a
        // null holder.
        Object item = getItem(position);
        if (item instanceof String) {
            return -1;
        }
        if (item instanceof City) {
            return 0;
        }
        return super.getViewType(position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent,int viewType) {
        switch (viewType) {
            case 0:
                CityViewHolder cityViewHolder = new CityViewHolder(parent);
                cityViewHolder.setOnCityClickListener(new CityViewHolder.OnCityClickListener() {
                    @Override
                    public void onCitySelected(City city) {
                        // The cast on the next line requires that the adapter was built with an
                        // Activity as its context.
                        EventBusHelper.getInstance().postEvent(new CityEvent(city));
                        ((Activity) getContext()).finish();
                    }
                });
                return cityViewHolder;
            case -1:
                return new LetterViewHolder(parent);
            default:
                break;
        }
        return null;
    }
}
