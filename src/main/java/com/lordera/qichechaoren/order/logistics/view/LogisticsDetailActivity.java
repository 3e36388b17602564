/*
 * Shows the tracking detail of one shipment. onCreate inflates the layout into the base container,
 * finds the views, builds the API client tagged with this class's simple name, reads order id,
 * carrier and tracking number from the intent, and starts the query. On success the response's
 * track list is kept in tracks and showLogistics binds the header and fills the list. An error
 * code, a missing payload or a failed call shows the empty view instead. onDestroy cancels pending
 * requests under the same tag.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.Logistics;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.LogisticsTrack;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.order.logistics.api.LogisticsApi;
import com.lordera.qichechaoren.order.logistics.api.LogisticsApiImpl;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailActivity extends BaseActivity {
    ImageView pictureView;
    View noticeView;
    TextView statusView;
    TextView infoView;
    TextView numberView;
    ListView trackListView;
    TextView emptyView;

    LogisticsTrackAdapter trackAdapter;
    /**
     * Shared between the query callback and showLogistics; stays null until a response carries a
     * track list.
     */
    List<LogisticsTrack> tracks;

    private String logisticsNo;
    private String logisticsCompany;
    private long orderId;
    private LogisticsApi orderApi;


    private void loadLogistics() {

        // This enableLogging is matched by a release at the start of both callbacks.
        LogController.getInstance().enableLogging(mContext);

        orderApi.queryLogistics(orderId, logisticsCompany, logisticsNo, new TwlCallback<Logistics>() {
            @Override
            public void onSuccess(TwlResponse<Logistics> response) {
                LogController.getInstance().release();
                // A null response only releases logging and leaves the screen unchanged.
                if (response != null) {
                    // A true result from the error handler counts as a handled error: the empty
                    // view shows and nothing is bound.
                    if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (response.getInfo() != null) {
                        // A null track list leaves tracks as it was, so on a first load
                        // showLogistics falls back to an empty list.
                        if (response.getInfo().getTrackList() != null) {
                            tracks = response.getInfo().getTrackList();
                        }
                        showLogistics(response.getInfo());
                    }else {
                        emptyView.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogController.getInstance().release();
                LogUtils.warn("LogisticsDetailActivity", "getHttpData failed:" + errorMsg);
                emptyView.setVisibility(View.VISIBLE);
                ToastUtils.showToast(mContext, errorMsg);
            }
        });
    }

    private void readIntentExtras() {
        // Without extras the order id is -1 and carrier and number are null; all three go straight
        // into the query.
        orderId = getIntent().getLongExtra("orderId", -1);
        logisticsCompany = getIntent().getStringExtra("logisticsCompany");
        logisticsNo = getIntent().getStringExtra("logisticsNo");
    }

    private void initToolbar() {
        setTitle(getString(R.string.logistics_title));
        toolbar_right_image.setVisibility(View.GONE);
    }

    private void bindLogistics(Logistics logistics) {
        if (!TextUtils.isEmpty(logistics.getImg())) {
            ImageLoadUtil.loadImage(mContext, logistics.getImg(), pictureView);
        }
        // Status 0, 1 and 2 set the texts for not yet synced, in delivery and signed for. Any
        // other value leaves the status text untouched and hides the notice view.
        switch (logistics.getStatus()) {
            case 0:
                statusView.setText("物流信息未完成同步");
                break;
            case 1:
                statusView.setText("配送中");
                break;
            case 2:
                statusView.setText("已签收");
                break;
            default:
                noticeView.setVisibility(View.GONE);
        }

        numberView.setText(logistics.getNo());
        infoView.setText(logistics.getCompany());

        // This check runs after the switch, so an empty tracking number hides the notice even for
        // status 0 to 2.
        if (PriceFormatter.isEmpty(logistics.getNo())) {//判断是否存在物流单号
            noticeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_logistics_information, container);
        pictureView = (ImageView) findViewById(R.id.iv_pic);
        noticeView = findViewById(R.id.fuck_product_manager);
        statusView = (TextView) findViewById(R.id.tv_status);
        infoView = (TextView) findViewById(R.id.tv_info_detail);
        numberView = (TextView) findViewById(R.id.tv_num);
        trackListView = (ListView) findViewById(R.id.lv_content);
        emptyView = (TextView) findViewById(R.id.tv_empty);

        orderApi = new LogisticsApiImpl(LogisticsDetailActivity.class.getSimpleName());
        readIntentExtras();
        initToolbar();
        // Runs last: the callbacks use the views, the client and the intent values set above.
        loadLogistics();
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("LogisticsDetailActivity");
        super.onDestroy();
    }

    private void showLogistics(Logistics logistics) {
        bindLogistics(logistics);
        // With no tracks the list becomes an empty one and the empty view shows, while the header
        // is still bound.
        if (tracks == null) {
            tracks = new ArrayList<>();
            emptyView.setVisibility(View.VISIBLE);
        }
        // The adapter is created on the first call. Later calls swap the list and notify, since
        // setTracks alone does not refresh the view.
        if (trackAdapter == null) {
            trackAdapter = new LogisticsTrackAdapter(mContext, tracks);
            trackListView.setAdapter(trackAdapter);
        } else {
            trackAdapter.setTracks(tracks);
            trackAdapter.notifyDataSetChanged();
        }
    }
}
