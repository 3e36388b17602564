/*
 * Shows one store's detail page as a single RecyclerView of mixed item beans, with a TabLayout
 * whose tabs jump to sections of that list. onCreate reads the store from the Intent, wires the
 * views and requests the store detail. showStoreDetail resets all list and tab state, then either
 * requests market items first or goes straight to refreshStoreViews, which adds the service item,
 * builds the tabs and starts the label, comment, status and info requests. Later presenter and
 * CommentDataModel callbacks insert customer-service and card items after the store item, append
 * the comment header and comment pages, and keep tabPositions in step with each insertion. A
 * separate chain logs the user into the app and then the IM SDK before opening a chat.
 */
package com.lordera.qichechaoren.store.store.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.bean.CMessage;
import com.netease.nim.uikit.bean.IMInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.comment.CommentDataModel;
import com.lordera.qichechaoren.framework.comment.CommentView;
import com.lordera.qichechaoren.framework.comment.LabelView;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.entity.comment.CommentLabelColumn;
import com.lordera.qichechaoren.framework.entity.comment.LabelItem;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreSpecialServiceBean;
import com.lordera.qichechaoren.framework.event.AddressStoreEvent;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.ImSessionStore;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.LoginUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.popup.PopupStub;
import com.lordera.qichechaoren.store.store.event.StoreTagClickEvent;
import com.lordera.qichechaoren.store.detail.presenter.StoreDetailPresenter;
import com.lordera.qichechaoren.store.detail.presenter.StoreDetailPresenterImpl;
import com.lordera.qichechaoren.store.adapter.StoreDetailAdapter;
import com.lordera.qichechaoren.store.store.bean.CustomerServiceInfo;
import com.lordera.qichechaoren.store.store.bean.NewStoreCommentFirstBean;
import com.lordera.qichechaoren.store.store.bean.NewStoreDetailServiceBean;
import com.lordera.qichechaoren.store.store.bean.StoreCustomerServiceBean;
import com.lordera.qichechaoren.store.store.bean.StoreDetailCardBean;
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketHolderBean;
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean;
import com.lordera.qichechaoren.store.store.bean.StoreServiceCategory;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailView;
import com.lordera.qichechaoren.store.store.ui.view.StoreRefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;

/**
 * 门店详情页面
 */
public class StoreDetailActivity_New extends BaseActivity implements StoreDetailView, View.OnClickListener, LabelView<CommentLabelColumn>, CommentView<V2CommentSummeryViewRO> {
    RecyclerView detailList;
    String imAccount;
    /**
     * Holds the comment objects that have been appended to detailItems, so a page-1 reload in
     * showComment can remove exactly those from the list.
     */
    List<V2CommentBaseViewRO> commentList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    TabLayout storeTabLayout;
    Button chooseStoreButton;
    /**
     * Read from the Intent extra "fromStoreOrSelectStore", defaulting to 0; the value 1 swaps the
     * bottom bar for the choose-store button and lets that button replace the saved store.
     */
    private int fromType;
    SmoothRefreshLayout refreshLayout;

    /**
     * Static, so the flag is shared by every instance of this activity. While it is set,
     * showProgress neither sets it again nor shows the loading view.
     */
    public static boolean isRequesting;

    /**
     * Shown only when the store has members and the user is logged in (see showStoreDetail and
     * updateVipVisibility).
     */
    private View vipLayout;

    /**
     * storePresenter serves the store requests; commentPresenter receives this activity as its
     * label and comment view, so its results come back through showLabel, showComment, showError
     * and the other callbacks.
     */
    StoreDetailPresenter storePresenter;
    CommentDataModel commentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the container provided by BaseActivity.
        getLayoutInflater().inflate(R.layout.store_activity_store_detail_new, container);
        storePresenter = new StoreDetailPresenterImpl(this);
        commentPresenter = new CommentDataModel(this, this, this, "StoreDetailActivity_New");
        // Must run before initView, which reads fromType and isButtonEnable to choose between the
        // bottom bar and the choose-store button; initData comes last because it needs the adapter
        // that initView creates.
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels comment requests still pending in CommentDataModel, and unregisters from the
        // EventBus that initView registered with.
        commentPresenter.cancelRequests();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers StoreTagClickEvent here by the onEvent method name. The tapped label
     * becomes the filter, paging restarts at 1 and the adapter gets the label name as keyword, so
     * showComment treats the reply as a fresh first page and replaces the old comments.
     */
    public void onEvent(StoreTagClickEvent event) {
        this.selectedLabel = event.getLabelItem();
        pageIndex = 1;
        detailAdapter.setKeyWordk(this.selectedLabel.getLabelName());

        loadComments();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no Intent, storeListBean stays null and the store requests go out with empty
        // parameter maps.
        if (intent == null) return;
        this.storeListBean = intent.getParcelableExtra("store");
        fromType = intent.getIntExtra("fromStoreOrSelectStore", 0);
        isButtonEnable = intent.getBooleanExtra("is_button_enable", false);
    }

