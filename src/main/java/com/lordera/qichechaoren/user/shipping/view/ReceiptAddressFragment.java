/*
 * Shows the user's receipt addresses in a pull-to-refresh list whose header row starts adding a
 * new address. Each refresh asks the presenter to load addresses, and showAddressList replaces the
 * adapter contents. A refresh fires 100 ms after the view is created and again on every
 * AddressSelection event. The fragment registers for these events in onCreateView and unregisters
 * in onDestroyView. Row taps choose an address while in select mode, and edit clicks go to the
 * presenter's editAddress.
 */
package com.lordera.qichechaoren.user.shipping.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.mvp.MvpFragment;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.event.AddressSelection;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.user.address.view.AddressAdapter;
import com.lordera.qichechaoren.user.address.AddressListView;
import com.lordera.qichechaoren.user.address.presenter.ReceiptAddressListPresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 类描述：收货地址管理
 */

public class ReceiptAddressFragment extends MvpFragment<ReceiptAddressListPresenter> implements AddressListView,
        PtrHandler, AddressAdapter.AddressViewHolder.OnAddressActionListener {

    RecyclerView addressList;
    PtrFrameLayout refreshLayout;

    private AddressAdapter adapter;

    /**
     * Always true here, so every row tap chooses the address; an override returning false makes
     * taps do nothing.
     */
    protected boolean isSelectMode() {
        return true;
    }

    private void initView() {
        adapter = new AddressAdapter(getContext());
        adapter.setListener(this);
        addressList.setLayoutManager(new LinearLayoutManager(getContext()));
        addressList.setAdapter(adapter);
        // Existing headers are cleared first so the "new address" row appears once even if
        // initView runs again.
        adapter.removeAllHeader();
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public void onBindView(View headerView) {
            }

            @Override
            public View onCreateView(ViewGroup parent) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.layout_new_address, parent, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.addAddress();
                    }
                });
                return view;
            }
        });
        refreshLayout.setPtrHandler(this);
    }

    /**
     * Posting to the refresh layout delays the call by 100 ms. autoRefresh then reaches
     * onRefreshBegin, which starts the first load.
     */
    private void scheduleAutoRefresh() {
        refreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void showEmptyView() {
        // Only stops the refresh indicator; the list contents are left as they were.
        refreshLayout.refreshComplete();
    }

    @Override
    public void onBodyClick(AddressBean address) {
        if (isSelectMode()) {
            presenter.chooseAddress(address);
        }
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the library's default check says the content can be
        // pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

    }

    @Override
    public void onEditClick(AddressBean address) {
        presenter.editAddress(address);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_receipt_address_list, null);
        refreshLayout = (PtrFrameLayout) view.findViewById(R.id.ptr);
        addressList = (RecyclerView) view.findViewById(R.id.rv_addressList);
        // Registered once per created view and unregistered in onDestroyView, so each view
        // creation is matched by one teardown.
        EventBus.getDefault().register(this);
        initView();
        scheduleAutoRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        ((NetworkModule) ModuleRegistry
                .getInstance().get("INetworkModule")).cancelRequest(getPageName());
        super.onDestroyView();
    }

    /**
     * Any AddressSelection reloads the list, whatever its contents. The same 100 ms delayed
     * autoRefresh is used as on startup.
     */
    public void onEvent(AddressSelection event) {
        refreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 刷新列表
                refreshLayout.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.loadAddresses();
    }

    public String getPageName() {
        return ReceiptAddressFragment.class.getSimpleName();
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void showToast(int msgRes) {
        ToastUtils.showToast(getContext(), getString(msgRes));
    }

    @Override
    public void showAddressList(List<AddressBean> list) {
        // A null or empty result shows one placeholder item from AddressBean.createEmpty() instead
        // of an empty list.
        if (list != null && list.size() > 0) {
            adapter.clear();
            adapter.addAll(list);
        } else {
            adapter.clear();
            adapter.addAll(new AddressBean[]{AddressBean.createEmpty()});
        }
    }

    /**
     * A null bundle leaves the fragment without arguments.
     */
    public static ReceiptAddressFragment newInstance(Bundle args) {
        ReceiptAddressFragment fragment = new ReceiptAddressFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected ReceiptAddressListPresenter createPresenter() {
        return new ReceiptAddressListPresenter(this);
    }
}
