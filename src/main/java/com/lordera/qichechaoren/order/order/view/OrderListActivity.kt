/*
 * Hosts the order list screen. It inflates the tab layout into the base container, fills a pager
 * with the order tabs and labels the tab strip with each OrderStatus name in declaration order. It
 * then opens on the page whose index is the ordinal of the passed "orderStatus" extra, so page i
 * matches OrderStatus.values()[i].
 */
package com.lordera.qichechaoren.order.order.view

import android.os.Bundle
import android.support.v4.view.ViewPager
import com.lordera.qichechaoren.framework.base.ActivityBase
import com.lordera.qichechaoren.framework.entity.OrderStatus
import com.lordera.qichechaoren.framework.widget.QccrTabLayout
import com.lordera.qichechaoren.order.R

class OrderListActivity : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.order_activity_order_tab, container)

        // A missing extra makes this non-null cast throw.
        val orderStatus = intent.getSerializableExtra("orderStatus") as OrderStatus// 跳转状态
        val tabs = OrderTab.createTabs()
        val fragmentPager: ViewPager = findViewById(R.id.fragmentPager)
        //viewpager添加adapter
        fragmentPager.adapter = OrderPagerAdapter(supportFragmentManager, tabs)

        var titles = Array<String>(OrderStatus.values().size, { OrderStatus.values()[it].getName() })
        findViewById<QccrTabLayout>(R.id.tabLayout).setViewPager(findViewById(R.id.fragmentPager), titles)
        // Keeps every tab page alive when switching pages, or 0 if createTabs returned null.
        findViewById<ViewPager>(R.id.fragmentPager).offscreenPageLimit = tabs?.size ?: 0
        // 切换到传入状态对应的页面
        fragmentPager.currentItem = orderStatus.ordinal
        setTitle("订单列表")
        hideLine()
    }
}
