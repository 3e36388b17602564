/*
 * Shows two GoodsCommentFragment instances in a tabbed ViewPager: the first filtered with text
 * type 2 and the second with type 0 for all comments. onCreate inflates the layout and initView
 * wires the pager, adapter and tabs. setPageNum can rebuild the pager to show only the
 * all-comments fragment with the tabs hidden; it uses views from initView, so it must come after
 * onCreate. setmGoodsDetail starts the first load for each shown fragment when the item changes,
 * and onPageSelected loads a page's fragment the first time that page is selected once goods
 * detail is known.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@Deprecated
public class GoodsCommentTabFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = "GoodsCommentTabFragment";

    private ViewPager goodsCommentPager;
    private TabLayout goodsCommentTabs;
    private FrameLayout goodsCommentTabsView;
    private ArrayList<Fragment> mFragments;
    private GoodsCommentFragment goodsCommentFragment;
    private GoodsCommentFragment goodsCommentFragmentAll;
    private GoodsDetail mGoodsDetail;
    private GoodsCommentTabFragmentAdapter tabAdapter;
    private View view;
    /**
     * One-shot flags for positions 0 and 1; each is cleared after the first load that
     * onPageSelected starts for its position.
     */
    private boolean isFirstPageSelected1 = true;
    private boolean isFirstPageSelected2 = true;
    /**
     * Tab mode: 1 shows only the all-comments fragment, and any other value shows both. The
     * default of 2 matches the two fragments that initView installs.
     */
    private int pageNum = 2;
    /**
     * Last selected position, which setPageNum restores after it rebuilds the pager.
     */
    private int page = 0;

    /**
     * 初始化类型
     *
     * @param pageNum 1:只初始化全部评价 2:初始化晒单在价和全部评价
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
        // Any value other than 1, not only 2, takes the two-tab branch.
        if(1 == pageNum){
            mFragments = new ArrayList<>();
            mFragments.add(goodsCommentFragmentAll);
            goodsCommentTabs.setVisibility(View.GONE);
            goodsCommentTabsView.setVisibility(View.GONE);
        }else {
            mFragments = new ArrayList<>();
            mFragments.add(goodsCommentFragment);
            mFragments.add(goodsCommentFragmentAll);
            goodsCommentTabs.setVisibility(View.VISIBLE);
            goodsCommentTabsView.setVisibility(View.VISIBLE);
        }
        tabAdapter = new GoodsCommentTabFragmentAdapter(getChildFragmentManager(), mFragments);
        goodsCommentPager.setAdapter(tabAdapter);
        goodsCommentPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(goodsCommentTabs));
        goodsCommentPager.addOnPageChangeListener(this);
        // A limit equal to the fragment count keeps every page alive, so a tab's loaded list
        // survives switching tabs.
        goodsCommentPager.setOffscreenPageLimit(mFragments.size());

        goodsCommentTabs.setupWithViewPager(goodsCommentPager);
        goodsCommentPager.setCurrentItem(page);
    }

    @Override public String getFragmentName() {
        return null;
    }

    @Override public void httpGetData() {

    }


    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * In single-tab mode position 0 is the all-comments fragment, so the ternary sends the first
     * load there instead of to the filtered one.
     */
    @Override public void onPageSelected(int position) {
        page = position;
        // The position is recorded first. The flags stay set while no goods detail is known, so
        // the first selection after it arrives still loads.
        if (mGoodsDetail==null){
            return;
        }
        if (position == 0 && isFirstPageSelected1) {
            (1 == pageNum ? goodsCommentFragmentAll : goodsCommentFragment)
                    .getHttpData(mGoodsDetail.getItemId());
            isFirstPageSelected1 = false;
        }
        if (1 == position && isFirstPageSelected2) {
            goodsCommentFragmentAll.getHttpData(mGoodsDetail.getItemId());
            isFirstPageSelected2 = false;
        }

    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override @Instrumented
    public void onClick(View v) {
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once without a parent; onCreateView hands back this same view.
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_good_comment_tab, null);
        initView(view);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return view;
    }

    @Override public void onDestroy() {
        NetworkModule mINetworkModule =
                (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        mINetworkModule.cancelRequest(TAG);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void initView(View view) {

        goodsCommentTabs =
                (TabLayout) view.findViewById(com.lordera.qichechaoren.goodsmodule.R.id.goods_comment_tabs);
        goodsCommentTabsView = (FrameLayout) view.findViewById(com.lordera.qichechaoren.goodsmodule.R.id.goods_comment_tabs_view);
        goodsCommentPager =
                (ViewPager) view.findViewById(com.lordera.qichechaoren.goodsmodule.R.id.goods_comment_pager);
        // The order of the fragments in the list must match the adapter's title order: the
        // filtered tab first, then all comments.
        goodsCommentFragment = new GoodsCommentFragment();
        goodsCommentFragment.setTextType(2);
        goodsCommentFragmentAll = new GoodsCommentFragment();
        goodsCommentFragmentAll.setTextType(0);
        mFragments = new ArrayList<>();
        mFragments.add(goodsCommentFragment);
        mFragments.add(goodsCommentFragmentAll);
        tabAdapter = new GoodsCommentTabFragmentAdapter(getChildFragmentManager(), mFragments);
        goodsCommentPager.setAdapter(tabAdapter);
        goodsCommentPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(goodsCommentTabs));
        goodsCommentPager.addOnPageChangeListener(this);
        goodsCommentPager.setOffscreenPageLimit(mFragments.size());

        goodsCommentTabs.setupWithViewPager(goodsCommentPager);
        goodsCommentPager.setCurrentItem(0);
    }

    /**
     * Loads only when no item is known yet or the item id differs, so repeated calls for the same
     * item send no new request. The argument is dereferenced and must not be null.
     */
    public void setmGoodsDetail(GoodsDetail mGoodsDetail) {
        if(this.mGoodsDetail==null||this.mGoodsDetail.getItemId()!=mGoodsDetail.getItemId()){
            this.mGoodsDetail = mGoodsDetail;
            if (1 == pageNum){
                goodsCommentFragmentAll.getHttpData(mGoodsDetail.getItemId());

            }else {
                goodsCommentFragment.getHttpData(mGoodsDetail.getItemId());
                goodsCommentFragmentAll.getHttpData(mGoodsDetail.getItemId());
            }
        }
    }

}
