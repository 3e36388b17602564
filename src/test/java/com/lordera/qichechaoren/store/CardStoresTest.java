package com.lordera.qichechaoren.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.store.store.bean.StoreEmptyBean;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Stores a card can be used at (the store module's card-store list, given the card page's extras): the card's stores only. */
@RunWith(RobolectricTestRunner.class)
public class CardStoresTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void listsTheCardsStores() throws Exception {
        AppCompatActivity host = openCardStores("101", "103");
        RecyclerView rows = host.findViewById(R.id.mRecyclerView);
        List<String> names = new ArrayList<>();
        for (int t = 0; t < 150 && names.isEmpty(); t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rows.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof StoreBean_V2) {
                    names.add(((StoreBean_V2) adapter.getItem(i)).getStoreName());
                }
            }
        }
        names.sort(null);
        assertEquals("[滨江洗车美容店, 西湖汽车服务中心]", names.toString());
        assertEquals("洗车卡可用门店", ((TextView) host.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A card none of whose stores are near lists the empty row; tapping that row leaves the page as it is. */
    @Test
    public void theEmptyRowOfACardWithoutStoresOpensNothing() throws Exception {
        AppCompatActivity host = openCardStores("999");
        RecyclerView rows = host.findViewById(R.id.mRecyclerView);
        RecyclerView.ViewHolder empty = null;
        for (int t = 0; t < 150 && empty == null; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rows.getAdapter();
            if (adapter != null && adapter.getCount() == 1 && adapter.getItem(0) instanceof StoreEmptyBean) {
                empty = rows.findViewHolderForAdapterPosition(adapter.getHeaderCount());
            }
        }
        empty.itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The store module's card-store list for a card usable at the given stores, hosted in a plain activity. */
    private static AppCompatActivity openCardStores(String... storeIds) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment list = ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).createStoreListFragment();
        Bundle extras = new Bundle();
        extras.putString("title", "洗车卡可用门店");
        extras.putStringArrayList("storeList", new ArrayList<>(Arrays.asList(storeIds)));
        list.setArguments(extras);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return host;
    }
}
