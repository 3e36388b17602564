package com.lordera.qichechaoren.store;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.store.module.StoreModuleImpl;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/** The delivery store chooser (StoreModule.getNearStoreChooseFragment, hosted by the shipping pages) lists nearby stores. */
@RunWith(RobolectricTestRunner.class)
public class StoreChooserTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void chooserListsTheServersStores() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment chooser = new StoreModuleImpl().getNearStoreChooseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chooser).commitNow();
        // the chooser inflates its page straight into the host's container
        RecyclerView list = host.findViewById(R.id.mRecyclerView);
        int stores = 0;
        for (int t = 0; t < 100 && stores == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof StoreBean_V2) {
                    stores++;
                }
            }
        }
        assertTrue(stores > 0);
        // a row shows its store's name (the closed-store overlay, hidden for open stores, holds no store info)
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_shop_name).isShown());
        // the row is compact: its 选择 button stands beside the store's picture, not a screen below it
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        int[] picture = new int[2];
        int[] select = new int[2];
        row.findViewById(R.id.iv_pic).getLocationInWindow(picture);
        row.findViewById(R.id.tv_select_btn).getLocationInWindow(select);
        assertTrue(select[1] < picture[1] + row.findViewById(R.id.iv_pic).getHeight());
    }
}
