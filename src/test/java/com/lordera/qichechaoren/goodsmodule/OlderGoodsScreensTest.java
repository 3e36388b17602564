package com.lordera.qichechaoren.goodsmodule;

import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;
import com.lordera.qichechaoren.goods.view.tire.TireListActivity_V2;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older goods screens, opened as Android would with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class OlderGoodsScreensTest {

    @Before
    public void server() {
        TestServer.ensure();
    }

    /** The older tyre list of a size: its title is the size, the server's tyres of it are listed, the sort reorders them. */
    @Test
    public void olderTireListShowsTheTyresOfTheSizeAndSortsByPrice() {
        Intent intent = new Intent().putExtra("Tire_Params", "205/55R16");
        TireListActivity_V2 activity = Robolectric.buildActivity(TireListActivity_V2.class, intent).setup().visible().get();
        assertEquals("205/55R16", activity.getTitle().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.layout_tire_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        RecyclerArrayAdapter<?> tires = (RecyclerArrayAdapter<?>) list.getAdapter();

        assertEquals(3001, ((TireListItem) tires.getItem(0)).getItemId());

        // 价格从高到低 (the sort tab's third row): the dearer run-flat tyre first, the tab named so
        android.view.ViewGroup tabs = (android.view.ViewGroup) activity.findViewById(R.id.ex_sort_and_filter);
        tabs.getChildAt(0).performClick();
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.lordera.qichechaoren.framework.R.id.listView);
        rows.getAdapter().getView(2, null, rows).performClick();
        await(() -> ((TireListItem) tires.getItem(0)).getItemId() == 3002);
        assertEquals("价格从高到低", ((ExpandTabView) tabs).getTitle(0));
    }
}
