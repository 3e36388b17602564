/*
 * Shows a car's recommended maintenance items and matching promotions as an expandable list with a
 * running total, then sends the checked items to order confirmation. Loading is a chain of
 * requests. reload asks for the due maintenance entries, PackageListCallback joins their ditc ids
 * and asks for the items, and BaoyangListCallback asks for promotions. handlePreferentialResponse
 * then builds the screen, and any failure along the chain closes the loading dialog and shows the
 * empty state. baoyangList holds every item plus the chosen promotion row (type 1) at index 0, and
 * displayList is the recommended subset the adapter shows. EventBus events for car changes, goods
 * swaps and lists edited on other screens rewrite those lists and rebuild the view.
 */
package com.lordera.qichechaoren.baoyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.baoyang.adapter.BaoyangAdapter;
import com.lordera.qichechaoren.baoyang.adapter.GoodsListener;
import com.lordera.qichechaoren.baoyang.data.processe.Baoyang2Good;
import com.lordera.qichechaoren.baoyang.model.BaoyangModel;
import com.lordera.qichechaoren.baoyang.model.BaoyangModelImpl;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangPBean;
import com.lordera.qichechaoren.baoyang.model.bean.PreferentialBean;
import com.lordera.qichechaoren.baoyang.model.event.GoodsChangeEvent;
import com.lordera.qichechaoren.baoyang.model.event.PackageListEvent;
import com.lordera.qichechaoren.baoyang.model.event.PreferentialListEvent;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.baoyang.data.processe.ChangeBaoyangList;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qccr.login.LoginCallback;
import android.util.Log;
import android.widget.AbsListView;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.CarRepository;
import com.lordera.qichechaoren.car.model.CarSource;
import com.lordera.qichechaoren.event.CarChangedEvent;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LoadingHelper;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout is inflated into the base class's contentContainer, and the companion ViewBinder
 * fills the bound fields. The activity is its own OnClickListener, so header, footer and
 * bottom-bar views all route taps through onClick, told apart by view id.
 */
@Deprecated
public class BaoyangActivityV2 extends BaseActivity implements View.OnClickListener {

    /**
     * Used for logging and given to both models, so onDestroy can cancel pending work under the
     * same tag.
     */
    private static final String TAG = "BaoyangActivity";

    @Bind(R.id.ll_baoyang_item)
    LinearLayout ll_baoyang_item;

    @Bind(R.id.rl_recommendation_count)
    RelativeLayout rl_recommendation_count;//推荐保养数量背景

    @Bind(R.id.tv_recommendation_count)
    TextView tv_recommendation_count;//推荐保养数量

    @Bind(R.id.lv_baoyang_content)
    ExpandableListView mExpandView;

    @Bind(R.id.iv_all_select)
    TextView iv_all_select;//全选

    @Bind(R.id.tv_cart_button)
    TextView tv_cart_button;//提交订单

    @Bind(R.id.tv_cart_price)
    TextView tv_cart_price;//总价格


    /**
     * Kept so the next setupHeaderViews can remove the old car header before adding a fresh one.
     */
    private View carHeaderView;

    /**
     * Null until setupHeaderViews has run; updateBaoyangList and updateRecommendCount check for
     * that before touching it or emptyView.
     */
    TextView recommendCountView;

    /**
     * Second list header; added only when baoyangList has entries, and removed before being
     * re-inflated.
     */
    private View recommendHeaderView;

    /**
     * Count line of the empty-state header; only showEmptyState assigns it.
     */
    private TextView recommendSummaryView;

    /**
     * Tappable footer row that opens the full item list; reassigned by every setupFooter call and
     * read by updateEmptyState.
     */
    private RelativeLayout footerLayout;

    private View footerDivider;

    /**
     * Empty marker inside the list's recommend header; the empty-state header uses its own local
     * view instead.
     */
    private View emptyView;

    private TextView carNameView;

    private TextView carInfoView;

    /**
     * Label telling whether a promotion is currently recommended; it belongs to whichever header
     * was inflated last.
     */
    private TextView recommendToggleText;

    /**
     * Every request and header reads this car, which is why loadUserCarFromIntent finishes the
     * activity when it is missing or has category id 0.
     */
    UserCar userCar;//用户关联的自己车辆

    /**
     * Item whose ByDitcId is 5, taken from the item list or restored from the mSmallBaoyang cache;
     * its recommend flag is cleared while a promotion holds the top slot.
     */
    BaoyangBean recommendedBean;

    private BaoyangAdapter baoyangAdapter;

    /**
     * Promotion row currently placed at the top of baoyangList, or null; setupHeaderViews picks
     * the toggle label from it.
     */
    private BaoyangBean selectedPromotion;

    boolean showingEmpty;

    /**
     * Due maintenance entries from the first request; their ditc ids feed the item request.
     */
    List<BaoyangPBean> packageList;

    /**
     * Backing list of the adapter. showBaoyangList rebuilds it as a new list each time, and builds
     * a new adapter around it.
     */
    List<BaoyangBean> displayList;

    /**
     * Handlers remove from it and insert into it in place, so it changes as events arrive.
     */
    List<BaoyangBean> baoyangList;

    /**
     * Holds the promotion rows (type 1) built from the promotion response; updateRecommendMatch
     * searches it for a promotion containing the chosen goods.
     */
    private List<BaoyangBean> preferentialList;//套餐列表

    private BaoyangModel baoyangModel;

    private CarSource carModel;

    /**
     * Only updateRecommendMatch assigns this, and only to true, so once a match has been seen it
     * stays true for later calls.
     */
    boolean matched;

    /**
     * Comma-joined ditc ids of packageList; reset by loadPackageList and sent by loadBaoyangList.
     */
    String ditcIds = "";

    /**
     * Created once for the activity and handed to each new adapter, so checks in any adapter reach
     * displayList.
     */
    GoodsListener goodsListener = new GoodsListenerImpl(BaoyangActivityV2.this);

    /** How many items are recommended (the older constants kept it for the page). */
    static int recommendCount;


