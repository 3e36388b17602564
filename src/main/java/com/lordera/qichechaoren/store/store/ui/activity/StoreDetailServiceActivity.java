/*
 * Lists a store's services as one scrolling list grouped by top-level category, with one tab per
 * category, plus a car button in the toolbar and appointment and contact buttons. onCreate reads
 * the intent extras and creates the presenter, builds the views, then asks the presenter to load
 * services for storeId. The load result arrives in onServiceListLoaded. It flattens the categories
 * into listItems (a category name string followed by that category's services) and records in
 * tabPositions where each category starts in the list. The scroll and tab listeners receive the
 * activity, so they can reach these package-private fields along with selectedTabIndex.
 */
package com.lordera.qichechaoren.store.store.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.mvp.presenter.StoreServicePresenter;
import com.lordera.qichechaoren.store.mvp.presenter.StoreServicePresenterImpl;
import com.lordera.qichechaoren.store.mvp.view.adapter.ServiceCategoryAdapter;
import com.lordera.qichechaoren.store.store.bean.service.RootService;
import com.lordera.qichechaoren.store.store.bean.service.SecondService;
import com.lordera.qichechaoren.store.store.ui.view.ServiceListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @className: StoreDetailServiceActivity
 * @description: 门店详情：服务页
 */
public class StoreDetailServiceActivity extends BaseActivity implements View.OnClickListener, ServiceListView {

    private String[] tabTitles = null;
    /**
     * tabPositions[i] is the listItems index of category i's header. Example: category A with 3
     * services and B with 2 give listItems ["A",a1,a2,a3,"B",b1,b2] and tabPositions {0,4}.
     */
    int[] tabPositions = null;
    String storeId;
    String storeName;
    String customerServiceUrl;
    /**
     * First-level category id whose tab is selected once the services arrive. If it is null, no
     * tab matches.
     */
    String categoryCode;
    ArrayList<String> phones;

    /**
     * Holds mixed items: String category headers and SecondService rows, in display order.
     */
    List<Object> listItems = new ArrayList<>();
    boolean loaded = false;
    /**
     * Read once in initViews. It starts false and nothing earlier in onCreate sets it, so the
     * appointment button starts hidden.
     */
    boolean appointmentVisible = false;
    int selectedTabIndex = 0;
    /**
     * Kept so that onDestroy can dismiss a dialog that is still showing.
     */
    AlertDialog phoneDialog = null;

    /*
     * 控件
     */
    TabLayout tabLayout;
    LinearLayoutManager layoutManager;
    RecyclerView serviceList;
    private TextView contactButton;
    private TextView appointmentButton;
    ServiceCategoryAdapter serviceAdapter;

    private StoreServicePresenter presenter;
    private UserCar userCar;

    private void readIntentExtras() {
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        customerServiceUrl = getIntent().getStringExtra("customerServiceUrl");
        categoryCode = getIntent().getStringExtra("categoryCode");
        // May be null. The contact button then does nothing.
        phones = getIntent().getStringArrayListExtra("phone");

        // The presenter is created here because initViews passes it to the adapter and initData
        // calls it. readIntentExtras must therefore run first.
        presenter = new StoreServicePresenterImpl(this, getIntent());
    }

    private void setupToolbar() {
        setTitle(TextUtils.isEmpty(storeName) ? "门店服务" : storeName);
        toolbar_right_title.setBackgroundResource(R.drawable.e5_50_bg);
        toolbar_right_title.setTextColor(ContextCompat.getColor(this, R.color.text_666666));
        toolbar_right_title.setOnClickListener(this);

        // The 13dp value serves both as right margin and as horizontal padding, and the height is 26dp.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbar_right_title.getLayoutParams();
        lp.height = ScreenUtils.dp2px(this, 26.0F);
        int margin = ScreenUtils.dp2px(this, 13.0F);
        lp.setMargins(0, 0, margin, 0);
        toolbar_right_title.setLayoutParams(lp);
        toolbar_right_title.setPadding(margin, 0, margin, 0);
    }

