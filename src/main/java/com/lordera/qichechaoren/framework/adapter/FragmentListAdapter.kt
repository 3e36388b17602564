/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentPagerAdapter. The page count is
 * the list size, and each position returns the fragment stored at that index.
 */
package com.lordera.qichechaoren.framework.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class FragmentListAdapter : FragmentPagerAdapter {
    /**
     * The constructor keeps the caller's list reference as given, without copying it.
     */
    private val fragments: List<Fragment>

    constructor(fm: FragmentManager, list: List<Fragment>) : super(fm) {
        this.fragments = list
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
