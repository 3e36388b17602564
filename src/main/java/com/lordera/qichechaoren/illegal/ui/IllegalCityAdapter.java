/*
 * Feeds a city picker list that mixes letter headers (String items), selectable cities
 * (IllegalCityRuleWrapper) and an optional row for the rule's own city, and picks a view holder
 * for each item type. Checked cities are kept in mSelectedCities as view holders call onCheck, and
 * each change redraws the list and posts the selection on the event bus.
 */
package com.lordera.qichechaoren.illegal.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.event.CityListEvent;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRuleWrapper;
import com.lordera.qichechaoren.illegal.bean.CarNoCityItemData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IllegalCityAdapter extends RecyclerArrayAdapter<Object> {
    private static final int LETTER = -1;
    private static final int CITY = 0;
    private static final int CARNO_CITY = 1;

    @NonNull
    private final List<IllegalCityRuleWrapper> mSelectedCities = new ArrayList<>();

    protected IllegalCityRule illegalCityRule = new IllegalCityRule();

    @NonNull
    public List<IllegalCityRuleWrapper> getmSelectedCities() {
        return mSelectedCities;
    }

    public IllegalCityAdapter(Context context, List<Object> cityRuleWrapperList) {
        super(context, cityRuleWrapperList);
    }

    public IllegalCityAdapter(Context context, Object[] data) {
        super(context, data);
    }

    public IllegalCityAdapter(Context context, IllegalCityRule illegalCityRule) {
        super(context);
        // A null rule keeps the empty default, so addAll can read its city name without a null
        // check.
        if (illegalCityRule != null) {
            this.illegalCityRule = illegalCityRule;
        }
    }

    /**
     * Appends each checked wrapper and skips headers and unchecked cities; earlier selections are
     * kept.
     */
    public void setSelectedCity(Collection<?> city) {

        for (Object o : city) {
            if (o instanceof IllegalCityRuleWrapper && ((IllegalCityRuleWrapper) o).isChecked()) {
                mSelectedCities.add((IllegalCityRuleWrapper) o);
            }
        }
    }

    @Override
    public void addAll(Collection<?> collection) {
        // When the rule names a city, a row for it is added ahead of the given items.
        if (!TextUtils.isEmpty(illegalCityRule.getCityName())) {
            CarNoCityItemData cityItemData = new CarNoCityItemData();
            cityItemData.setCity(illegalCityRule.getCityName());
            addAll(cityItemData);
        }
        super.addAll(collection);
    }

    @Override
    public int getViewType(int position) {
        Object itemData = getItem(position);
        if (itemData instanceof String) {
            return LETTER;
        } else if (itemData instanceof IllegalCityRuleWrapper) {
            return CITY;
        } else if (itemData instanceof CarNoCityItemData) {
            return CARNO_CITY;
        } else {
            // Items of any other class get the base type, for which OnCreateViewHolder returns
            // null.
            return super.getViewType(position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case CARNO_CITY:
                return new CarNoCityViewHolder(parent, this);
            case CITY:
                return new MultiSelectCityViewHolder(parent, this);
            case LETTER:
                return new LetterViewHolder(parent);
            default:
                return null;
        }

    }

    /**
     * Returns the first city whose initial matches; for example "B" gives the first B city, just
     * after its header. Header strings are never matched, and -1 means no city has that initial.
     */
    public int getPositionForLetter(String letter) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof IllegalCityRuleWrapper && TextUtils.equals(letter, (((IllegalCityRuleWrapper)getItem(i)).getInitial()))) {
                return i;
            }
        }
        return -1;
    }

    public void onCheck(IllegalCityRuleWrapper wrapper) {
        syncSelectCity(wrapper);
    }

    public boolean isFull() {
        // Three is the limit callers can test against; this method does not itself block a fourth
        // selection.
        return mSelectedCities.size() >= 3;
    }

    private void syncSelectCity(IllegalCityRuleWrapper wrapper) {
        if (wrapper.isChecked()) {   // 若选中,修改选中城市缓存
            // Removing before adding keeps one entry per wrapper and moves a re-checked city to
            // the end, so the list stays in check order.
            mSelectedCities.remove(wrapper);
            mSelectedCities.add(wrapper);
            notifyDataSetChanged();
        } else {
            mSelectedCities.remove(wrapper);
            notifyDataSetChanged();
        }
        EventBus.getDefault().post(new CityListEvent(mSelectedCities));
    }

    /**
     * Only wrappers still checked are returned, in the order they were selected.
     */
    public List<IllegalCityRule> getSelectedIllegalCity() {
        List<IllegalCityRule> rules = new ArrayList<>();
        for (IllegalCityRuleWrapper cityRuleWrapper : mSelectedCities) {
            if (cityRuleWrapper.isChecked()) {
                rules.add(cityRuleWrapper.getCityRule());
            }
        }
        return rules;
    }

}