    /**
     * Order matters: views are bound before any field use, the event bus is registered before
     * requests can post, and the models exist before reload. initUserCar may call finish(), and
     * the early return keeps the title bar and reload from reading a null car.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.baoyang_main, contentContainer);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        baoyangModel = new BaoyangModelImpl(TAG);
        carModel = new CarRepository(TAG);

        initUserCar();
        if (isFinishing()) {
            return;
        }
        setupTitleBar(view);
        reload();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent, so loadUserCarFromIntent reads the new car
        // extras rather than those from the first launch.
        setIntent(intent);
        initUserCar();
        if (isFinishing()) {
            return;
        }
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        syncCartIfNeeded();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending work under TAG, the tag both models were constructed with, before the
        // activity stops receiving events.
        QicheChaorenApplication.appService.cancelAll(TAG);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * A car picked elsewhere replaces the current one. A missing car or category id 0 ends the
     * page, as at launch; otherwise the whole load chain runs again.
     */
    @SuppressWarnings("unused")
    public void onEvent(CarChangedEvent carChangedEvent) {
        userCar = carChangedEvent.car;

        if (userCar == null || userCar.getCarCategoryId() == 0) {
            ToastUtils.show(this, getString(R.string.choose_car_before_query));
            finish();
            return;
        }
        reload();
    }


    /**
     * Rebuilds the top of baoyangList after the promotion list was edited elsewhere. The old
     * promotion row goes, and the cached small-maintenance item returns as the recommended item.
     * Then the first shown promotion with a name, if any, takes index 0, and the ditc-5 items lose
     * their recommend flag.
     */
    @SuppressWarnings("unused")
    public void onEvent(PreferentialListEvent event) {
        mExpandView.setVisibility(View.VISIBLE);
        preferentialList = event.preferentialList;
        recommendToggleText.setText(R.string.now_promotion_baoyang);

        //套餐轮显置空
        for (BaoyangBean baoyangBean : baoyangList) {
            if (baoyangBean.getType() == 1) {
                // The break right after remove ends the for-each before the changed list is
                // iterated again, which would throw ConcurrentModificationException; only the
                // first type-1 row is taken out.
                baoyangList.remove(baoyangBean);
                break;
            }
        }
        // When the cache is empty, recommendedBean keeps whatever it held before.
        if (readSmallBaoyang() != null) {
            recommendedBean = readSmallBaoyang();
            recommendedBean.setRecommend(true);
        }
        int i = 0;//用缓存的小保养替换推荐保养项
        // set(i, ...) replaces an entry without changing the list's size, so it is allowed inside
        // the for-each; every ditc-5 entry becomes the same bean.
        for (BaoyangBean baoyangBean : baoyangList) {
            if (baoyangBean.getByDitcId() == 5) {
                baoyangList.set(i, recommendedBean);
            }
            i++;
        }

        recommendToggleText.setText(R.string.unpatrience_baoyang_list);
        //判断套餐展示推荐保养
        for (BaoyangBean preferentBean : preferentialList) {//获取第一个显示的套餐
            if (preferentBean.isShow()) {
                if (!PriceFormatter.isEmpty(preferentBean.getBaoyangName())) {
                    if (recommendedBean != null) {
                        recommendedBean.setRecommend(false);
                    }
                    for (BaoyangBean baoyangBean : baoyangList) {
                        if (baoyangBean.getByDitcId() == 5) {
                            baoyangBean.setRecommend(false);
                        }
                    }
                    preferentBean.setRecommend(true);
                    selectedPromotion = preferentBean;
                    baoyangList.add(0, preferentBean);
                    recommendToggleText.setText(R.string.now_promotion_baoyang);
                    break;//只显示一个
                }
            }
        }
        // The count comes after the rebuild because updateRecommendCount reads the new
        // displayList.
        updateBaoyangList(baoyangList);
        updateRecommendCount();
    }

    private BaoyangBean readSmallBaoyang() {
        String smallBaoyang = CacheUtils.getString("mSmallBaoyang");
        BaoyangBean smallBaoyangBean;
        if (!PriceFormatter.isEmpty(smallBaoyang)) {
            smallBaoyangBean = JsonUtils.fromJson(smallBaoyang, BaoyangBean.class);
        } else {
            smallBaoyangBean = null;
        }
        return smallBaoyangBean;
    }

    /**
     * 根据超人包事件更新Baoyang Item和 超人包View,即baoyangList
     *
     * @param packageListEvent 超人包列表事件
     */
    @SuppressWarnings("unused")
    public void onEvent(PackageListEvent packageListEvent) {
        mExpandView.setVisibility(View.VISIBLE);
        // The event's list replaces baoyangList wholesale; only the first recommended ditc-5 item
        // is acted on.
        baoyangList = packageListEvent.baoyangList;
        for (BaoyangBean baoyangBean : baoyangList) {
            // A recommended ditc-5 item wins over any promotion. The selected promotion is
            // un-recommended and hidden, and the promotion row is removed. The return then skips
            // the plain rebuild below.
            if (baoyangBean.getByDitcId() == 5 && baoyangBean.isRecommend()) {
                //判断推荐保养
                recommendedBean = baoyangBean;

                if (selectedPromotion != null) {
                    selectedPromotion.setRecommend(false);
                    selectedPromotion.setShow(false);
                    recommendToggleText.setText(R.string.unpatrience_baoyang_list);
                }
                for (BaoyangBean baoyangBean1 : baoyangList) {
                    //把套餐轮的Item拿出来
                    if (baoyangBean1.getType() == 1) {
                        baoyangList.remove(baoyangBean1);
                        break;
                    }
                }

                updateBaoyangList(baoyangList);
                updateRecommendCount();
                return;
            }
        }
        updateBaoyangList(baoyangList);
        updateRecommendCount();
    }

