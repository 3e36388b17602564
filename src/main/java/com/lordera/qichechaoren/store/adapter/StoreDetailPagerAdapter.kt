/*
 * Pages through the caller's fragment list, using the title list at the same positions for page
 * titles.
 */
package com.lordera.qichechaoren.store.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class StoreDetailPagerAdapter(fragmentManager: FragmentManager, private val fragments: MutableList<Fragment>?, private val titles: MutableList<String>?) : FragmentStatePagerAdapter(fragmentManager) {


    /**
     * Clears both passed lists, which the adapter keeps by reference, so pages appear only after
     * the caller fills them again.
     */
    init {
        fragments?.clear()
        titles?.clear()
    }

    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles!![position]
    }
}
