/*
 * Shows one order's detail in a fragment placed in fl_orderdetail. onCreate reads orderNo from the
 * Intent, creates the OrderApiClient tagged "OrderDetailActivity" and shows a fragment built with
 * a null order. Each onResume requests the detail again, and OrderDetailCallback receives the
 * result. When the window is detached, requests with the same tag are cancelled.
 */
package com.lordera.qichechaoren.order.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.order.bean.OrderRo;
import com.lordera.qichechaoren.order.fragment.OrderDetailBaseFragment;
import com.lordera.qichechaoren.order.presenter.OrderApi;
import com.lordera.qichechaoren.order.presenter.OrderApiClient;

/**
 * 描述：订单详情界面
 */
public class OrderDetailActivity extends BaseActivity {
    /**  订单号*/
    private String orderNo;
    /** Fragment管理操作 */
    private FragmentManager fragmentManager;
    /** 事务操作 */
    private FragmentTransaction fragmentTransaction;
    /** 网络请求 */
    private OrderApi presenter;
    /** 订单信息*/
    OrderRo orderRo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.order_detail_title);
        readOrderNo();
        presenter = new OrderApiClient("OrderDetailActivity");
        // Starts with a fragment holding a null order, so fl_orderdetail has content before the
        // detail request returns.
        OrderDetailBaseFragment fragment = new OrderDetailBaseFragment(null);
        showFragment(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is requested on every resume, not only on creation, so the page reloads each
        // time it becomes visible.
        loadOrderDetail();
    }

    @Override
    public void onDetachedFromWindow() {
        QicheChaorenApplication.appService.cancelRequests("OrderDetailActivity");
        super.onDetachedFromWindow();
    }


    private OrderDetailBaseFragment createFragment(OrderRo orderRo) {
        return new OrderDetailBaseFragment(orderRo);
    }

    private void readOrderNo() {
        orderNo = getIntent().getStringExtra("orderNo");
    }

    public void showFragment(OrderDetailBaseFragment newInstance) {
        if (null != newInstance) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_orderdetail, newInstance);
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state, at the cost of possibly losing this replacement.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void loadOrderDetail() {
        // Uses the orderNo read in onCreate; a missing extra leaves it null.
        presenter.getOrderDetail(orderNo, new OrderDetailCallback(this));
    }

}
