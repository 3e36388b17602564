/*
 * Builds the tab list for the order screen, one tab per OrderStatus value in enum order, each
 * pairing the status name with a fragment created for that status.
 */
package com.lordera.qichechaoren.order.order.view;

import android.support.v4.app.Fragment;

import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.order.aftersales.view.AfterSaleFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderTab {

    private String title;
    private Fragment fragment;

    public OrderTab(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    /**
     * The status whose code equals AFTER_SALE's code gets an AfterSaleFragment. Every other status
     * gets an OrderListFragment, and each call creates new fragment instances.
     */
    public static List<OrderTab> createTabs() {
        List<OrderTab> tabs = new ArrayList<>();
        for (OrderStatus orderStatus : OrderStatus.values()) {
            if (orderStatus.getCode() == OrderStatus.AFTER_SALE.getCode()) {
                tabs.add(new OrderTab(orderStatus.getName(), AfterSaleFragment.newInstance(orderStatus)));
            } else {
                tabs.add(new OrderTab(orderStatus.getName(), OrderListFragment.newInstance(orderStatus)));
            }
        }
        return tabs;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Only the title is included in the string.
        return "TabSwitchFragment{" +
                "title='" + title + '\'' +
                '}';
    }
}
