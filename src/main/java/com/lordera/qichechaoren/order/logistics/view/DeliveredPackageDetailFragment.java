/*
 * Shows one delivered package of an order. newInstance stores the package in the fragment
 * arguments, onCreate reads it back, and onCreateView finds the views and runs setupViews, which
 * attaches the item list and then binds the package. The header shows the summed item quantity,
 * the status name and, when present, the latest track text. Tapping that track row opens the
 * logistics detail for the package's order, carrier and tracking number. All data comes from the
 * arguments, so nothing is fetched here.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.DeliveredPackage;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageItem;
import com.lordera.qichechaoren.order.R;

import java.util.List;

@Deprecated
public class DeliveredPackageDetailFragment extends BaseFragment {

    private RecyclerView itemListView;
    private TimelineAdapter skuAdapter;
    private TextView latestLogisticsView;
    private TextView statusNameView;
    private TextView itemCountView;
    private RelativeLayout latestLogisticsLayout;
    /**
     * Set in onCreate from the "delivered" argument; bindData returns early when it is null.
     */
    private DeliveredPackage deliveredPackage;

    /**
     * The title is set on the fragment and the package travels as a Parcelable under the key
     * "delivered", the same key onCreate reads.
     */
    public static DeliveredPackageDetailFragment newInstance(String title, DeliveredPackage dp) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("delivered", dp);
        DeliveredPackageDetailFragment fragment = new DeliveredPackageDetailFragment();
        fragment.setTitle(title);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Adds up getNum over every item, e.g. items with quantities 2 and 3 give 5; a null item list
     * counts as 0. Expects deliveredPackage to be non-null, which bindData checks first.
     */
    private int getTotalCount() {
        if (deliveredPackage.getPackageSkuList() == null) {
            return 0;
        }
        int totalCount = 0;
        for (OrderPackageItem item : deliveredPackage.getPackageSkuList()) {
            totalCount += item.getNum();
        }
        return totalCount;
    }

    private void setupViews() {
        // The adapter must be attached before bindData runs, because bindData fills this same
        // adapter.
        skuAdapter = new TimelineAdapter(getContext());
        itemListView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemListView.setAdapter(skuAdapter);
        // The latest-track row is shown and made clickable only when a track exists; otherwise it
        // is removed from the layout.
        if (deliveredPackage.getLatestTrack() != null) {
            latestLogisticsLayout.setOnClickListener(this);
            latestLogisticsLayout.setVisibility(View.VISIBLE);
        } else {
            latestLogisticsLayout.setVisibility(View.GONE);
        }
        bindData();
    }

    private void bindData() {
        if (deliveredPackage == null) {
            return;
        }
        int totalCount = getTotalCount();
        // The total fills the total_goods_count format string.
        itemCountView.setText(getString(R.string.total_goods_count, totalCount));
        statusNameView.setText(deliveredPackage.getStatusName());
        if (deliveredPackage.getLatestTrack() != null) {
            latestLogisticsView.setText(deliveredPackage.getLatestTrack().getContext());
        }
        if (deliveredPackage.getPackageSkuList() != null) {
            skuAdapter.addAll(deliveredPackage.getPackageSkuList());
        }
    }

    @Override
    public void httpGetData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_latestLogistics:
                // Guards the routing call, which reads the carrier and number from the latest
                // track.
                if (deliveredPackage.getLatestTrack() == null) {
                    return;
                }
                RouteHelper.openLogisticsDetail(getContext()
                        , deliveredPackage.getOrderId()
                        , deliveredPackage.getLatestTrack().getCompany()
                        , deliveredPackage.getLatestTrack().getNo());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the package that newInstance stored; the views do not exist yet, so binding waits
        // for onCreateView.
        deliveredPackage = getArguments().getParcelable("delivered");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.order_fragment_package_detail, container, false);
        itemListView = (RecyclerView) root.findViewById(R.id.packageItemList);
        latestLogisticsLayout = (RelativeLayout) root.findViewById(R.id.layout_latestLogistics);
        latestLogisticsView = (TextView) root.findViewById(R.id.tv_latestLogistics);
        statusNameView = (TextView) root.findViewById(R.id.packageStatusName);
        itemCountView = (TextView) root.findViewById(R.id.itemCount);
        // Runs only after every view field is found, since setupViews and bindData use them all.
        setupViews();
        return root;
    }

    @Override
    public String getFragmentName() {
        return "DeliveredPackageDetailFragment";
    }
}
