/*
 * Screen that shows every package of one order as pager tabs. onCreate inflates the layout into
 * the base content area, reads the order id from the Intent, links the tab strip to the pager, and
 * starts the package query behind a loading indicator. showPackages builds one detail page per
 * shipped package plus one for the unshipped package, or shows a toast when there is neither.
 * onDestroy cancels requests tagged with this screen's name.
 */
package com.lordera.qichechaoren.logistics.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.logistics.entity.DeliveredPackage;
import com.lordera.qichechaoren.logistics.entity.OrderPackageWrapper;
import com.lordera.qichechaoren.logistics.presenter.LogisticsPresenter;
import com.lordera.qichechaoren.logistics.presenter.LogisticsPresenterImpl;
import com.lordera.qichechaoren.utils.LoadingManager;
import com.lordera.qichechaoren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 有多个包裹的情况下显示的窗口
 *
 */
 public class MultiPackageActivity extends BaseActivity {
     @Bind(R.id.tabs)
     TabLayout mPackageIndicator;

     @Bind(R.id.view_pager)
     ViewPager mPackageContainer;

     /**
      * Package data for the order; showPackages treats null as no data.
      */
     OrderPackageWrapper packageWrapper;

     private PackagePagerAdapter pagerAdapter;
     private LogisticsPresenter logisticsPresenter;

     /**
      * Taken from the "orderId" Intent extra; 0 when the extra is absent.
      */
     private long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_multi_package, contentLayout);
        // This tag string must equal the one passed to cancelRequests in onDestroy, so that
        // pending requests can be cancelled.
        logisticsPresenter = new LogisticsPresenterImpl("MultiPackageActivity");
        readIntent();
        initViews();
        // Order matters: initViews creates pagerAdapter, which showPackages later fills.
        loadOrders();
    }

    private void readIntent() {
        orderId = getIntent().getLongExtra("orderId", 0L);
    }

    private void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.multi_package_tip));
        pagerAdapter = new PackagePagerAdapter(getSupportFragmentManager());
        mPackageContainer.setAdapter(pagerAdapter);
        // The tabs follow the pager's pages, so each page added later becomes a tab.
        mPackageIndicator.setupWithViewPager(mPackageContainer);
    }

    private void loadOrders() {
        LoadingManager.getInstance().show(mContext);
        logisticsPresenter.queryOrderPackages(orderId, new PackageQueryCallback(this));
    }

    /**
     * Fills the pager from packageWrapper, which must be set before this call.
     */
    final void showPackages() {
        // Proceeds unless the wrapper is null or has neither shipped packages nor an unshipped
        // package. getDeliveredPackageList never returns null, so isEmpty needs no guard.
        if (this.packageWrapper != null
                && !(this.packageWrapper.getDeliveredPackageList().isEmpty()
                && this.packageWrapper.getUndeliveredPackage() == null)) {

            List<BaseFragment> fragments = new ArrayList<>();
            if ( ! this.packageWrapper.getDeliveredPackageList().isEmpty()) {
                // Titles count from 1: two shipped packages get numbers 1 and 2, and the unshipped
                // page, if present, comes last.
                int index = 1;
                for (DeliveredPackage deliveredPackage : this.packageWrapper.getDeliveredPackageList()) {
                    DeliveredPackageDetailFragment fragment = DeliveredPackageDetailFragment.newInstance(
                        getString(R.string.title_package_number, index++), deliveredPackage);
                    fragments.add(fragment);
                }
            }
            if (this.packageWrapper.getUndeliveredPackage() != null) {
                UndeliveredPackageDetailFragment fragment = UndeliveredPackageDetailFragment.newInstance("未发货包裹"
                    , this.packageWrapper.getUndeliveredPackage());
                fragments.add(fragment);
            }

            // Replaces the adapter's page list in one call.
            this.pagerAdapter.setFragments(fragments);
        } else {
            ToastUtils.showToast(mContext, "暂无物流信息");
        }
    }

    @Override
     protected void onDestroy() {
         QicheChaorenApplication.appService.cancelRequests("MultiPackageActivity");
         super.onDestroy();
     }
 }
