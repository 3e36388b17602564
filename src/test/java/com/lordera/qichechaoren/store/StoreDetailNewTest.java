package com.lordera.qichechaoren.store;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.goodsmodule.PartTestSupport;
import com.lordera.qichechaoren.store.store.bean.StoreCustomerServiceBean;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity_New;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Java store page (StoreDetailActivity_New, extras "store", "fromStoreOrSelectStore", "is_button_enable"):
 * the store and its staff from the server under the 门店 tab; in choose mode its button keeps the store for delivery.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailNewTest {

    @Test
    public void showsTheStoreAndChoosesIt() {
        TestServer.ensure();
        NewStoreListBean bean = new NewStoreListBean();
        bean.setId("102");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity_New.class)
                .putExtra("store", bean).putExtra("fromStoreOrSelectStore", 1).putExtra("is_button_enable", true);
        final StoreDetailActivity_New page = Robolectric.buildActivity(StoreDetailActivity_New.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.lv_store_detail);
        final RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) list.getAdapter();
        PartTestSupport.await(() -> rows.getCount() > 0 && rows.getItem(0) instanceof NewStoreDetailBean);
        assertEquals("102", ((NewStoreDetailBean) rows.getItem(0)).getStoreId());
        assertEquals("门店", String.valueOf(((TabLayout) page.findViewById(R.id.tl_store_detail_title)).getTabAt(0).getText()));
        // the store's staff join the page after the store
        PartTestSupport.await(() -> {
            for (int i = 0; i < rows.getCount(); i++) {
                if (rows.getItem(i) instanceof StoreCustomerServiceBean) {
                    return true;
                }
            }
            return false;
        });
        page.findViewById(R.id.bt_choose_store).performClick();
        assertEquals(1, AppPrefs.getInt("PEI_SONG"));
        assertTrue(AppPrefs.getString("SAVE_PEI_SONG_STORE_JSON").contains("102"));
        assertTrue(page.isFinishing());
    }
}
