/*
 * Lists every package of one order in a single vertical RecyclerView. onCreate reads the order id
 * from the intent (0 when absent), builds the adapter, then calls queryOrderPackages. A successful
 * response is stored in packageWrapper, and showPackages flattens it into one row list for
 * PackageListAdapter. A null or unsuccessful response shows a toast, and a failed call is only
 * logged. onDestroy cancels requests under this class's simple name, the tag given to the API
 * client.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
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

public class LogisticsMultiPackageActivity extends BaseActivity {

    private long orderId;
    private OrderPackageWrapper packageWrapper;
    private RecyclerView packageListView;
    private PackageListAdapter packageAdapter;
    private LogisticsApi orderApi;


    private void showPackages() {
        // Expects a non-null delivered list. With no delivered packages and no undelivered one, a
        // toast says there is no logistics information and nothing is added.
        if (packageWrapper == null || (packageWrapper.getDeliveredPackageList().isEmpty() && packageWrapper.getUndeliveredPackage() == null)) {
            ToastUtils.showToast(mContext, "暂无物流信息");
            return;
        }
        // Rows mix types: an optional header String, then the delivered packages, then the
        // undelivered package. For 2 delivered and 1 undelivered, the list holds the header saying
        // the goods were split into 2 packages, then package 1, package 2 and the undelivered
        // package, 4 rows in all.
        List<Object> headers = new ArrayList<>();
        if (!packageWrapper.getDeliveredPackageList().isEmpty()) {
            headers.add("以下商品拆成" + packageWrapper.getDeliveredPackageList().size() + "个包裹");
            headers.addAll(packageWrapper.getDeliveredPackageList());
        }

        if (packageWrapper.getUndeliveredPackage() != null) {
            headers.add(packageWrapper.getUndeliveredPackage());
        }

        packageAdapter.addAll(headers);


    }

    private void getIntentData() {
        orderId = getIntent().getLongExtra("orderId", 0);
    }

    private void initData() {
        LogController.getInstance().enableLogging(mContext);
        // Logging is enabled for the request and released first thing in either callback.
        orderApi.queryOrderPackages(orderId, new TwlCallback<OrderPackageWrapper>() {
            @Override
            public void onSuccess(TwlResponse<OrderPackageWrapper> response) {
                LogController.getInstance().release();
                if (response == null) {
                    ToastUtils.showToast(mContext, "返回数据为空");
                    return;
                }

                // A non-success response shows the server message and leaves the list empty.
                if (!response.isSuccess()) {
                    ToastUtils.showToast(mContext, response.getMsg());
                    return;
                }

                packageWrapper = response.getInfo();
                showPackages();

            }

            @Override
            public void onFailed(String errorMsg) {
                LogController.getInstance().release();
                // Failures are only logged; the user sees no toast.
                LogUtils.errorMessage(LogisticsMultiPackageActivity.class.getSimpleName(), errorMsg);
            }
        });
    }

    private void initView() {
        setTitle(getString(R.string.multi_package));
        packageListView = (RecyclerView) findViewById(R.id.data);
        packageListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        packageAdapter = new PackageListAdapter(mContext);
        packageListView.setAdapter(packageAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.order_activity_multi_package, container);
        orderApi = new LogisticsApiImpl(LogisticsMultiPackageActivity.class.getSimpleName());
        getIntentData();
        // initView must run before initData, since the callback writes into packageAdapter.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("LogisticsMultiPackageActivity");
        super.onDestroy();
    }
}
