/*
 * Shows an order's packages as swipeable pages under a tab strip, one page per package. onCreate
 * reads the order id (0 when absent), wires the pager adapter and the tab layout, then queries the
 * order's packages. A successful response is stored, and showPackages builds a
 * DeliveredPackageDetailFragment for each delivered package and an
 * UndeliveredPackageDetailFragment for the undelivered one. A null or unsuccessful response shows
 * a toast, and a failed call is only logged. onDestroy cancels requests under this class's simple
 * name, the tag given to the API client.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.DeliveredPackage;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageWrapper;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.logistics.api.LogisticsApi;
import com.lordera.qichechaoren.order.logistics.api.LogisticsApiImpl;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MultiPackageActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager packagePager;

    private long orderId;
    private OrderPackageWrapper packageWrapper;
    private OrderPagerAdapter pagerAdapter;
    private LogisticsApi orderApi;


    private void showPackages() {
        // Expects a non-null delivered list. With nothing delivered and nothing pending, a toast
        // says there is no logistics information and no page is made.
        if (packageWrapper == null || (packageWrapper.getDeliveredPackageList().isEmpty() && packageWrapper.getUndeliveredPackage() == null)) {
            ToastUtils.showToast(mContext, "暂无物流信息");
            return;
        }
        List<BaseFragment> fragments = new ArrayList<>();
        if (!packageWrapper.getDeliveredPackageList().isEmpty()) {
            // Titles number the delivered packages from 1 through the package_index string. With 3
            // delivered and 1 undelivered package there are four pages: package 1, 2 and 3, then
            // the undelivered page.
            int packageNumber = 1;
            for (DeliveredPackage deliveredPackage : packageWrapper.getDeliveredPackageList()) {
                fragments.add(DeliveredPackageDetailFragment.newInstance(getString(R.string.package_index, packageNumber)
                        , deliveredPackage));
                packageNumber++;
            }
        }

        if (packageWrapper.getUndeliveredPackage() != null) {
            fragments.add(UndeliveredPackageDetailFragment.newInstance("未发货包裹", packageWrapper.getUndeliveredPackage()));
        }

        // The full page list is handed over in one call, delivered pages first.
        pagerAdapter.setFragments(fragments);


    }

    private void getIntentData() {
        orderId = getIntent().getLongExtra("orderId", 0);
    }

    private void initData() {
        LogController.getInstance().enableLogging(mContext);
        orderApi.queryOrderPackages(orderId, new TwlCallback<OrderPackageWrapper>() {
            @Override
            public void onSuccess(TwlResponse<OrderPackageWrapper> response) {
                // Released before any check, matching the enableLogging just before the request.
                LogController.getInstance().release();
                if (response == null) {
                    ToastUtils.showToast(mContext, "返回数据为空");
                    return;
                }

                if (!response.isSuccess()) {
                    ToastUtils.showToast(mContext, response.getMsg());
                    return;
                }

                // getInfo may be null here; showPackages then shows the no-information toast.
                packageWrapper = response.getInfo();
                showPackages();

            }

            @Override
            public void onFailed(String errorMsg) {
                LogController.getInstance().release();
                LogUtils.errorMessage(MultiPackageActivity.class.getSimpleName(), errorMsg);
            }
        });
    }

    private void initView() {
        setTitle(getString(R.string.multi_package));

        tabLayout = (TabLayout) findViewById(R.id.packageIndicator);
        packagePager = (ViewPager) findViewById(R.id.packageContainer);
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        packagePager.setAdapter(pagerAdapter);
        // Linked after the adapter is set, so the tabs follow the pager's pages.
        tabLayout.setupWithViewPager(packagePager);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.order_activity_package, container);
        orderApi = new LogisticsApiImpl(MultiPackageActivity.class.getSimpleName());
        getIntentData();
        // initView runs before initData because the callback writes into pagerAdapter.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("MultiPackageActivity");
        super.onDestroy();
    }
}
