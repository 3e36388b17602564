/*
 * Shows one store's details and its bookable services. onCreate reads the intent, sets up the
 * views and asks the data source for store details, with this activity as the listener.
 * onStoreDetailListener fills the header and then requests the service list. onServerStoreListener
 * flattens that list into a sectioned child list beside a category list, and picks the starting
 * category. Scrolling the outer ObservableScrollView fades in the title bar and shows a pinned
 * copy of the category list. detailBean stays null until details arrive, and most click actions in
 * jump do nothing until then. syncFromScroll decides whether scrolling the child list may move the
 * category highlight.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.ServerStoreBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.store.data.IStoreDetailData;
import com.lordera.qichechaoren.store.data.IStoreDetailDataListener;
import com.lordera.qichechaoren.store.data.StoreDetailHttpData;
import com.lordera.qichechaoren.store.data.model.GetStoreData;
import com.lordera.qichechaoren.store.data.model.StoreBean;
import com.lordera.qichechaoren.store.store.bean.StoreService;
import com.lordera.qichechaoren.store.store.bean.StoreServiceList;
import com.lordera.qichechaoren.framework.event.RefreshStoreEvent;
import com.lordera.qichechaoren.store.navigation.NavigationHelper;
import com.lordera.qichechaoren.store.router.StoreRouter;
import com.lordera.qichechaoren.store.ui.adapter.ServiceFatherAdapter;
import com.lordera.qichechaoren.store.ui.adapter.ServiceSonAdapter;
import com.lordera.qichechaoren.store.ui.view.ChooseBuyDialog;
import com.lordera.qichechaoren.store.store.ui.view.ObservableScrollView;
import com.lordera.qichechaoren.store.ui.view.PinnedSectionListView;
import com.lordera.qichechaoren.store.store.ui.view.ObservableScrollView.ScrollViewListener;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.util.MapNavigator;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.util.ScrollAnimator;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.GoodImgViewPage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"deprecation"})
public class StoreDetailActivityV2 extends BaseActivity implements IStoreDetailDataListener, ScrollViewListener {

    // Service id from the intent, default 0. A non-zero value picks the starting category and is
    // sent as serverId.
    private long serviceId;
    StoreBean intentStore;
    private StoreBean detailBean;

    private int entryType;
    // -1 means no promotion, and then requestServerData leaves the promotionId parameter out. It
    // is read from the "storeid" intent extra.
    private int promotionId = -1;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.end_buy_show_pop)
    View showPop;
    @Bind(R.id.iv_more)
    ImageView iv_more;
    @Bind(R.id.store_pic)
    GoodImgViewPage storePic;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.ll_tag)
    LinearLayout llTag;
    @Bind(R.id.rl_info)
    RelativeLayout rl_indo;
    @Bind(R.id.ll_states)
    LinearLayout ll_states;
    @Bind(R.id.ll_tags)
    LinearLayout ll_tags;
    @Bind(R.id.tv_buy_num)
    TextView mTvBuyNum;
    @Bind(R.id.tv_business_hours)
    TextView tvBusinessHours;
    @Bind(R.id.tv_store_address)
    TextView tvStoreAddress;
    @Bind(R.id.iv_name_arrow)
    ImageView iv_name_arrow;
    @Bind(R.id.scrollView)
    ObservableScrollView scrollview;
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.top_tittle)
    TextView top_tittle;
    @Bind(R.id.tv_comment_num)
    TextView tvCommnetNum;
    @Bind(R.id.rb_rating_comment)
    RatingBar rbRatingZonghe;
    @Bind(R.id.tv_comment_rating)
    TextView tvCommentRating;
    @Bind(R.id.ll_server_data)
    LinearLayout ll_server_data;
    @Bind(R.id.service_father)
    RecyclerView serviceFather;
    @Bind(R.id.service_son)
    PinnedSectionListView serviceSon;
    @Bind(R.id.btnChooseStore)
    Button btchooseStore;
    @Bind(R.id.service_father_top)
    RecyclerView serviceFatherTop;
    private ServiceSonAdapter serviceSonAdapter;
    ServiceFatherAdapter serviceFatherAdapter;
    NavigationHelper navigationHelper;
    IStoreDetailData dataSource;
    PopupWindow morePopup;
    // Tracks whether morePopup is open. The dismiss listener also clears it, so closing the popup
    // by an outside touch keeps the flag in step.
    boolean popupShowing;
    String selectedServiceName;
    List<StoreService> serviceItems;
    // Cleared by scrollToService so that jumping the child list does not move the category
    // highlight. It is set again on any scroll of the outer scroll view.
    boolean syncFromScroll = true;
    // Top of the service-list block inside the scroll view, read after layout in initViews.
    // onScrollChanged3 compares the scroll position with it.
    int anchorY;
    // Height the content sits below the status bar. It is 0 on KitKat and later, where the status
    // bar is translucent and the title bar is padded instead.
    int statusBarHeight;
    boolean isReady;
    String storeTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. Views must be bound before initViews uses them, and dataSource must exist
        // before requestStoreData. readIntentExtras must run before both, since entryType and
        // intentStore come from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail_v2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        dataSource = new StoreDetailHttpData(this);

        readIntentExtras();
        initViews();
        requestStoreData();
    }

    @Override
    protected void onDestroy() {
        // A popup still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
        // Requests queued under the "StoreDetailHttpData" tag are cancelled, and the EventBus
        // registration is removed, so no late result or event reaches a destroyed activity.
        QicheChaorenApplication.appService.cancelAll("StoreDetailHttpData");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // A paid service order (RefreshStoreEvent) reloads only the service list. Store details are not fetched again.
    public void onEvent(RefreshStoreEvent event) {
        requestServerData();
    }

    @OnClick(R.id.iv_back)
    void back() {
        this.onBackPressed();
    }

    @OnClick({R.id.rl_info, R.id.iv_more, R.id.shwo_comment_num, R.id.call_store,
            R.id.store_add, R.id.btnChooseStore, R.id.instructions_for_service,R.id.top_tittle})
    public void jump(View view) {
        // Each branch except iv_more and top_tittle needs the store details loaded. Navigation
        // also needs navigationHelper, which onStoreDetailListener creates after binding.
        switch (view.getId()) {
            case R.id.store_add://导航
                StatisticsUtils.onEvent(StoreDetailActivityV2.this.context, "ZBShop_detail155_navigation", null, 0);
                if (detailBean != null && navigationHelper != null)
                    MapNavigator.getInstance(this).navigate(navigationHelper);
                break;
            case R.id.call_store://拨打电话
                if (detailBean != null) {
                    StatisticsUtils.onEvent(StoreDetailActivityV2.this.context, "ZBShop_detail_phone", null, 0);
                    CustomerServiceDialog.showCallDialogWithHours(StoreDetailActivityV2.this, detailBean.getStoreTel(), "联系门店", detailBean.getOfficeTime());
                }
                break;
            case R.id.instructions_for_service:
                if (detailBean != null) {
                    StatisticsUtils.onEvent(StoreDetailActivityV2.this.context, "ZBShop_detail155_service_note", null, 0);
                    StoreRouter.toWebPage(context, detailBean.getServerPriceUrl(), "服务及费用标准说明");
                }

                break;
            case R.id.iv_more://点击右侧投诉按钮
                StatisticsUtils.onEvent(StoreDetailActivityV2.this.context, "ZBShop_detail155_complaint", null, 0);
                toggleMorePopup(view);
                break;
            case R.id.rl_info://进入商户简介
                if (detailBean != null) {
                    StatisticsUtils.onEvent(StoreDetailActivityV2.this.context, "ZBShop_detail155_shop_info", null, 0);
                    StoreRouter.toStoreInfo(context, intentStore);
                }
                break;
            case R.id.shwo_comment_num://进入评论列表

                if (detailBean != null) {
                    StatisticsUtils.onEvent(StoreDetailActivityV2.this.context, "ZBShop_detail155_more_comments", null, 0);
                    StoreRouter.toCommentList(context, intentStore);
                }
                break;
            case R.id.btnChooseStore://选定此店继续
                if (detailBean != null) {
                    ToastUtils.showToast(context, "预约成功");
                    // The chosen store is cached as JSON and PEI_SONG is set to 1. Then the
                    // application's current activity, if there is one, is finished, and so is this
                    // one.
                    CacheUtils.putString("SAVE_PEI_SONG_STORE_JSON",
                            new Gson().toJson(intentStore));
                    CacheUtils.putInt("PEI_SONG", 1);
                    if (QicheChaorenApplication.getInstance().currentActivity != null) {
                        QicheChaorenApplication.getInstance().currentActivity.finish();
                    }
                    finish();
                }

                break;
            // The title is wired to jump but has no action.
            case R.id.top_tittle:

                break;
        }
    }

    // Missing extras fall back to type 0, serviceId 0 and promotionId -1. intentStore stays null
    // without a "store" extra, and requestStoreData then cannot read its store id.
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            entryType = intent.getIntExtra("type", 0);
            intentStore = intent.getParcelableExtra("store");
            serviceId = intent.getLongExtra("serviceId", 0);
            promotionId = intent.getIntExtra("storeid", -1);
        }
    }

    private void initViews() {
        // The rating bar only displays the average and cannot be changed by touch.
        rbRatingZonghe.setIsIndicator(true);
        // The "choose this store" button is shown only for entry type 1. Its visibility later
        // shortens the service panel in onServerStoreListener.
        if (entryType == 1) {
            btchooseStore.setVisibility(View.VISIBLE);
        }

        scrollview.setScrollViewListener(this);
        scrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // getTop is 0 before layout, so the read is delayed 100 ms until the views have been
        // placed.
        showPop.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 记录服务列表在滚动区域中的位置
                anchorY = showPop.getTop();
            }
        }, 100);


        // With a translucent status bar, content draws under it. The title bar is made 40dp plus
        // the status-bar height and padded down by that height. The bluebar view fills the
        // status-bar strip, and statusBarHeight is set to 0 because no offset is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_NAVIGATION);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 40) + ScreenUtils.getStatusBarHeight(context));
            top.setLayoutParams(layoutParams);
            top.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);
            statusBarHeight = 0;
            View bl = findViewById(R.id.bluebar);
            bl.setVisibility(View.VISIBLE);
            bl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight
                    (context)));
        } else {
            statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        }

        top.postDelayed(new Runnable() {
            @Override
            public void run() {
                isReady = true;
            }
        }, 100);
    }


    private void requestStoreData() {
        LoadingHelper.getInstance().show(context);
        Map<String, String> requestConfig = new HashMap<>();
        requestConfig.put("storeId", String.valueOf(intentStore.getStoreId()));
        dataSource.getStoreData(context, new GetStoreData(ApiUrls.STORE_DETAIL_OLD, requestConfig));
    }


    private void toggleMorePopup(View anchor) {
        // The popup is built on first use and then reused.
        if (morePopup == null) initMorePopup();
        if (popupShowing) {
            morePopup.dismiss();
            popupShowing = false;
        } else {
            // The negative offset lifts the popup 15dp so it overlaps the bottom of the more icon.
            int offset = -ScreenUtils.dip2px(this, 15);
            morePopup.showAsDropDown(anchor, 0, offset);
            popupShowing = true;
        }
    }

    private void initMorePopup() {
        View contentView = View.inflate(this, R.layout.popup_store_detail, null);

        LinearLayout reportButton = (LinearLayout) contentView.findViewById(R.id.report_button);
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
                popupShowing = false;
            }
        });

        morePopup = new PopupWindow(contentView,
                ScreenUtils.dip2px(this, 129), ScreenUtils.dip2px(this, 54));
        // The transparent background drawable goes with setOutsideTouchable so that a touch
        // outside closes the popup, which then runs the dismiss listener.
        morePopup.setOutsideTouchable(true);
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        morePopup.setBackgroundDrawable(background);
        morePopup.setAnimationStyle(R.style.PopupMenuStyle);
        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
            }
        });
    }


    @Override
    public void onStoreDetailListener(StoreBean storeBean) {
        // detailBean is set before anything else, which unlocks the actions in jump. bindStoreInfo
        // then triggers the service-list request.
        detailBean = storeBean;
        bindStoreInfo(storeBean);
        navigationHelper = new NavigationHelper(this, storeBean);
    }


    private void bindStoreInfo(final StoreBean storeBean) {
        // Tag rows are cleared first, so binding again does not duplicate the icons.
        ll_states.removeAllViews();
        ll_tags.removeAllViews();

        if (storeBean.getDetailPhotoPath() != null && storeBean.getDetailPhotoPath().size() > 0) {
            storePic.setViewData(storeBean.getDetailPhotoPath());
            storePic.setOnItemClick(new View.OnClickListener() {
                @Override
                public void onClick(View page) {
                    // The photo pager can report positions past the photo count, so the index
                    // wraps. For example, currentItem 7 with 3 photos opens photo 1.
                    StoreRouter.toPhotoPreview(context, storeBean.getDetailPhotoPath(),
                            storePic.getCurrentItem() % storeBean.getDetailPhotoPath().size());
                }
            });

        }
        //(店铺详情)获取详情地址是否存在
        if (!storeBean.isShowDetail()) {
            // Disabling rl_indo stops its clicks from reaching jump, and the arrow is hidden so
            // the row no longer looks tappable.
            rl_indo.setEnabled(false);
            iv_name_arrow.setVisibility(View.GONE);
        }
        // Store-info and business-status tags both go in ll_states at a fixed 44x18dp. Level and
        // server tags go in ll_tags at their natural size.
        if (storeBean.getStoreInfoTagList() != null && storeBean.getStoreInfoTagList().size() > 0) {
            addSizedTagIcons(storeBean.getStoreInfoTagList(), ll_states);
        }
        if (storeBean.getBussStatusTagList() != null && storeBean.getBussStatusTagList().size() > 0) {
            addSizedTagIcons(storeBean.getBussStatusTagList(), ll_states);
        }
        if (storeBean.getStoreLevelTagList() != null && storeBean.getStoreLevelTagList().size() > 0) {
            addTagIcons(storeBean.getStoreLevelTagList(), ll_tags);
        }
        if (storeBean.getStoreServerTagList() != null && storeBean.getStoreServerTagList().size() > 0) {
            addTagIcons(storeBean.getStoreServerTagList(), ll_tags);
        }

        tvStoreName.setText(storeBean.getStoreName());
        tvBusinessHours.setText(storeBean.getOfficeTime());
        tvStoreAddress.setText(storeBean.getStoreAdd());
        // A buy count of 0 or less shows empty text instead of a zero count.
        if (storeBean.getBuyCount() > 0) {
            mTvBuyNum.setText(context.getString(R.string.tx_buy_num, PriceFormatter.formatCount
                    (storeBean.getBuyCount())));
        }else {
            mTvBuyNum.setText("");
        }
        tvCommnetNum.setText(context.getString(R.string.tx_comment_num, PriceFormatter.formatCount(storeBean
                .getCommentCount())));
        rbRatingZonghe.setRating(storeBean.getAverage());
        tvCommentRating.setText(context.getString(R.string.tx_personal_rating, storeBean.getAverage()));
        //服务列表数据

        requestServerData();
    }


    // serverId is always sent, as "0" when no service was given. This runs after details are
    // bound, on RefreshStoreEvent, and after a purchase choice in the dialog.
    private void requestServerData() {
        Map<String, String> requestConfig = new HashMap<>();
        requestConfig.put("storeId", String.valueOf(intentStore.getStoreId()));
        requestConfig.put("serverId", String.valueOf(serviceId));
        // Both branches make the same request. They differ only in whether promotionId was added
        // to the map.
        if (promotionId != -1) {
            requestConfig.put("promotionId", promotionId + "");
            dataSource.getServerData(context, new GetStoreData(ApiUrls.STORE_SERVER_LIST, requestConfig));
        } else {
            dataSource.getServerData(context, new GetStoreData(ApiUrls.STORE_SERVER_LIST, requestConfig));
        }

    }


    // Each tag becomes an ImageView with 2dp padding on all sides, loaded from the tag's URL. The
    // icons are added in list order.
    private void addTagIcons(List<StoreBean.ImgTag> icons, LinearLayout parent) {
        for (StoreBean.ImgTag tag : icons) {
            ImageView tagIcon = new ImageView(context);
            int padding = ScreenUtils.dip2px(context, 2);
            tagIcon.setPadding(padding, padding, padding, padding);
            ImageLoader.loadImage(context, tag.getUrl(), tagIcon);
            parent.addView(tagIcon);
        }
    }

    // Same as addTagIcons, but each icon is sized to 44x18dp and stretched with FIT_XY so every
    // icon in ll_states is the same size.
    private void addSizedTagIcons(List<StoreBean.ImgTag> icons, LinearLayout parent) {
        for (StoreBean.ImgTag tag : icons) {
            ImageView tagIcon = new ImageView(context);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, 44),
                    ScreenUtils.dip2px(context, 18));
            tagIcon.setLayoutParams(imageParams);
            tagIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            int padding = ScreenUtils.dip2px(context, 2);
            tagIcon.setPadding(padding, padding, padding, padding);
            ImageLoader.loadImage(context, tag.getUrl(), tagIcon);
            parent.addView(tagIcon);
        }
    }


    @Override
    public void onServerStoreListener(final List<StoreServiceList> list) {
        // Index into list of the category that gets selected and scrolled to. It is 0 unless one
        // of the two searches below finds a match.
        int selectedFatherIndex = 0;
        // 找出包含传入服务的一级分类，找不到时选第一个

        outer:
        if (intentStore.getServiceList() != null && intentStore.getServiceList().size() > 0) {
            for (StoreServiceList father : list) {
                for (StoreService service : father.getServices()) {
                    for (ServerStoreBean serverStoreBean : service.getTwofenleis()) {
                        if (intentStore.getServiceList().get(0).getServerId() == serverStoreBean.getServerId()) {
                            break outer;
                        }
                    }
                }
                selectedFatherIndex++;
            }
            selectedFatherIndex = 0;
        }

        // A non-zero serviceId from the intent overrides the first search. For example, if
        // serviceId is found under the third category, the index becomes 2.
        if (serviceId != 0) {
            int fatherIndex = 0;
            outer:

            for (StoreServiceList father : list) {
                for (StoreService service : father.getServices()) {
                    for (ServerStoreBean serverStoreBean : service.getTwofenleis()) {
                        if (serviceId == serverStoreBean.getServerId()) {
                            selectedFatherIndex = fatherIndex;
                            break outer;
                        }
                    }
                }
                fatherIndex++;
            }
        }

        selectedServiceName = list.get(selectedFatherIndex).getServiceName();
        list.get(selectedFatherIndex).setChoose(true);

        List<StoreService> services = new ArrayList<>();
        String fatherName = "";
        int fIndex = 0;
        int childServiceCount = 0;

        for (StoreServiceList father : list) {
            for (StoreService service : father.getServices()) {
                // Every child takes its category's isBuy flag and name.
                service.setBuy(list.get(fIndex).isBuy);

                service.setFathername(list.get(fIndex).getServiceName());

                // A type-1 header item is inserted whenever the category name changes. The item
                // before that new header is the previous category's last child, and its line is
                // hidden. For example, after [HA, a1, a2], adding HB makes the list size 4, so a2
                // at index 2 gets hideLine. For the first header the size is 1, so nothing is
                // hidden.
                if (!fatherName.equals(service.getFathername())) {
                    //如果父类与子类名称不一样，说明是第一个项目
                    StoreService temp = new StoreService();
                    temp.setType(1);
                    temp.setFathername(service.getFathername());
                    services.add(temp);
                    fatherName = service.getFathername();
                    if ((services.size() - 2) >= 0) {
                        services.get(services.size() - 2).setHideLine(true);
                    }
                    // The count restarts for each category, so after the loop it holds the size of
                    // the last category only. The filler height below uses it.
                    childServiceCount = 0;
                }
                childServiceCount++;
                services.add(service);


            }
            fIndex++;
        }
        //至少撑满屏幕

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_server_data.getLayoutParams();
        // The service panel is made a full screen tall, less the status-bar offset. When the
        // choose button shows, its height plus 10dp is also taken off.
        int tempHeight = ScreenUtils.getScreenHeight(this) - statusBarHeight;
        if (btchooseStore.getVisibility() == View.VISIBLE) {
            lp.height = tempHeight - (btchooseStore.getHeight() + ScreenUtils.dip2px(context, 10));
        } else {
            lp.height = tempHeight;
        }

        ll_server_data.setLayoutParams(lp);

        // serviceItems is the same list as services, so the filler added below also becomes part
        // of the child list.
        serviceItems = services;
        serviceFather.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        serviceFatherAdapter = new ServiceFatherAdapter(serviceFather, entryType);
        // Tapping a category marks only that one as chosen, refreshes both category lists that
        // share this adapter, and jumps the child list to its header.
        serviceFatherAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setChoose(true);
                    } else {
                        list.get(i).setChoose(false);
                    }
                }
                serviceFatherAdapter.notifyDataSetChanged();
                scrollToService(position, list);
            }
        });
        serviceFatherAdapter.setDatas(list);
        serviceFather.setAdapter(serviceFatherAdapter);
        serviceSonAdapter = new ServiceSonAdapter(context, entryType, 1);
        // 处理服务列表下面的空白问题
        int testurffingHeight = ScreenUtils.getScreenHeight(this) - statusBarHeight -
                ScreenUtils.dip2px(context, 90 * childServiceCount + 33);
        // The filler lets the last category scroll up to the top. Its height is the screen height,
        // less the status-bar offset and 90dp per child plus 33dp for the last category. For
        // example, a 1920px screen at density 3 with 2 children gives 1920 − 639 = 1281px. A zero
        // or negative result adds no filler.
        if (testurffingHeight > 0) {
            StoreService sItem = new StoreService();
            sItem.setItemHeight(testurffingHeight);
            serviceItems.add(sItem);
        }

        serviceSonAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Entry type 0 only lets the user browse. Otherwise the tapped item's second-level
                // entries open the purchase dialog. The position indexes serviceItems, which also
                // holds headers and filler.
                if (entryType == 0) return;
                // 显示购买窗口
                showChooseDialog(position, serviceItems.get(position).getTwofenleis());
            }
        });

        serviceSon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        serviceSon.setShadowVisible(false);
        serviceSonAdapter.setDatas(serviceItems);
        serviceSon.setAdapter(serviceSonAdapter);
        serviceSon.setOverScrollMode(View.OVER_SCROLL_NEVER);
        serviceSon.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // While syncFromScroll is false, after a programmatic jump, scrolling does not
                // change the highlight. Items with father id 0 also leave the highlight as it is.
                if (firstVisibleItem < 0 || firstVisibleItem >= serviceItems.size() || !syncFromScroll)
                    return;
                int fatherId = serviceItems.get(firstVisibleItem).getFatherId();
                if (fatherId == 0) return;
                for (StoreServiceList s : list) {
                    if (s.getId() == fatherId) {
                        s.setChoose(true);
                    } else {
                        s.setChoose(false);
                    }
                }
                serviceFatherAdapter.notifyDataSetChanged();
            }
        });

        // The pinned copy of the category list shares serviceFatherAdapter, so both lists always
        // show the same selection.
        serviceFatherTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        serviceFatherTop.setAdapter(serviceFatherAdapter);


        scrollToService(selectedFatherIndex, list);// 定位到选中的一级分类
    }


    // Works out the child-list position of a category's header. It adds each earlier category's
    // child count plus one for its header. For example, categories of 2 and 3 children put
    // category 2 at (2+1)+(3+1) = 7.
    private void scrollToService(int position, List<StoreServiceList> list) {
        syncFromScroll = false;
        int childCount = 0;
        for (int i = 1; i <= position; i++)
            childCount += list.get(i - 1).getServices().size() + 1;

        serviceSon.setSelection(childCount);
    }

    final void scrollToAnchor() {
        // The target lies 2px past the point where onScrollChanged3 starts showing the pinned
        // category list, so after the animation the pinned list is visible. The animation starts
        // from the last recorded scrollY.
        int destY = anchorY - statusBarHeight + 2;
        new ScrollAnimator(scrollview, scrollY, destY,
                750, 60).run();
    }

    // Last outer scroll position, recorded by onScrollChanged3 and used as the start of
    // scrollToAnchor.
    private int scrollY;

    @Override
    public void onScrollChanged3(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Any outer scroll lets the child list update the category highlight again.
        syncFromScroll = true;
        int scrollY = y;// 获取scrollView的Y位置
        this.scrollY = scrollY;
        int maxHeight = statusBarHeight;
        // Once the scroll passes the anchor, the pinned category list is shown. The two flags make
        // each switch run once per crossing instead of on every scroll event.
        if (anchorY - maxHeight < scrollY) {
            //去显示二级列表
            if (!topTitleVisible) {
                serviceFatherTop.setVisibility(View.VISIBLE);
                topTitleVisible = true;
                topTitleHidden = false;
                scrollview.setITE(true, false);
            }
        } else {
            if (!topTitleHidden) {//隐藏二级菜单
                serviceFatherTop.setVisibility(View.GONE);
                topTitleHidden = true;
                topTitleVisible = false;
                scrollview.setITE(true, true);
            }
        }
        //渐变色值
        int alpha = 0;
        // Alpha is half the scroll, capped at 255, and placed in the top byte over white. For
        // example, scrollY 100 gives alpha 50, which is 0x32FFFFFF. The check fails only when
        // overscroll makes scrollY −2 or lower.
        if (scrollY / 2 >= 0) {
            alpha = scrollY / 2 > 255 ? 255 : scrollY / 2;
            top.setBackgroundColor(alpha * 0x1000000 + 0xFFFFFF);
            top_tittle.setTextColor((alpha > 255 ? 255 : alpha) * 0x1000000 + 0x333333);
        }

        // From scrollY 172 up (half of it above 85), the title shows and the icons switch to
        // ico_back and ico_more with 13dp bottom padding. Below that, the _s icons are used
        // without padding.
        if (scrollY / 2 > 85) {
            top_tittle.setVisibility(View.VISIBLE);
            iv_back.setImageResource(R.drawable.ico_back);
            iv_more.setImageResource(R.drawable.ico_more);
            iv_back.setPadding(0, 0, 0, ScreenUtils.dip2px(context, 13));
            iv_more.setPadding(0, 0, 0, ScreenUtils.dip2px(context, 13));
        } else {
            top_tittle.setVisibility(View.GONE);
            iv_back.setImageResource(R.drawable.ico_back_s);
            iv_more.setImageResource(R.drawable.ico_more_s);
            iv_back.setPadding(0, 0, 0, 0);
            iv_more.setPadding(0, 0, 0, 0);
        }


    }

    private boolean topTitleVisible, topTitleHidden;

    /**
     * 显示选择购买弹窗
     */
    private void showChooseDialog(int position, List<ServerStoreBean> childType) {
        // Choosing a service in the dialog reloads the service list with the same parameters.
        // Closing the dialog without a choice does nothing.
        ChooseBuyDialog mChooseBuyDialog = ChooseBuyDialog.newInstance();
        mChooseBuyDialog.show(context, childType);
        mChooseBuyDialog.setOnStoreServerChooseListener(new ChooseBuyDialog.OnStoreServerChooseListener() {
            @Override
            public void ServerChoose() {
                requestServerData();
            }

            @Override
            public void NoServerChooese() {

            }
        });
    }

}
