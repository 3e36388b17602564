/*
 * Shows a list of logistics companies beside a letter side bar. onCreate inflates the layout into
 * the base content area, binds the list and the side bar, and attaches an adapter over an
 * initially empty list together with item-click and letter-change listeners. It then asks the
 * server for the company list through the application's request manager.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.LogisticsCompanyAdapter;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.LogisticsCompanyBean;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

public class SelectLogisticsCompanyActivity extends BaseActivity {
    @Bind(R.id.lv_company)
    ListView lvCompany;
    @Bind(R.id.sidebar_letters)
    SideBar sidebarLetters;

    List<LogisticsCompanyBean> companyList;
    LogisticsCompanyAdapter companyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_select_logistics_company, contentLayout);
        // Binding must come after the inflate, because the binder looks the views up by id inside
        // the content just inflated.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        setTitle("选择物流公司");
        // The adapter receives this same list object, so rows appear only when this list is filled
        // and the adapter is told about it.
        companyList = new ArrayList<>();
        companyAdapter = new LogisticsCompanyAdapter(context, companyList);
        lvCompany.setAdapter(companyAdapter);
        lvCompany.setOnItemClickListener(new CompanyItemClickListener(this));
        sidebarLetters.setOnTouchingLetterChangedListener(new LetterChangedListener(this));
        // Runs last, once the adapter and listeners exist, so an answer always finds a list to
        // fill.
        loadCompanies();
    }

    private void loadCompanies() {
        GsonRequest request = new GsonRequest<>(ApiUrls.LOGISTICS_COMPANY_LIST,
                new CompanyListTypeToken(this).getType(), new CompanyListSuccessListener(this),
                new CompanyListErrorListener(this));
        // Marks the request with the activity's name so this screen's requests can be picked out
        // by tag.
        request.setTag("SelectLogisticsCompanyActivity");
        QicheChaorenApplication.requestManager.addRequest(request);
    }
}
