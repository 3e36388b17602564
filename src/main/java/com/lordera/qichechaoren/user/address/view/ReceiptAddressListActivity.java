/*
 * Lists the user's receipt addresses in a pull-to-refresh view with a fixed new-address header
 * row. Every load goes through the refresh handler: autoRefresh fires onRefreshBegin, which calls
 * the presenter's loadAddresses, and the presenter ends the refresh through showEmptyView. The
 * activity registers with EventBus on create and reloads whenever an AddressSelection arrives,
 * which the edit presenter posts after a save or delete.
 */
package com.lordera.qichechaoren.user.address.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.mvp.MvpActivity;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.event.AddressSelection;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.user.address.AddressListView;
import com.lordera.qichechaoren.user.address.presenter.ReceiptAddressListPresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ReceiptAddressListActivity extends MvpActivity<ReceiptAddressListPresenter> implements AddressListView, PtrHandler, AddressAdapter.AddressViewHolder.OnAddressActionListener {


    RecyclerView recyclerView;
    PtrFrameLayout refreshLayout;



    private AddressAdapter adapter;

    @Override
    protected ReceiptAddressListPresenter createPresenter() {
        return new ReceiptAddressListPresenter(this);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        // Load-more is off, and only pull-down refresh is used.
        return false;
    }

    @Override
    public String getTag() {
        return "ReceiptAddressListActivity";
    }

    /**
     * Returns false here, so body taps do nothing. A subclass can override it to return true and
     * make taps choose an address.
     */
    protected boolean isSelectMode() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_receipt_address_list, container);
        recyclerView = (RecyclerView) findViewById(R.id.rv_addressList);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptr);
        // Registered before loading so onEvent receives the AddressSelection posts from the edit
        // presenter.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        setTitle(R.string.my_receipt_address);
        // The first load starts 100 ms later through autoRefresh, which calls onRefreshBegin and
        // so loadAddresses.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 100);

    }

    private void initView() {
        this.adapter = new AddressAdapter(this);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Existing headers are cleared first so only one new-address row is present.
        adapter.removeAllHeader();
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.layout_new_address, parent, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header row calls addAddress, which opens the new-address page.
                        presenter.addAddress();
                    }
                });
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        refreshLayout.setPtrHandler(this);
    }

    @Override
    public void showEmptyView() {
        // Only ends the refresh animation. The list content is set by showAddressList.
        refreshLayout.refreshComplete();
    }

    @Override
    public void onBodyClick(AddressBean address) {
        if (isSelectMode()) {
            presenter.chooseAddress(address);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and cancels the network module's requests for this screen's
        // tag before destroying.
        EventBus.getDefault().unregister(this);
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule"))
                .cancelRequest(this.getTag());
        super.onDestroy();

    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledDown(frame,content,header);
    }
    @Override
    public void onLoadBegin(PtrFrameLayout frame) {

    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.loadAddresses();
    }

    public void onEvent(AddressSelection selection) {
        // Any AddressSelection, whatever its code, triggers a full reload after 100 ms.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 100);
    }
    @Override
    public void showAddressList(List<AddressBean> addresses) {
        if (addresses != null && addresses.size() > 0) {
            adapter.clear();
            adapter.addAll(addresses);
        } else {
            adapter.clear();
            // An empty or null result clears the list and then fills it with what
            // AddressBean.createEmpty() returns.
            adapter.addAll(AddressBean.createEmpty());
        }
    }

    @Override
    public void onEditClick(AddressBean address) {
        presenter.editAddress(address);
    }

}
