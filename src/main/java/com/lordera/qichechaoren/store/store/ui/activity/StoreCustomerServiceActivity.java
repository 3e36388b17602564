/*
 * Lists a store's customer-service accounts, parsed from JSON in the intent, and opens a
 * one-to-one NetEase IM chat with the account the user taps. startChat is re-entered after each
 * step succeeds. First the app login runs, then IM credentials are found: they are read from local
 * storage, or fetched through the presenter, which then calls showImInfo to save them. Next comes
 * the IM login, and on success startChat runs again to bind the session and open the chat. The
 * static isLoading flag makes showLoading act only once until hideLoading clears it. Most
 * StoreDetailView callbacks are left empty here.
 */
package com.lordera.qichechaoren.store.store.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.bean.CMessage;
import com.netease.nim.uikit.bean.IMInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ImSessionStore;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.detail.presenter.NewStoreDetailPresenterImpl;
import com.lordera.qichechaoren.store.detail.presenter.StoreDataPresenter;
import com.lordera.qichechaoren.store.adapter.CustomerServiceAdapter;
import com.lordera.qichechaoren.store.store.bean.CustomerServiceInfo;
import com.lordera.qichechaoren.store.store.bean.StoreDetailCardBean;
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean;
import com.lordera.qichechaoren.store.store.bean.StoreServiceCategory;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店的客服列表
 */
