/*
 * Shows a city picker list that mixes letter headers (plain String items) with City rows. The
 * item's runtime class picks the view type. Tapping a city broadcasts the choice through
 * CallbackDispatcher and closes the hosting screen. getPositionForLetter lets an index bar jump to
 * the first city under a given initial.
 */
package com.lordera.qichechaoren.guide.city;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.event.CityChoiceResult;
import com.lordera.qichechaoren.framework.utils.CallbackDispatcher;

import java.util.List;

public class CityAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * Negative view type for letter-header rows; CITY uses 0.
     */
    private static final int LETTER = -1;

    private static final int CITY = 0;

    public CityAdapter(Context context) {
        super(context);
    }

    public CityAdapter(Context context, Object[] objects) {
        super(context, objects);
    }

    public CityAdapter(Context context, List<Object> objects) {
        super(context, objects);
    }

    @Override
    public int getViewType(int position) {
        Object data = getItem(position);
        if (data instanceof String) {
            return LETTER;
        } else if (data instanceof City) {
            return CITY;
        }
        // Items that are neither String nor City fall back to the base type, which
        // OnCreateViewHolder does not handle.
        return super.getViewType(position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LETTER: {
                return new LetterViewHolder(parent);
            }
            case CITY: {
                CityViewHolder holder = new CityViewHolder(parent);
                holder.setOnCityClickListener(new CityViewHolder.OnCityClickListener() {
                    @Override
                    public void onCitySelected(City city) {
                        // The result is posted before finish() so listeners get the city as this
                        // screen closes. The cast assumes the adapter was built with an Activity
                        // context.
                        CallbackDispatcher.getInstance().post(new CityChoiceResult(city));
                        ((Activity) getContext()).finish();
                    }
                });
                return holder;
            }
        }
        // Only LETTER and CITY get a holder; any other view type yields null.
        return null;
    }

    /**
     * Scans items in order and returns the position of the first City whose initial equals the
     * letter. This is that city's own row, not the header row above it. Returns -1 when no city
     * matches. TextUtils.equals also treats two nulls as equal.
     */
    public int getPositionForLetter(String letter) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof City &&
                    TextUtils.equals(letter, ((City)getItem(i)).getInitial())){
                return i;
            }
        }
        return -1;
    }
}
