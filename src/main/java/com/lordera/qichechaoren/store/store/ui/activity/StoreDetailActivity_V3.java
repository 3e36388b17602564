/*
 * Shows one store's detail page: a header photo carousel, name, opening hours, tags, promotions,
 * card and comment sections, a service list hosted in a fragment, and a bottom bar that totals the
 * services the user has picked. onCreate reads the intent, inflates the layout, builds the
 * presenter and the comment-label model, and wires the views. initData then fires several
 * presenter queries, whose results come back through the IStoreDetailView callbacks in whatever
 * order they finish. mStoreDetailBean is the shared state: it stays null until
 * getStoreDetailDataSuccess runs, and many click handlers and helpers read it. updateService
 * rebuilds the picked-service bar from the buy counts stored on the detail bean's service items,
 * and scroll callbacks fade the header, pin a service header and shrink the info card's side
 * margins.
 */
package com.lordera.qichechaoren.store.store.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galtedor.imageviewerlib.ImageViewer;

import com.google.gson.Gson;
import com.evvatro.map.Location;
import com.evvatro.map.QccrLocation;
import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.comment.CommentDataModel;
import com.lordera.qichechaoren.framework.comment.LabelView;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.entity.Distributions;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.ProductBean;
import com.lordera.qichechaoren.framework.entity.ServiceBean;
import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.StoreCardBean;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.entity.comment.CommentLabelColumn;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.framework.event.OrderSubmitEvent;
import com.lordera.qichechaoren.framework.event.ServiceCleanEvent;
import com.lordera.qichechaoren.framework.event.AddressStoreEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PageTracker;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.DargImageView;
import com.lordera.qichechaoren.framework.widget.GoodsImgViewPage;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.event.ServiceSelectedEvent;
import com.lordera.qichechaoren.store.popup.PopupStub;
import com.lordera.qichechaoren.store.store.bean.PromotionItem;
import com.lordera.qichechaoren.store.store.bean.StoreDetailPopBean;
import com.lordera.qichechaoren.store.store.presenter.StoreDetailPresenter;
import com.lordera.qichechaoren.store.store.presenter.StoreDetailPresenterImpl;
import com.lordera.qichechaoren.store.store.ui.fragment.StoreDetailServiceFragment;
import com.lordera.qichechaoren.store.store.ui.view.IStoreDetailView;
import com.lordera.qichechaoren.store.store.ui.view.ObservableScrollView;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailCardView;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailCommentView;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailServiceHead;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

/**
 * Acts as the view for StoreDetailPresenter, the receiver for location results and comment labels,
 * and the listener for scroll changes, so most data reaches this screen through the overridden
 * callbacks below rather than through return values.
 */
