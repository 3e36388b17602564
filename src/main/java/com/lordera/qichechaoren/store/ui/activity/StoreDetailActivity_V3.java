/*
 * Shows one store's detail screen, with pictures, name, opening hours, address, type icons,
 * labels, score, collection state and a fragment area listing services and comments. onCreate
 * binds the views, reads the intent extras, sets up the static views and calls loadData, which
 * asks the presenter for the store detail and the service list at the same time. The presenter
 * answers through the StoreDetailView callbacks. onStoreDetailLoaded fills the header and creates
 * and attaches the fragments, while onServiceListLoaded turns each service into name strings and
 * pushes them to the service fragment once it exists. The fields storeDetail, storeBean,
 * serviceFragment and the two name lists are shared by these callbacks, by the click handler jump
 * and by onScrollChanged, which fades the title bar in as the page scrolls.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.aftersale.ComplaintActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.share.ShareDialog;
import com.lordera.qichechaoren.event.StoreSelectEvent;
import com.lordera.qichechaoren.store.navigation.MapNavigator;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.store.data.model.response.ServiceBean;
import com.lordera.qichechaoren.store.data.model.response.ServiceItemBean;
import com.lordera.qichechaoren.store.data.model.response.StoreDetailBean;
import com.lordera.qichechaoren.store.data.model.response.StoreDetailPopBean;
import com.lordera.qichechaoren.store.presenter.StoreDetailCallback;
import com.lordera.qichechaoren.store.presenter.StorePresenterImpl;
import com.lordera.qichechaoren.store.ui.fragment.CommentFragment;
import com.lordera.qichechaoren.store.ui.fragment.StoreDetailServiceFragment;
import com.lordera.qichechaoren.store.ui.view.ObservableScrollView;
import com.lordera.qichechaoren.store.ui.view.ScrollViewListener;
import com.lordera.qichechaoren.store.ui.view.StoreDetailView;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.DialogUtils;
import com.lordera.qichechaoren.utils.LifecycleHelper;
import com.lordera.qichechaoren.utils.LoadingManager;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.DraggerView;
import com.lordera.qichechaoren.widget.GoodsImgViewPage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements StoreDetailView so the presenter can deliver results here, and ScrollViewListener so
 * scrollview reports each scroll position to onScrollChanged.
 */
public class StoreDetailActivity_V3 extends BaseActivity implements StoreDetailView, ScrollViewListener {
    @Bind(R.id.storePic) GoodsImgViewPage storePic;
    @Bind(R.id.tvStoreName) TextView tvStoreName; // 店名
    @Bind(R.id.tv_buy_num) TextView mTvBuyNum; // 已购买数量
    @Bind(R.id.tvBusinessHours) TextView tvBusinessHours; // 营业时间
    @Bind(R.id.tvStoreAddress) TextView tvStoreAddress; // 店地址
    @Bind(R.id.ll_tags) LinearLayout ll_tags; // 店标签
    @Bind(R.id.tvCommentRating) TextView tvCommentRating;
    @Bind(R.id.tvCollection) TextView tvCollection;
    @Bind(R.id.service_fatherTop) RecyclerView serviceFatherTop;
    @Bind(R.id.show_pop) View showPop;
    @Bind(R.id.scrollview) ObservableScrollView scrollview;
    @Bind(R.id.top) RelativeLayout top;
    @Bind(R.id.top_tittle) TextView top_tittle;
    @Bind(R.id.line) View lineTop;
    @Bind(R.id.iv_back) TextView iv_back;
    @Bind(R.id.iv_more) TextView iv_more;
    @Bind(R.id.iv_share) TextView iv_share;
    @Bind(R.id.btChooseStore) Button btchooseStore;
    @Bind(R.id.dragger_view) DraggerView mDraggerView;
    @Bind(R.id.iv_red_package) ImageView iv_red_package;
    @Bind(R.id.ll_biaoqian) LinearLayout ll_biaoqian; // 店标签
    @Bind(R.id.rl_top_image_layout) RelativeLayout rl_top_image_layout;
    @Bind(R.id.top2) RelativeLayout mTop2;
    @Bind(R.id.ll_service) LinearLayout llService;
    @Bind(R.id.ll_evaluete) LinearLayout llEvaluate;
    @Bind(R.id.tv_evaluate_line) TextView tvEvaluateLine;
    @Bind(R.id.tv_evaluete) TextView tvEvaluate;
    @Bind(R.id.tv_service_line) TextView tvServiceLine;
    @Bind(R.id.tv_service) TextView tvService;
    @Bind(R.id.storeAddressLayout) RelativeLayout storeAddressLayout;
    @Bind(R.id.vTitleLine) View titleLine;