public class StoreCustomerServiceActivity extends BaseActivity implements View.OnClickListener,
        StoreDetailView {

    private RecyclerView recyclerView;
    private ArrayList<CustomerServiceInfo> customerServiceList;
    /**
     * Being static, this flag is shared by every instance of the activity.
     */
    public static boolean isLoading;
    /**
     * Set in onClick before startChat and used as the chat target once IM login is done.
     */
    private String selectedAccount; // 当前选中的客服
    private String storeId = "";

    private StoreDataPresenter presenter;
    private ImSessionStore loginHelper = null;    // 聊天登录凭证工具

    /**
     * The fetched credentials come back through showImInfo.
     */
    private void requestImInfo() {

        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userModule.getUserId());
        presenter.loadImInfo(this, map);
    }

    /**
     * 构造登录信息;
     *
     * @return LoginInfo 本地保存的帐号/令牌；没有保存时返回 null
     */
    private LoginInfo buildLoginInfo() {
        loginHelper = new ImSessionStore(this);
        String[] accountInfo = loginHelper.getImCredentials();
        // A missing array or an empty account or token gives null; index 0 holds the account and
        // index 1 the token.
        if (accountInfo == null || TextUtils.isEmpty(accountInfo[0]) ||
                TextUtils.isEmpty(accountInfo[1])) {
            return null;
        }
        return new LoginInfo(accountInfo[0], accountInfo[1]);
    }

    private void startChat() {
        showLoading();
        // When the app user is not logged in, loading is cleared first, and the whole flow is
        // retried after the login succeeds.
        if (!CommonUtil.isUserLoggedIn()) {
            hideLoading();
            ensureLogin(this, new SchemeJumpHelper.AfterLoginAction() {
                @Override
                public void execute() {
                    startChat();
                }
            });
        } else {
            if (NIMClient.getStatus() != StatusCode.LOGINED) {
                // With no saved credentials, they are fetched from the server; otherwise the saved
                // pair is used to log in.
                if (buildLoginInfo() == null) {
                    requestImInfo();
                } else {
                    loginNim(buildLoginInfo());
                }

            } else {
                hideLoading();
                // The session binding records the store, the locally saved IM account as from, and
                // the selected service account as to.
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", storeId);
                map.put("from", buildLoginInfo().getAccount());
                map.put("to", selectedAccount);
                presenter.bindImSession(this, map);
                NimUIKit.startP2PSession(this, selectedAccount, new CMessage());
            }
        }

    }

    /**
     * On success the flow re-enters startChat. On failure or exception it only clears loading, and
     * the chat is not opened.
     */
    private void loginNim(LoginInfo info) {
        NimUIKit.login(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                startChat();
            }

            @Override
            public void onFailed(int code) {
                hideLoading();
            }

            @Override
            public void onException(Throwable exception) {
                hideLoading();
            }
        });
    }

    public void hideLoading() {
        isLoading = false;
        LogController.getInstance().release();
    }

    /**
     * The title, store id and account list come from the extras that start() puts.
     */
    protected void initData() {
        String title;
        //客服列表
        title = getIntent().getStringExtra("TITLE");
        storeId = getIntent().getStringExtra("STOREID");
        setTitle(title == null ? "" : title);
        String target = getIntent().getStringExtra("DATA");
        // A missing or empty DATA extra sets no adapter, so the list stays blank.
        if (!TextUtils.isEmpty(target)) {
            customerServiceList = new Gson().fromJson(target,
                    new TypeToken<ArrayList<CustomerServiceInfo>>() {
                    }.getType());
            // This activity is passed as the row click listener, so taps on service rows reach
            // onClick.
            CustomerServiceAdapter adapter = new CustomerServiceAdapter(this, customerServiceList, this);
            recyclerView.setAdapter(adapter);
        }
    }

    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void onRequestFinished() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError2(String msg) {

    }

    @Override
    public void onClick(View v) {
        //点击客服开始聊天
        Object tagObj = v.getTag(R.id.store_cache_tag);
        if (tagObj == null || !(tagObj instanceof String)) {
            return;
        }
        selectedAccount = (String) tagObj;
        if (TextUtils.isEmpty(selectedAccount)) {
            return;
        }
        startChat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.store_activity_customer_service_list, container);
        // The presenter is created before the views, and initView must run before initData because
        // initData sets the adapter on the RecyclerView.
        presenter = new NewStoreDetailPresenterImpl(this);
        initView();
        initData();
    }

    public void showLoading() {
        // Repeated calls do nothing until hideLoading resets the flag.
        if (isLoading) {
            return;
        }

        isLoading = true;
        LogController.getInstance().enableLogging(this);
    }

    @Override
    public void showServiceCategory(StoreServiceCategory category) {

    }


    @Override
    public void showStoreDetail(NewStoreDetailBean storeDetail) {

    }

    @Override
    public void showDetailCard(StoreDetailCardBean storeCard) {
    }

    @Override
    public void showCustomerServices(ArrayList<CustomerServiceInfo> customerServices) {

    }

    @Override
    public void showMarketItems(List<StoreDetailMarketListBean> marketListBean) {

    }

    public static void start(Context context, String targetData, String title, String storeId) {
        Intent intent = new Intent(context, StoreCustomerServiceActivity.class);
        intent.putExtra("DATA", targetData);
        intent.putExtra("TITLE", title);
        intent.putExtra("STOREID", storeId);
        context.startActivity(intent);
    }

    @Override
    public void showImInfo(IMInfo info) {
        if (info == null) {
            return;
        }
        // The fetched pair is saved first, so the next startChat can use it without a request, and
        // then it is used to log in.
        LoginInfo accountInfo = new LoginInfo(info.getAccid(), info.getToken());
        saveLoginInfo(accountInfo);   // 保存到本地
        loginNim(accountInfo);
    }

    /**
     * 保存有效的登录凭证。方便下次使用
     */
    private void saveLoginInfo(LoginInfo info) {
        loginHelper = new ImSessionStore(this);
        loginHelper.saveImCredentials(info.getAccount(), info.getToken());
    }

    private static void ensureLogin(Context context, final SchemeJumpHelper.AfterLoginAction action) {
        IAppModule module = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        module.ensureLogin(context, new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int resultCode) {
                // Codes 0 and 1 run the follow-up action; any other result skips it.
                if (resultCode == 0 || resultCode == 1) {
                    action.execute();
                }
            }
        });
    }
}