    @SuppressWarnings("unused")
    public void onEvent(GoodsChangeEvent goodsChangeEvent) {
        // The event carries either one replacement goods for position childIndex, or a list that
        // replaces all goods of one category; groupIndex indexes displayList, the adapter's list.
        List<BaoyangGoodBean> goodsList = goodsChangeEvent.goodsList;
        BaoyangGoodBean goods = goodsChangeEvent.goods;
        int groupPosition = goodsChangeEvent.groupIndex;
        int promotionIndex = goodsChangeEvent.childIndex;
        if (goods != null) {
            // Strips the bracketed marker text from the name before the goods is stored.
            goods.setGoodsName(goods.getGoodsName().replace("[当前选择]", ""));
            displayList.get(groupPosition).getList().set(promotionIndex, goods);
        } else if (goodsList != null) {
            // Walks backward so removing index i - 1 never shifts an entry still to be visited.
            // For example, child categories [3, 7, 3] with new goods of category 3 leave [7], and
            // the new goods are appended to it. goodsList must not be empty, since its first entry
            // supplies the category.
            for (int i = displayList.get(groupPosition).getList().size(); i > 0; i--) {
                if (displayList.get(groupPosition).getList().get(i - 1).getCategoryId() == goodsList.get(0).getCategoryId()) {
                    displayList.get(groupPosition).getList().remove(i - 1);
                }
            }
            for (BaoyangGoodBean goodsBean : goodsList) {
                displayList.get(groupPosition).getList().add(goodsBean);
            }
        }
        // Checks whether the changed goods now match a promotion, which may move that promotion to
        // the top, before the adapter and total refresh.
        updateRecommendMatch(goodsChangeEvent.goods, goodsChangeEvent.goodsList, goodsChangeEvent.categoryId, displayList.get(groupPosition));
        refreshAdapter();
    }