    /**
     * Passed together with commentFragmentOffset to serviceFragment.bindViews in attachFragments.
     */
    int serviceFragmentOffset;
    private int commentFragmentOffset;
    /**
     * Set in initViews from DensityUtils.getStatusBarHeight.
     */
    int statusBarHeight; // 状态栏高度
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * Read from the "store" intent extra. It supplies the storeid for both requests, the complaint
     * screen and the choose-store result.
     */
    private StoreBean_V2 storeBean;
    /**
     * Built in onStoreDetailLoaded. It stays null until the first detail arrives, so tapping
     * navigation before then does nothing.
     */
    private MapNavigator mapNavigator;
    /*入口 0=从门店列表，1=从选择门店*/
    int fromWhere;
    /**
     * Null until the first non-null detail arrives. Most cases in jump check it first, and the
     * bind helpers expect it to be set.
     */
    StoreDetailBean storeDetail;
    StoreDetailServiceFragment serviceFragment;
    CommentFragment commentFragment;
    StoreDetailCallback storePresenter;
    /**
     * Each entry is "promotionName/drawableId" for the first sub-item of a service.
     * secondServiceNames is kept parallel, and both are filled in pairs by onServiceListLoaded.
     */
    List<String> firstServiceNames = new ArrayList<>();
    List<String> secondServiceNames = new ArrayList<>();
    private List<ServiceBean> serviceList;
    private boolean isButtonEnable = false;
    private String promptText;
    /**
     * 1 means the store is collected and 0 means it is not. It is set from getStowStatus and
     * flipped only after a successful toggle.
     */
    private int collectionState = 0;
    /**
     * Dismissed and set to null by the back key and by touches that reach the activity.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_store_detail);
        ButterKnife.bind(this);
        storePresenter = new StorePresenterImpl("StoreDetailActivity_V3", this);
        // Extras are read before initViews and loadData, because initViews needs fromWhere and
        // isButtonEnable and loadData needs storeBean.
        loadIntentExtras();

        initViews();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LifecycleHelper.getInstance(this).release();
        // Uses the same tag string given to StorePresenterImpl in onCreate, so the requests
        // started for this screen are cancelled when it is destroyed.
        QicheChaorenApplication.appService.cancelAll("StoreDetailActivity_V3");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a popup reference is held, the back key closes the popup, restores full window
        // alpha and consumes the event, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            setWindowAlpha(1.0f);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when the service fragment is showing. Before the first detail arrives it is
        // null, and nothing is reloaded.
        if (serviceFragment != null && serviceFragment.isVisible()) {
            loadData();
        }

    }

    @OnClick(R.id.iv_back) void back() {
        onBackPressed();
    }

    /**
     * One handler for every clickable view, chosen by view id. The binder's debouncing listeners
     * call it.
     */
    @OnClick({R.id.storeAddressLayout, R.id.iv_more, R.id.navigation, R.id.phone, R.id.tvCollection, R.id.btChooseStore,
                    R.id.top_tittle, R.id.iv_share}) public void jump(View view) {
        switch (view.getId()) {
            case R.id.storeAddressLayout:
                // Opens the store info screen only after the detail has loaded, passing the detail
                // object and its individual fields.
                if (storeDetail != null) {
                    StatisticsUtils.onEvent(mContext, "ZBShop_detail155_shop_info", null, 0);
                    OrderNavigator.openStoreInfo(mContext, storeDetail, storeDetail.getPhone(), storeDetail.getAddress(),
                                    storeDetail.getStoreName(), storeDetail.getStoreLat(), storeDetail.getStoreLng(),
                                    storeDetail.getCertPicUrl(), storeDetail.getServiceEviromentUrl(),
                                    storeDetail.getLables(), storeDetail.getFreeCheckH5Url());
                }
                break;
            case R.id.tvCollection: // 收藏
                if (storeDetail == null) {
                    break;
                }
                LoadingManager.getInstance().show(this);
                // Sends 0 to remove the store when it is already collected and 1 to add it
                // otherwise. The loading dialog shown above is dismissed in onLoadingFinished, and
                // collectionState changes only in onCollectionToggled.
                if (collectionState == 1) {
                    storePresenter.toggleCollection(this, storeDetail.getStoreId(), 0);
                } else {
                    storePresenter.toggleCollection(this, storeDetail.getStoreId(), 1);
                }
                break;
            case R.id.navigation: // 导航
                StatisticsUtils.onEvent(mContext, "ZBShop_detail155_navigation", null, 0);
                // Requires both the detail and the navigator, which onStoreDetailLoaded creates
                // together.
                if (storeDetail != null && mapNavigator != null) {
                    LifecycleHelper.getInstance(this).startNavigation(mapNavigator);
                }
                break;
            case R.id.phone: // 电话
                if (storeDetail != null) {
                    StatisticsUtils.onEvent(mContext, "ZBShop_detail_phone", null, 0);
                    DialogUtils.showCallDialog(this, storeDetail.getPhone(), getString(R.string.need_to_call_phone), "呼叫", "取消");
                }
                break;
            case R.id.iv_more: // 投诉
                StatisticsUtils.onEvent(mContext, "ZBShop_detail155_complaint", null, 0);
                // Resets the window alpha to full before leaving the screen.
                setWindowAlpha(1.0f);
                // A non-empty promptText blocks the complaint screen and shows that text as a
                // toast instead.
                if (StringUtils.isEmpty(promptText)) {
                    Intent i = new Intent(this, ComplaintActivity.class);
                    // The complaint screen receives 0L as storeid when no store was passed in the
                    // intent.
                    i.putExtra("storeid", storeBean != null ? storeBean.getStoreId() : 0L);
                    startActivity(i);
                } else {
                    ToastUtils.show(mContext, promptText);
                }
                break;
            case R.id.iv_share: // 分享
                if (storeDetail != null) {
                    // Shares the store's name, address and detail page. The first title photo is
                    // the image, or null when the photo list is null or empty.
                    ShareDialog.show(this, storeDetail.getStoreName(), storeDetail.getAddress(),
                                    storeDetail.getTitlePhotoPath() != null && !storeDetail.getTitlePhotoPath().isEmpty()
                                                    ? storeDetail.getTitlePhotoPath().get(0) : null,
                                    storeDetail.getStoreDetailH5Url(),
                                    new ShareCallback(this));
                }
                break;
            case R.id.btChooseStore:
                // Does nothing without a storeBean. Otherwise it caches the store as JSON, posts a
                // StoreSelectEvent carrying it, sets the "PEI_SONG" flag to 1, and finishes the
                // application's current activity and this one.
                if (storeBean != null) {
                    CacheUtils.putString("SAVE_PEI_SONG_STORE_JSON",
                                    new Gson().toJson(storeBean));
                    StoreSelectEvent event = new StoreSelectEvent(storeBean);
                    EventBus.getDefault().post(event);
                    CacheUtils.putInt("PEI_SONG", 1);
                    if (QicheChaorenApplication.getInstance().currentActivity != null) {
                        QicheChaorenApplication.getInstance().currentActivity.finish();
                    }
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Missing extras fall back to null for the store, 0 for fromWhere and false for the button
     * flag. The store id is cached as a long only when a store was passed.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            storeBean = intent.getParcelableExtra("store");
            fromWhere = intent.getIntExtra("fromStoreOrSelectStore", 0);
            isButtonEnable = intent.getBooleanExtra("is_button_enable", false);
            if (storeBean != null) {
                CacheUtils.putLong("storeId", storeBean.getStoreId());
            }
        }
    }

    /**
     * Needs storeDetail to be loaded, and its storeId must be a decimal string. For example,
     * "1024" becomes 1024L, while a non-numeric id makes Long.parseLong throw
     * NumberFormatException.
     */
    public StoreBean_V2 buildStoreBean(boolean isFreeDetection) {
        StoreBean_V2 storeBean = new StoreBean_V2();
        storeBean.setStoreId(Long.parseLong(storeDetail.getStoreId()));
        storeBean.setStoreName(storeDetail.getStoreName());
        storeBean.setStoreAddress(storeDetail.getAddress());
        storeBean.setExperience(storeDetail.isExperience());
        storeBean.setFreeDetection(isFreeDetection);
        storeBean.setToastText(storeDetail.getToastText());
        return storeBean;
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // The dragger view is given the red-package icon as the view it moves.
        mDraggerView.setView(iv_red_package);
        iv_red_package.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }
        });
        // The choose button appears only when the screen was opened from store selection
        // (fromWhere 1). It is enabled with the "choose" text when isButtonEnable is true, and
        // disabled with the "not supported" text otherwise. Any other entry hides it.
        if (fromWhere == 1) {
            if (isButtonEnable) {
                btchooseStore.setEnabled(true);
                btchooseStore.setText(getResources().getString(R.string.choose_the_same));
            } else {
                btchooseStore.setEnabled(false);
                btchooseStore.setText(getResources().getString(R.string.service_not_support));
            }
            btchooseStore.setVisibility(View.VISIBLE);
        } else {
            btchooseStore.setVisibility(View.GONE);
        }

        // Registers this activity so scrolling reaches onScrollChanged, and turns off the
        // overscroll glow.
        scrollview.setScrollViewListener(this);
        scrollview.setTitleHeight(mTop2.getMeasuredHeight());
        scrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        showPop.postDelayed(new Runnable() {
            public void run() {
            }
        }, 100);
        statusBarHeight = DensityUtils.getStatusBarHeight(mContext);
        // The picture pager's height is 53% of the screen width. For example, a 1080 px wide
        // screen gives (int) 572.4 = 572 px.
        int height = (int) (DensityUtils.getScreenWidth(this) * 0.53);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        height);
        storePic.setLayoutParams(params);

        top.postDelayed(new Runnable() {
            @Override public void run() {
            }
        }, 100);
    }

    /**
     * 数据加载
     */
    private void loadData() {
        // The loading dialog is dismissed through onLoadingFinished.
        LoadingManager.getInstance().show(mContext);
        Map<String, String> map = new HashMap<>();
        // Without a store, the requests are sent with an empty parameter map.
        if (storeBean != null) {
            map.put("storeid", String.valueOf(storeBean.getStoreId()));
        }
        // The lists are cleared so that a reload from onRestart does not append to names from the
        // previous load.
        if (firstServiceNames != null) firstServiceNames.clear();
        if (secondServiceNames != null) secondServiceNames.clear();
        // Both requests are sent together and either reply may arrive first. onServiceListLoaded
        // and attachFragments each push the names to the fragment.
        storePresenter.loadStoreDetail(mContext, map);
        storePresenter.loadServiceList(mContext, map);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so a tap on empty
        // space closes a showing popup.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onStoreDetailLoaded(StoreDetailBean storeDetailBean) {
        // A null detail is ignored, and any previously loaded detail stays in place.
        if (storeDetailBean != null) {
            storeDetail = storeDetailBean;
            // The navigator and fragments are rebuilt from the new detail after the header is
            // bound.
            mapNavigator = new MapNavigator(this, storeDetail);
            bindStoreDetail(storeDetailBean);
            initFragments();
        }
    }

    @Override
    public void onServiceListLoaded(List<ServiceBean> serviceBeen) {
        // The raw list is kept even when it is null or empty, because attachFragments passes it to
        // the fragment later.
        serviceList = serviceBeen;
        if (serviceBeen == null || serviceBeen.size() == 0) {
            return;
        }

        // Each service adds exactly one entry to each list, so the two lists stay the same length.
        // Services with zero or more than two sub-items add nothing.
        firstServiceNames.clear();
        secondServiceNames.clear();
        int size = serviceBeen.size();
        for (int i = 0; i < size; i++) {
            // A null sub-item list ends the method at once, and names gathered so far are not
            // pushed from here.
            List<ServiceItemBean> twofenleis = serviceBeen.get(i).twofenleis;
            if (twofenleis == null) {
                return;
            }
            if (twofenleis.size() == 1) {
                // For example, a single sub-item named A with the guarantee label adds "A/<green
                // circle id>" to the first list and "/0" to the second, because
                // getLabelIconRes(null) returns 0.
                firstServiceNames.add(
                                twofenleis.get(0).promotionName + "/" + getLabelIconRes(twofenleis.get(0)));
                secondServiceNames.add("/" + getLabelIconRes(null));
            } else if (twofenleis.size() == 2) {
                firstServiceNames.add(
                                twofenleis.get(0).promotionName + "/" + getLabelIconRes(twofenleis.get(0)));
                secondServiceNames.add(
                                twofenleis.get(1).promotionName + "/" + getLabelIconRes(twofenleis.get(1)));
            }
        }
        // Pushes the loaded data whenever the fragment already exists.
        if (serviceFragment != null && firstServiceNames != null) {
            serviceFragment.setServiceData(firstServiceNames, secondServiceNames, serviceList);
        }
    }

    @Override
    public void onStorePopLoaded(StoreDetailPopBean storePopBean) {
        // Pop data that arrives before the service fragment exists is dropped.
        if (serviceFragment != null) {
            serviceFragment.setPopData(storePopBean);
        }
    }

    @Override
    public void onServiceEmpty() {
    }

    /**
     * Sets the window alpha and the dim amount to the same value. Only exactly 1f adds
     * FLAG_DIM_BEHIND, and any other value clears it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        lp.dimAmount = alpha;
        if (alpha == 1f) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        getWindow().setAttributes(lp);
    }

    /**
     * Compares the item's labelType with the two label strings from resources and returns the
     * matching drawable id. It returns 0 for a null item or any other label.
     */
    private int getLabelIconRes(ServiceItemBean serviceItemBean) {
        int iconRes = 0;
        if (serviceItemBean != null) {
            if (getResources().getString(R.string.label_baozhang).equals(serviceItemBean.labelType)) {
                iconRes = R.drawable.icon_green_circle_bg;
            } else if (getResources().getString(R.string.label_yebao)
                            .equals(serviceItemBean.labelType)) {
                iconRes = R.drawable.icon_gray_nine_bg;
            }
        }

        return iconRes;
    }

    private void bindStoreDetail(StoreDetailBean storeDetail) {
        // The type icons are cleared first so a reload does not add them twice.
        ll_tags.removeAllViews();
        setupTitlePhotos(storeDetail);
        addStoreTypeIcons(storeDetail, ll_tags);
        tvBusinessHours.setVisibility(View.VISIBLE);
        showBusinessHours(storeDetail); // 营业时间
        tvStoreName.setText(storeDetail.getStoreName()); // 店名
        tvStoreAddress.setText(storeDetail.getAddress()); // 店地址
        tvEvaluate.setText("评价" + "(" + storeDetail.getCommentNum() + ")"); // 评价数
        // showBuyNum, showScore and updateCollectionState read the storeDetail field rather than
        // the parameter. They rely on onStoreDetailLoaded assigning that field before calling this
        // method.
        showBuyNum(); // 已购买数量
        showScore(); // 平均评分
        updateCouponVisibility(storeDetail); // 优惠券
        setupLabels(storeDetail); // 标签
        updateCollectionState();
    }

    private void showBuyNum() {
        if (storeDetail != null) {
            // The order count is formatted into the have_buy_number string resource.
            mTvBuyNum.setText(mContext.getString(R.string.have_buy_number, String.valueOf(storeDetail.getOrderNum())));
        }
    }

    private void updateCollectionState() {
        // A stow status of 1 marks the store as collected; any other value resets it to not
        // collected.
        if (storeDetail.getStowStatus() == 1) {
            collectionState = 1;
            tvCollection.setText(getString(R.string.collection_selected));
        } else {
            collectionState = 0;
            tvCollection.setText(getString(R.string.collection_normal));
        }
    }

    private void updateCouponVisibility(StoreDetailBean storeDetailBean) {
        if (storeDetailBean.isHaveCoupon()) {
            iv_red_package.setVisibility(View.VISIBLE);
        } else {
            iv_red_package.setVisibility(View.GONE);
        }
    }

    private void showScore() {
        tvCommentRating.setVisibility(View.VISIBLE);
        // A null or empty score shows the no-comment text. Otherwise the string is parsed, so "0"
        // or "0.0" also shows no-comment, "4.8" shows a red 4.8 followed by 分, and a non-numeric
        // score makes parseDouble throw.
        if (!TextUtils.isEmpty(storeDetail.getScore())) {
            if (Double.parseDouble(storeDetail.getScore()) == 0) {
                tvCommentRating.setText(getResources().getString(R.string.noComment));
            } else {
                tvCommentRating.setText(Html.fromHtml("<font color='#F42F34'>" + storeDetail.getScore() + "</font>" + "分"));
            }
        } else {
            tvCommentRating.setText(getResources().getString(R.string.noComment));
        }
    }

    private void showBusinessHours(StoreDetailBean store) {
        if (store != null && store.getOperatingObject() != null) {
            tvBusinessHours.setVisibility(View.VISIBLE);
            // Status 1 enables the text and shows the operating text plus the hours. Status 0
            // disables it with the same text. Status -1 disables it and shows the next opening
            // time instead. Any other status leaves the previous text.
            if (store.getOperatingObject().getOperatingStatus() == 1) {
                tvBusinessHours.setEnabled(true);
                tvBusinessHours.setText(store.getOperatingObject().getOperatingText() + store.getOperatingObject().getOperatingTime());
            } else if (store.getOperatingObject().getOperatingStatus() == 0) {
                tvBusinessHours.setEnabled(false);
                tvBusinessHours.setText(store.getOperatingObject().getOperatingText() + store.getOperatingObject().getOperatingTime());
            } else if (store.getOperatingObject().getOperatingStatus() == -1) {
                tvBusinessHours.setEnabled(false);
                tvBusinessHours.setText(store.getOperatingObject().getOperatingText() + store.getOperatingObject().getOpenBusinessTime());
            }
        }
    }

    private void setupTitlePhotos(final StoreDetailBean storeDetailBean) {
        // With no title photos the pager is left unchanged. A tap on a photo only records a
        // statistics event.
        if (storeDetailBean.getTitlePhotoPath() != null && storeDetailBean.getTitlePhotoPath().size() > 0) {
            storePic.setViewData(storeDetailBean.getTitlePhotoPath());
            storePic.setOnItemClick(new GoodsImgViewPage.OnItemClick() {
                @Override public void onitemclick(int position) {
                    StatisticsUtils.onEvent(StoreDetailActivity_V3.this, "ZBShop_detail155_img_show", null, 0);
                }
            });
        }
    }

    private void setupLabels(StoreDetailBean storeDetailBean) {
        if (storeDetailBean != null && storeDetailBean.getLables() != null &&
                        storeDetailBean.getLables().size() != 0) {
            ll_biaoqian.removeAllViews();
            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            vlp.setMargins(DensityUtils.dp2px(mContext, 5), 0, DensityUtils.dp2px(mContext, 5), 0);
            // At most three labels are shown; for example, five labels produce three tag views.
            int num = storeDetailBean.getLables().size() > 3 ? 3 : storeDetailBean.getLables()
                            .size();

            for (int i = 0; i < num; i++) {
                TextView textView = new TextView(mContext);
                textView.setText(storeDetailBean.getLables().get(i));
                textView.setPadding(10, 3, 10, 3);
                textView.setLayoutParams(vlp);
                textView.setTextSize(11);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color_9f9f9f));
                textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tag_bg));
                ll_biaoqian.addView(textView, vlp);
            }
        } else { // 纠正UI
            ViewGroup.LayoutParams lp = storeAddressLayout.getLayoutParams();
            lp.height = DensityUtils.dp2px(this, 70);
            ViewGroup.LayoutParams lp2 = tvCollection.getLayoutParams();
            lp2.height = DensityUtils.dp2px(this, 70);
            ViewGroup.LayoutParams lp3 = titleLine.getLayoutParams();
            lp3.height = DensityUtils.dp2px(this, 70);
            titleLine.setLayoutParams(lp3);
            tvCollection.setLayoutParams(lp2);
            storeAddressLayout.setLayoutParams(lp);
        }
    }

    /**
     * 按门店类型添加类型图标
     */
    private void addStoreTypeIcons(StoreDetailBean storeDetail, LinearLayout tags) {
        // This local list shadows the serviceList field and holds the store's type strings.
        List<String> serviceList = storeDetail.getStoreType();
        if (serviceList != null && serviceList.size() > 0) {
            for (int i = 0; i < serviceList.size(); i++) {
                ImageView iv = new ImageView(mContext);
                int height = DensityUtils.dp2px(mContext, 18f);
                int width = DensityUtils.dp2px(mContext, 44f);
                iv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                int padding = DensityUtils.dp2px(mContext, 2f);
                iv.setPadding(padding, padding, padding, padding);
                String serviceType = serviceList.get(i);
                // An empty type string hides the whole tag row and adds no icon, but a later
                // non-empty type makes the row visible again.
                if (TextUtils.isEmpty(serviceType)) {
                    tags.setVisibility(View.GONE);
                } else {
                    switch (serviceType) {
                        case "REPAIR_SHOP":
                            iv.setImageResource(R.drawable.zhxl);
                            break;
                        case "REPAIR_FACTORY":
                            iv.setImageResource(R.drawable.ppsg);
                            break;
                        case "BEAUTY_SERVICE":
                            iv.setImageResource(R.drawable.mrhl);
                            break;
                        case "4S_SHOP":
                            iv.setImageResource(R.drawable.ppwx);
                            break;
                        // An unknown type still adds a 44x18 dp ImageView, just without an image.
                        default:
                            break;
                    }
                    tags.setVisibility(View.VISIBLE);
                    tags.addView(iv);
                }
            }
        } else {
            tags.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingFinished() {
        LoadingManager.getInstance().dismiss();
    }

    @Override
    public void onCollectionToggled(boolean isSuccess) {
        // The label and the state flip from the value held before the request. A failure leaves
        // both unchanged and shows a toast.
        if (isSuccess) {
            if (collectionState == 1) {
                tvCollection.setText(getString(R.string.collection_normal));
                showCustomPopup(getString(R.string.collection_normal), "已取消收藏", View.GONE);
                collectionState = 0;
            } else {
                tvCollection.setText(getString(R.string.collection_selected));
                showCustomPopup(getString(R.string.collection_selected), "收藏成功", View.VISIBLE);
                collectionState = 1;
            }
        } else {
            ToastUtils.show(this, "收藏失败");
        }
    }

    private void showCustomPopup(String title, String content, int visiable) {
        // The layout is inflated without a parent and passed to ToastUtils.showCustom along with
        // the visibility flag.
        View tip = LayoutInflater.from(this).inflate(R.layout.toast_layout_store, null);
        ToastUtils.showCustom(this, title, content, visiable, tip);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // serviceFragment is only created in initFragments, after the store detail has loaded.
        if (serviceFragment != null) {
            serviceFragment.onScroll(true, y);
        }
        // Touch handling is switched once the scroll passes the header image minus the title bar.
        // For example, with a 600 px image and a 150 px bar, the flag is false from scrollY 450.
        if (rl_top_image_layout.getMeasuredHeight() - top.getMeasuredHeight() <=
                        scrollview.getScrollY()) {
            scrollview.setTouchFlags(null, false);
        } else {
            scrollview.setTouchFlags(null, true);
        }
        if (y / 2 >= 0) {
            // The alpha is half the scroll, capped at 255, and sits in the top byte over white (or
            // 0x333333 for the title text). For example, y = 200 gives 0x64FFFFFF, and y ≥ 510 is
            // fully opaque, where the multiply wraps to a negative int that still holds the right
            // ARGB bits.
            lineTop.setBackgroundColor(0x01000000 * (y / 2 > 0xff ? 0xff : y / 2) + 0x00ffffff);
            top.setBackgroundColor(0x01000000 * (y / 2 > 0xff ? 0xff : y / 2) + 0x00ffffff);
            top_tittle.setTextColor(0x01000000 * (y / 2 > 0xff ? 0xff : y / 2) + 0x00333333);
        }
        // The switch happens from y ≥ 172, because y/2 must exceed 85. The divider color set here
        // overrides the fading color set on lineTop just above.
        if (y / 2 > 85) {
            lineTop.setVisibility(View.VISIBLE);
            lineTop.setBackgroundColor(getResources().getColor(R.color.ccilsedividerline));
            top_tittle.setVisibility(View.VISIBLE);
            iv_back.setTextColor(getResources().getColor(R.color.main_title));
            iv_share.setTextColor(getResources().getColor(R.color.main_title));
            iv_more.setTextColor(getResources().getColor(R.color.main_title));
            iv_more.setBackgroundResource(R.drawable.store_bg_btn_dark);
            iv_back.setBackgroundResource(R.drawable.store_bg_btn_dark);
            iv_share.setBackgroundResource(R.drawable.store_bg_btn_dark);
        } else {
            top_tittle.setVisibility(View.GONE);
            iv_back.setTextColor(getResources().getColor(R.color.white));
            iv_share.setTextColor(getResources().getColor(R.color.white));
            iv_more.setTextColor(getResources().getColor(R.color.white));
            iv_more.setBackgroundResource(R.drawable.store_bg_btn_white);
            iv_back.setBackgroundResource(R.drawable.store_bg_btn_white);
            iv_share.setBackgroundResource(R.drawable.store_bg_btn_white);
        }
    }

    private void initFragments() {
        createFragments();
        // Attaching happens only once. On later loads, createFragments just passes the new detail
        // to the existing service fragment.
        if (!serviceFragment.isAdded()) {
            attachFragments();
        }
    }

    private void createFragments() {
        if (serviceFragment == null) {
            serviceFragment = StoreDetailServiceFragment.newInstance(storeDetail, storeBean);
        } else {
            serviceFragment.updateStoreDetail(storeDetail);
        }
        if (commentFragment == null) {
            // The comment fragment is created once, for this store's id.
            commentFragment = CommentFragment.newInstance("0", 0, storeDetail.getStoreId(), "0");
        }
    }

    private void attachFragments() {
        // Passes the fragment the shared views, the offsets, the entry source and the button flag,
        // so it can drive the title bar, button and scroll view itself.
        serviceFragment.bindViews(top, btchooseStore, scrollview, serviceFatherTop, serviceFragmentOffset,
                        commentFragmentOffset, fromWhere, isButtonEnable);
        serviceFragment.setOffsets(llService.getMeasuredHeight(), top.getMeasuredHeight());
        commentFragment.setScrollView(scrollview);
        commentFragment.setOffsets(llService.getMeasuredHeight(), top.getMeasuredHeight());
        serviceFragment.setPresenter(storePresenter);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // attachFragments is reached only through initFragments when serviceFragment is not yet
        // added, so the add branch is the one that runs.
        if (serviceFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(serviceFragment);
        } else {
            fragmentTransaction.add(R.id.fl_content, serviceFragment);
        }
        fragmentTransaction.commit();
        // Pushes whatever names are present, possibly none yet. A later onServiceListLoaded
        // pushes again.
        if (serviceFragment != null && firstServiceNames != null) {
            serviceFragment.setServiceData(firstServiceNames, secondServiceNames, serviceList);
        }
        bindListeners();
    }

    private void bindListeners() {
        // The red-package icon becomes draggable through DraggerView's touch listener.
        iv_red_package.setOnTouchListener(new DraggerView.OnTouchListener(this));
        iv_red_package.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
            }
        });

        llService.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                serviceFatherTop.setVisibility(View.VISIBLE);
                tvEvaluateLine.setVisibility(View.GONE);
                tvServiceLine.setVisibility(View.VISIBLE);
                llService.setEnabled(false);
                llEvaluate.setEnabled(true);
                // The service tab scrolls back to the top by the negative of the current scroll.
                // It disables itself and enables the comment tab, so a repeat tap does nothing.
                scrollview.smoothScrollBy(0, 0 - scrollview.getScrollY());
                tvService.setTextColor(mContext.getResources().getColor(R.color.text_black_center));
                tvEvaluate.setTextColor(mContext.getResources().getColor(R.color.text666));
            }
        });
        llEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                serviceFatherTop.setVisibility(View.INVISIBLE);
                llService.setEnabled(true);
                llEvaluate.setEnabled(false);
                tvEvaluateLine.setVisibility(View.VISIBLE);
                tvServiceLine.setVisibility(View.GONE);
                // The comment tab scrolls by the comment layout's y minus the fragment's offset
                // height. For example, 1200 and 300 scroll a further 900 px from the current
                // position.
                int commentLayoutHeight = (int) commentFragment.commentLayout.getY();
                int serviceLayoutHeight = (int) commentFragment.getOffsetHeight();
                scrollview.smoothScrollBy(0, commentLayoutHeight - serviceLayoutHeight);

                tvService.setTextColor(mContext.getResources().getColor(R.color.text666));
                tvEvaluate.setTextColor(mContext.getResources().getColor(R.color.text_black_center));
            }
        });
    }
}
