/*
 * Lists receipt addresses in a pull-to-refresh view backed by a ReceiptAddressListPresenter.
 * onCreate binds the views, registers with the default EventBus, sets up the adapter and refresh
 * handler, then posts an InitialRefreshTask 100 ms later. Each pull calls the presenter's
 * loadAddressList, while showAddressList fills the list and stopRefresh ends the refresh. An
 * AddressChangedEvent schedules another delayed refresh task. Adapter actions come back through
 * selectAddress and deleteAddress, and deleting is skipped whenever a subclass's isSelectMode
 * returns true.
 */
package com.lordera.qichechaoren.address.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.address.ReceiptAddressListView;
import com.lordera.qichechaoren.address.presenter.ReceiptAddressListPresenter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.mvp.BaseActivity;
import com.lordera.qichechaoren.base.mvp.MvpPresenter;
import com.lordera.qichechaoren.bean.AddressBean;
import com.lordera.qichechaoren.event.AddressChangedEvent;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;

import java.util.List;

import de.greenrobot.event.EventBus;

public class ReceiptAddressListActivity extends BaseActivity
		implements PtrHandler, ReceiptAddressListView, AddressClickListener {

	@Bind(R.id.mPtr)
	PtrFrameLayout mPtr;

	@Bind(R.id.rv_address_list)
	RecyclerView mRvAddressList;

	private AddressAdapter adapter;

	@Override protected MvpPresenter createPresenter() {
		return newPresenter();
	}

	@Override public String getPageName() {
		return "ReceiptAddressListActivity";
	}

	protected ReceiptAddressListPresenter newPresenter() {
		return new ReceiptAddressListPresenter(this);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.activity_payment_select_address, container);
		ButterKnife.bind(this, container);
		EventBus.getDefault().register(this);

		initRecyclerView();
		initData();
	}

	/**
	 * Unregisters from EventBus so no further AddressChangedEvent reaches this activity, then
	 * cancels the app service requests filed under getPageName before the base class finishes.
	 */
	@Override protected void onDestroy() {
		EventBus.getDefault().unregister(this);

		if (mPtr instanceof PtrClassicFrameLayoutWithQCCRHeader) {
			((PtrClassicFrameLayoutWithQCCRHeader) mPtr).refreshHeader();
		}
		ButterKnife.unbind(this);
		QicheChaorenApplication.appService.cancelRequests(getPageName());
		super.onDestroy();
	}

	/**
	 * EventBus finds this handler by its onEvent name. The refresh task is posted 100 ms later on
	 * the refresh layout rather than run at once.
	 */
	public void onEvent(AddressChangedEvent event) {
		mPtr.postDelayed(new RefreshAfterChangeTask(this), 100);
	}

	private void initRecyclerView() {
		adapter = new AddressAdapter(this);
		adapter.setListener(this);
		mRvAddressList.setLayoutManager(new LinearLayoutManager(this));
		mRvAddressList.setAdapter(adapter);
		adapter.init();
		adapter.setOnItemClickListener(new AddressItemClickListener(this));
		mPtr.setPtrHandler(this);
	}

	private void initData() {
		setTitle(R.string.receipt_address_manageor);
		mPtr.postDelayed(new InitialRefreshTask(this), 100);
	}

	@Override public void showAddressList(List<AddressBean> addressBeans) {
		// A null or empty result shows a single placeholder from AddressBean.createEmpty, so the
		// adapter always holds at least one row.
		if (addressBeans != null && addressBeans.size() > 0) {
			adapter.clear();
			adapter.addAll(addressBeans);
		} else {
			adapter.clear();
			adapter.addAll(new AddressBean[]{AddressBean.createEmpty()});
		}
	}

	@Override public void stopRefresh() {
		mPtr.refreshComplete();
	}

	@Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrHelper.checkCanDoRefresh(frame, content, header);
	}

	/**
	 * Returning false turns off load-more; the whole list comes from one refresh.
	 */
	@Override public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
		return false;
	}

	/**
	 * Every pull reloads the full list through the presenter.
	 */
	@Override public void onRefreshBegin(PtrFrameLayout frame) {
		((ReceiptAddressListPresenter) presenter).loadAddressList();
	}

	@Override public void onLoadMore(PtrFrameLayout frame) {

	}

	@Override public void selectAddress(AddressBean addr) {
		((ReceiptAddressListPresenter) presenter).selectAddress(addr);
	}

	/**
	 * Forwards to the presenter only outside select mode, as on this management page, where
	 * isSelectMode returns false.
	 */
	@Override public void deleteAddress(AddressBean addr) {
		if (!isSelectMode()) {
			((ReceiptAddressListPresenter) presenter).deleteAddress(addr);
		}
	}

	/**
	 * 是否为选择地址模式
	 */
	protected boolean isSelectMode() {
		return false;
	}
}
