/*
 * Shows one undelivered package: the total item quantity, the status name, the latest tracking
 * line and a list of its SKUs. Tapping the tracking row opens the logistics detail for that
 * package. newInstance puts the package in the arguments, onCreate reads it back, and onCreateView
 * inflates the layout, binds the views and then runs setupViews, which calls bindData.
 * onDestroyView clears the bound fields once the view is gone.
 */
package com.lordera.qichechaoren.logistics.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.logistics.entity.OrderPackageItem;
import com.lordera.qichechaoren.logistics.entity.UndeliveredPackage;
import com.lordera.qichechaoren.utils.OrderNavigator;

public class UndeliveredPackageDetailFragment extends BaseFragment {
    @Bind(R.id.item_count)
    TextView mItemCount;
    @Bind(R.id.package_status_name)
    TextView mPackageStatusName;
    @Bind(R.id.tv_latest_logistics)
    TextView mTvLatestLogistics;
    @Bind(R.id.layout_latest_logistics)
    RelativeLayout mLayoutLatestLogistics;
    @Bind(R.id.package_item_list)
    RecyclerView mPackageItemList;

    /**
     * This adapter is created in setupViews and is filled once, by bindData.
     */
    private GoodsAdapter adapter;
    /**
     * This is read from the arguments in onCreate, and bindData and onClick both use it after
     * that.
     */
    private UndeliveredPackage undeliveredPackage;

    /**
     * The package is stored in the arguments bundle under "undelivered" instead of a field,
     * because the framework keeps the arguments across fragment recreation and onCreate reads it
     * back from there.
     */
    public static UndeliveredPackageDetailFragment newInstance(String pageName, UndeliveredPackage undeliveredPackage) {
        UndeliveredPackageDetailFragment fragment = new UndeliveredPackageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("undelivered", undeliveredPackage);
        fragment.setPageName(pageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance; otherwise getArguments returns null
        // here.
        undeliveredPackage = getArguments().getParcelable("undelivered");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_undelivered_logistics, container, false);
        ButterKnife.bind(this, view);
        // This must come after ButterKnife.bind, because setupViews uses the bound fields straight
        // away.
        setupViews();
        return view;
    }


    private void setupViews() {
        adapter = new GoodsAdapter(getContext());
        mPackageItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPackageItemList.setAdapter(adapter);
        // Clicks on the tracking row are handled by this fragment's onClick below.
        mLayoutLatestLogistics.setOnClickListener(this);
        // The adapter must exist before this call, because bindData adds the SKU list to it.
        bindData();
    }

    /**
     * The body is empty because all content comes from the package passed in the arguments, so
     * nothing is fetched.
     */
    @Override
    protected void loadData() {
    }

    private void bindData() {
        // When there is no package, every view keeps what the layout gave it and the list stays
        // empty.
        if (undeliveredPackage != null) {
            int itemsCount = countItems();
            mItemCount.setText(getString(R.string.text_package_item_count, itemsCount));
            mPackageStatusName.setText(undeliveredPackage.getStatusName());
            mTvLatestLogistics.setText(undeliveredPackage.getLatestTrack().getContext());
            adapter.addAll(undeliveredPackage.getUndeliveredSkuList());
        }
    }

    /**
     * This adds up the quantities, not the number of entries. For example, two SKUs with num 2 and
     * 3 give 5. A null list gives 0.
     */
    private int countItems() {
        int sum = 0;
        if (undeliveredPackage.getUndeliveredSkuList() != null) {
            for (OrderPackageItem item : undeliveredPackage.getUndeliveredSkuList()) {
                sum += item.getNum();
            }
        }
        return sum;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is passed to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.layout_latest_logistics:
                // The order id and the latest track's company and number are passed on to the
                // logistics detail screen.
                OrderNavigator.toLogisticsDetail(getContext(), undeliveredPackage.getOrderId(), undeliveredPackage.getLatestTrack().getCompany(), undeliveredPackage.getLatestTrack().getNo());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields after super.onDestroyView, so no view stays referenced after
        // the view is destroyed.
        ButterKnife.unbind(this);
    }
}