    /**
     * vipLayout must already be found in initView; the entry shows for logged-in users and is
     * hidden otherwise.
     */
    public void updateVipVisibility() {
        if (LoginUtils.isLogin()) {
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            vipLayout.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        if (isRequesting) return;
        isRequesting = true;
        LoadingHelper.getInstance().show(this);
    }

    /**
     * Clears the shared flag set by showProgress, so the next showProgress call shows the loading
     * view again.
     */
    public void onRequestFinished() {
        isRequesting = false;
        LoadingHelper.getInstance().dismiss();
    }

    void finishRefresh() {
        // Ends both pull-to-refresh and load-more animations; every comment callback calls it
        // first.
        refreshLayout.refreshComplete();
    }

    /**
     * 1-based comment page. It is reset to 1 for a new store detail or label, and page 1 means the
     * comment section is being rebuilt rather than extended.
     */
    int pageIndex = 1;
    /**
     * True when the last page came back full, which keeps load-more enabled in showComment.
     */
    boolean hasMoreComments = false;
    /** The tab is being moved to follow the list; the tab's listener then doesn't scroll the list. */
    boolean scrollingByHand;

    @Override
    public void showStoreDetail(final NewStoreDetailBean detail) {
        // The loader and refresh animation are ended and the adapter cleared before the null
        // check, so a null detail leaves an empty list with no spinner.
        LoadingHelper.getInstance().dismiss();
        finishRefresh();
        detailAdapter.clear();
        if (detail == null) return;

        //清空缓存
        storeDetail = detail;
        // Rebuilding from empty lists lets a pull-to-refresh call this again without stacking tabs
        // or items from the previous load.
        detailItems.clear();
        tabTitles.clear();
        tabPositions.clear();
        pageIndex = 1;
        insertedItemCount = 0;
        selectedLabel = new LabelItem("全部", -1L, 0L);
        detailAdapter.setKeyWordk(selectedLabel.getLabelName());
        //设置tab
        tabTitles.add("门店");
        // The store tab is index 0 and maps to list index 0, because detailItems is empty at this
        // point.
        tabPositions.put(tabTitles.size() - 1, detailItems.size());
        //第一块视图绑定数据
        detailItems.add(storeDetail);
        // Stores with items request the market list first; showMarketItems appends the market item
        // and then calls refreshStoreViews, so both paths end in refreshStoreViews with the market
        // section, if any, ahead of the services.
        if (detail.isWhetherItem()) {
            storePresenter.requestMarketList(storeDetail.getStoreId());
        } else {
            refreshStoreViews();
        }

        if (detail.isHaveMember()) {
            updateVipVisibility();
            vipLayout.setOnClickListener(new VipClickListener(this, detail));
        } else {
            vipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the store fields into one service bean, setting only the lists that are non-null. The
     * service tab is added only when the special or first-category service lists are non-empty.
     */
    private void addServiceItem() {
        NewStoreDetailServiceBean bean = new NewStoreDetailServiceBean();
        bean.setStoreId(storeDetail.getStoreId());
        bean.setStoreName(storeDetail.getStoreName());
        bean.setPhones(storeDetail.getPhones());
        if (storeDetail.getStoreBannerShowRos() != null) {
            bean.setBanners(storeDetail.getStoreBannerShowRos());
        }
        if (storeDetail.getStoreSpecialServiceRos() != null) {
            bean.setStoreSpecialServiceRos(storeDetail.getStoreSpecialServiceRos());
        }
        if (storeDetail.getStoreFirstCategoryServiceRos() != null) {
            bean.setStoreFirstCategoryServiceRos(storeDetail.getStoreFirstCategoryServiceRos());
        }
        if (storeDetail.getPackageDetailRoList() != null) {
            bean.setPackageDetailRoList(storeDetail.getPackageDetailRoList());
        }
        bean.setStorePromise(storeDetail.getStorePromise());
        if ((bean.getStoreSpecialServiceRos() != null && !bean.getStoreSpecialServiceRos().isEmpty())
                || (bean.getStoreFirstCategoryServiceRos() != null && !bean.getStoreFirstCategoryServiceRos().isEmpty())) {
            tabTitles.add("服务");
            // The target is the index the bean is about to take plus insertedItemCount; for
            // example, [store, market] with no inserted items gives 2.
            tabPositions.put(tabTitles.size() - 1, detailItems.size() + insertedItemCount);
        }
        bean.setStoreDetailBean(storeDetail);
        detailItems.add(bean);
    }

    @Override
    public void showError2(String error) {
        // Empty or null messages are dropped without a toast.
        if (!TextUtils.isEmpty(error))
            ToastUtils.show(this, error);
    }

    @Override
    public void hideProgress() {
        LoadingHelper.getInstance().dismiss();
    }

    public void refreshViews() {
        refreshStoreViews();
    }

    /**
     * Requires storeDetail to be set and any market item to be added already, because
     * addServiceItem appends at the end and updateTabs reads the current tabTitles. The label
     * request for page 1 and the comment request both go out here; showLabel appends the comment
     * header and showComment appends comments as their replies arrive.
     */
    private void refreshStoreViews() {
        addServiceItem();
        updateTabs();
        commentPresenter.loadCommentLabels(storeDetail.getStoreId(), 1);
        updateAppointmentView();
        loadStoreStatus();
        loadStoreInfo();
        updateRescueView();

        loadComments();
    }

    @Override
    public void onFinish() {
        finishRefresh();
        if (pageIndex == 1) {
            detailItems.remove(commentHeaderBean);
            detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearLabels() {
        // Same handling as onFinish: page 1 loses the comment header.
        finishRefresh();
        if (pageIndex == 1) {
            detailItems.remove(commentHeaderBean);
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the comment callbacks, a load error empties the whole adapter.
     */
    public void onLoadError(String error) {
        ToastUtils.show(this, error);
        refreshLayout.refreshComplete();
        detailAdapter.clear();
    }

    /**
     * Rebuilds every tab from tabTitles each time it runs, so callers only append titles and call
     * it again; an empty title list leaves the existing tabs untouched.
     */
    private void updateTabs() {
        if (tabTitles != null && !tabTitles.isEmpty()) {
            storeTabLayout.removeAllTabs();
            storeTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            for (String tab : tabTitles) {

                TabLayout tabLayout = storeTabLayout;
                TabLayout.Tab newTab = tabLayout.newTab();
                newTab.setText(tab);
                // The title is also the tab's tag.
                newTab.setTag((Object) tab);
                tabLayout.addTab(newTab);
            }
        }
    }

    @Override
    public void showComment(V2CommentSummeryViewRO commentSummeryViewRO) {
        finishRefresh();
        // A null summary on page 1 removes the comment header; on later pages it changes nothing.
        if (commentSummeryViewRO == null) {
            if (pageIndex == 1) {
                detailItems.remove(commentHeaderBean);
                detailAdapter.notifyDataSetChanged();
            }
            return;
        }

        if (commentSummeryViewRO.getV2CommentStatisticRO() != null) {
            // The header's total comes from the statistic's score count and is kept from the
            // previous reply when the statistic is missing.
            commentHeaderBean.setCommentTotal(commentSummeryViewRO.getV2CommentStatisticRO().getScoreCount());
        }
        if (pageIndex == 1 && commentList.size() > 0) {
            // removeAll matches by equals, which removes the comments that commentList recorded on
            // earlier pages.
            detailItems.removeAll(commentList);
            commentList.clear();
        }
        // A reply with at least AppConstants.PAGE_SIZE comments enables load-more; a shorter reply
        // is treated as the last page.
        hasMoreComments = commentSummeryViewRO.getV2CommentBaseROList().size() >= AppConstants.PAGE_SIZE;
        // The review tab is added only when its title is not there yet. Adding it only on page 1
        // keeps it from being added again when later pages load.
        if (pageIndex == 1 && !tabTitles.contains("评价")) {
            tabTitles.add("评价");
            updateTabs();
        }
        refreshLayout.setDisableLoadMore(!hasMoreComments);
        // The comment tab's target is set on page 1 to the last index before the comments are
        // appended, the comment header. For example, items [store, market, service,
        // header] give a position of 3.
        if (pageIndex == 1) {
            tabPositions.put(tabTitles.size() - 1, detailItems.size() - 1);
        }
        // Both lists receive the same objects, which lets the page-1 removeAll above find them in
        // detailItems later.
        commentList.addAll(commentSummeryViewRO.getV2CommentBaseROList());
        detailItems.addAll(commentSummeryViewRO.getV2CommentBaseROList());
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // With one number the dialer opens directly through ACTION_DIAL. With several, a dialog
        // lists them, and PhoneDialogClickListener gets the same list so it can map a picked row
        // back to its number.
        if (v.getId() == R.id.ll_store_contact) {
            List<String> phones = storeDetail.getPhones();
            if (phones == null || phones.isEmpty())
                return;
            if (phones.size() == 1) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones.get(0))));
            } else {
                CharSequence[] strings = new CharSequence[phones.size()];
                AlertDialog.Builder builder = new AlertDialog.Builder(StoreDetailActivity_New.this);
                builder.setTitle("联系门店");
                builder.setItems(phones.toArray(strings), new PhoneDialogClickListener(this, phones));
                phoneDialog = builder.create();
                phoneDialog.show();
            }
        } else if (v.getId() == R.id.tv_store_appoinment) {
            // Name, id and phone list go to RouteHelper, which opens the appointment page after
            // login.
            HashMap<String, Object> params = new HashMap<>();
            params.put("storeName", storeDetail.getStoreName());
            params.put("storeId", storeDetail.getStoreId());
            params.put("storePhone", storeDetail.getPhones());
            RouteHelper.openStoreAppointmentAfterLogin(this, params);
        } else if (v.getId() == R.id.ll_store_rescue) {
            // The URL is the tag that updateRescueView stored; a missing, non-string or empty tag
            // makes the click do nothing.
            Object tag = v.getTag(R.id.store_rescue_tag);
            if (tag == null || !(tag instanceof String)) return;
            String url = (String) tag;
            if (TextUtils.isEmpty(url))
                return;
            RouteHelper.openWebPage(this, url, "");
        } else if (v.getId() == R.id.bt_choose_store) {
            // Without a loaded detail, or when fromType is not 1, the button does nothing.
            if (storeDetail == null) return;
            // 仅在fromType==1时，才替换当前选择的门店
            if (fromType == 1) {
                // Saves the store as JSON, posts it as an AddressStoreEvent, sets PEI_SONG to 1,
                // posts a PopupStub and closes the page.
                AppPrefs.putString("SAVE_PEI_SONG_STORE_JSON", new Gson().toJson(storeDetail.toOldStoreBean()));
                de.greenrobot.event.EventBus.getDefault().post(new AddressStoreEvent(storeDetail.toOldStoreBean()));
                AppPrefs.putInt("PEI_SONG", 1);
                de.greenrobot.event.EventBus.getDefault().post(new PopupStub());
                finish();
            }
        }
    }

    /**
     * 除第一个tab外，其余tab对应的位置后移一位
     */
    private void shiftTabPositions() {
        // Iterates a snapshot while writing into tabPositions. Key 0, the store tab, is skipped
        // because inserts land after the store item; for example, {0:0, 1:1, 2:3} becomes {0:0,
        // 1:2, 2:4}.
        Map<Integer, Integer> oldTabPositions = new HashMap<>();
        oldTabPositions.putAll(tabPositions);
        for (Map.Entry<Integer, Integer> entry : oldTabPositions.entrySet()) {
            if (entry.getKey() == 0) continue;
            tabPositions.put(entry.getKey(), entry.getValue() + 1);
        }
    }

    /**
     * 插入到门店信息之后的item数量
     */
    int insertedItemCount = 0;

    private void setLoadMoreListeners() {
        // After an insertion the adapter's listeners are replaced with the Inserted variants;
        // initView installs the plain ones.
        detailAdapter.setClickListener(new InsertedImStatusListener(this), new InsertedCommentPageListener(this));
    }

    final void openCustomerService() {
        // Falls back to an empty name and id when the detail has not loaded, and hands the
        // customer-service list over as a Gson JSON string.
        String storeName = storeDetail == null ? "" : storeDetail.getStoreName();
        String storeId = storeDetail != null ? storeDetail.getStoreId() : "";
        StoreCustomerServiceActivity.start(this, new Gson().toJson(customerServices), storeName, storeId);
    }

    protected void initData() {
        // Starts with the "全部" (all) label, id -1. The single comment header bean is created here,
        // so this has to run before any comment callback can arrive.
        selectedLabel = new LabelItem("全部", -1L, 0L);
        detailAdapter.setKeyWordk(selectedLabel.getLabelName());
        commentHeaderBean = new NewStoreCommentFirstBean();
        //加载数据
        LoadingHelper.getInstance().show(this);
        loadStoreWithLocation();
    }

    protected void initView() {
        hideToolBar();
        vipLayout = findViewById(R.id.ll_store_vip);
        backImage = (ImageView) findViewById(R.id.iv_back);
        storeTabLayout = (TabLayout) findViewById(R.id.tl_store_detail_title);
        rescueLayout = (LinearLayout) findViewById(R.id.ll_store_rescue);
        refreshLayout = (SmoothRefreshLayout) findViewById(R.id.mPullRefreshView);
        StoreRefreshHeader headerView = new StoreRefreshHeader(this);
        refreshLayout.setHeaderView(headerView);
        ClassicFooter footerView = new ClassicFooter(this);
        refreshLayout.setFooterView(footerView);
        // Keeps the header visible while refreshing, and gives up the drag when the finger moves
        // mostly in the other direction or inside a view that scrolls the other way.
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        refreshLayout.setEnableCheckInsideAnotherDirectionView(true);
        refreshLayout.setDisableLoadMore(false);
        // Pull-to-refresh and load-more both go through DetailRefreshListener.
        refreshLayout.setOnRefreshListener(new DetailRefreshListener(this));
        toTopView = (TextView) findViewById(R.id.v_to_top);
        detailList = (RecyclerView) findViewById(R.id.lv_store_detail);
        bottomView = findViewById(R.id.v_store_bottom_view);
        chooseStoreButton = (Button) findViewById(R.id.bt_choose_store);
        layoutManager = new LinearLayoutManager(this);
        detailList.setLayoutManager(layoutManager);
        // The adapter is built over detailItems; the callbacks change detailItems and then call
        // notifyDataSetChanged.
        detailAdapter = new StoreDetailAdapter(this, detailItems);
        detailAdapter.setClickListener(new ImStatusListener(this), new CommentPageListener(this));
        detailList.setAdapter(detailAdapter);
        appointmentView = findViewById(R.id.tv_store_appoinment);
        contactLayout = findViewById(R.id.ll_store_contact);
        rescueLayout.setOnClickListener(this);
        appointmentView.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        chooseStoreButton.setOnClickListener(this);

        detailList.addOnScrollListener(new DetailScrollListener(this));
        storeTabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        toTopView.setOnClickListener(new ToTopClickListener(this));
        backImage.setOnClickListener(new BackClickListener(this));

        // In choose-store mode the button replaces the bottom bar; when isButtonEnable is false it
        // is disabled and shows the already-selected text.
        if (fromType == 1) {
            if (isButtonEnable) {
                chooseStoreButton.setEnabled(true);
                chooseStoreButton.setText(getResources().getString(R.string.store_bt_text_choose_store));
            } else {
                chooseStoreButton.setEnabled(false);
                chooseStoreButton.setText(getResources().getString(R.string.store_bt_text_has_selected_store));
            }
            bottomView.setVisibility(View.GONE);
            chooseStoreButton.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            chooseStoreButton.setVisibility(View.GONE);
        }
        // Needed for onEvent to receive StoreTagClickEvent; onDestroy unregisters.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Shows the appointment entry when any special service is appointable; a null or empty list
     * hides it.
     */
    private void updateAppointmentView() {
        boolean hasAppointment = false;
        if (storeDetail.getStoreSpecialServiceRos() != null && !storeDetail.getStoreSpecialServiceRos().isEmpty()) {
            for (NewStoreSpecialServiceBean bean : storeDetail.getStoreSpecialServiceRos()) {
                if (bean.isAppoint()) {
                    hasAppointment = true;
                }
            }
        }
        appointmentView.setVisibility(hasAppointment ? View.VISIBLE : View.GONE);
    }

    /**
     * Each rescue service overwrites the tag, so with several rescue services the last one's jump
     * URL is the one a click opens.
     */
    private void updateRescueView() {
        boolean hasRescue = false;
        if (storeDetail.getStoreSpecialServiceRos() != null && !storeDetail.getStoreSpecialServiceRos().isEmpty()) {
            for (NewStoreSpecialServiceBean bean : storeDetail.getStoreSpecialServiceRos()) {
                if (bean.isRescue()) {
                    hasRescue = true;
                    rescueLayout.setTag(R.id.store_rescue_tag, bean.getJumpUrl());
                }
            }
        }
        rescueLayout.setVisibility(hasRescue ? View.VISIBLE : View.GONE);
    }

    LinearLayout rescueLayout;
    View appointmentView, contactLayout;
    TextView toTopView;
    View bottomView;
    AlertDialog phoneDialog = null;
    ImageView backImage;
    private boolean isButtonEnable = false;
    NewStoreListBean storeListBean;
    NewStoreDetailBean storeDetail;
    /**
     * tabTitles and tabPositions are filled together: the key of tabPositions is a tab's index in
     * tabTitles and the value is the index in detailItems where its section starts.
     */
    List<String> tabTitles = new ArrayList<>();
    Map<Integer, Integer> tabPositions = new HashMap<>();
    /**
     * Customer-service and card items are inserted just after the store item; the market, service,
     * comment header and comment items are appended in the order their callbacks arrive.
     */
    List<Object> detailItems = new ArrayList<>();
    StoreDetailAdapter detailAdapter;
    boolean isDataLoaded = false;
    /**
     * Sends the list bean's id as a string, with the current location or the default one from
     * LocationHelper; the reply arrives in showStoreDetail.
     */
    final void loadStoreWithLocation() {
        Map<String, Object> params = new HashMap<>();
        if (storeListBean != null) {
            params.put("storeId", String.valueOf(storeListBean.getId()));
            params.put("latitude", LocationHelper.getInstance(this).getLocationOrDefault().getLatitude());
            params.put("longitude", LocationHelper.getInstance(this).getLocationOrDefault().getLongitude());
        }
        storePresenter.requestStoreDetail(this, params);
    }

    private void loadUserData() {
        // The user's phone is sent as userId; the reply arrives in showImInfo.
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userModule.getPhone());
        storePresenter.requestImInfo(this, params);
    }

    /**
     * Returns null unless both the saved account and token are non-empty. The first element is
     * passed as the account and the second as the token, matching the order saveLoginInfo stores
     * them in.
     */
    private LoginInfo getSavedLoginInfo(){
        loginHelper = new ImSessionStore(this);
        String[] token = loginHelper.getImCredentials();
        if (token != null && !TextUtils.isEmpty(token[0]) && !TextUtils.isEmpty(token[1])){
            return new LoginInfo(token[0], token[1]);
        }
        return null;
    }

    private void saveLoginInfo(LoginInfo loginInfo){
        loginHelper = new ImSessionStore(this);
        loginHelper.saveImCredentials(loginInfo.getAccount(), loginInfo.getToken());
    }

    @Override
    public void showImInfo(IMInfo byteIMInfo) {
        if (byteIMInfo == null) return;
        LoginInfo loginInfo = new LoginInfo(byteIMInfo.getAccid(), byteIMInfo.getToken());
        saveLoginInfo(loginInfo);
        loginIm(loginInfo);
    }

    private void loginIm(LoginInfo loginInfo) {
        /**
         * 登录
         */
        NimUIKit.login(loginInfo, new NimLoginCallback(this));
    }

    final void loadComments() {
        // Needs storeDetail and selectedLabel to be set; it asks for the current pageIndex under
        // the current label.
        commentPresenter.loadCommentPage(storeDetail.getStoreId(), selectedLabel, pageIndex);
    }

    /**
     * Replaced in showLabel by the first entry of the new label list.
     */
    private LabelItem selectedLabel;
    /**
     * Runs through the chat preconditions in order: app login, IM login status, saved IM
     * credentials. Without app login the flag is cleared and ChatLoginCallback takes over. When IM
     * is already logged in, the chat is reported and the P2P session opens. Otherwise it fetches
     * or reuses credentials and logs in; in these last two branches the loading view stays up,
     * because onRequestFinished is not called here.
     */
    final void startChat() {
        showProgress();
        if (!LoginUtils.isLogin()) {
            onRequestFinished();
            startLoginFlow(this, new ChatLoginCallback(this));
            return;
        }
        // 已经登录过了，直接启动聊天
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            onRequestFinished();
            //参数1：店铺ID 2::from 3:to
            Map<String, Object> params = new HashMap<>();
            params.put("storeId", String.valueOf(storeListBean.getId()));
            params.put("from", getSavedLoginInfo().getAccount());
            params.put("to", imAccount);
            storePresenter.reportChat(StoreDetailActivity_New.this, params);
            NimUIKit.startP2PSession(this, imAccount, new CMessage());
            return;
        }
        if (getSavedLoginInfo() == null) {
            loadUserData();
            return;
        }
        loginIm(getSavedLoginInfo());
    }

    /**
     * Wraps the caller's LoginListener in AppLoginCallback and passes it to the app module's
     * ensureLogin.
     */
    private static void startLoginFlow(Context context, final LoginManager.LoginListener callback) {
        ((IAppModule) ModuleRegistry.getInstance().get("IAppModule"))
                .ensureLogin(context, new AppLoginCallback(callback));
    }

    /**
     * Same storeId parameter as loadStoreWithLocation; an empty map goes out when there is no list
     * bean.
     */
    private void loadStoreStatus() {
        Map<String, Object> params = new HashMap<>();
        if (storeListBean != null) {
            params.put("storeId", String.valueOf(storeListBean.getId()));
        }
        storePresenter.requestStoreStatus(this, params);
    }

    private void loadStoreInfo() {
        Map<String, Object> params = new HashMap<>();
        if (storeListBean != null) {
            params.put("storeId", String.valueOf(storeListBean.getId()));
        }
        storePresenter.requestStoreInfo(this, params);
    }

    /**
     * Kept so that openCustomerService can serialize the latest list.
     */
    private ArrayList<CustomerServiceInfo> customerServices = new ArrayList<CustomerServiceInfo>();
    @Override
    public void showCustomerServices(ArrayList<CustomerServiceInfo> customerServiceInfos) {
        // A non-empty list is inserted right after the store detail item, or at 1 if none is
        // found. For example, [store, market, service] becomes [store, cs, market, service], and
        // shiftTabPositions moves market from 1 to 2 and service from 2 to 3. The listeners are
        // swapped and the list refreshed even when nothing was inserted.
        if (customerServiceInfos != null && customerServiceInfos.size() > 0) {
            insertedItemCount++;
            customerServices.clear();
            customerServices.addAll(customerServiceInfos);
            // 插入到门店信息之后
            int detailPosition = -1;
            for (int i = 0; i < detailItems.size(); i++) {
                if (detailItems.get(i) instanceof NewStoreDetailBean) {
                    detailPosition = i;
                    break;
                }
            }
            Log.d("StoreDetailActivity_New", "CustomerServiceInfo-position=" + detailPosition);
            int position = detailPosition != -1 ? detailPosition + 1 : 1;
            detailItems.add(position, new StoreCustomerServiceBean(customerServices));
            shiftTabPositions();
        }
        setLoadMoreListeners();
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 寻找客服列表之后的位置，没有客服列表时返回1
     */
    private int findCustomerServicePosition() {
        // For example, [store, cs, market] gives 2; without a customer-service item the result is
        // 1, right after the store item.
        int position = -1;
        for (int i = 0; i < detailItems.size(); i++) {
            if (detailItems.get(i) instanceof StoreCustomerServiceBean) {
                position = i;
                break;
            }
        }
        Log.d("StoreDetailActivity_New", "CustomerServiceInfo-position=" + position);
        return position != -1 ? position + 1 : 1;
    }

    @Override
    public void showDetailCard(StoreDetailCardBean cardBean) {
        // An empty or null card leaves the list untouched; otherwise the card goes right after the
        // customer-service item, and the tab targets after index 0 move down by one.
        if (cardBean != null && cardBean.getList() != null && !cardBean.getList().isEmpty()) {
            insertedItemCount++;
            int position = findCustomerServicePosition();
            detailItems.add(position, cardBean);
            shiftTabPositions();
            setLoadMoreListeners();
            detailAdapter.notifyDataSetChanged();
        }
    }

    private ImSessionStore loginHelper = null; // 用于保存token

    public void onCardError(String error) {
    }

    @Override
    public void showMarketItems(List<StoreDetailMarketListBean> list) {
        // The market tab is added before refreshStoreViews adds the service tab, so it comes
        // second. More than three items keeps the first three and turns on show-more; for example,
        // five items give subList(0, 3) with showMore true.
        if (list != null && !list.isEmpty()) {
            tabTitles.add("商城");
            tabPositions.put(tabTitles.size() - 1, detailItems.size());
            StoreDetailMarketHolderBean marketBean = new StoreDetailMarketHolderBean();
            if (list.size() > 3) {
                marketBean.setShowMore(true);
                marketBean.setListBeans(list.subList(0, 3));
            } else {
                marketBean.setShowMore(false);
                marketBean.setListBeans(list.subList(0, list.size()));
            }

            marketBean.setStoreId(storeDetail.getStoreId());
            detailItems.add(marketBean);
        }
        // Called even for a null or empty list, so the rest of the page still loads.
        refreshStoreViews();
    }

    @Override
    public void showLabel(CommentLabelColumn labelColumn) {
        // No good and no bad comments counts as no comments: the header is removed on page 1 and
        // nothing is added.
        if (labelColumn.getBadCommentCount() == 0L && labelColumn.getGoodCommentCount() == 0L) {
            finishRefresh();
            if (pageIndex == 1) {
                detailItems.remove(commentHeaderBean);
                detailAdapter.notifyDataSetChanged();
            }
            return;
        }
        List<LabelItem> list = new ArrayList<>();
        list.clear();
        // The label list is always "全部" first, then good (-3) and bad (-4) entries only when their
        // counts are above 0, then the server's own labels.
        list.add(new LabelItem("全部", -1L, 0L));
        if (labelColumn.getGoodCommentCount() > 0L) {
            list.add(new LabelItem("好评", -3L, labelColumn.getGoodCommentCount()));
        }
        if (labelColumn.getBadCommentCount() > 0L) {
            list.add(new LabelItem("差评", -4L, labelColumn.getBadCommentCount()));
        }
        if (labelColumn.getCommentBaseLabelROList() != null && labelColumn.getCommentBaseLabelROList().size() > 0) {
            list.addAll(labelColumn.getCommentBaseLabelROList());
        }
        // Resetting to the first label means a new label list always starts on "全部".
        selectedLabel = list.get(0);
        selectedLabel.setSelected(true);
        commentHeaderBean.setLabelItems(list);
        // The header is appended at the current end of detailItems, which is where the comment tab
        // later points.
        detailItems.add(commentHeaderBean);
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        finishRefresh();
        // A failed first page removes the header; a failed later page steps pageIndex back, so the
        // next load-more asks for the same page again.
        if (pageIndex == 1) {
            detailItems.remove(commentHeaderBean);
            detailAdapter.notifyDataSetChanged();
        } else {
            pageIndex--;
        }
    }

    /**
     * One instance is created in initData and reused across reloads; it is added and removed by
     * object equality.
     */
    NewStoreCommentFirstBean commentHeaderBean;

    /** The page's services come with the store (its first categories), not from the category list. */
    @Override
    public void showServiceCategory(StoreServiceCategory serviceCategory) {
    }

    @Override
    public void showLabelError(String message) {
        showError(message);
    }
}
