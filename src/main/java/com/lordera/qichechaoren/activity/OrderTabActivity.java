/*
 * Shows the user's orders as tabbed pages, one OrderBaseFragment per status code, in a ViewPager
 * that is linked to a TabLayout. It publishes a static Handler so that other screens, such as the
 * comment and refund screens here, can ask it to reload the visible page after they submit. The
 * handler is set up after the pages exist, because handling a message reads the current page and
 * its fragment.
 */
package com.lordera.qichechaoren.activity;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.OrderPagerAdapter;
import com.lordera.qichechaoren.fragment.OrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class OrderTabActivity extends BaseActivity {
    /**
     * Written by createRefreshHandler and read by other activities, which check it for null before
     * sending.
     */
    public static Handler refreshHandler;
    /**
     * Keeps this instance's handler so onDestroy can remove its messages and can tell whether the
     * static field still belongs to it.
     */
    private Handler ownRefreshHandler;
	private ViewPager viewpager;
	private TabLayout tablayout;

    private OrderPagerAdapter adapter;
    private int index;
    List<Fragment> fragmentList;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = this.getLayoutInflater().inflate(R.layout.activity_order_tab, contentContainer);
		readIndex();
		initViews(view);
        createRefreshHandler();
	}

    private void readIndex() {
        // The page position to open first, 0 by default.
        index = getIntent().getIntExtra("index", 0);
    }

    private void initViews(View view) {
		setTitle(R.string.title_order_tab);
		tablayout = (TabLayout) view.findViewById(R.id.tl_order_tab);
		viewpager = (ViewPager) view.findViewById(R.id.vp_order_tab);
        // Status codes 0 to 4 and 6 are created; no page is made for code 5.
        OrderBaseFragment fg1 = new OrderBaseFragment().newInstance(0);
        OrderBaseFragment fg2 = new OrderBaseFragment().newInstance(1);
        OrderBaseFragment fg3 = new OrderBaseFragment().newInstance(2);
        OrderBaseFragment fg4 = new OrderBaseFragment().newInstance(3);
        OrderBaseFragment fg5 = new OrderBaseFragment().newInstance(4);
        OrderBaseFragment fg7 = new OrderBaseFragment().newInstance(6);

        fragmentList = new ArrayList<Fragment>();
        // List order is page order, giving codes 0, 1, 2, 3, 6, 4, so the "index" extra means a
        // page position: 4 opens code 6 and 5 opens code 4.
        fragmentList.add(fg1);
        fragmentList.add(fg2);
        fragmentList.add(fg3);
        fragmentList.add(fg4);
        fragmentList.add(fg7);
        fragmentList.add(fg5);

        adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        // The limit equals the page count (6), so every fragment stays alive and refreshData can
        // reach whichever one is visible.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabsFromPagerAdapter(adapter);

        viewpager.setCurrentItem(this.index);              //打算跳入第几页
	}

    private void createRefreshHandler() {
        refreshHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only the visible page reloads, and it is passed its page position rather than
                // the code it was created with; page 4, for example, receives 4 while it was
                // created with 6.
                int position = viewpager.getCurrentItem();
                ((OrderBaseFragment)fragmentList.get(position)).refreshData(position);
            }
        };
        ownRefreshHandler = refreshHandler;
    }

    @Override
    protected void onDestroy() {
        // Drops any queued refresh messages so none reach the destroyed pager.
        ownRefreshHandler.removeCallbacksAndMessages(null);
        // A newer tab screen may have already replaced the static handler; that one is left in
        // place.
        if (refreshHandler == ownRefreshHandler) {
            // Senders check for null, so nothing is sent to this screen once it is gone.
            refreshHandler = null;
        }
        super.onDestroy();
    }
}
