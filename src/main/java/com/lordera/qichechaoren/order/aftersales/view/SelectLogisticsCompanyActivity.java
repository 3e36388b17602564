/*
 * Shows the logistics companies fetched through AfterSaleApi in a list with an alphabet side bar.
 * Tapping one posts a StringPair(code, name) on EventBus and finishes, and
 * FillLogisticsInfoActivity's onEvent reads that pair. The companies list is created once and
 * shared with LogisticsCompanyAdapter, so a response replaces its contents in place and notifies
 * the adapter. Touching a letter jumps the list to that letter's position when the adapter has
 * one. Requests use the activity's TAG and are cancelled in onDestroy.
 */
package com.lordera.qichechaoren.order.aftersales.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.adapter.LogisticsCompanyAdapter;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.LogisticsCompanyBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.StringPair;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.widget.SideBar;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApi;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApiImpl;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectLogisticsCompanyActivity extends BaseActivity {
    private static final String TAG = "SelectLogisticsCompanyActivity";

    private AfterSaleApi logisticsPresenter;

    ListView companyListView;
    SideBar sideBar;

    private LogisticsCompanyAdapter companyAdapter;
    /**
     * The same list instance that the adapter reads; it is changed in place and never reassigned
     * after initData.
     */
    private List<LogisticsCompanyBean> companies;

    private void loadCompanies() {
        // A failure is only logged. A response that is not an API error clears and refills the
        // shared list; if getInfo() is null, addAll throws and the catch logs it, leaving the list
        // empty.
        logisticsPresenter.getLogisticsCompanies(new JsonCallback<TwlResponse<List<LogisticsCompanyBean>>>() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.warn(TAG, "httpGetLogisticsCompanyName failed:" + e.toString());
            }

            @Override
            public void onResponse(TwlResponse<List<LogisticsCompanyBean>> baseResponse) throws IOException {
                if (baseResponse != null) {
                    if (ApiErrorHandler.handleApiError(mContext, baseResponse.getCode(), baseResponse.getMsg())) {
                        return;
                    }

                    try {
                        companies.clear();
                        companies.addAll(baseResponse.getInfo());
                        companyAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        LogUtils.warn(TAG, "httpGetLogisticsCompanyName json failed:" + e);
                    }
                }
            }
        });
    }

    /**
     * The list and adapter are set up before loadCompanies so that the response has somewhere to
     * go.
     */
    private void initData() {
        setTitle("选择物流公司");

        companies = new ArrayList<>();
        companyAdapter = new LogisticsCompanyAdapter(mContext, companies);
        companyListView.setAdapter(companyAdapter);

        companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions count header views; with one header, tapping position 3 reads
                // companies.get(2).
                position -= companyListView.getHeaderViewsCount();
                String companyName = companies.get(position).getName();
                String companyId = companies.get(position).getCode();
                // The code goes first and the name second, the order in which
                // FillLogisticsInfoActivity's onEvent reads them.
                StringPair stringPair = new StringPair(companyId, companyName);
                EventBus.getDefault().post(stringPair);
                finish();
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (companyAdapter != null && !TextUtils.isEmpty(s)) {
                    int position = companyAdapter.getPositionForLetter(s);
                    // A result of -1 means no company starts with that letter, so the list stays
                    // where it is.
                    if (position != -1) {
                        companyListView.setSelection(position);
                    }
                }
            }
        });
        loadCompanies();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_select_logistics_company, container);

        // Views are bound before the API is created and before initData uses both.
        companyListView = (ListView) findViewById(R.id.lv_company);
        sideBar = (SideBar) findViewById(R.id.sidebar_letters);

        logisticsPresenter = new AfterSaleApiImpl(TAG);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still registered under TAG before the base teardown.
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.find("INetworkModule");
        networkModule.cancelRequest(TAG);
        super.onDestroy();
    }
}
