package com.lordera.qichechaoren.goodsmodule;

import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.ListView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;
import com.lordera.qichechaoren.goods.ui.activity.GoodsAllDetailActivity;
import com.lordera.qichechaoren.goods.ui.activity.GoodsDetailActivity;
import com.lordera.qichechaoren.goods.ui.activity.SpikeDetailActivity;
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

    /** The flash sale: its goods and stock from the server, the sale running; 商品详情 opens the all-detail page on its description. */
    @Test
    public void spikeDetailShowsTheSaleAndOpensItsDescription() {
        SpikeDetailActivity activity = Robolectric.buildActivity(SpikeDetailActivity.class,
                new Intent().putExtra("goodsId", 1)).setup().visible().get();
        TextView name = (TextView) activity.findViewById(R.id.tv_de_goodsname);
        await(() -> name.getText().length() > 0);
        assertEquals("壳牌 灰壳 5W-30 4L 秒杀", name.getText().toString());
        // running, what is left of its day: under 24 hours
        assertTrue(((TextView) activity.findViewById(R.id.spikeStatus)).getText().toString().matches("剩余([01]\\d|2[0-3]):\\d\\d:\\d\\d"));
        // the day ends at the next 10:00 China time (每日10点开抢), whatever the host's zone
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneId.of("Asia/Shanghai"));
        long hours = java.time.Duration.between(now, now.withHour(10).withMinute(0).withSecond(0).plusDays(now.getHour() >= 10 ? 1 : 0)).toHours();
        String left = ((TextView) activity.findViewById(R.id.spikeStatus)).getText().toString(); // shown a moment before now
        assertTrue(left.startsWith(String.format("剩余%02d:", hours)) || left.startsWith(String.format("剩余%02d:", hours + 1)));
        assertEquals("库存 46 件", ((TextView) activity.findViewById(R.id.spikeReminder)).getText().toString().replace('\u00a0', ' '));

        activity.findViewById(R.id.detailLayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsAllDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isMiaoSha", false));
    }

    /** The flash sale's one picture goes round: back from it and on, each page shows it, and a tap opens it large. */
    @Test
    public void spikeDetailPictureTurnsBothWaysAndOpensLarge() {
        SpikeDetailActivity activity = Robolectric.buildActivity(SpikeDetailActivity.class,
                new Intent().putExtra("goodsId", 1)).setup().visible().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.img_pager).findViewById(R.id.viewpager);
        await(() -> shownPage(pager) != null);
        assertTrue(pager.canScrollHorizontally(-1));
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        await(() -> shownPage(pager) != null);

        shownPage(pager).performClick();
        Intent large = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.lordera.qichechaoren.activity.GoodImgActivity.class.getName(), large.getComponent().getClassName());
        assertEquals(0, large.getIntExtra("currentItem", -1));
    }

    /** The page laid where the pager stands, if any. */
    private static android.view.View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getWidth() > 0 && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The all-detail page on its parameters tab: the goods' brand and size as the server gives them. */
    @Test
    public void allDetailShowsTheGoodsParameters() {
        Intent intent = new Intent().putExtra("index", 1).putExtra("webDate", "<p>静音</p>")
                .putExtra("data", "{\"id\":3001,\"isAppSale\":true}");
        GoodsAllDetailActivity activity = Robolectric.buildActivity(GoodsAllDetailActivity.class, intent).setup().visible().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals("规格参数", tabs.getTabAt(1).getText().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        await(() -> {
            ListView rows = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() > 0;
        });
        ListView rows = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertEquals("品牌：米其林", rows.getAdapter().getItem(0));
    }

    /** The older goods page: name, price and first comment from the server; its parameters row opens the all-detail page there. */
    @Test
    public void olderGoodsDetailShowsTheGoodsAndItsFirstComment() {
        // a goods with a single comment (3001): its count and rating show above it
        GoodsDetailActivity single = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", 3001L)).setup().visible().get();
        await(() -> single.findViewById(R.id.tv_comment_content) != null);
        assertTrue(single.findViewById(R.id.comment_layout).isShown());

        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", 2001L)).setup().visible().get();
        TextView name = (TextView) activity.findViewById(R.id.goods_name);
        await(() -> name.getText().length() > 0);
        assertEquals("全合成机油 5W-30 4L", name.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.price)).getText().toString().contains("329"));
        // the seed's stock (80) reaches the number field: "+" raises the quantity
        cn.galtedor.numchooseviewlib.NumChooseView number = activity.findViewById(R.id.ncev_numchoose);
        number.getChildAt(2).performClick();
        assertEquals(2, number.getShowNum());
        await(() -> activity.findViewById(R.id.tv_comment_content) != null);
        assertEquals("价格实惠，物流快。", ((TextView) activity.findViewById(R.id.tv_comment_content)).getText().toString());

        activity.findViewById(R.id.param_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsAllDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", 0));

        // 用户评价 opens the comments tab: a review's picture (Glide's) opens the viewer, and the page then closes
        activity.findViewById(R.id.comment_layout).performClick();
        org.robolectric.android.controller.ActivityController<GoodsAllDetailActivity> comments = Robolectric.buildActivity(
                GoodsAllDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible();
        await(() -> comments.get().findViewById(R.id.comment_img) != null);
        comments.get().findViewById(R.id.comment_img).performClick();
        assertEquals(cn.galtedor.imageviewerlib.ImageViewerActivity.class.getName(),
                shadowOf(comments.get()).getNextStartedActivity().getComponent().getClassName());
        comments.pause().stop().destroy();

        // a goods without a purchase limit (2002, stock 3): 加入购物车 at 1 is taken (the button waits for the
        // sign-in or the cart's answer), not refused as over a limit
        GoodsDetailActivity unlimited = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", 2002L)).setup().visible().get();
        await(() -> unlimited.findViewById(R.id.buy_button).isEnabled());
        unlimited.findViewById(R.id.buy_button).performClick();
        assertFalse(unlimited.findViewById(R.id.buy_button).isEnabled());
    }
}
