package com.lordera.qichechaoren.guide;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.SearchGoods;
import com.lordera.qichechaoren.framework.entity.SearchStore;
import com.lordera.qichechaoren.goodsmodule.detail.view.GoodsTabActivity;
import com.lordera.qichechaoren.guide.module.GuideModuleImpl;
import com.lordera.qichechaoren.guide.search.view.SearchResultActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A keyword search for stores (SearchModule.openKeywordResult) lists the matching stores. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void storeSearchListsTheMatchingStores() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Keyword keyword = new Keyword();
        keyword.setRealWord("保养");
        keyword.setShowWord("保养");
        keyword.setType(Keyword.SEARCH_TYPE_STORE);
        new GuideModuleImpl().openKeywordResult(home, keyword);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) ((RecyclerView) activity.findViewById(R.id.rv_results)).getAdapter();
        int stores = 0, sold = 0;
        for (int t = 0; t < 100 && stores == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof SearchStore) {
                    stores++;
                    sold = ((SearchStore) adapter.getItem(i)).getOrderNum();
                }
            }
        }
        // only 西湖汽车服务中心 offers it in the city (its service 小保养)
        assertEquals(1, stores);
        // with the orders the store has sold
        assertEquals(1280, sold);
        // and its promotion tag in the row
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rv_results);
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals("首单立减", ((android.widget.TextView) rows.findViewById(R.id.tag)).getText().toString());
    }

    /** A goods the search finds opens its detail (the search answers the goods that goods/detail serves). */
    @Test
    public void foundGoodsOpensItsDetail() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Keyword keyword = new Keyword();
        keyword.setRealWord("机油");
        keyword.setShowWord("机油");
        keyword.setType(Keyword.SEARCH_TYPE_GOODS);
        new GuideModuleImpl().openKeywordResult(home, keyword);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rv_results);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rows.getAdapter();
        int found = -1;
        for (int t = 0; t < 100 && found < 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            for (int i = 0; i < adapter.getCount() && found < 0; i++) {
                found = adapter.getItem(i) instanceof SearchGoods ? i : -1;
            }
        }
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // the sort bar is one row: 销量 beside 综合排序, not under it
        assertTrue(rows.findViewById(R.id.tv_buy_number).getLeft() >= rows.findViewById(R.id.ex_sortAndFilter).getRight());
        // the row says how often the goods sold (全合成机油 5W-30 4L, 1520 times)
        assertTrue(((android.widget.TextView) rows.findViewHolderForAdapterPosition(found + adapter.getHeaderCount()).itemView
                .findViewById(R.id.purchaseNum)).getText().toString().startsWith("已售1520"));
        rows.findViewHolderForAdapterPosition(found + adapter.getHeaderCount()).itemView.performClick();
        GoodsTabActivity detail = Robolectric.buildActivity(GoodsTabActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        android.widget.TextView name = (android.widget.TextView) detail.findViewById(R.id.mTvGoodsName);
        for (int t = 0; t < 100 && name.getText().length() == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(name.getText().toString().contains("机油"));
    }

    /** Groups without a tire-spec group (id 3) carry no tire; the car's tire goes to none of them. */
    @Test
    public void tireGoesToNoGroupWithoutATireSpecGroup() {
        com.lordera.qichechaoren.framework.entity.SearchResult result = new com.google.gson.Gson().fromJson(
                "{\"groups\":[{\"groupId\":1},{\"groupId\":4}]}", com.lordera.qichechaoren.framework.entity.SearchResult.class);
        for (com.lordera.qichechaoren.framework.entity.SearchElement group
                : result.flatGroups(new com.lordera.qichechaoren.framework.entity.TireFootprint())) {
            assertEquals(null, group.getTire());
        }
    }
}
