package com.lordera.qichechaoren.search;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.goodsmodule.PartTestSupport;
import com.lordera.qichechaoren.guide.search.view.SearchResultActivity;
import com.lordera.qichechaoren.search.view.SearchWithTabFragment;
import com.lordera.qichechaoren.search.view.SearchWithoutTabFragment;
import com.lordera.qichechaoren.testing.TestServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older search fragments (search.view), hosted as a page would host them. */
@RunWith(RobolectricTestRunner.class)
public class OlderSearchFragmentsTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void searchWithoutTabShowsTheHotKeywordsAndSuggestsAsOneTypes() {
        AppCompatActivity host = host(new SearchWithoutTabFragment());
        final TagFlowLayout hot = host.findViewById(R.id.layout_hot_search);
        PartTestSupport.await(() -> hot.getChildCount() > 0);
        ((EditText) host.findViewById(R.id.et_keyword)).setText("轮胎");
        final RecyclerView suggestions = host.findViewById(R.id.layout_keyword_list);
        PartTestSupport.await(() -> suggestions.getAdapter().getItemCount() > 0);
        assertTrue(suggestions.isShown());
        host.getSupportFragmentManager().beginTransaction().remove(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
    }

    @Test
    public void searchWithTabsSearchesStoresFirstAndSwitchesToGoods() {
        AppCompatActivity host = host(new SearchWithTabFragment());
        android.widget.CheckedTextView stores = host.findViewById(R.color.id_search_tab_service);
        android.widget.CheckedTextView goods = host.findViewById(R.color.id_search_tab_goods);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(stores.isChecked());
        // the store search (searchType 1) suggests the stores whose name has the word
        ((EditText) host.findViewById(R.id.et_keyword)).setText("轮胎");
        final RecyclerView suggestions = host.findViewById(R.id.layout_keyword_list);
        PartTestSupport.await(() -> suggestions.getAdapter().getItemCount() > 0);
        goods.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(goods.isChecked());
        // the tab fragment and one search for each type
        assertEquals(3, host.getSupportFragmentManager().getFragments().size());
        // a goods suggestion tapped opens its results
        android.view.View goodsSearch = host.getSupportFragmentManager().findFragmentByTag("SearchActivity2").getView();
        ((EditText) goodsSearch.findViewById(R.id.et_keyword)).setText("机油");
        final RecyclerView goodsSuggestions = goodsSearch.findViewById(R.id.layout_keyword_list);
        PartTestSupport.await(() -> goodsSuggestions.getAdapter().getItemCount() > 0 && goodsSuggestions.getChildCount() > 0);
        goodsSuggestions.getChildAt(0).performClick();
        android.content.Intent results = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("机油", ((com.lordera.qichechaoren.framework.entity.Keyword) results.getParcelableExtra("keyword")).getWord());
    }
}