public class StoreDetailActivity_V3 extends ActivityBase implements View.OnClickListener,
        QccrLocation.LocationGetListener, LabelView<CommentLabelColumn>, IStoreDetailView, ObservableScrollView.ScrollViewListener {

    public static final String TAG = "StoreDetailActivity_V3";
    /**
     * Compared with the detail bean's stow status; a status equal to this marks the store as
     * already collected.
     */
    public static final int STORE_COLLECTION = 1;
    //从选择门店页面跳转
    public static final int IS_FROM_SELECT_SHOP = 1;


    /**
     * Arrow states for the promotion list: ARROW_UP means every promotion row is shown, and
     * ARROW_DOWN means only the first row is shown.
     */
    private static final int ARROW_UP = 1;
    private static final int ARROW_DOWN = 2;

    ObservableScrollView scrollview;
    TextView top_tittle;
    TextView tvStoreName;
    TextView mTvBuyNum;
    TextView tvBusinessHours;
    TextView tvStoreAddress;
    TextView tvCommentRating;
    TextView tvCollection;
    TextView tv_store_map;
    TextView iv_back;
    TextView iv_more;
    TextView iv_share;
    TextView imageTag;
    View lineTop;
    /**
     * Both pagers get the same image list and size; storePic's page listener moves storePicTrans
     * to the same page, and the scroll callback fades storePic out as soon as the page scrolls.
     */
    GoodsImgViewPage storePic;
    GoodsImgViewPage storePicTrans;
    CircleIndicator mCircleIndicator;
    LinearLayout ll_biaoqian;
    LinearLayout ll_tags;
    RelativeLayout ll_address;
    RelativeLayout top;
    LinearLayout storePromotion;
    RelativeLayout rl_top_image_layout;
    RelativeLayout storeAddressLayout;
    DargImageView iv_red_package;
    DargImageView ivYY;
    Button btchooseStore;
    View vStoreDetailInfoLine;
    private View vStoreDetailInfo;
    View vScrollViewService;
    /**
     * The service header inside the pinned area, which is shown only once the scroll passes the
     * photo block; vScrollServiceHead is the copy that sits inside the scroll content.
     */
    StoreDetailServiceHead vStoreDetailService;
    StoreDetailServiceHead vScrollServiceHead;
    StoreDetailCommentView commentView;
    StoreDetailCardView cardView;
    StoreDetailServiceFragment storeDetailServiceFragment;

    private TextView promotionLine;

    /**
     * When true, header filling and the product query are skipped, and an existing service
     * fragment is notified instead of being rebuilt.
     */
    boolean isRestart;

    /**
     * Starts collapsed, so the first showAllPromotions call adds a single row.
     */
    private int arrowType = ARROW_DOWN;

    StoreDetailPresenter mStoreDetailPresenter;
    private CommentDataModel labelListPresenter;

    /**
     * Rebuilt by filterPromotion, with one entry for each second-level service item across all
     * services.
     */
    private List<PromotionItem> promotionItemList;
    private String mCategoryCode, mCategoryName;
    private StoreBean_V2 mStoreBean;
    private List<Distributions> mDistributionsList;

    //0代表普通进入的门店详情页，1代表从选择门店页面跳转到StoreDetailActivity_V3
    private int fromStoreOrSelectStore;
    /**
     * From the intent; in select-shop mode it decides whether the choose button is enabled with
     * the choose text or disabled with the already-selected text.
     */
    private boolean isButtonEnable = false;
    /**
     * A car id passed by the caller; when present it overrides the current car in the detail
     * query, hides the car info on both service headers and skips the card query.
     */
    private String level5CarId;
    public static final int STORE_OPEN = 1;
    public static final int STORE_CLOSE = 0;
    public static final int STORE_RECENTLY_CLOSE = -1;
    /**
     * Filled only when fromStoreOrSelectStore is 2, and passed unchanged to submitServicePay after
     * the user confirms the dialog.
     */
    private long cardExchangeId, cardId, itemId;
    private String mAreaId;
    public static final int STORE_HAS_COLLECTION = 1;
    public static final int STORE_HAS_NOT_COLLECTION = 0;
    /**
     * Local copy of the collection state; it is set from the detail bean and then flipped by each
     * successful save or cancel.
     */
    private int hasCollected = STORE_HAS_NOT_COLLECTION;


    private View chooseShow;
    private LinearLayout chooseData;
    private TextView num;
    private TextView chooseShowState;
    private TextView price;
    private View buy;
    /**
     * Items whose buy count is above zero; updateService replaces this list on every rebuild, and
     * the entries are the same item objects held inside mStoreDetailBean.
     */
    private ArrayList<ServiceItemBean> chooseServiceItemBean = new ArrayList<>();
    /**
     * Null until the detail query succeeds; getStoreBean and the comment and card callbacks check
     * for this.
     */
    private StoreDetailBean mStoreDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration comes first so that onEvent handlers receive events from the start;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The intent must be read before initView, because the layout branch there depends on
        // fromStoreOrSelectStore and isButtonEnable.
        getIntentData();
        setContentView(R.layout.store_activity_store_show_detail);
        // The presenter is tagged with TAG, which onDestroy uses to cancel this screen's pending
        // network requests.
        mStoreDetailPresenter = new StoreDetailPresenterImpl(TAG, this);
        labelListPresenter = new CommentDataModel(this, null, this, TAG);
        // initView has to run before initData, because initData calls into the service header
        // views that findIds resolves.
        initView();
        initData();
    }

    /**
     * Missing extras fall back to 0, false or null; with no intent at all every field keeps its
     * default.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mStoreBean = intent.getParcelableExtra("store");
        mCategoryCode = intent.getStringExtra("categoryCode");
        mCategoryName = intent.getStringExtra("categoryName");
        fromStoreOrSelectStore = intent.getIntExtra("fromStoreOrSelectStore", 0);
        isButtonEnable = intent.getBooleanExtra("is_button_enable", false);
        level5CarId = intent.getStringExtra("carId");
        if (null != mStoreBean) {
            // Saves the opened store's id in shared preferences under the key storeId.
            AppPrefs.setLong("storeId", mStoreBean.getStoreId());
        }
        if (fromStoreOrSelectStore == 2) {
            //从优惠券进入时需要使用以下数据
            cardExchangeId = intent.getLongExtra("cardExchangeId", 0);
            cardId = intent.getLongExtra("cardId", 0);
            itemId = intent.getLongExtra("itemId", 0);
            mAreaId = intent.getStringExtra("areaId");
        }
        if (mStoreBean != null) {
            PageTracker.setStoreId(this, String.valueOf(mStoreBean.getStoreId()));
            // Keeps the store's original distribution list, taken from the passed store bean.
            mDistributionsList = mStoreBean.getOriginalDistributions();
        }
    }

    private void initView() {
        findIds();
        setOnClickLister();
        // The coupon link comes from the loaded detail bean; initListener sets the same handler
        // again once the details arrive.
        iv_red_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelper.openWebPage(mContext, mStoreDetailBean.getCouponH5Url(), getString(R.string.store_jump_to_receive_coupon));
            }
        });
        //初始化原有的底部控件
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //包含选择本店方式
        if (fromStoreOrSelectStore == IS_FROM_SELECT_SHOP) {
            rl.setMargins(0, 0, 0, ScreenUtils.dp2px(mContext, 35));
            scrollview.setLayoutParams(rl);
            if (isButtonEnable) {
                btchooseStore.setEnabled(true);
                btchooseStore.setText(getResources().getString(R.string.store_bt_text_choose_store));
            } else {
                btchooseStore.setEnabled(false);
                btchooseStore.setText(getResources().getString(R.string.store_bt_text_has_selected_store));
            }
            btchooseStore.setVisibility(View.VISIBLE);
        } else {
            //不包含选择本店方式
            rl.setMargins(0, 0, 0, ScreenUtils.dp2px(mContext, 50));
            scrollview.setLayoutParams(rl);
            //隐藏选择门店控件
            btchooseStore.setVisibility(View.GONE);
        }
        //为滑动控件设置监听
        scrollview.setScrollViewListener(this);
        scrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The photo pagers are 60% of the screen width tall; for example, a 1080 px wide screen
        // gives 648 px, placed 50 dp below the title bar, and both pagers share the same params
        // object.
        int i = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(i, (int) (ScreenUtils.getScreenWidth(this) * 0.6));
        params.setMargins(0, ScreenUtils.dp2px(mContext, 50f), 0, 0);
        storePic.setLayoutParams(params);
        storePicTrans.setLayoutParams(params);
    }

    private void findIds() {
        storePic = (GoodsImgViewPage) findViewById(R.id.store_pic);
        storePicTrans = (GoodsImgViewPage) findViewById(R.id.store_pic_trans);
        mCircleIndicator = (CircleIndicator) findViewById(R.id.store_detail_indicator);
        // The dot indicator follows storePic's inner ViewPager, so it tracks the visible carousel
        // and not the transparent copy.
        mCircleIndicator.setViewPager(storePic.getmViewPager());
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        mTvBuyNum = (TextView) findViewById(R.id.tv_buy_num);
        tvBusinessHours = (TextView) findViewById(R.id.tv_business_hours);
        tvStoreAddress = (TextView) findViewById(R.id.tv_store_address);
        tvCommentRating = (TextView) findViewById(R.id.tv_comment_rating);
        tvCollection = (TextView) findViewById(R.id.tv_collection);
        scrollview = (ObservableScrollView) findViewById(R.id.scrollview);

        top = (RelativeLayout) findViewById(R.id.top2);
        top_tittle = (TextView) findViewById(R.id.top_tittle);
        lineTop = findViewById(R.id.line_top);
        iv_back = (TextView) findViewById(R.id.iv_back);
        iv_more = (TextView) findViewById(R.id.iv_more);
        iv_share = (TextView) findViewById(R.id.iv_share);
        btchooseStore = (Button) findViewById(R.id.bt_choose_store);
        iv_red_package = (DargImageView) findViewById(R.id.iv_red_package);
        // -2 is WRAP_CONTENT; the red packet icon floats 20 dp from the left edge and 150 dp above
        // the bottom of the screen.
        RelativeLayout.LayoutParams params_red_packets = new RelativeLayout.LayoutParams(-2, -2);
        params_red_packets.leftMargin = ScreenUtils.dp2px(getContext(), 20f);
        params_red_packets.topMargin = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.dp2px(getContext(), 150f);
        iv_red_package.setLayoutParams(params_red_packets);

        ivYY = (DargImageView) findViewById(R.id.iv_store_yuyue);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(-2, -2);
        // The appointment icon sits 75 dp in from the right edge at the same height; for example,
        // a 1080 px screen at density 3 gives a left margin of 1080 - 225 = 855 px.
        rlp.leftMargin = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 75f);
        rlp.topMargin = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.dp2px(getContext(), 150f);
        ivYY.setLayoutParams(rlp);
        ll_biaoqian = (LinearLayout) findViewById(R.id.ll_biaoqian);

        rl_top_image_layout = (RelativeLayout) findViewById(R.id.rl_top_image_layout);
        storeAddressLayout = (RelativeLayout) findViewById(R.id.rl_indo);
        ll_tags = (LinearLayout) findViewById(R.id.ll_tags);
        ll_address = (RelativeLayout) findViewById(R.id.rl_daohang_loading);
        tv_store_map = (TextView) findViewById(R.id.tv_store_map);
        storePromotion = (LinearLayout) findViewById(R.id.store_promotion);
        promotionLine = (TextView) findViewById(R.id.view_line_top);
        imageTag = (TextView) findViewById(R.id.iv_limit_images);

        vStoreDetailInfo = findViewById(R.id.store_detail_info);
        vStoreDetailService = (StoreDetailServiceHead) findViewById(R.id.v_store_detail_service);
        vScrollServiceHead = (StoreDetailServiceHead) findViewById(R.id.scrollview_service_head);
        vScrollViewService = findViewById(R.id.scrollview_service_view);
        vStoreDetailInfoLine = findViewById(R.id.store_detail_name_view);

        commentView = (StoreDetailCommentView) findViewById(R.id.v_store_detail_comment);
        cardView = (StoreDetailCardView) findViewById(R.id.v_store_detail_card);

        chooseShow = findViewById(R.id.chooseShow);
        chooseData = (LinearLayout) findViewById(R.id.chooseData);
        num = (TextView) findViewById(R.id.num);
        chooseShowState = (TextView) findViewById(R.id.chooseShowState);
        price = (TextView) findViewById(R.id.price);
        buy = findViewById(R.id.buy);
        // The buy, expand and clear controls of the bottom bar are handled through onClick.
        buy.setOnClickListener(this);
        findViewById(R.id.chooseShowStateChange).setOnClickListener(this);
        findViewById(R.id.clean_choose).setOnClickListener(this);

    }

    private void initData() {
        // The loading overlay appears before any query is sent; cancelProgress and the submit
        // callbacks dismiss it.
        LoadingHelper.getInstance().show(mContext);
        Map<String, Object> params = new HashMap<>();

        if (mStoreBean != null) {
            // The detail and product queries share this map: store id, an optional car category
            // id, and the cached latitude and longitude.
            params.put("storeid", String.valueOf(mStoreBean.getStoreId()));
            if (!TextUtils.isEmpty(level5CarId)) {
                params.put("level5CarCategoryId", level5CarId);
            } else if (TextUtils.isEmpty(level5CarId) &&
                    AppUtils.getCurrentCar() != null && AppUtils.getCurrentCar().getCarLevel() >= 5) {
                params.put("level5CarCategoryId", AppUtils.getCurrentCar().getCarCategoryId());
            }
            params.put("lat", QccrLocation.getInstance(this).getCachedLocation().getLatitude());
            params.put("lng", QccrLocation.getInstance(this).getCachedLocation().getLongitude());
        }

        vStoreDetailService.refreshCarModel();
        vScrollServiceHead.refreshCarModel();
        // With a fixed car from the caller, both headers hide their car info and the card list is
        // not requested.
        if (!TextUtils.isEmpty(level5CarId)) {
            vScrollServiceHead.hideCarInfo();
            vStoreDetailService.hideCarInfo();
        } else {
            mStoreDetailPresenter.queryStoreDetailCardList(String.valueOf(mStoreBean.getStoreId()));
        }
        // Detail, appointment, product, label and comment queries run independently, so the
        // comment and card callbacks fall back to storeToDetail when the detail bean has not
        // arrived yet.
        mStoreDetailPresenter.getStoreData(mContext, params);
        mStoreDetailPresenter.getStoreAppointment(String.valueOf(mStoreBean.getStoreId()));
        //从重启进入时不需要初始化分类数据
        if (!isRestart) {
            mStoreDetailPresenter.getStoreProductDetail(mContext, params);
        }
        // Loads the first page of comment labels; the results arrive in showLabel or
        // showLabelError.
        labelListPresenter.loadCommentLabels(String.valueOf(mStoreBean.getStoreId()), 1);
        mStoreDetailPresenter.queryStoreDetailComment(String.valueOf(mStoreBean.getStoreId()));
    }


    private void setOnClickLister() {
        iv_back.setOnClickListener(this);
        storeAddressLayout.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        tvCollection.setOnClickListener(this);
        btchooseStore.setOnClickListener(this);
        top_tittle.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        ivYY.setOnClickListener(this);
        findViewById(R.id.iv_name_arrow).setOnClickListener(this);
    }

    /**
     * 滑动service展示view到距离上边top为止,达到顶部吸附的效果
     */
    private void scrollToTop() {
        // The check runs 100 ms after the call on the scroll view's handler, and it reads the
        // screen position of the in-scroll service view at that moment.
        scrollview.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                vScrollViewService.getLocationOnScreen(location);
                // The pin line is the title bar's height plus the status bar's height.
                int topHeight = top.getMeasuredHeight() + ScreenUtils.getStatusBarHeight(mContext);
                LogUtils.debug("scrollview_By", "service location==" + location[1] + "==topHeight=" + topHeight + "===serviceHeight=" + vScrollViewService.getMeasuredHeight());
                // Nothing moves if the service view already sits between the top of the screen and
                // the pin line; otherwise the scroll moves by the gap, for example a view at 900
                // px with a 225 px pin line scrolls down 675 px, and a view at -100 px scrolls
                // back 325 px.
                if (location[1] <= topHeight && location[1] >= 0) {
                    return;
                }
                LogUtils.debug("scrollview_By", "scrollBy===" + (location[1] - topHeight));
                scrollview.scrollBy(0, location[1] - topHeight);
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.rl_indo || id == R.id.iv_name_arrow) {
            // Opens the info page with the detail bean in type 0, which is null if the details
            // have not loaded.
            startActivity(new Intent(mContext, StoreDetailInfoActivity.class).putExtra("StoreDetail", mStoreDetailBean).putExtra("type", 0));
        } else if (id == R.id.rl_daohang_loading) {
            //重新获取定位
            QccrLocation.getInstance(this).requestLocationWithMaxAge(this);
        } else if (id == R.id.bt_choose_store) {
            // In select-shop mode the store is saved as JSON under a preference key and the
            // distribution flag is set to 1; AddressStoreEvent and PopupStub are then posted and
            // the page closes, while from a coupon the confirmation dialog is shown instead.
            if (mStoreBean != null) {
                if (fromStoreOrSelectStore == IS_FROM_SELECT_SHOP) {
                    AppPrefs.setString("SAVE_PEI_SONG_STORE_JSON", new Gson().toJson(mStoreBean));
                    EventBus.getDefault().post(new AddressStoreEvent(mStoreBean));
                    AppPrefs.setInt("PEI_SONG", 1);
                    EventBus.getDefault().post(new PopupStub());
                    finish();
                } else if (fromStoreOrSelectStore == 2) {
                    //优惠券去本店使用,点击弹出dialog
                    showDialog();
                }
            }
        } else if (id == R.id.iv_more) {
            // Sends store id 0 when the details are not loaded; the answer arrives in
            // showCanComplain.
            mStoreDetailPresenter.queryHasComplain(mStoreDetailBean == null ? 0 : Long.parseLong(mStoreDetailBean.getStoreId()), this);
        } else if (id == R.id.tv_collection) {
            // The request flag is 0 to cancel an existing collection and 1 to collect;
            // saveOrCancelStore updates the icon when the result arrives.
            LoadingHelper.getInstance().show(this);
            //收藏或取消收藏
            if (hasCollected == STORE_HAS_COLLECTION) {
                mStoreDetailPresenter.saveStore(this, mStoreDetailBean == null ? "0" : mStoreDetailBean.getStoreId(), 0);

            } else {
                mStoreDetailPresenter.saveStore(this, mStoreDetailBean == null ? "0" : mStoreDetailBean.getStoreId(), 1);
            }
        } else if (id == R.id.iv_share) {
            //分享信息
            if (mStoreDetailBean != null) {
                // The first title photo is the share image; without one, ShareUtil uses its default.
                ShareUtil.showShareDialog(this, mStoreDetailBean.getStoreName(), mStoreDetailBean.getAddress(),
                        firstTitlePhoto(), mStoreDetailBean.getStoreDetailH5Url(), 4);
            }
        } else if (id == R.id.iv_store_yuyue) {
            // The appointment button becomes visible only after the appointment query succeeds.
            // The detail bean may still be loading then, and the tap is ignored until it arrives.
            if (mStoreDetailBean == null) {
                return;
            }
            HashMap<String, Object> reservation = new HashMap<>();
            reservation.put("storeId", mStoreDetailBean.getStoreId());
            reservation.put("storePhone", mStoreDetailBean.getPhone());
            RouteHelper.openStoreAppointmentAfterLogin(mContext, reservation);
        } else if (id == R.id.buy) {
            // Hands the current picked list to the presenter, which leads to the cashier.
            toBuy(chooseServiceItemBean);
        } else if (id == R.id.chooseShowStateChange) {
            chooseShowStateChange();
        } else if (id == R.id.clean_choose) {
            cleanChoose();
        }
    }

    /**
     * Expands the picked-service panel only when it is hidden and something is picked; any other
     * state collapses it, and the arrow glyph changes to match.
     */
    private void chooseShowStateChange() {
        if (chooseShow.getVisibility() == View.GONE && chooseServiceItemBean.size() > 0) {
            chooseShow.setVisibility(View.VISIBLE);
            chooseShowState.setText(R.string.kebianjixiajiantou);
        } else {
            chooseShow.setVisibility(View.GONE);
            chooseShowState.setText(R.string.kebianjijiantouxiangshang);
        }
    }

    //显示dialog
    private void showDialog() {
        ConfirmDialog confirmTipDialog = new ConfirmDialog.ConfirmDialogBuilder("请到店完成服务后再使用卡券")
                .setTitle("请确认")
                .setPositiveText("已服务，立即使用")
                .setNegativeText(mContext.getResources().getString(R.string.cancel))
                .setClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // -1 is DialogInterface.BUTTON_POSITIVE, so only the confirm button
                        // submits; the result comes back through submitServiceSuccess or
                        // submitServiceFail.
                        if (which == -1) {
                            //确认后调取使用卡券的逻辑，成功后跳到评价页面
                            LoadingHelper.getInstance().show(StoreDetailActivity_V3.this);
                            mStoreDetailPresenter.submitServicePay(mStoreBean, itemId, cardId, cardExchangeId, mAreaId);

                        }
                    }
                }).build();
        confirmTipDialog.show(getSupportFragmentManager(), "confirmUseInThisStore");
    }

    @Override
    public void queryLocationSuccess(Location location) {
        // Location results that arrive before the details load are dropped, because the
        // destination coordinates come from the detail bean.
        if (mStoreDetailBean == null) {
            return;
        }
        ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).navigateToStore(mContext, location, new Location(Double.parseDouble(mStoreDetailBean.getStoreLat()), Double.parseDouble(mStoreDetailBean.getStoreLng())), mStoreDetailBean.getStoreName(), mStoreDetailBean.getAddress());
    }

    @Override
    public void submitServiceFail() {
        LoadingHelper.getInstance().dismiss();
        ToastUtils.show(this, "提交失败");
    }

    @Override
    public void submitServiceSuccess(OrderResult orderResult) {
        LoadingHelper.getInstance().dismiss();
        // The overlay is dismissed before the null check, so a null result still clears the
        // loading state but opens nothing.
        if (orderResult == null) {
            return;
        }
        ((OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule")).openEvaluate(this, orderResult.getOrderId(), 3);
        EventBus.getDefault().post(new OrderSubmitEvent());
        finish();
    }

    /**
     * 是否可以投诉
     */
    @Override
    public void showCanComplain(Boolean aBoolean) {
        // Only a true answer opens the complaint page; its store id comes from the intent's store
        // bean, falling back to 0.
        if (aBoolean) {
            Intent intent = new Intent(this, ComplaintActivity.class);
            intent.putExtra("storeid", mStoreBean != null ? mStoreBean.getStoreId() : 0);
            startActivity(intent);
        }
    }

    @Override
    public void getStoreDetailDataSuccess(StoreDetailBean storeDetailBean) {
        // A null result leaves the earlier state untouched.
        if (storeDetailBean == null) {
            return;
        }
        // The field is set first, because every helper called below reads it instead of the
        // parameter.
        mStoreDetailBean = storeDetailBean;
        cardView.setStoreData(mStoreDetailBean);
        commentView.setStoreData(mStoreDetailBean);
        if (!isRestart) {
            fitStoreHeadData(storeDetailBean);
        }
        initScrollView();
        // Rebuilds the picked-service bar from the buy counts already present in the fresh detail
        // data.
        updateService();
    }


    /**
     * 设置门店基本信息,填充门店头部信息
     */
    private void fitStoreHeadData(StoreDetailBean storeDetailBean) {
        if (storeDetailBean == null) {
            return;
        }
        // Cleared first because setImgReSize appends a badge instead of replacing one.
        ll_tags.removeAllViews();
        showBigImage(storeDetailBean);
        //设置推荐图片,直营店,品牌店
        setImgReSize(storeDetailBean, ll_tags);
        tvBusinessHours.setVisibility(View.VISIBLE);
        //设置营业状态
        setStoreStatus(storeDetailBean);
        //店铺名字
        tvStoreName.setText(storeDetailBean.getStoreName());
        //店铺地址
        tvStoreAddress.setText(storeDetailBean.getAddress());
        //购买人数
        showBuyNum();
        //综合评分
        showComment();
        //红包
        isShowCoupon(storeDetailBean);
        fillLabels(storeDetailBean);
        //收藏
        isStoreHasCollection();
        //距离
        fillDaohangDistant(storeDetailBean);
    }

    /**
     * 设置门店距离
     */
    private void fillDaohangDistant(StoreDetailBean storeDetailBean) {
        // The distance string from the server is placed inside the coloured font tag as-is, so its
        // unit comes from the server.
        tv_store_map.setText(Html.fromHtml("距离您<font color='#F8813E'>" + storeDetailBean.getStoreDistance() + "</font>"));
    }

    /**
     * 设置购买人数
     */
    private void showBuyNum() {
        if (mStoreDetailBean != null) {
            // Called only from fitStoreHeadData after the field is set, so the null check only
            // guards other callers.
            mTvBuyNum.setText(Html.fromHtml("购买人数 <big><font color='#2A3342'>" + mStoreDetailBean.getOrderNum() + "</font></big>"));
        }
    }

    /**
     * 门店是否已收藏
     */
    private void isStoreHasCollection() {
        // Any stow status other than STORE_COLLECTION counts as not collected.
        if (mStoreDetailBean.getStowStatus() == STORE_COLLECTION) {
            hasCollected = STORE_HAS_COLLECTION;
            tvCollection.setText(getString(R.string.storecollectionshixin));
        } else {
            hasCollected = STORE_HAS_NOT_COLLECTION;
            tvCollection.setText(getString(R.string.storecollection));
        }
    }

    /**
     * 是否显示优惠券
     */
    private void isShowCoupon(StoreDetailBean storeDetailBean) {
        if (storeDetailBean == null) {
            return;
        }
        if (storeDetailBean.isHaveCoupon()) {
            iv_red_package.setVisibility(View.VISIBLE);
        } else {
            iv_red_package.setVisibility(View.GONE);
        }
    }

    private void showComment() {
        tvCommentRating.setVisibility(View.VISIBLE);
        // An empty score and a score that parses to zero both show the placeholder; for example,
        // "4.8" is shown as-is and "0.0" shows the placeholder.
        if (!TextUtils.isEmpty(mStoreDetailBean.getScore())) {
            if (Double.parseDouble(mStoreDetailBean.getScore()) == 0) {
                tvCommentRating.setText(Html.fromHtml("综合评分 <big><font size='12' color='#2A3342'>" + "暂无" + "</font></big>"));
            } else {
                tvCommentRating.setText(Html.fromHtml("综合评分 <big><font size='12' color='#2A3342'>" + mStoreDetailBean.getScore() + "</big></font>"));
            }
        } else {
            tvCommentRating.setText(Html.fromHtml("综合评分 <big><font size='12' color='#2A3342'>" + "暂无" + "</font></big>"));
        }
    }

    private void setStoreStatus(StoreDetailBean storeDetailBean) {
        // Status 1 enables the text and shows the operating time, status 0 disables it with the
        // same time, and status -1 disables it with the reopening time; any other status leaves
        // the previous text.
        if (storeDetailBean == null || storeDetailBean.getOperatingObject() == null) {
            return;
        }
        tvBusinessHours.setVisibility(View.VISIBLE);
        if (storeDetailBean.getOperatingObject().getOperatingStatus() == STORE_OPEN) {
            tvBusinessHours.setEnabled(true);
            tvBusinessHours.setText(storeDetailBean.getOperatingObject().getOperatingText() + "：" + storeDetailBean.getOperatingObject().getOperatingTime());
        } else if (storeDetailBean.getOperatingObject().getOperatingStatus() == STORE_CLOSE) {
            tvBusinessHours.setEnabled(false);
            tvBusinessHours.setText(storeDetailBean.getOperatingObject().getOperatingText() + "：" + storeDetailBean.getOperatingObject().getOperatingTime());
        } else if (storeDetailBean.getOperatingObject().getOperatingStatus() == STORE_RECENTLY_CLOSE) {
            tvBusinessHours.setEnabled(false);
            tvBusinessHours.setText(storeDetailBean.getOperatingObject().getOperatingText() + "：" + storeDetailBean.getOperatingObject().getOpenBusinessTime());
        }
    }

    /**
     * 设置大图数据
     */
    private void showBigImage(final StoreDetailBean storeDetailPhoto) {
        if (storeDetailPhoto == null) {
            return;
        }
        // Without title photos the pagers keep whatever they showed before.
        if (storeDetailPhoto.getTitlePhotoPath() != null && storeDetailPhoto.getTitlePhotoPath().size() > 0) {
            storePic.setWidthAndHeight(ScreenUtils.getScreenWidth(this), (int) (ScreenUtils.getScreenWidth(this) * 0.6));
            List<String> imgsUrl = storeDetailPhoto.getTitlePhotoPath();
            storePic.setViewData(imgsUrl);
            ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Keeps the transparent copy on the same page as the visible carousel while
                    // the user swipes.
                    storePicTrans.getmViewPager().setCurrentItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Log.d("test", "------------>" + state);
                }

                @Override
                public void onPageSelected(int position) {
                }
            };
            storePic.getmViewPager().setOnPageChangeListener(listener);
            storePic.setOnItemClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the full-screen viewer on all title photos, starting at the page
                    // shown.
                    if (storeDetailPhoto != null && storeDetailPhoto.getTitlePhotoPath() != null
                            && storeDetailPhoto.getTitlePhotoPath().get(0) != null) {
                        new ImageViewer().open(mContext,
                                storePic.getmImageList(),
                                new ArrayList<Object>(storeDetailPhoto.getTitlePhotoPath()),
                                storePic.getCurrentItem());
                    }
                }
            });
            storePicTrans.setWidthAndHeight(ScreenUtils.getScreenWidth(this), (int) (ScreenUtils.getScreenWidth(this) * 0.6));
            storePicTrans.setViewData(imgsUrl);
        }
    }

    /**
     * 填充标签数据
     */
    private void fillLabels(StoreDetailBean storeDetailBean) {
        // Hidden when there are no labels; otherwise at most 3 labels are shown, each cut to 6
        // characters, so an 8-character label shows only its first 6.
        if (storeDetailBean == null || storeDetailBean.getLables() == null || storeDetailBean.getLables().size() == 0) {
            ll_biaoqian.setVisibility(View.GONE);
        } else {
            ll_biaoqian.setVisibility(View.VISIBLE);
            ll_biaoqian.removeAllViews();
            int num;
            if (storeDetailBean.getLables().size() <= 3) {
                num = storeDetailBean.getLables().size();
            } else {
                num = 3;
            }
            for (int i = 0; i < num; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.store_label, null);
                TextView title = (TextView) view.findViewById(R.id.store_label_title);
                if (!TextUtils.isEmpty(storeDetailBean.getLables().get(i)) && storeDetailBean.getLables().get(i).length() > 6) {
                    title.setText(storeDetailBean.getLables().get(i).substring(0, 6));
                } else {
                    title.setText(storeDetailBean.getLables().get(i));
                }
                ll_biaoqian.addView(view);
            }
        }
    }

    /**
     * 设置门店类型和合作标签
     */
    private void setImgReSize(StoreDetailBean storeDetailBean, LinearLayout layout1) {
        if (storeDetailBean == null) {
            return;
        }
        // The store type name goes into the text tag and hides it when empty; the cooperation tag
        // picks a badge, with two known tag texts getting their own drawables and any other
        // non-empty tag getting the generic badge.
        if (TextUtils.isEmpty(storeDetailBean.getStoreTypeName())) {
            imageTag.setVisibility(View.GONE);
        } else {
            imageTag.setText(storeDetailBean.getStoreTypeName());
            imageTag.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(storeDetailBean.getStoreCooperationTag())) {
            layout1.setVisibility(View.VISIBLE);
            if ("直营店".equals(storeDetailBean.getStoreCooperationTag())) {
                layout1.addView(createImage(R.drawable.store_myself_support));
            } else if ("品牌店".equals(storeDetailBean.getStoreCooperationTag())) {
                layout1.addView(createImage(R.drawable.store_pinpai_icon));
            } else {
                layout1.addView(createImage(R.drawable.store_authentice));
            }
        } else {
            layout1.setVisibility(View.GONE);

        }
    }

    /**
     * Builds a fixed 30 x 14 dp badge with a 3 dp right margin; at density 2 that is 60 x 28 px.
     */
    private ImageView createImage(int res) {
        ImageView image = new ImageView(mContext);
        int iviewHeight = ScreenUtils.dp2px(mContext, 14);
        int iviewWidth = ScreenUtils.dp2px(mContext, 30);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = iviewHeight;
        params.width = iviewWidth;
        params.rightMargin = ScreenUtils.dp2px(this, 3);
        image.setLayoutParams(params);
        image.setBackgroundResource(res);
        return image;
    }

    private void initScrollView() {
        // On a restart with an existing fragment, only new data is pushed to it; otherwise the
        // fragment is created or refreshed and added if it is not attached yet.
        if (isRestart && storeDetailServiceFragment != null) {
            storeDetailServiceFragment.notifyStore(mStoreDetailBean, false);
        } else {
            initFragment();
            if (!storeDetailServiceFragment.isAdded()) {
                initLayout();
            }
        }
    }

    private void initFragment() {
        if (null == storeDetailServiceFragment) {
            storeDetailServiceFragment = StoreDetailServiceFragment.getInstance(mStoreDetailBean, mStoreBean, mCategoryCode, mCategoryName);
        } else {
            storeDetailServiceFragment.notifyStore(mStoreDetailBean, false);
        }
    }

    /**
     * 初始化默认
     */
    private void initLayout() {
        // Entry mode and presenter are passed to the fragment before the transaction that attaches
        // it.
        storeDetailServiceFragment.setLayout(fromStoreOrSelectStore, isButtonEnable);
        storeDetailServiceFragment.setPresenter(mStoreDetailPresenter);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (storeDetailServiceFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(storeDetailServiceFragment);
        } else {
            ft.add(R.id.fl_content, storeDetailServiceFragment);
        }
        // commitAllowingStateLoss lets this commit run from an asynchronous network callback even
        // after the activity's state has been saved.
        ft.commitAllowingStateLoss();
        initListener();
    }

    private void initListener() {

        //红包点击点击事件
        iv_red_package.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        iv_red_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelper.openWebPage(mContext, mStoreDetailBean.getCouponH5Url(), getString(R.string.store_jump_to_receive_coupon));
            }
        });
        // One-shot listener: after the first layout pass measures the info line, the card gets 10
        // dp side margins and a top margin that pulls it up by that line's height, and the
        // listener then removes itself.
        vStoreDetailInfoLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setDetailPadding(ScreenUtils.dp2px(mContext, 10));
                vStoreDetailInfoLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    //获取门店的promotion数据
    @Override
    public void getStoreDetailProductSuccess(List<ServiceBean> serviceBeans) {
        // Both branches hide the divider and the container; with data, the promotion list is
        // rebuilt and one row is added to the container.
        if (null == serviceBeans || serviceBeans.size() == 0) {
            promotionLine.setVisibility(View.GONE);
            storePromotion.setVisibility(View.GONE);
        } else {
            promotionLine.setVisibility(View.GONE);
            storePromotion.setVisibility(View.GONE);
            filterPromotion(serviceBeans);
            showAllPromotions(1);
        }
    }

    private void filterPromotion(List<ServiceBean> serviceBeans) {

        // Every call starts a new list; for example, two services with 3 and 2 second-level items
        // produce 5 entries.
        promotionItemList = new ArrayList<>();
        int size = serviceBeans.size();
        for (int i = 0; i < size; i++) {
            List<ServiceItemBean> twoFenleiList = serviceBeans.get(i).getTwofenleis();
            for (int j = 0; j < twoFenleiList.size(); j++) {
                PromotionItem promotionItem = new PromotionItem();
                promotionItem.setPromotionName(twoFenleiList.get(j).getPromotionName());
                promotionItem.setResId(setDrawableRes(twoFenleiList.get(j)));
                promotionItemList.add(promotionItem);
            }
        }
    }

    /**
     * Maps the item's label type to one of two badge drawables by comparing it with two string
     * resources; a null item or any other label type gives 0.
     */
    private int setDrawableRes(ServiceItemBean s) {
        if (s == null) {
            return 0;
        }
        if (getResources().getString(R.string.store_text_limit_number).equals(s.getLabelType())) {
            //只显示限量标签
            return R.drawable.store_label_merchant_y_l;
        } else if (getResources().getString(R.string.store_text_limit_time).equals(s.getLabelType())) {
            //只显示限时标签
            return R.drawable.store_label_merchant_r_l;
        }
        return 0;
    }

    /**
     * Adds num rows from promotionItemList; only the first row shows the activity count and an
     * arrow, and the arrow appears only with more than one promotion.
     */
    private void showAllPromotions(int num) {
        for (int i = 0; i < num; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.store_promotion, null);
            ImageView bigIcon = (ImageView) view.findViewById(R.id.store_promotion_image);
            TextView promotionName = (TextView) view.findViewById(R.id.store_promotion_text);
            final IconFontTextView numArrow = (IconFontTextView) view.findViewById(R.id.store_promotion_num_arrow);
            final TextView numText = (TextView) view.findViewById(R.id.store_promotion_num);
            promotionName.setText(promotionItemList.get(i).getPromotionName());
            bigIcon.setImageResource(promotionItemList.get(i).getResId());
            //设置第一个的特殊样式
            if (i == 0) {
                numText.setText(promotionItemList.size() + "个活动"); //服务项有多个选项,显示箭头
                numText.setVisibility(View.VISIBLE);
                if (promotionItemList == null || promotionItemList.size() <= 1) {
                    numArrow.setVisibility(View.GONE);
                } else {
                    numArrow.setVisibility(View.VISIBLE);
                    if (arrowType == ARROW_UP) {
                        numArrow.setText(R.string.shangjiantou);
                    } else {
                        numArrow.setText(R.string.xiajiantou);
                    }
                }
                numArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the arrow or the count clears the container and re-adds either
                        // every row or only the first, flipping arrowType; for example, 4
                        // promotions toggle between 1 row with a down arrow and 4 rows with an up
                        // arrow.
                        if (arrowType == ARROW_DOWN) {
                            storePromotion.removeAllViews();
                            arrowType = ARROW_UP;
                            showAllPromotions(promotionItemList.size());
                            numArrow.setText(R.string.shangjiantou);
                        } else {
                            storePromotion.removeAllViews();
                            arrowType = ARROW_DOWN;
                            showAllPromotions(1);
                            numArrow.setText(R.string.xiajiantou);
                        }
                    }
                });
                numText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (arrowType == ARROW_DOWN) {
                            storePromotion.removeAllViews();
                            arrowType = ARROW_UP;
                            showAllPromotions(promotionItemList.size());
                            numArrow.setText(R.string.shangjiantou);
                        } else {
                            storePromotion.removeAllViews();
                            arrowType = ARROW_DOWN;
                            showAllPromotions(1);
                            numArrow.setText(R.string.xiajiantou);
                        }
                    }
                });
            } else {
                numArrow.setVisibility(View.GONE);
                numText.setVisibility(View.GONE);
            }
            storePromotion.addView(view);
        }
    }


    @Override
    public void getStoreDetailPopSuccess(StoreDetailPopBean storeDetailPopBean, ServiceBean serviceBean) {
        // A null result does nothing; an empty HTML detail shows a toast, and otherwise the
        // fragment opens the service page for the tapped service.
        if (storeDetailPopBean != null) {
            if (TextUtils.isEmpty(storeDetailPopBean.getHtmlDetail())) {
                ToastUtils.show(this, "暂无服务详情");
            } else {
                if (storeDetailServiceFragment != null) {
                    storeDetailServiceFragment.jumpToStoreServicePage(serviceBean);
                }

            }
        }
    }

    @Override
    public void getStoreDetailCommentSuccess(V2CommentSummeryViewRO v2CommentSummeryViewRO) {
        if (v2CommentSummeryViewRO == null || v2CommentSummeryViewRO.getV2CommentBaseROList() == null
                || v2CommentSummeryViewRO.getV2CommentBaseROList().size() == 0) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.VISIBLE);
            commentView.setData(v2CommentSummeryViewRO, mStoreDetailBean == null ? storeToDetail() : mStoreDetailBean);
        }
    }

    /**
     * Builds a partial detail bean from the intent's store bean, with score, id, name, address and
     * a one-item photo list; the local variable hides the field, so the field stays unchanged.
     */
    private StoreDetailBean storeToDetail() {
        StoreDetailBean mStoreDetailBean = new StoreDetailBean();
        mStoreDetailBean.setScore(String.valueOf(mStoreBean.getScore()));
        mStoreDetailBean.setStoreId(String.valueOf(mStoreBean.getStoreId()));
        mStoreDetailBean.setStoreName(mStoreBean.getStoreName());
        mStoreDetailBean.setAddress(mStoreBean.getStoreAddress());
        List<String> titlePotoPaths = new ArrayList<>();
        titlePotoPaths.add(mStoreBean.getImgUrl());
        mStoreDetailBean.setTitlePhotoPath(titlePotoPaths);
        return mStoreDetailBean;
    }

    @Override
    public void getStoreDetailCardSuccess(StoreCardBean storeCardBean) {
        // Same rule as the comment section: it is hidden when the result list is empty, and a
        // partial bean stands in if the details are still loading.
        if (storeCardBean == null || storeCardBean.getResultList() == null || storeCardBean.getResultList().size() == 0) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            cardView.setData(storeCardBean.getResultList(), mStoreDetailBean == null ? storeToDetail() : mStoreDetailBean);

        }
    }

    @Override
    public void queryStoreAppointmentSuccess() {
        //有预约信息
        ivYY.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancelProgress() {
        LoadingHelper.getInstance().dismiss();
    }

    @Override
    public void showProgress() {
        LoadingHelper.getInstance().show(this);
    }

    @Override
    public void saveOrCancelStore(boolean save) {
        // A true save flag means the request succeeded, and the new state is the opposite of
        // hasCollected; the extra message line in the toast shows only on collecting.
        tvCollection.setTextColor(ContextCompat.getColor(mContext, R.color.main_red));
        if (save) {
            if (hasCollected == STORE_HAS_COLLECTION) {
                tvCollection.setText(getString(R.string.storecollection));
                showToast(getString(R.string.storecollection), "已取消收藏", View.GONE);
                hasCollected = STORE_HAS_NOT_COLLECTION;
            } else {
                tvCollection.setText(getString(R.string.storecollectionshixin));
                showToast(getString(R.string.storecollectionshixin), "收藏成功", View.VISIBLE);
                hasCollected = STORE_HAS_COLLECTION;
            }
        } else {
            ToastUtils.show(this, "收藏失败");
        }
    }

    /**
     * Builds a centred short toast from a custom layout, with an icon glyph, a text line and a
     * message line whose visibility the caller chooses.
     */
    private void showToast(String icon, String content, int visible) {
        View toastRoot = LayoutInflater.from(this).inflate(R.layout.store_collection_toast, null);
        Toast toast = new Toast(this);
        IconFontTextView iconFontTextView = (IconFontTextView) toastRoot.findViewById(R.id.iftv_collection_img);
        TextView textView = (TextView) toastRoot.findViewById(R.id.tv_collection_text);
        TextView message = (TextView) toastRoot.findViewById(R.id.tv_message);
        iconFontTextView.setText(icon);
        textView.setText(content);
        message.setVisibility(visible);
        toast.setView(toastRoot);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onScrollChanged3(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int scrollerY = scrollView.getScrollY();
        // The carousel is fully opaque only at scroll position 0 and fully transparent at any
        // other position.
        if (scrollerY == 0) {
            storePic.setAlpha(1);
        } else {
            storePic.setAlpha(0);
        }
        Log.d("test1", "------------>" + scrollerY);
        try {
            // The pinned service header appears once the scroll reaches the photo block's height
            // minus the title bar's height; for example, with an 800 px block and a 150 px bar it
            // appears from 650 px.
            if (rl_top_image_layout.getMeasuredHeight() - top.getMeasuredHeight() <= scrollView.getScrollY()) {
                vStoreDetailService.setVisibility(View.VISIBLE);
            } else {
                vStoreDetailService.setVisibility(View.GONE);
            }
            // The side margins shrink linearly from 10 dp at scroll 0 to 0 at the title bar's
            // height; for example, with a 150 px bar, a scroll of 75 px gives 10 * (1 - 0.5) = 5
            // dp.
            if (scrollerY >= top.getMeasuredHeight()) {
                setDetailPadding(ScreenUtils.dp2px(getContext(), 0));
            } else {
                if ((float) scrollerY / top.getMeasuredHeight() < 0.3) {
                    setDetailPadding(ScreenUtils.dp2px(getContext(), 10f * (1 - (float) scrollerY / top.getMeasuredHeight())));
                } else {
                    setDetailPadding(ScreenUtils.dp2px(getContext(), 10f * (1 - (float) scrollerY / top.getMeasuredHeight())));
                }
            }
        } catch (Resources.NotFoundException e) {
            LogUtils.debug(TAG, "onscrollChange error");
        }
    }

    private void setDetailPadding(int margin) {
        // The side margins match, and the negative top margin equal to the info line's measured
        // height lifts the card over the content above it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vStoreDetailInfo.getLayoutParams();
        layoutParams.setMargins(margin, -vStoreDetailInfoLine.getMeasuredHeight(), margin, 0);
        vStoreDetailInfo.setLayoutParams(layoutParams);
    }


    /**
     * Called by EventBus on the posting thread; choosing an item scrolls the service list up to
     * the pin line before the fragment refreshes that item.
     */
    public void onEvent(ServiceSelectedEvent event) {
        if (event.getServiceItem().isChoosed()) {
            scrollToTop();
        }
        storeDetailServiceFragment.refreshAdapter(event.isExpanded(), event.getServiceItem());
    }

    /**
     * This returns null until the details load. An unparsable score leaves the bean's default
     * score. Without a title photo the image URL stays null.
     */
    public StoreBean_V2 getStoreBean(boolean isFreeDetection) {
        if (null == mStoreDetailBean)
            return null;
        // The id string is parsed as a long, and the free-detection flag comes from the caller
        // instead of from the detail bean.
        StoreBean_V2 storeBean = new StoreBean_V2();
        storeBean.setStoreId(Long.parseLong(mStoreDetailBean == null ? "0" : mStoreDetailBean.getStoreId()));
        storeBean.setStoreName(mStoreDetailBean.getStoreName());
        storeBean.setStoreAddress(mStoreDetailBean.getAddress());
        storeBean.setExperience(mStoreDetailBean.isExperience());
        storeBean.setFreeDetection(isFreeDetection);
        storeBean.setToastText(mStoreDetailBean.getToastText());
        storeBean.setImgUrl(firstTitlePhoto());
        storeBean.setStoreDistance(mStoreDetailBean.getStoreDistance());
        try {
            if (mStoreDetailBean.getScore() != null) {
                storeBean.setScore(Float.parseFloat(mStoreDetailBean.getScore()));
            }
        } catch (NumberFormatException e) {

        }
        storeBean.setOrderNum(mStoreDetailBean.getOrderNum());
        return storeBean;
    }

    /** The loaded store's first title photo, or null when it has none. */
    private String firstTitlePhoto() {
        List<String> photos = mStoreDetailBean.getTitlePhotoPath();
        return photos != null && !photos.isEmpty() ? photos.get(0) : null;
    }

    @Override
    protected void onDestroy() {
        // Stops location updates, cancels requests tagged with TAG and unregisters from EventBus
        // before the base class tears down.
        QccrLocation.getInstance(this).stopLocating();

        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule"))
                .cancelRequest(TAG);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Null until the detail query succeeds.
     */
    public StoreDetailBean getStoreDetailBean() {
        return mStoreDetailBean;
    }

    @Override
    public void showLabel(CommentLabelColumn datas) {
        commentView.setLabels(datas);
    }

    @Override
    public void showLabelError(String message) {
        // A label error and a clear both pass null to the comment view.
        commentView.setLabels(null);
    }

    @Override
    public void clearLabels() {
        commentView.setLabels(null);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void updateService() {
        // The fragment resets its service views first, then the bar is rebuilt from scratch into a
        // new list.
        if (null != storeDetailServiceFragment) {
            storeDetailServiceFragment.initService(false);
        }
        chooseData.removeAllViews();
        chooseServiceItemBean = new ArrayList<>();
        long totalPrice = 0;
        for (ProductBean products : mStoreDetailBean.getProducts()) {
            for (ServiceBean service : products.getServices()) {
                // An item with sub-options contributes each of its sub-options whose buy count is
                // above zero, never itself; an item without sub-options is added when its own buy
                // count is above zero.
                for (ServiceItemBean serviceItemBean : service.getTwofenleis()) {
                    List<ServiceItemBean> twofenleiToasts = serviceItemBean.getTwofenleiToasts();
                    if (null != twofenleiToasts && !twofenleiToasts.isEmpty()) {
                        for (ServiceItemBean serviceItemBean1 : twofenleiToasts) {
                            if (serviceItemBean1.getBuyNum() > 0) {
                                chooseServiceItemBean.add(serviceItemBean1);
                            }
                        }
                    } else {
                        if (serviceItemBean.getBuyNum() > 0) {
                            chooseServiceItemBean.add(serviceItemBean);
                        }
                    }
                }
            }
        }
        // Publishes the picked list in the shared service cache, keyed by the intent store's id.
        AppConstants.serviceCache.put(mStoreBean.getStoreId(), chooseServiceItemBean);
        for (final ServiceItemBean serviceItemBean : chooseServiceItemBean) {
            View view = View.inflate(getContext(), R.layout.store_server_choose_view, null);
            ((TextView) view.findViewById(R.id.name)).setText(serviceItemBean.getSecondCategoryName());
            ((TextView) view.findViewById(R.id.price)).setText(PriceFormatter.format(Long.parseLong(serviceItemBean.getDiscountPriceCent())));
            ((TextView) view.findViewById(R.id.buyNum)).setText("" + serviceItemBean.getBuyNum());
            view.findViewById(R.id.buyLes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus and plus buttons ask the presenter to change that item's count by
                    // -1 or +1.
                    mStoreDetailPresenter.setBuyNum(serviceItemBean, -1);
                }
            });
            view.findViewById(R.id.buyAdd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStoreDetailPresenter.setBuyNum(serviceItemBean, +1);
                }
            });
            chooseData.addView(view);
            // The total is the sum of count times discount price in cents; for example, 2 x 1500 +
            // 1 x 3000 gives 6000 cents, which PriceFormatter formats.
            totalPrice += serviceItemBean.getBuyNum() * Long.parseLong(serviceItemBean.getDiscountPriceCent());
        }
        num.setText("共" + chooseServiceItemBean.size() + "项服务  ");
        price.setText(PriceFormatter.format(totalPrice));
        // If the last pick was removed while the panel was open, the panel collapses.
        if (chooseServiceItemBean.isEmpty() && chooseShow.getVisibility() == View.VISIBLE) {
            chooseShowStateChange();
        }
        // Buying is enabled only while at least one service is picked.
        buy.setEnabled(!chooseServiceItemBean.isEmpty());
    }

    /**
     * Called by EventBus; a clean event resets every pick on this page.
     */
    public void onEvent(ServiceCleanEvent serviceCleanEvent) {
        if (null == serviceCleanEvent) {
            return;
        }
        cleanChoose();
    }

    private void cleanChoose() {
        // The list shares its item objects with mStoreDetailBean, so zeroing them here clears the
        // counts that updateService scans, and the rebuild that follows yields an empty bar.
        for (ServiceItemBean serviceItemBean : chooseServiceItemBean) {
            serviceItemBean.setBuyNum(0);
        }
        updateService();
    }

    private void toBuy(ArrayList<ServiceItemBean> chooseServiceItemBean) {
        mStoreDetailPresenter.gotoCashierDesk(chooseServiceItemBean);
    }

    /**
     * Returns the activity itself as the view's context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