    /**
     * Searches preferentialList for a promotion whose goods include the chosen goods: by goods id
     * for a single goods, or by goods id within categoryId for a list. When the buy-number sums
     * agree and matched is set, the matching promotion becomes the recommended top row.
     */
    private void updateRecommendMatch(BaoyangGoodBean goods, List<BaoyangGoodBean> goodsList, int categoryId, BaoyangBean baoyangBean) {
        int standardGoodsCount = 0;
        int totalCount = 0;
        BaoyangBean recommendBaoyangBean = null;
        if (preferentialList != null) {
            search:
            for (BaoyangBean preferentialBean : preferentialList) {
                // Returns from the whole method rather than skipping this promotion, so promotions
                // after a size mismatch or a null list are never checked.
                if (baoyangBean == null || baoyangBean.getList() == null || preferentialBean.getList() == null ||
                        baoyangBean.getList().size() != preferentialBean.getList().size()) {
                    return;
                }
                // For every pair of promotion goods and item goods whose category is not 0, the
                // promotion's buy number goes to one sum and the item's to the other. These sums
                // run across all promotions examined. For example, promotion [1, 1] against item
                // [1, 1] gives 4 and 4.
                for (BaoyangGoodBean goodsInfo : preferentialBean.getList()) {
                    for (BaoyangGoodBean baoyangGoodsInfo : baoyangBean.getList()) {
                        if (0 != baoyangGoodsInfo.getCategoryId()) {
                            standardGoodsCount += goodsInfo.getBuyNum();
                            totalCount += baoyangGoodsInfo.getBuyNum();
                        }
                    }
                }
                for (BaoyangGoodBean goodsInfo : preferentialBean.getList()) {
                    if (goods != null && goods.getGoodsId() == goodsInfo.getGoodsId()) {
                        matched = true;
                        recommendBaoyangBean = preferentialBean;
                        // Leaving the labeled loop keeps recommendBaoyangBean at the first
                        // matching promotion.
                        break search;
                    } else if (goodsList != null) {
                        for (BaoyangGoodBean goodsInfo1 : goodsList) {
                            if (goodsInfo.getCategoryId() == categoryId) {
                                if (goodsInfo1.getGoodsId() == goodsInfo.getGoodsId()) {
                                    matched = true;
                                    recommendBaoyangBean = preferentialBean;
                                    break search;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (standardGoodsCount == totalCount && matched) {
            for (BaoyangBean preferentBean : preferentialList) {
                // recommendBaoyangBean is null when nothing matched in this call; no row then
                // changes, but the list is still rebuilt.
                if (recommendBaoyangBean != null && preferentBean.getPromotionId() == recommendBaoyangBean.getPromotionId()) {
                    preferentBean.setShow(true);
                    if (recommendedBean != null) {
                        recommendedBean.setRecommend(false);
                    }
                    for (BaoyangBean baoyangBean1 : baoyangList) {
                        if (baoyangBean1.getByDitcId() == 5) {
                            baoyangBean1.setRecommend(false);
                        }
                    }
                    preferentBean.setRecommend(true);
                    selectedPromotion = preferentBean;
                    // the promotion row shown before gives way, so the promotion stands once
                    for (BaoyangBean shown : baoyangList) {
                        if (shown.getType() == 1) {
                            baoyangList.remove(shown);
                            break;
                        }
                    }
                    baoyangList.add(0, preferentBean);
                    recommendToggleText.setText(R.string.now_promotion_baoyang);
                    break;
                }
            }
            updateBaoyangList(baoyangList);
            updateRecommendCount();
        }
    }

    /**
     * checkEditable always returns true, so its guards never block a tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_preferential_list:
                openPreferentialList();
                break;
            case R.id.fl_switch_car:
                if (checkEditable()) {
                    StatisticsUtils.onEvent(context, "baoyang_more", null, 0);
                    Intent intent = new Intent(context, BaoyangMoreActivity.class);
                    if (baoyangList != null) {
                        // The item list travels as a Serializable extra, which relies on the
                        // runtime list type being serializable.
                        intent.putExtra("BAOYANG_LIST", (Serializable) baoyangList);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.ll_choose_car:
                if (checkEditable()) {
                    OrderNavigator.openCarEdit(this, userCar);
                }
                break;

            case R.id.iv_all_select:// 全选
                // Selection happens only inside SelectAllCallback, which requireLogin runs.
                QicheChaorenApplication.getInstance().requireLogin(context, new SelectAllCallback(this));
                break;

            case R.id.tv_cart_button://购物车
                // Submitting needs at least one displayed item; otherwise the tap is ignored.
                if ((displayList != null && displayList.size() > 0)) {
                    QicheChaorenApplication.getInstance().requireLogin(BaoyangActivityV2.this, new SubmitOrderCallback(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 进入优惠套餐列表页
     */
    final void openPreferentialList() {
        // When preferentialList is null, the promotion screen gets no BAOYANG_LIST extra.
        if (checkEditable()) {
            Intent intent = new Intent(context, BaoyangPreferentialActivity.class);
            if (preferentialList != null) {
                intent.putExtra("BAOYANG_LIST", (Serializable) preferentialList);
            }
            startActivity(intent);
        }
    }

    /**
     * 请求后台更新用户车辆
     */
    final void requestBaoyangByCar() {
        // Builds the car query from userCar, with userCarId only for a saved car (id not 0).
        // Numeric fields become strings such as "0", so they are always sent, while an empty
        // mileage or road time is left out. UpdateCarCallback reloads the page afterwards.
        Map<String, Object> carMap = new HashMap<>();

        if (userCar.getId() != 0) {
            putIfNotEmpty(carMap, "userCarId", "" + userCar.getId());
        }
        putIfNotEmpty(carMap, "twoCategoryId", "" + userCar.getTwoCategoryId());
        putIfNotEmpty(carMap, "categoryId", "" + userCar.getCarCategoryId());
        putIfNotEmpty(carMap, "mileage", userCar.getMileage());
        putIfNotEmpty(carMap, "roadTime", userCar.getUseTime());
        putIfNotEmpty(carMap, "isDefault", "" + userCar.getIsDefault());
        carModel.queryMatches(carMap, new UpdateCarCallback(this));
    }

    final boolean isDefaultCar() {
        UserCar defaultCar = CacheUtils.getUserCar();
        // The server's car is cached as the default when this car is flagged default, or when no
        // usable default car is cached yet.
        return userCar.getIsDefault() == 1 || defaultCar == null || defaultCar.getId() == 0;
    }

    private void putIfNotEmpty(Map<String, Object> carMap, String key, String value, String... defaultValue) {
        // When a default is passed, emptiness is tested on it instead of on value, yet value is
        // what gets stored. With no default, an empty or null value adds nothing.
        String checkedValue = defaultValue.length == 0 ? value : defaultValue[0];
        if (!TextUtils.isEmpty(checkedValue)) {
            carMap.put(key, value);
        }
    }

    private void initUserCar() {
        loadUserCarFromIntent();
    }

    private void loadUserCarFromIntent() {
        // Sources in priority order: the Serializable extra chooseCar, the Parcelable extra
        // userCar, then the cached car. finish() does not return control early, so callers check
        // isFinishing themselves.
        userCar = (UserCar) getIntent().getSerializableExtra("chooseCar");
        if (userCar == null) {
            userCar = getIntent().getParcelableExtra("userCar");
        }

        if (userCar == null && CacheUtils.getUserCar() != null) {
            userCar = CacheUtils.getUserCar();
        }

        if (userCar == null || userCar.getCarCategoryId() == 0) {
            ToastUtils.show(this, getString(R.string.choose_car_before_query));
            finish();
        }
    }

    private void setupTitleBar(View contentView) {
        setTitle(R.string.baoyang_title);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.has_baoyang);
        // The title's right button switches to another car.
        rightButton.setOnClickListener(new TitleRightClickListener(this));
    }

    final void switchCar() {
        StatisticsUtils.onEvent(context, "baoyang_switch_car", null, 0);
        OrderNavigator.startCarSelect(this, 2);
    }

    private void reload() {
        // Clears what the previous car showed before starting the load chain. displayList is
        // cleared only when an adapter exists, so the first call just starts loading.
        mExpandView.setVisibility(View.VISIBLE);
        ll_baoyang_item.removeAllViews();
        if (baoyangAdapter != null && displayList != null) {
            if (preferentialList != null)
                preferentialList.clear();

            displayList.clear();
            // Makes the list drop the old rows while the new ones load.
            baoyangAdapter.notifyDataSetChanged();
        }

        loadPackageList();
        //提交购物车
        tv_cart_button.setOnClickListener(BaoyangActivityV2.this);
        //全选
        iv_all_select.setOnClickListener(BaoyangActivityV2.this);
    }

    private void syncCartIfNeeded() {
        // the cart is the program's own (no cart sync here)
    }

    private void requestPackageLoad(RelativeLayout rlAll, TextView tvName, RelativeLayout rlPrice) {
        // Each call asks for packages again, and the callback fills the footer views passed in.
        baoyangModel.requestPackages(new PackageLoadCallback(this, rlAll, rlPrice, tvName));
    }


    private void loadPackageList() {
        if (packageList != null) {
            packageList.clear();
        }
        // First request of the chain. ditcIds is reset so ids from the previous car are never
        // reused. The loading dialog shown next is dismissed by handlePreferentialResponse or by a
        // failure callback.
        ditcIds = "";
        LoadingHelper.getInstance().show(context);
        Map<String, Object> params = new HashMap<>();
        params.put("carType", userCar.getCarCategoryId());
        params.put("userUpkeepMileage", userCar.getMileage());
        params.put("userUpkeepTime", userCar.getUseTime());
        baoyangModel.queryPackages(params, new PackageListCallback(this));
    }

    /**
     * 加载保养项目
     */
    final void loadBaoyangList() {
        // Clears the item list and the remembered small-maintenance item, and blanks the cached
        // BAOYANG_LIST_FIRST until BaoyangListCallback writes the new list.
        if (baoyangList != null) {
            baoyangList.clear();
        }
        recommendedBean = null;
        CacheUtils.putString("BAOYANG_LIST_FIRST", "");

        Map<String, Object> params = new HashMap<>();
        params.put("carId", userCar.getCarCategoryId());
        params.put("ditcIds", ditcIds);
        baoyangModel.queryBaoyang(params, new BaoyangListCallback(this));
    }

    /**
     * 加载保养套餐
     */
    final void loadPreferentialList() {
        if (preferentialList != null) {
            preferentialList.clear();
        }
        // Last request of the chain; PreferentialCallback hands the response to
        // handlePreferentialResponse.
        Map<String, Object> params = new HashMap<>();
        params.put("carId", userCar.getCarCategoryId());
        baoyangModel.queryPreferential(params, new PreferentialCallback(this));
    }

    private void handlePreferentialResponse(TwlResponse<List<PreferentialBean>> response) {
        // Turns the promotion response into type-1 rows, and only match levels 1 and 2 become
        // rows. For example, levels [2, 1, 1, 3] give three rows, and the second entry, the first
        // with level 1, becomes selectedPromotion at the top of baoyangList. A level-2 row is
        // listed but never selected here.
        selectedPromotion = null;
        preferentialList = new ArrayList<>();
        if (response.getInfo() != null && response.getInfo().size() > 0) {
            for (PreferentialBean entry : response.getInfo()) {
                if ((entry.getMatchLevel() == 1 || entry.getMatchLevel() == 2)) {
                    BaoyangBean preferentBean = new BaoyangBean();
                    preferentBean.setType(1);
                    preferentBean.setBaoyangName(entry.getPromotionName());
                    preferentBean.setImageUrl(entry.getImageUrl());
                    preferentBean.setStartTime(entry.getStartTime());
                    preferentBean.setEndTime(entry.getEndTime());
                    preferentBean.setPromotionId(entry.getPromotionId());
                    preferentBean.setPackageId(entry.getPackageId());
                    preferentBean.setOriginalTotalPrice(entry.getPromotionGoodsOriginalPrice());
                    preferentBean.setPriceTotal(entry.getPromotionGoodsSalePrice());
                    preferentBean.setList(entry.getPromotionGoodsList());
                    preferentBean.setPackageServerId(entry.getServerId() + "");
                    preferentBean.setDesc(entry.getDesc());
                    preferentBean.setMatchLevel(entry.getMatchLevel());
                    preferentialList.add(preferentBean);
                    if (selectedPromotion == null && entry.getMatchLevel() == 1) {
                        // A list is created when none exists, so the promotion row has somewhere
                        // to go.
                        if (baoyangList == null) {
                            baoyangList = new ArrayList<>();
                        }
                        // Unlike the PreferentialListEvent handler, this puts the cached
                        // small-maintenance item back un-recommended, because the promotion takes
                        // its place.
                        if (readSmallBaoyang() != null) {
                            recommendedBean = readSmallBaoyang();
                            recommendedBean.setRecommend(false);
                        }
                        int i = 0;
                        for (BaoyangBean baoyangBean : baoyangList) {
                            if (baoyangBean.getByDitcId() == 5) {
                                baoyangList.set(i, recommendedBean);
                            }
                            i++;
                        }
                        preferentBean.setRecommend(true);
                        preferentBean.setShow(true);
                        selectedPromotion = preferentBean;
                        baoyangList.add(0, preferentBean);
                    }

                }

            }
            // Written only when the response had entries, so an empty response leaves the previous
            // cached value.
            CacheUtils.putString("BAOYANG_TAOCAN_LIST_FIRST", new Gson().toJson(preferentialList));
        }
        // Final step of the chain: either the list or the empty state is shown, then the loading
        // dialog closes.
        if (baoyangList != null) {
            showBaoyangList(baoyangList);
        } else {
            showEmptyState();
        }
        LoadingHelper.getInstance().dismiss();
    }


    private void showBaoyangList(List<BaoyangBean> baoyangBeen) {
        // Only recommended entries with at least one goods are shown, and each recommended entry
        // must have a non-null goods list. A new adapter is built every time, and setupExpandView
        // attaches it with fresh headers and footer.
        displayList = new ArrayList<>();
        displayList.clear();
        //只显示推荐项目
        for (BaoyangBean baoyangBean : baoyangBeen) {
            if (baoyangBean.isRecommend()) {
                if (baoyangBean.getList().size() > 0) {
                    displayList.add(baoyangBean);
                }
            }
        }
        if (displayList.size() > 0) {
            baoyangAdapter = new BaoyangAdapter(this, displayList, goodsListener, userCar.getCarCategoryId(), mExpandView);
            updateTotalPrice();
            setupExpandView();
        } else {
            showEmptyState();
        }

    }

    private void updateBaoyangList(List<BaoyangBean> baoyangBeen) {
        ll_baoyang_item.removeAllViews();
        showBaoyangList(baoyangBeen);

        // recommendCountView is null before the first setupHeaderViews, so header visibility is
        // adjusted only once the list has been set up.
        if (recommendCountView != null) {
            if (displayList.size() > 0) {
                recommendCountView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                footerDivider.setVisibility(View.VISIBLE);
                refreshAdapter();
            } else {
                recommendCountView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                footerDivider.setVisibility(View.GONE);
                refreshAdapter();
            }
        }
    }

    private void setupExpandView() {
        // A null indicator removes the default expand arrow, and a transparent cache colour hint
        // avoids a solid background while scrolling.
        mExpandView.setGroupIndicator(null);
        mExpandView.setCacheColorHint(0);
        ll_baoyang_item.removeAllViews();
        // Headers and footer go in before setAdapter, since ListView on older Android versions
        // rejects headers added after an adapter is set.
        setupHeaderViews();
        setupFooter();
        mExpandView.setOnScrollListener(new ExpandScrollListener(BaoyangActivityV2.this));
        mExpandView.setAdapter(baoyangAdapter);
        bindGroupListeners();
    }

    private void setupHeaderViews() {
        tv_cart_button.setEnabled(true);
        // car info
        if (mExpandView.getHeaderViewsCount() > 0 && carHeaderView != null) {
            mExpandView.removeHeaderView(carHeaderView);
        }
        carHeaderView = View.inflate(context, R.layout.listview_header_view, null);
        carHeaderView.findViewById(R.id.ll_choose_car).setOnClickListener(this);
        carNameView = (TextView) carHeaderView.findViewById(R.id.tv_car_name);
        carInfoView = (TextView) carHeaderView.findViewById(R.id.tv_car_info);
        carNameView.setText(userCar.getCarCategoryName());

        // The description is mileage, road time, or both joined by "/"; when both are empty, the
        // header keeps its layout text.
        String carDesc = "";

        if (!PriceFormatter.isEmpty(userCar.getMileage())) {
            carDesc = getString(R.string.keymileage, userCar.getMileage());
        }

        if (!PriceFormatter.isEmpty(userCar.getUseTime())) {
            if (!PriceFormatter.isEmpty(carDesc)) {
                carDesc += "/";
            }

            carDesc += getString(R.string.keyusetime,
                    PriceFormatter.toYearMonthSafe(userCar.getUseTime()));
        }

        if (!PriceFormatter.isEmpty(carDesc)) {
            carInfoView.setText(carDesc);
        }
        mExpandView.addHeaderView(carHeaderView);
        // 推荐保养
        if (mExpandView.getHeaderViewsCount() > 1 && recommendHeaderView != null) {
            mExpandView.removeHeaderView(recommendHeaderView);
        }

        recommendHeaderView = View.inflate(context, R.layout.listview_header_recommend, null);
        recommendCountView = (TextView) recommendHeaderView.findViewById(R.id.tv_recommend_item_num);
        emptyView = recommendHeaderView.findViewById(R.id.empty_view);

        RelativeLayout preferentialListView = (RelativeLayout) recommendHeaderView.findViewById(R.id.rl_preferential_list);
        preferentialListView.setOnClickListener(this);
        recommendToggleText = (TextView) recommendHeaderView
                .findViewById(R.id.now_promotion_baoyang);
        if (selectedPromotion != null) {
            recommendToggleText.setText(R.string.now_promotion_baoyang);
        } else {
            recommendToggleText.setText(R.string.unpatrience_baoyang_list);
        }
        // The promotion entry is only ever made visible here, never hidden, so its layout default
        // applies when there are no promotions.
        if (preferentialList != null && preferentialList.size() > 0) {
            preferentialListView.setVisibility(View.VISIBLE);
        }
        if (baoyangList != null && baoyangList.size() > 0) {
            mExpandView.addHeaderView(recommendHeaderView);
        }

        // Runs after recommendCountView is bound so the new header shows the count.
        updateRecommendCount();

        ImageView carIcon = (ImageView) carHeaderView.findViewById(R.id.choose_car_item_icon);
        ImageLoadUtil.loadImage(context, userCar.getCarPic(), carIcon);
    }


    /**
     * Counts the shown entries of displayList, which must not be null. The count is stored in
     * recommendCount, and updateEmptyState reads it from there.
     */
    final void updateRecommendCount() {
        int count = 0;

        // Counts checked entries only; for example, three displayed items with one unchecked give
        // 2.
        for (BaoyangBean goods : displayList) {
            if (goods.isShow()) {
                count++;
            }
        }
        // A static field, so the value is shared by all instances until the next count.
        recommendCount = count;

        if (recommendCountView != null) {
            recommendCountView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // The same HTML sentence, with the count in a coloured font, goes to the floating bar, the
        // empty-state header and the list header, whichever exist.
        Spanned itemNum = Html.fromHtml("根据您的爱车信息，超人为您推荐<font color=\"#ff9900\">" +
                recommendCount + "项</font>保养项目");

        if (tv_recommendation_count != null) {
            tv_recommendation_count.setText(itemNum);
        }

        if (recommendSummaryView != null) {
            recommendSummaryView.setText(itemNum);
        }
        if (recommendCountView != null) {
            recommendCountView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recommendCountView.setText(itemNum);
        }
    }

    final void showEmptyState() {
        // The list is hidden, so both headers and the footer are added to ll_baoyang_item instead,
        // and the cart button is disabled.
        tv_cart_button.setEnabled(false);
        ll_baoyang_item.removeAllViews();
        rl_recommendation_count.setVisibility(View.GONE);
        mExpandView.setVisibility(View.GONE);
        View emptyheaderView = View.inflate(context, R.layout.listview_header_view, null);
        emptyheaderView.findViewById(R.id.ll_choose_car).setOnClickListener(this);
        carNameView = (TextView) emptyheaderView
                .findViewById(R.id.tv_car_name);
        carInfoView = (TextView) emptyheaderView
                .findViewById(R.id.tv_car_info);
        if (userCar != null && userCar.getCarCategoryName() != null) {
            carNameView.setText(userCar.getCarCategoryName());
        }
        String carDesc = "";
        // userCar must not be null from here on, since its fields are read directly.
        assert userCar != null;
        if (!PriceFormatter.isEmpty(userCar.getMileage())) {
            carDesc = getString(R.string.keymileage, userCar.getMileage());
        }

        if (!PriceFormatter.isEmpty(userCar.getUseTime())) {
            if (!PriceFormatter.isEmpty(carDesc)) {
                carDesc += "/";
            }

            carDesc += getString(R.string.keyusetime,
                    PriceFormatter.toYearMonthSafe(userCar.getUseTime()));
        }
        if (!PriceFormatter.isEmpty(carDesc)) {
            carInfoView.setText(carDesc);
        }
        ll_baoyang_item.addView(emptyheaderView);

        View headerView = View.inflate(context, R.layout.listview_header_recommend, null);
        TextView emptyProjectNum = (TextView) headerView.findViewById(R.id.tv_project_num);
        recommendSummaryView = (TextView) headerView.findViewById(R.id.tv_recommend_item_num);
        recommendToggleText = (TextView) headerView.findViewById(R.id.now_promotion_baoyang);

        // This local view shadows the emptyView field, which still points into the list header.
        View emptyView = headerView.findViewById(R.id.empty_view);
        RelativeLayout rl_preferential_list = (RelativeLayout) headerView.findViewById(R.id.rl_preferential_list);
        rl_preferential_list.setVisibility(View.GONE);

        if (preferentialList != null && preferentialList.size() > 0) {
            rl_preferential_list.setVisibility(View.VISIBLE);
        }
        // This header's promotion entry uses its own listener, while the list header's entry goes
        // through onClick; both open the promotion list.
        rl_preferential_list.setOnClickListener(new PreferentialEntryClickListener(BaoyangActivityV2.this));

        ll_baoyang_item.addView(headerView);
        ImageView carIcon = (ImageView) emptyheaderView.findViewById(R.id.choose_car_item_icon);

        ImageLoadUtil.loadImage(context, userCar.getCarPic(), carIcon);
        // setupFooter must run before updateEmptyState, which reads the footerLayout and
        // footerDivider it assigns.
        setupFooter();
        updateEmptyState(emptyProjectNum, recommendSummaryView, emptyView);
    }


    private void updateEmptyState(TextView emptyProjectNum, TextView recommendSummaryView, View emptyView) {
        // Three cases: items exist but none is displayed, only promotions exist, or nothing
        // exists. Only the last case shows the empty_baoyang_already text.
        if (baoyangList != null && baoyangList.size() > 0) {
            if (displayList != null && displayList.size() > 0) {
                Log.d("BaoyangActivity", "有推荐");
            } else {
                footerLayout.setVisibility(View.VISIBLE);
                recommendSummaryView.setText(Html.fromHtml(
                        "根据您的爱车信息，超人为您推荐<font color=\"#ff9900\">" + recommendCount + "项</font>保养项目"));
                emptyView.setVisibility(View.VISIBLE);
                // In this branch baoyangList.size() > 0 already holds, so the first branch is
                // always taken and the project-number line stays hidden.
                if (showingEmpty || baoyangList.size() > 0) {
                    emptyProjectNum.setVisibility(View.GONE);
                    footerDivider.setVisibility(View.GONE);
                } else {
                    emptyProjectNum.setVisibility(View.VISIBLE);
                    emptyProjectNum.setText(R.string.empty_baoyang_info);
                    footerDivider.setVisibility(View.VISIBLE);
                }
            }
        } else if (preferentialList != null && preferentialList.size() >= 1) {
            footerLayout.setVisibility(View.GONE);
            recommendSummaryView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
            recommendSummaryView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyProjectNum.setVisibility(View.VISIBLE);
            emptyProjectNum.setText(R.string.empty_baoyang_already);
        }
    }


    private void setupFooter() {
        // A new footer is inflated on every call and its package offer is requested again. It goes
        // into the list when items are displayed and no footer is there yet, and into
        // ll_baoyang_item otherwise.
        View footerView = View.inflate(context, R.layout.listview_footer_view, null);
        footerLayout = (RelativeLayout) footerView.findViewById(R.id.fl_switch_car);
        footerDivider = footerView.findViewById(R.id.v_divider);
        footerLayout.setOnClickListener(this);

        RelativeLayout rlAll = (RelativeLayout) footerView.findViewById(R.id.footer_keymansion);
        RelativeLayout rlprice = (RelativeLayout) footerView.findViewById(R.id.footer_mansionprice);
        TextView packageName = (TextView) footerView.findViewById(R.id.tv_packagename);
        requestPackageLoad(rlAll, packageName, rlprice);

        if (displayList != null && displayList.size() >= 1) {
            if (mExpandView.getFooterViewsCount() == 0) {
                mExpandView.addFooterView(footerView);
            }
        } else {
            ll_baoyang_item.addView(footerView);
        }

    }

    //更新结算栏总价
    final void updateTotalPrice() {
        // The button stays disabled until a non-zero total is found. Plain items with goods add
        // price × quantity per goods, for example 100 × 1 + 50 × 2 = 200. Promotion rows and items
        // without a goods list add priceTotal, and unchecked rows add nothing.
        tv_cart_button.setEnabled(false);
        double total = 0;
        for (BaoyangBean baoyang : displayList) {
            if (baoyang.getType() == 0 && baoyang.getList() != null) {
                if (baoyang.isShow()) {
                    for (BaoyangGoodBean goodsItem : baoyang.getList()) {
                        total += goodsItem.getAppPrice() * goodsItem.getBuyNum();
                    }
                }

            } else {
                if (baoyang.isShow()) {
                    total += baoyang.getPriceTotal();
                }
            }
        }
        // An exact comparison with 0 works because an empty selection adds nothing at all.
        if (total != 0) {
            tv_cart_button.setEnabled(true);
        }
        tv_cart_price.setText(PriceFormatter.formatPrice(total));

    }

    /**
     * 提交订单
     */
    final void submitOrder() {

        // Only checked rows are ordered: promotion rows (type 1) expand through
        // returnGoodsTaocanList and other rows through returnGoodsList. The car is converted to
        // the framework's UserCar type by a JSON round trip before the order screen opens.
        ArrayList<Goods> goodsList = new ArrayList<>();
        for (BaoyangBean goods : displayList) {
            if (goods.isShow()) {
                if (goods.getType() == 1) {
                    for (Goods finalGoods : Baoyang2Good.returnGoodsTaocanList(goods)) {
                        goodsList.add(finalGoods);
                    }
                } else {
                    for (Goods finalGoods : Baoyang2Good.returnGoodsList(goods)) {
                        goodsList.add(finalGoods);
                    }
                }

            }
        }
        // the order confirmation of the goods for the car (the older order page took them as JSON with the server ids)
        RouteHelper.openOrderConfirm(this, goodsList, JsonUtils.fromJson(JsonUtils.toJson(userCar), com.lordera.qichechaoren.framework.entity.UserCar.class), 0);
    }

    /**
     * 列表点击事件
     */
    private void bindGroupListeners() {
        // Group taps are swallowed and child taps pass through.
        mExpandView.setOnGroupClickListener(new GroupClickListener(BaoyangActivityV2.this));
        mExpandView.setOnChildClickListener(new ChildClickListener(BaoyangActivityV2.this));
    }


    protected void refreshAdapter() {
        // baoyangAdapter must already exist. An emptied item list switches to the empty state, and
        // the total is recomputed either way.
        baoyangAdapter.notifyDataSetChanged();
        if (baoyangList == null || baoyangList.size() < 1) {
            showEmptyState();
        }
        updateTotalPrice();
    }


    private boolean checkEditable() {
        // Always allows the action; the log line is its only effect.
        Log.d(TAG, "checkEdit");
        return true;
    }

    /** An item checked or unchecked: the total and count follow. */
    static class GoodsListenerImpl implements GoodsListener {
        private final BaoyangActivityV2 activity;

        GoodsListenerImpl(BaoyangActivityV2 activity) {
            this.activity = activity;
        }

        @Override
        public void onItemChecked(int groupPosition) {
            // Toggles the group's checked state; refreshAdapter updates the total first, then the
            // count is recomputed from displayList.
            BaoyangBean item = activity.displayList.get(groupPosition);
            item.setShow(!item.isShow());
            activity.refreshAdapter();
            activity.updateRecommendCount();
        }
    }

    /** Signed in: every recommended item is chosen. */
    static class SelectAllCallback implements LoginCallback {
        private final BaoyangActivityV2 activity;

        SelectAllCallback(BaoyangActivityV2 activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int resultCode) {
            // resultCode is not read. A null list means nothing has been loaded yet, so there is
            // nothing to select.
            if (activity.displayList == null) {
                return;
            }
            for (BaoyangBean item : activity.displayList) {
                item.setShow(true);
            }
            activity.refreshAdapter();
            activity.updateRecommendCount();
        }
    }

    /** Signed in: the chosen items go to the order. */
    static class SubmitOrderCallback implements LoginCallback {
        private final BaoyangActivityV2 activity;

        SubmitOrderCallback(BaoyangActivityV2 activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int resultCode) {
            // Runs for any result code; submitOrder reads displayList, which onClick checked was
            // non-empty.
            activity.submitOrder();
        }
    }

    /** The car saved with its mileage and road time: the default car is kept, then the items load again. */
    static class UpdateCarCallback implements TwlCallback<UserCar> {
        private final BaoyangActivityV2 activity;

        UpdateCarCallback(BaoyangActivityV2 activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<UserCar> response) {
            // The car is saved only when it counts as the default, but the page reloads whatever
            // the response holds.
            if (response.getInfo() != null && activity.isDefaultCar()) {
                CacheUtils.saveUserCar(response.getInfo());
            }
            activity.reload();
        }

        @Override
        public void onFailed(String msg) {
            // A failed update only shows the message, and the page keeps its data.
            ToastUtils.show(activity, msg);
        }
    }

    /** The title's button: another car. */
    static class TitleRightClickListener implements View.OnClickListener {
        private final BaoyangActivityV2 activity;

        TitleRightClickListener(BaoyangActivityV2 activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.switchCar();
        }
    }

    /** The footer's package offer: the first package's name; tapped, its package page. */
    static class PackageLoadCallback implements TwlCallback<List<BaoyangBean>> {
        private final BaoyangActivityV2 activity;
        private final RelativeLayout all;
        private final RelativeLayout price;
        private final TextView name;

        PackageLoadCallback(BaoyangActivityV2 activity, RelativeLayout all, RelativeLayout price, TextView name) {
            this.activity = activity;
            this.all = all;
            this.price = price;
            this.name = name;
        }

        @Override
        public void onSuccess(TwlResponse<List<BaoyangBean>> response) {
            // When there are no packages, the whole offer block is hidden, as it is on failure.
            if (response.getInfo() == null || response.getInfo().isEmpty()) {
                all.setVisibility(View.GONE);
                return;
            }
            // Only the first package is offered; it is final so the click listener can send it as
            // the BaoyangBean extra.
            final BaoyangBean first = response.getInfo().get(0);
            name.setText(first.getBaoyangName());
            price.setVisibility(View.VISIBLE);
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, BaoyangTaocanListActivity.class)
                            .putExtra("userCarBean", activity.userCar).putExtra("BaoyangBean", first));
                }
            });
        }

        @Override
        public void onFailed(String msg) {
            all.setVisibility(View.GONE);
        }
    }

    /** The car's maintenance items: the due ones are asked for with their goods. */
    static class PackageListCallback implements TwlCallback<List<BaoyangPBean>> {
        private final BaoyangActivityV2 activity;

        PackageListCallback(BaoyangActivityV2 activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<List<BaoyangPBean>> response) {
            // A null response becomes an empty list, which gives an empty ditcIds; for example,
            // ditc ids 3, 5 and 8 give "3,5,8".
            activity.packageList = response.getInfo() == null ? new ArrayList<BaoyangPBean>() : response.getInfo();
            StringBuilder ids = new StringBuilder();
            for (BaoyangPBean item : activity.packageList) {
                ids.append(ids.length() == 0 ? "" : ",").append(item.getDitcId());
            }
            activity.ditcIds = ids.toString();
            // The item request needs ditcIds, so it can only start here.
            activity.loadBaoyangList();
        }

        @Override
        public void onFailed(String msg) {
            // Each failure in the chain closes the loading dialog and falls back to the empty
            // state.
            LoadingHelper.getInstance().dismiss();
            activity.showEmptyState();
        }
    }

    /** The items with their goods, marked recommended where due; the small maintenance (5) is kept; then the promotions. */
    static class BaoyangListCallback implements TwlCallback<List<BaoyangBean>> {
        private final BaoyangActivityV2 activity;

        BaoyangListCallback(BaoyangActivityV2 activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<List<BaoyangBean>> response) {
            // The static counter is zeroed before resetBaoyangList runs on the items and
            // packageList.
            ChangeBaoyangList.RECOMMEND_GOODS = 0;
            activity.baoyangList = ChangeBaoyangList.resetBaoyangList(
                    response.getInfo() == null ? new ArrayList<BaoyangBean>() : response.getInfo(), activity.packageList);
            // Each ditc-5 item is cached under mSmallBaoyang, with the last one winning, for
            // readSmallBaoyang to restore later.
            for (BaoyangBean item : activity.baoyangList) {
                if (item.getByDitcId() == 5) {
                    CacheUtils.putString("mSmallBaoyang", JsonUtils.toJson(item));
                }
            }
            CacheUtils.putString("BAOYANG_LIST_FIRST", JsonUtils.toJson(activity.baoyangList));
            // Promotions are requested only after the items are in place, since
            // handlePreferentialResponse inserts into baoyangList.
            activity.loadPreferentialList();
        }

        @Override
        public void onFailed(String msg) {
            LoadingHelper.getInstance().dismiss();
            activity.showEmptyState();
        }
    }

    /**
     * Last link of the load chain; on success, handlePreferentialResponse builds the screen.
     */
    static class PreferentialCallback implements TwlCallback<List<PreferentialBean>> {
        private final BaoyangActivityV2 activity;

        PreferentialCallback(BaoyangActivityV2 activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<List<PreferentialBean>> response) {
            activity.handlePreferentialResponse(response);
        }

        @Override
        public void onFailed(String msg) {
            LoadingHelper.getInstance().dismiss();
            activity.showEmptyState();
        }
    }

    /** The recommendation count floats once the list's headers scroll away. */
    static class ExpandScrollListener implements AbsListView.OnScrollListener {
        private final BaoyangActivityV2 activity;

        ExpandScrollListener(BaoyangActivityV2 activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Positions 0 and 1 are the car and recommend headers, so the floating count bar
            // appears from position 2 on; a first visible item of 1 keeps it hidden.
            activity.rl_recommendation_count.setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** The items stay open. */
    static class GroupClickListener implements ExpandableListView.OnGroupClickListener {
        GroupClickListener(BaoyangActivityV2 activity) {
        }

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes the tap, so tapping never collapses or expands a group.
            return true;
        }
    }

    /** A goods row handles its own tap (the change-goods page). */
    static class ChildClickListener implements ExpandableListView.OnChildClickListener {
        ChildClickListener(BaoyangActivityV2 activity) {
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Returning false leaves the tap unhandled by the list.
            return false;
        }
    }

    /**
     * Opens the promotion list from the empty-state header, whose entry is not wired to onClick.
     */
    static class PreferentialEntryClickListener implements View.OnClickListener {
        private final BaoyangActivityV2 activity;

        PreferentialEntryClickListener(BaoyangActivityV2 activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.openPreferentialList();
        }
    }
}
