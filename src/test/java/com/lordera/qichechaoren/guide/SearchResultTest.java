package com.lordera.qichechaoren.guide;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.SearchStore;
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
        keyword.setRealWord("轮胎");
        keyword.setShowWord("轮胎");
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
        // only 城北轮胎专营店 has the word
        assertEquals(1, stores);
        // with the orders the store has sold
        assertEquals(640, sold);
    }
}
