package com.lordera.qichechaoren.guide;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.guide.module.GuideModuleImpl;
import com.lordera.qichechaoren.guide.search.view.SearchActivity;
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

/** The search page (SearchModule.openCategorySearch): hot keywords from the server; a tap searches the word. */
@RunWith(RobolectricTestRunner.class)
public class SearchInputTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void hotKeywordOpensItsResults() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new GuideModuleImpl().openCategorySearch(home);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        LinearLayout hot = search.findViewById(R.id.ll_hot_keywords);
        for (int t = 0; t < 100 && hot.getChildCount() == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // the server's three hot words
        assertEquals(3, hot.getChildCount());
        // an empty input searches the server's recommended word
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("保养", ((Keyword) shadowOf(search).getNextStartedActivity().getParcelableExtra("keyword")).getWord());
        hot.getChildAt(2).performClick();
        assertEquals(SearchResultActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
