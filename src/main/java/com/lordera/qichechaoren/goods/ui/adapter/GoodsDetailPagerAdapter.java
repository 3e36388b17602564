package com.lordera.qichechaoren.goods.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordera.qichechaoren.goods.ui.fragment.GoodsDetailFragment;
import com.lordera.qichechaoren.goods.ui.fragment.GoodsPackageFragment;
import com.lordera.qichechaoren.goods.ui.fragment.GoodsParamsFragment;

import java.util.List;

/** The goods' all-detail pages, each tab named for its page. */
public class GoodsDetailPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public GoodsDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment page = fragments.get(position);
        if (page instanceof GoodsDetailFragment) {
            return "商品详情";
        }
        if (page instanceof GoodsParamsFragment) {
            return "规格参数";
        }
        return page instanceof GoodsPackageFragment ? "套餐内容" : "评价";
    }
}
