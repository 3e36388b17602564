/*
 * Shows the user's receipt addresses in a RecyclerView inside a pull-to-refresh layout, and hands
 * loading, refreshing and item actions to a ReceiptAddressListPresenter. onCreateView binds the
 * views, registers on the default EventBus, builds the adapter and schedules a first load. The
 * presenter's results arrive through showAddressList and stopRefresh. An AddressChangedEvent
 * schedules a reload. onDestroyView undoes the registration and the binding, and cancels requests
 * filed under the fragment name. Subclasses can swap the presenter through newPresenter or turn
 * off long-press editing through isEditable.
 */
package com.lordera.qichechaoren.shipping.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.address.ReceiptAddressListView;
import com.lordera.qichechaoren.address.presenter.ReceiptAddressListPresenter;
import com.lordera.qichechaoren.address.view.AddressAdapter;
import com.lordera.qichechaoren.address.view.AddressClickListener;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.mvp.MvpFragment;
import com.lordera.qichechaoren.base.mvp.MvpPresenter;
import com.lordera.qichechaoren.bean.AddressBean;
import com.lordera.qichechaoren.event.AddressChangedEvent;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;

import java.util.List;

import de.greenrobot.event.EventBus;

public class ReceiptAddressFragment extends MvpFragment implements PtrHandler,
    ReceiptAddressListView, AddressClickListener {

  @Bind(R.id.rv_address_list) RecyclerView mRvAddressList;
  @Bind(R.id.ptr) PtrFrameLayout mPtr;
  private AddressAdapter adapter;

  @Override protected MvpPresenter createPresenter() {
    return newPresenter();
  }

  /**
   * The bundle becomes the fragment's arguments only when non-null; both activities here pass
   * null, so the fragment gets no arguments.
   */
  public static ReceiptAddressFragment newInstance(Bundle bundle) {
    ReceiptAddressFragment fragment = new ReceiptAddressFragment();
    if (bundle != null) {
      fragment.setArguments(bundle);
    }
    return fragment;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with no parent, so the root's layout params are not resolved against the container.
    View view = inflater.inflate(R.layout.fragment_address_list, null);
    ButterKnife.bind(this, view);
    // Paired with the unregister in onDestroyView; greenrobot EventBus throws if the same
    // subscriber is registered twice.
    EventBus.getDefault().register(this);
    initViews();
    // initViews must run first, because showAddressList writes into the adapter it creates.
    loadAddresses();
    return view;
  }

  @Override public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    if (mPtr instanceof PtrClassicFrameLayoutWithQCCRHeader) {
      ((PtrClassicFrameLayoutWithQCCRHeader) mPtr).refreshHeader();
    }
    ButterKnife.unbind(this);
    // The tag passed here is the same string that getFragmentName returns.
    QicheChaorenApplication.appService.cancelAll(getFragmentName());
    super.onDestroyView();
  }


  public void onEvent(AddressChangedEvent event) {
    // Posting on the pull-to-refresh view with a 100 ms delay runs the reload later on the UI
    // thread, not inside the event dispatch.
    mPtr.postDelayed(new RefreshAddressTask(this), 100);
  }

  private void initViews() {
    adapter = new AddressAdapter(getContext());
    adapter.setListener(this);
    mRvAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
    mRvAddressList.setAdapter(adapter);
    adapter.init();
    adapter.setItemListener(new AddressItemListener(this));
    mPtr.setPtrHandler(this);
  }

  private void loadAddresses() {
    mPtr.postDelayed(new LoadAddressesTask(this), 100);
  }

  @Override public void showAddressList(List<AddressBean> addressList) {
    // A null or empty list still leaves exactly one item, the placeholder from
    // AddressBean.createEmpty. Either branch clears the adapter first, so items never pile up
    // across refreshes.
    if (addressList != null && addressList.size() > 0) {
      adapter.clear();
      adapter.addAll(addressList);
    } else {
      adapter.clear();
      adapter.add(AddressBean.createEmpty());
    }
  }

  @Override public void stopRefresh() {
    // Ends the pull-to-refresh header animation that a pull gesture started.
    mPtr.refreshComplete();
  }

  /////////////////////////////////////////////////////////////////////////
  // logic
  /////////////////////////////////////////////////////////////////////////

  protected ReceiptAddressListPresenter newPresenter() {
    return new ReceiptAddressListPresenter(this);
  }

  @Override public String getFragmentName() {
    return "ReceiptAddressFragment";
  }

  /**
   * The cast holds because createPresenter returns newPresenter, whose declared type is
   * ReceiptAddressListPresenter.
   */
  @Override public void onAddressSelected(AddressBean address) {
    ((ReceiptAddressListPresenter) presenter).onAddressSelected(address);
  }

  @Override public void onAddressLongClicked(AddressBean address) {
    // Long presses reach the presenter only while isEditable is true; a subclass that returns
    // false makes the list read-only.
    if (isEditable()) {
      ((ReceiptAddressListPresenter) presenter).onAddressLongClicked(address);
    }
  }

  protected boolean isEditable() {
    return true;
  }


  /////////////////////////////////////////////////////////////////////////
  // pull to refresh
  /////////////////////////////////////////////////////////////////////////
  @Override
  public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
    return PtrHelper.checkCanRefresh(frame, content, header);
  }

  @Override
  public boolean checkCanLoadMore(PtrFrameLayout frame, View content, View header) {
    // Returning false declines load-more for this list, so onLoadMoreBegin has nothing to do.
    return false;
  }

  /**
   * A pull gesture hands the reload to the presenter; stopRefresh is the call that ends the header
   * animation.
   */
  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    ((ReceiptAddressListPresenter) presenter).refresh();
  }


  @Override
  public void onLoadMoreBegin(PtrFrameLayout frame) { }

}
