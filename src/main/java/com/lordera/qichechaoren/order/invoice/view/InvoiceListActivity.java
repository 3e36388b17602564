/*
 * Screen listing the user's electronic invoices. An ElectronicInvoicePresenterImpl loads the data
 * and hands back one mixed list of invoice objects and Integer markers, which InvoiceAdapter
 * renders in a single vertical RecyclerView. The order in onCreate matters: the layout is inflated
 * into the base container, then the presenter is created, then initView builds the adapter with
 * that presenter, and only then does init start loading. onDestroy unregisters the presenter's
 * events.
 */
package com.lordera.qichechaoren.order.invoice.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.invoice.presenter.ElectronicInvoicePresenter;
import com.lordera.qichechaoren.order.invoice.presenter.ElectronicInvoicePresenterImpl;

import java.util.List;

/**
 * 功能描述 发票
 */

public class InvoiceListActivity extends BaseActivity implements InvoiceListView {
    private ElectronicInvoicePresenter presenter;
    /**
     * The delegate tag is the same string the form screen uses.
     */
    private PageHost mvpDelegate = new ActivityHost(this, "InvoiceActivity");

    private RecyclerView recyclerView;
    private InvoiceAdapter adapter;

    @Override
    public Context getContext() {
        return mvpDelegate.getContext();
    }

    @Override
    public void showToast(int i, Object... objects) {
        mvpDelegate.showToast(i, objects);
    }

    @Override
    public String getTag() {
        return mvpDelegate.getTag();
    }

    @Override
    public void showToast(String event, Object... args) {
        mvpDelegate.showToast(event, args);
    }

    @Override
    public void finish2() {
        mvpDelegate.finish2();
    }

    @Override
    public Activity getActivity() {
        return mvpDelegate.getActivity();
    }

    @Override
    public Bundle getBundle() {
        return mvpDelegate.getBundle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        layoutInflater.inflate(R.layout.order_activity_invoice_list, container);
        // Created before initView because the adapter needs the presenter for its invoice rows.
        presenter = new ElectronicInvoicePresenterImpl(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        presenter.unregisterEvents();
        super.onDestroy();
    }

    private void initData() {
        presenter.init();
    }

    private void initView() {
        setTitle("发票信息");
        recyclerView = (RecyclerView) findViewById(R.id.data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same presenter, so the download, share and copy actions in each row
        // go back to it.
        adapter = new InvoiceAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showInvoiceList(List<Object> resultList) {
        // addAll appends to what is already present, so each call adds rows rather than replacing
        // the list. The items must already be in display order, with markers placed before their
        // sections.
        adapter.addAll(resultList);
    }
}
