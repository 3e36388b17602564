/*
 * Shows a tabbed, swipeable row of new-car article pages on the home feed, with one tab per entry
 * parsed from the module's first element. setData turns that element's JSON into NewCarParam
 * entries, rebuilds the parallel title and page-view lists, and tells the pager adapter to
 * refresh; the adapter serves those prebuilt views directly. Pages report their measured height
 * through EventBus HeightEvents, and onEvent stores each height by page index. Selecting a tab
 * then resizes the pager to the stored height, so the row's height follows the visible page.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.entity.HeightEvent;
import com.lordera.qichechaoren.guide.home.entity.NewCarParam;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;
import com.lordera.qichechaoren.guide.home.view.NewCarNewsView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarNewsViewHolder extends HomeBaseViewHolder {

    public static final int VIEW_TAG = 30;
    private final IHomeAdapter jump;
    private LinearLayout root;
    private TabLayout mTab;
    private ViewPager mPager;
    private FragmentActivity mContext;

    /**
     * Page views and tab titles are parallel lists: index i of each comes from the same
     * NewCarParam, and the adapter reads both by the same position.
     */
    private List<NewCarNewsView> mViews = new ArrayList<>();
    private List<String> title = new ArrayList<>();
    /**
     * Last reported height per page index, filled by onEvent. setData never clears it, so heights
     * from an earlier binding stay keyed by index until they are overwritten.
     */
    private Map<Integer, Integer> listHeight = new HashMap<>();
    private PagerAdapter mAdapter;


    public NewCarNewsViewHolder(FragmentActivity context, ViewGroup itemView, IHomeAdapter jump) {
        super(itemView, R.layout.guide_fragment_home_new_car_news_list_view);
        mContext = context;
        root = (LinearLayout) $(R.id.root);
        mTab = (TabLayout) $(R.id.car_tabs);
        mPager = (ViewPager) $(R.id.car_content);
        initData();
        this.jump = jump;
        // registered for HeightEvent callbacks while the row is on screen, so a discarded holder is let go
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBus.getDefault().register(NewCarNewsViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(NewCarNewsViewHolder.this);
            }
        });
    }

    private void initData() {
        // Pages are the prebuilt views in mViews and are not created on demand. instantiateItem
        // attaches the stored view and returns the view itself as its key, which is why
        // isViewFromObject compares by identity.
        mAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return mViews.size();
            }


            @Override
            public CharSequence getPageTitle(int position) {
                return title.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = mViews.get(position);
                container.addView(view);
                return view;

            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // After setData swaps in new views, the old page views are no longer in mViews and
                // report POSITION_NONE. notifyDataSetChanged then makes the pager remove them
                // instead of keeping stale pages at their old positions.
                int index = mViews.indexOf(object);
                return index >= 0 ? index : POSITION_NONE;
            }

        };

        // Keeps one page on each side of the current one attached, so neighbouring pages stay
        // built while the user swipes.
        mPager.setOffscreenPageLimit(1);
        mPager.setAdapter(mAdapter);
        mTab.setupWithViewPager(mPager);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The height stored for the selected tab's index is applied when that page has
                // reported one.
                if (listHeight.get(tab.getPosition()) != null) {
                    LinearLayout.LayoutParams params_song = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight.get(tab.getPosition()));
                    mPager.setLayoutParams(params_song);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * EventBus calls this for each posted HeightEvent while the holder is registered. Example:
     * index 2 with height 400 is only stored, and is applied when tab 2 is selected; index 0 with
     * height 600 while tab 0 is selected is applied at once.
     */
    public void onEvent(HeightEvent event) {
        if (event != null) {
            listHeight.put(event.getIndex(), event.getHeight());
        }

        // Tab 0 is selected from the start, so onTabSelected never fires for it, and its height
        // has to be applied here as soon as it arrives.
        if (mTab.getSelectedTabPosition() == 0 && event.getIndex() == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight.get(event.getIndex()));
            mPager.setLayoutParams(params);
        }

    }

    @Override
    public void setData(HomeModule data) {
        List<HomeElement> elements = data.getElementList();

        // A missing or empty element list returns before the lists are cleared, so the previously
        // bound pages stay in place.
        if (elements == null || elements.isEmpty()) return;
        try {
            Gson gson = new Gson();
            // Only the first element is read, and its content must be a JSON array of NewCarParam
            // objects.
            List<NewCarParam> newCar = gson.fromJson(elements.get(0).getElementContent(), new TypeToken<List<NewCarParam>>() {
            }.getType());

            // Both lists are emptied before rebuilding, so a reused holder never mixes in pages
            // from its previous module. A null or empty parse result leaves them empty, and the
            // notify below then shows no tabs.
            title.clear();
            mViews.clear();

            if (newCar != null && !newCar.isEmpty()) {
                for (int i = 0; i < newCar.size(); i++) {
                    title.add(newCar.get(i).getCarArticleName());
                    NewCarNewsView mCarView = new NewCarNewsView(getContext());
                    mCarView.setData(i, newCar.get(i));
                    mViews.add(mCarView);

                }
            }

            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogUtils.debug("NewCarNewsViewHolder", e.getMessage());
        }

    }


}
