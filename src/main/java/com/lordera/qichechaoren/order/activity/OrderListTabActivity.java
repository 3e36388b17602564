/*
 * Shows six order-list pages in a ViewPager linked to a TabLayout. Each page is an
 * OrderListBaseFragment created for one status code. The page that opens first comes from the
 * Intent's "index" extra. onCreate also puts a main-thread OrderListHandler into the static
 * handler field, which other code can reach. onDestroy clears that field, but only if it still
 * holds this page's own handler.
 */
package com.lordera.qichechaoren.order.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.order.adapter.OrderListPagerAdapter;
import com.lordera.qichechaoren.order.fragment.OrderListBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListTabActivity extends BaseActivity {
    /**
     * Static, so it holds whichever instance was created last; onDestroy checks ownership before
     * clearing it.
     */
    public static Handler handler;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private OrderListPagerAdapter adapter;
    List<Fragment> fragments;

    private int initialIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_orderlist_container, contentContainer);
        readIndex();
        initViews(view);
        initHandler();
    }

    private void readIndex() {
        initialIndex = getIntent().getIntExtra("index", 0);
    }

    private void initViews(View view) {
        setTitle(R.string.order_list_title);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        OrderListBaseFragment allList = new OrderListBaseFragment().createWithStatus(0);
        OrderListBaseFragment prepareList = new OrderListBaseFragment().createWithStatus(1);
        OrderListBaseFragment sendList = new OrderListBaseFragment().createWithStatus(2);
        OrderListBaseFragment receiveList = new OrderListBaseFragment().createWithStatus(3);
        OrderListBaseFragment cancelList = new OrderListBaseFragment().createWithStatus(4);
        // Status codes 0, 1, 2, 3, 4 and 6 are used; no page is created for code 5.
        OrderListBaseFragment refunList = new OrderListBaseFragment().createWithStatus(6);
        fragments = new ArrayList<>();
        fragments.add(allList);
        fragments.add(prepareList);
        fragments.add(sendList);
        fragments.add(receiveList);
        // Refund (6) is added before cancel (4), so page 4 shows status 6 and page 5 shows status
        // 4.
        fragments.add(refunList);
        fragments.add(cancelList);
        adapter = new OrderListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // With the limit set to the page count of 6, every fragment stays alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // initialIndex is a page position, not a status code. For example, index 4 opens the
        // status-6 page; 0 is used when the extra is missing.
        viewPager.setCurrentItem(initialIndex);
    }

    private void initHandler() {
        handler = new OrderListHandler(this);
    }

    @Override
    protected void onDestroy() {
        // An older instance destroyed after a newer one was created finds another instance's
        // handler here and leaves it alone, so only the owner clears pending messages and the
        // field.
        if (handler instanceof OrderListHandler && ((OrderListHandler) handler).activity == this) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /** The page's handler on the main thread, kept with the page it belongs to. */
    static class OrderListHandler extends Handler {
        /**
         * Records the owning page for the identity check in onDestroy.
         */
        final OrderListTabActivity activity;

        OrderListHandler(OrderListTabActivity activity) {
            // Bound to the main looper, so messages run on the UI thread whichever thread creates
            // the handler.
            super(Looper.getMainLooper());
            this.activity = activity;
        }
    }
}
