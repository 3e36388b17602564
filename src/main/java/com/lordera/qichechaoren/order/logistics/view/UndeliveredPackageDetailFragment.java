/*
 * Shows the order's undelivered package. newInstance stores it in the arguments under
 * "undelivered", onCreate reads it back, and onCreateView finds the views and runs setupViews.
 * setupViews attaches the item list, makes the latest-track row clickable and binds the data. The
 * header shows the summed quantity of the undelivered items, the status name and the latest track
 * text. Tapping the row opens the logistics detail for the package's order, carrier and tracking
 * number.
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
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageItem;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.UndeliveredPackage;
import com.lordera.qichechaoren.order.R;

@Deprecated
public class UndeliveredPackageDetailFragment extends BaseFragment {
    private RecyclerView itemListView;
    private TimelineAdapter skuAdapter;
    private TextView latestLogisticsView;
    private TextView statusNameView;
    private TextView itemCountView;
    private RelativeLayout latestLogisticsLayout;
    /**
     * Null when the arguments hold no package, in which case bindData leaves the views empty.
     */
    private UndeliveredPackage undeliveredPackage;

    public static UndeliveredPackageDetailFragment newInstance(String title, UndeliveredPackage dp) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("undelivered", dp);
        UndeliveredPackageDetailFragment fragment = new UndeliveredPackageDetailFragment();
        fragment.setTitle(title);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Sums getNum over the undelivered items, e.g. quantities 1, 1 and 4 give 6; a null list
     * counts as 0.
     */
    private int getTotalCount(){
        if (undeliveredPackage.getUndeliveredSkuList() == null) {
            return 0;
        }
        int totalCount = 0;
        for (OrderPackageItem item : undeliveredPackage.getUndeliveredSkuList()) {
            totalCount += item.getNum();
        }
        return totalCount;
    }

    private void setupViews(){
        skuAdapter = new TimelineAdapter(getContext());
        itemListView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemListView.setAdapter(skuAdapter);
        // The row is made clickable with no condition on the package.
        latestLogisticsLayout.setOnClickListener(this);
        bindData();
    }

    private void bindData(){
        if (undeliveredPackage == null) {
            return;
        }
        int totalCount = getTotalCount();
        itemCountView.setText(getString(R.string.total_goods_count, totalCount));
        statusNameView.setText(undeliveredPackage.getStatusName());
        // Reads the latest track without a check, so bindData expects the package to have one.
        latestLogisticsView.setText(undeliveredPackage.getLatestTrack().getContext());
        if (undeliveredPackage.getUndeliveredSkuList() != null) {
            // Items go into the adapter attached in setupViews just before.
            skuAdapter.addAll(undeliveredPackage.getUndeliveredSkuList());
        }
    }

    @Override
    public void httpGetData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_latestLogistics:
                // Opens the detail with the order id and the latest track's carrier and number.
                RouteHelper.openLogisticsDetail(getContext()
                        , undeliveredPackage.getOrderId()
                        , undeliveredPackage.getLatestTrack().getCompany()
                        , undeliveredPackage.getLatestTrack().getNo());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        undeliveredPackage = getArguments().getParcelable("undelivered");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_package_detail, a different layout from the delivered variant, looked
        // up with the same view ids.
        View root = inflater.inflate(R.layout.fragment_package_detail, container, false);
        itemListView = (RecyclerView) root.findViewById(R.id.packageItemList);
        latestLogisticsLayout = (RelativeLayout) root.findViewById(R.id.layout_latestLogistics);
        latestLogisticsView = (TextView) root.findViewById(R.id.tv_latestLogistics);
        statusNameView = (TextView) root.findViewById(R.id.packageStatusName);
        itemCountView = (TextView) root.findViewById(R.id.itemCount);
        setupViews();
        return root;
    }

    @Override
    public String getFragmentName() {
        return "UndeliveredPackageDetailFragment";
    }
}
