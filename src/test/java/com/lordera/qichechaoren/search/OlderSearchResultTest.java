package com.lordera.qichechaoren.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.SearchStore;
import com.lordera.qichechaoren.goodsmodule.PartTestSupport;
import com.lordera.qichechaoren.search.view.SearchResultActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older results page (search.view), opened with the keyword its presenter reads. */
@RunWith(RobolectricTestRunner.class)
public class OlderSearchResultTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void storeSearchListsTheMatchingStoreAndBackCloses() {
        Keyword keyword = new Keyword();
        keyword.setRealWord("轮胎");
        keyword.setShowWord("轮胎");
        keyword.setType(Keyword.SEARCH_TYPE_STORE);
        org.robolectric.android.controller.ActivityController<SearchResultActivity> screen = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", keyword)).setup();
        final SearchResultActivity page = screen.get();
        assertEquals("轮胎", PartTestSupport.text(page, R.id.tv_search_keyword));
        final RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) ((RecyclerView) page.findViewById(R.id.layout_search_result_content)).getAdapter();
        final List<String> stores = new ArrayList<>();
        PartTestSupport.await(() -> {
            stores.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof SearchStore) {
                    stores.add(((SearchStore) adapter.getItem(i)).getStoreName());
                }
            }
            return !stores.isEmpty();
        });
        // only 城北轮胎专营店 has the word
        assertEquals(1, stores.size());
        assertEquals("城北轮胎专营店", stores.get(0));
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
        screen.pause().stop().destroy();
    }
}
