/*
 * Serves one StoreMapItemView per store to a ViewPager and handles taps on each card. Tapping a
 * card runs the app login check and then asks the presenter to open that store. Tapping the
 * daohang button records the tagged store in selectedStore and requests a location. When the
 * location arrives in queryLocationSuccess, it is passed with that store to the store module for
 * navigation. selectedStore is state shared between the click and the later callback, so a second
 * tap before the location arrives changes which store the navigation targets.
 */
package com.lordera.qichechaoren.store.store.map.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.map.presenter.MapPresenter;

import java.util.ArrayList;
import java.util.List;

public class StoreMapPagerAdapter extends PagerAdapter implements LocationHelper.LocationCallback {
    private final Context context;
    private final MapPresenter presenter;
    /**
     * The adapter owns this list. setStores copies entries into it, and getStores returns this
     * same list, not a copy.
     */
    private final List<Store> stores = new ArrayList<>();
    private Store selectedStore;

    public StoreMapPagerAdapter(Context context, MapPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so identity is enough
        // here.
        return view == o;
    }

    @Override
    public int getCount() {
        return getStoreCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int size = this.stores.size();
        // With no stores, getCount is 0 and no page is built.
        if (size == 0) {
            return null;
        }

        // The modulo maps a position onto the list; for example, position 4 with 3 stores gives
        // index 1.
        Store store = stores.get(position % size);
        StoreMapItemView storeMapItemView = new StoreMapItemView(container.getContext());
        storeMapItemView.setData(store);
        storeMapItemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View view) {
                IAppModule module = (IAppModule) ModuleRegistry.getInstance()
                        .get("IAppModule");
                module.ensureLogin(StoreMapPagerAdapter.this.context, new LoginManager.LoginListener() {
                    @Override public void LoginResult(int resultCode) {
                        // Only result codes 0 and 1 continue to open the store; any other result
                        // drops the tap.
                        if (resultCode == 0 || resultCode == 1) {
                            if (presenter != null) {
                                // The card's tag is the store set further down in this method, so
                                // each card opens its own store.
                                selectedStore = (Store) view.getTag();
                            }
                            presenter.openStoreModule(selectedStore);
                        }
                    }
                });
            }
        });

        storeMapItemView.findViewById(R.id.daohang).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectedStore = (Store) v.getTag();
                LocationHelper.getInstance(context).requestLocation(StoreMapPagerAdapter.this);
            }
        });
        // Both the button and the card carry their store as a tag, which the click listeners read
        // back.
        storeMapItemView.findViewById(R.id.daohang).setTag(store);
        storeMapItemView.setTag(store);
        container.addView(storeMapItemView);
        return storeMapItemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getStoreCount() {
        return this.stores.size();
    }

    public List<Store> getStores() {
        return this.stores;
    }

    /**
     * A null list is ignored: the current stores stay and no refresh happens.
     */
    public void setStores(List<Store> stores) {
        if (stores == null) return;
        this.stores.clear();
        if (stores == null) {
            notifyDataSetChanged();
            return;
        }
        this.stores.addAll(stores);
        notifyDataSetChanged();
    }

    public void clearStores() {
        if (this.stores != null) {
            this.stores.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * A negative position returns null.
     */
    public Store getStore(int position) {
        if (position < 0) {
            return null;
        }
        return this.stores.get(position % stores.size());
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged, so cards always show the current list.
        return POSITION_NONE;
    }

    @Override
    public void queryLocationSuccess(Location location) {
        // A null location ends the navigation request silently.
        if (location == null) {
            return;
        }
        StoreModule module = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        module.navigateToStore(context, selectedStore, location);
    }
}
