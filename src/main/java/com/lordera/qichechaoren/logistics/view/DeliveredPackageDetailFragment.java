/*
 * Page showing one shipped package: total item quantity, status, latest tracking line and a list
 * of its items. newInstance stores the package in the arguments Bundle, and onCreate reads it
 * back. onCreateView then binds the views, sets up the item list and fills it. Tapping the
 * latest-tracking row opens the logistics view for the order, using the track's company and
 * number.
 */
package com.lordera.qichechaoren.logistics.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.logistics.entity.DeliveredPackage;
import com.lordera.qichechaoren.logistics.entity.OrderPackageItem;
import com.lordera.qichechaoren.utils.OrderNavigator;

public class DeliveredPackageDetailFragment extends BaseFragment {
    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM_DELIVERED_PACKAGE = "delivered";

    private DeliveredPackage deliveredPackage;

    /**
     * Rebuilt in initViews each time the view is created, then given the package's items in
     * bindData.
     */
    private GoodsAdapter goodsAdapter;

    @Bind(R.id.tv_package_commodity_count) TextView mItemCount;
    @Bind(R.id.tv_package_status) TextView mPackageStatusName;
    @Bind(R.id.tv_latest_logistics) TextView mTvLatestLogistics;
    @Bind(R.id.rl_latest_logistics) View mLayoutLatestLogistics;
    @Bind(R.id.rv_package_item_list) RecyclerView mPackageItemList;

    public static DeliveredPackageDetailFragment newInstance(String pageName, DeliveredPackage deliveredPackage) {
        DeliveredPackageDetailFragment fragment = new DeliveredPackageDetailFragment();

        Bundle args = new Bundle();
        // Passing the package through arguments lets it be restored when the system recreates the
        // fragment.
        args.putParcelable(ARG_PARAM_DELIVERED_PACKAGE, deliveredPackage);
        fragment.setPageName(pageName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here, before onCreateView, so initViews can rely on the field.
        deliveredPackage = getArguments().getParcelable(ARG_PARAM_DELIVERED_PACKAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivered_package_detail, container, false);
        // Must run before initViews, which uses the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        goodsAdapter = new GoodsAdapter(getContext());
        mPackageItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPackageItemList.setAdapter(goodsAdapter);

        // The tracking row is shown and clickable only when a latest track exists; otherwise it is
        // removed from the layout.
        if (deliveredPackage.getLatestTrack() != null) {
            mLayoutLatestLogistics.setOnClickListener(this);
            mLayoutLatestLogistics.setVisibility(View.VISIBLE);
        } else {
            mLayoutLatestLogistics.setVisibility(View.GONE);
        }

        // Runs after the adapter is attached, so setItems reaches the list that is on screen.
        bindData();
    }

    @Override
    protected void loadData() {

    }

    private void bindData() {
        if (deliveredPackage != null) {
            int count = countItems();
            // Shows the summed quantity, not the number of list rows.
            mItemCount.setText(getString(R.string.package_commodity_count, count));
            mPackageStatusName.setText(deliveredPackage.getStatusName());
            if (deliveredPackage.getLatestTrack() != null) {
                // The text is left unchanged when no track exists, since the row is hidden in that
                // case.
                mTvLatestLogistics.setText(deliveredPackage.getLatestTrack().getContext());
            }
            goodsAdapter.setItems(deliveredPackage.getPackageSkuList());
        }
    }


    /**
     * Sums getNum over all items: quantities 2 and 3 give 5, and a null list gives 0.
     */
    private int countItems() {
        int count = 0;
        if (deliveredPackage.getPackageSkuList() != null) {
            for (OrderPackageItem item : deliveredPackage.getPackageSkuList()) {
                count += item.getNum();
            }
        }
        return count;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to VdsAgent before the fragment handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_latest_logistics:
                // Checks the same condition that made the row clickable in initViews.
                if (deliveredPackage.getLatestTrack() != null) {
                    OrderNavigator.openLogistics(getContext(), deliveredPackage.getOrderId()
                            , deliveredPackage.getLatestTrack().getCompany()
                            , deliveredPackage.getLatestTrack().getNo());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the matching ViewBinder, because the views are gone
        // while the fragment may be kept.
        ButterKnife.unbind(this);
    }
}