    /**
     * Gives the car button one of three labels: no car or id 0 gives "add", car level below 5
     * gives "complete", otherwise the brand. It is called only from initViews, so the label
     * reflects the car at creation time.
     */
    private void updateCarButton() {
        userCar = AppUtils.getCurrentCar();
        if (userCar == null || userCar.getId() == 0) {
            toolbar_right_title.setText("添加爱车");
        } else {
            if (userCar.getCarLevel() < 5) {
                toolbar_right_title.setText("完善爱车");
            } else {
                toolbar_right_title.setText(userCar.getBrandString());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @SuppressLint("WrongViewCast")
    private void initViews() {
        setupToolbar();
        updateCarButton();
        tabLayout = (TabLayout) findViewById(R.id.tl_service);

        serviceList = (RecyclerView) findViewById(R.id.lv_service);
        appointmentButton = (TextView) findViewById(R.id.tv_store_appoinment);
        contactButton = (TextView) findViewById(R.id.tv_store_contact);

        // 服务列表
        layoutManager = new LinearLayoutManager(this);
        serviceList.setLayoutManager(layoutManager);
        // The adapter gets the presenter, so the rows can call back into it.
        serviceAdapter = new ServiceCategoryAdapter(this, presenter);
        serviceList.setAdapter(serviceAdapter);

        // 设置监听
        serviceList.addOnScrollListener(new ServiceScrollListener(this));
        tabLayout.addOnTabSelectedListener(new ServiceTabSelectListener(this));

        appointmentButton.setVisibility(appointmentVisible ? View.VISIBLE : View.GONE);
        appointmentButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
    }

    private void initData() {
        presenter.loadServices(storeId);
    }

    @Override
    public void dismissProgress() {
        LoadingHelper.getInstance().dismiss();
    }

    @Override
    public void onClick(View v) {
        // Uses the same three-way test as updateCarButton. The two must stay in step so that the
        // label matches the action.
        if (v.getId() == R.id.toolbar_right_title) {
            if (userCar == null || userCar.getId() == 0) {
                RouteHelper.openCarEdit(this, (UserCar) null, false);
            } else {
                if (userCar.getCarLevel() < 5) {
                    RouteHelper.openCarEdit(this, userCar, false);
                } else {
                    ((CarModule) ModuleRegistry.find("ICarModule")).openCarEditWithIllegal(this, userCar);
                }
            }
        } else if (v.getId() == R.id.tv_store_appoinment) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("storeName", storeName);
            map.put("storeId", storeId);
            // storePhone is passed as the whole list, which may be null.
            map.put("storePhone", phones);
            RouteHelper.openStoreAppointmentAfterLogin(this, map);
        } else if (v.getId() == R.id.tv_store_contact) {
            // A null or empty list does nothing. One number opens the dialer with it prefilled
            // (ACTION_DIAL does not place the call). Two or more show a chooser dialog.
            if (phones != null && !phones.isEmpty()) {
                if (phones.size() == 1) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones.get(0))));
                } else {
                    // The array is sized to the list, so toArray fills it in place and returns it.
                    CharSequence[] phoneNumbers = new CharSequence[phones.size()];
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("联系门店");
                    builder.setItems(phones.toArray(phoneNumbers), new PhoneDialogClickListener(this));
                    phoneDialog = builder.create();
                    phoneDialog.show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.store_activity_detail_service_view, container);

        readIntentExtras();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the activity is destroyed stops the open dialog from outliving its
        // window.
        if (phoneDialog != null && phoneDialog.isShowing()) {
            phoneDialog.dismiss();
        }
        super.onDestroy();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onServiceListLoaded(List<RootService> serviceRoots) {
        // A null or empty result returns early: no tabs are added and the list is left as it was.
        if (serviceRoots == null || serviceRoots.isEmpty()) {
            return;
        }

        // Both arrays are sized to the whole list, including null entries. A null entry's slot
        // keeps its default: 0 in tabPositions and null in tabTitles.
        tabTitles = new String[serviceRoots.size()];
        tabPositions = new int[serviceRoots.size()];
        for (RootService root : serviceRoots) {
            if (root == null) {
                continue;
            }
            // indexOf gives the position of the first element equal to root, so the array slots
            // line up with the tab order. The header's list index is its position before it is
            // added.
            tabPositions[serviceRoots.indexOf(root)] = listItems.size();
            // Each tab title is the short category name followed by the SKU count in brackets,
            // e.g. name "Wash" with 3 SKUs gives "Wash(3)".
            tabTitles[serviceRoots.indexOf(root)] = String.format("%s(%s)", root.getSimpleCategoryName(), root.getServiceSkuNum());
            listItems.add(root.getSimpleCategoryName());
            // Assumes each category's second-level list is non-null.
            for (SecondService second : root.getStoreServiceProductFor2RoList()) {
                listItems.add(second);
            }
        }
        // The tabs must exist before the loop below calls getTabAt on them.
        setupTabs(tabTitles);
        // If several categories match categoryCode, the last one wins. If none match,
        // selectedTabIndex stays 0.
        for (RootService root : serviceRoots) {
            if (root != null && root.getFirstCategoryId().equals(categoryCode)) {
                selectedTabIndex = serviceRoots.indexOf(root);
                // Selecting a tab notifies ServiceTabSelectListener. This happens before the
                // adapter is filled at the end of this method.
                tabLayout.getTabAt(serviceRoots.indexOf(root)).select();
            }
        }

        // The adapter's contents are replaced with the whole of listItems.
        serviceAdapter.clear();
        serviceAdapter.addAll(listItems);
    }

    private void setupTabs(String[] tabTitles) {
        // Scrollable mode is set even when there are no titles, so a long category list does not
        // squeeze its tabs.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (tabTitles == null || tabTitles.length == 0) return;

        for (String title : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tab.setTag((Object) title);
            tabLayout.addTab(tab);
        }
    }
}
