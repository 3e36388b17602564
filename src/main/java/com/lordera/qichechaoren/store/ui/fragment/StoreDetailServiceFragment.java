/*
 * Shows a store's services in two panes: a RecyclerView of categories beside a pinned-section list
 * of each category's services. updateView takes the StoreDetailBean from the arguments or from
 * setStoreDetail and puts a synthetic promotion category first. It then flattens every category
 * into header, optional button and service rows, and wires adapters and listener objects that are
 * handed this fragment. Hosts must call bindViews and setLayoutHeights before the view is created,
 * and must call setPromotionData before updateView for the scrolling discount strip to appear. The
 * remaining methods build the promotion dialogs and turn a chosen service item into an
 * OrderSureOnlyServiceVo for the order screen.
 */
package com.lordera.qichechaoren.store.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.store.callback.StoreDetailCallback;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.store.data.model.response.ProductBean;
import com.lordera.qichechaoren.store.data.model.response.ServiceBean;
import com.lordera.qichechaoren.store.data.model.response.ServiceItemBean;
import com.lordera.qichechaoren.store.data.model.response.StoreDetailBean;
import com.lordera.qichechaoren.store.data.model.response.StoreDetailPopBean;
import com.lordera.qichechaoren.store.ui.adapter.ProductAdapter;
import com.lordera.qichechaoren.store.ui.adapter.ServiceAdapter;
import com.lordera.qichechaoren.store.ui.view.ObservableScrollView;
import com.lordera.qichechaoren.store.ui.view.PinnedSectionListView;
import com.lordera.qichechaoren.store.ui.view.SelectItemDialog;
import com.lordera.qichechaoren.utils.DateUtils;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.LoadingManager;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.widget.VerticalScrollTextSwicher;
import com.lordera.qichechaoren.widget.dialog.TopDeleteDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreDetailServiceFragment extends BaseFragment {

    /**
     * Supplied by the host through bindViews rather than found in this fragment's layout;
     * updateView gives it the same category adapter as serviceFather.
     */
    RecyclerView serviceRecycler;

    private int columnCount;

    ProductAdapter productAdapter;
    private ServiceAdapter serviceAdapter;
    Button bottomButton;

    /**
     * Source of every row; updateView changes its product list in place by inserting the promotion
     * category, sorting it and marking the first entry as chosen.
     */
    StoreDetailBean storeDetail;

    private boolean hasTouchu;

    boolean isTouching;

    int lastFirstVisibleItem;

    RelativeLayout rootLayout;



    ObservableScrollView scrollView;

    String currentCategory;

    /**
     * Filled only by setPromotionData, which replaces the contents but keeps the list object;
     * showDiscountDialog reads it.
     */
    List<ServiceBean> promotionList = new ArrayList<>();

    /**
     * Texts for the two scrolling lines of the discount strip; showTouchu shows the strip only
     * when the first list is non-empty.
     */
    private List<String> discountNames = new ArrayList<>();
    private List<String> discountNamesSecond = new ArrayList<>();

    /**
     * showDetailDialog builds nothing while this is null; its sale flag and discountPriceCent feed
     * the dialog's price and buy button.
     */
    ServiceItemBean serviceItem;

    @Bind(R.id.ll_server_data)
    LinearLayout ll_server_data;

    @Bind(R.id.rv_service_category_father)
    RecyclerView serviceFather;

    @Bind(R.id.lv_service_sub_items)
    PinnedSectionListView serviceSon;

    @Bind(R.id.ll_first_line)
    LinearLayout ll_layout_touchu;

    @Bind(R.id.second_line)
    View touchuLine;

    @Bind(R.id.tv_discount_name)
    VerticalScrollTextSwicher tv_discount_name;

    @Bind(R.id.ll_ll_second_lines)
    LinearLayout ll_touchu_second;

    @Bind(R.id.tv_discount_name_second)
    VerticalScrollTextSwicher tv_discount_name_second;

    StoreDetailCallback callback;


    /**
     * Set by setLayoutHeights and then overwritten in onActivityCreated with the device value;
     * both height calculations in updateView use it.
     */
    private int statusBarHeight;
    private int titleHeight;

    /**
     * Flattened rows built by updateView; the same list object goes to serviceAdapter, so the
     * spacer row appended afterwards is part of it too.
     */
    List<ServiceBean> serviceList;

    private int selectedPosition;
    private boolean hideButton;

    /**
     * Set by bindViews; it is passed to the ServiceAdapter constructor, and when it is 1
     * showDetailDialog hides the buy button.
     */
    private int busStatus;

    /**
     * Only the store detail goes into the arguments, under the key that onCreateView reads back.
     */
    public static StoreDetailServiceFragment newInstance(StoreDetailBean storeDetail,StoreBean_V2 storeBean) {
        final StoreDetailServiceFragment fragment = new StoreDetailServiceFragment();
        Bundle args = new Bundle();
        args.putParcelable("storeDetailBean", storeDetail);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments take precedence over a detail set earlier through setStoreDetail; with no
        // arguments storeDetail keeps its current value.
        Bundle args = getArguments();
        if (args != null) {
            storeDetail = args.getParcelable("storeDetailBean");
        }

        View v = inflater.inflate(R.layout.fragment_servicesubcategory, container, false);

        // Views must be bound before updateView, which reads ll_server_data, serviceFather,
        // serviceSon and the discount strip.
        ButterKnife.bind(this,v);

        updateView();

        return v;
    }


    /**
     * Rebuilds both panes at once, so it needs the views bound, that is, between onCreateView and
     * onDestroyView.
     */
    public void setStoreDetail(StoreDetailBean storeDetail){
        this.storeDetail = storeDetail;
        updateView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the first updateView has already used the value from
        // setLayoutHeights; later rebuilds use the device value.
        statusBarHeight = DensityUtils.getStatusBarHeight(getActivity());
    }

    @Override
    protected void loadData() {

    }

    /**
     * Can run repeatedly on the same StoreDetailBean: the promotion category is not inserted
     * twice, while fatherName, the chosen flag and fresh adapters are simply set again.
     */
    public void updateView(){

        // Hidden before the null checks, so the loading indicator goes away even when there is
        // nothing to show.
        LoadingManager.getInstance().hide();

        if (storeDetail == null){
            return;
        }

        List<ServiceBean> promotions = storeDetail.getPromotions();
        // Promotions become a synthetic category with id "-999" at the front. hasPromotionCategory
        // looks for that id, and the inserted entry stays in the bean, so repeated calls add it
        // only once. Nothing is added when products is null.
        if (storeDetail.getPromotions() != null && storeDetail.getPromotions().size() > 0
                && storeDetail.getProducts() != null && !hasPromotionCategory(storeDetail.getProducts())) {
            ProductBean promotionService = new ProductBean();
            promotionService.serviceId = "-999";
            promotionService.serviceName = getString(R.string.promotion);
            promotionService.services = promotions;
            storeDetail.getProducts().add(0, promotionService);
        }
        List<ProductBean> products = storeDetail.getProducts();

        // Without categories nothing is wired, so the lists keep whatever adapters they had.
        if (products == null || products.size() == 0){
            return;
        }

        // With one or two categories the incoming order is kept; longer lists go through
        // ProductSortComparator. The first category after sorting becomes currentCategory and is
        // marked chosen.
        if (products.size() > 2) {
            Collections.sort(products, new ProductSortComparator(this));
        }

        currentCategory = products.get(0).serviceName;

        products.get(0).choosed = true;

        // counter ends as the number of service rows in the last section: each header resets it to
        // 1, and each further service of the same section adds one. prodName holds the name of the
        // section being filled.
        int counter = 0;
        String prodName = "";
        List<ServiceBean> serviceList = new ArrayList<>();
        // index of the product that names the services; kept equal to i
        int productIndex = 0;
        for (int i = 0; i < products.size(); i++) {
            productIndex = i;

            if (products.get(i) == null){
                continue;
            }

            List<ServiceBean> services = products.get(i).services;
            if (services == null) {
                continue;
            }

            for (int j = 0; j < services.size(); j++) {

                if (services.get(j) == null) {
                    continue;
                }

                if (products.get(productIndex) == null){
                    continue;
                }

                ServiceBean service = services.get(j);
                service.fatherName = products.get(productIndex).serviceName;
                // A new section starts whenever the category name differs from the previous one,
                // so consecutive categories with the same name share one header. Example: category
                // A with two services and B with one give the rows header A, a1, a2, header B, b1,
                // with a2 marked hideLine.
                if (!prodName.equals(service.fatherName)){
                    // section header
                    ServiceBean serviceData = new ServiceBean();
                    serviceData.type = 1;
                    serviceData.fatherName = service.fatherName;
                    serviceList.add(serviceData);
                    counter = 1;
                    prodName = service.fatherName;
                    if (TextUtils.isEmpty(prodName)){
                        prodName = "未知";
                    }

                    // Once the header is added, the row two back is the last service of the
                    // previous section and gets hideLine. For the first header the list has one
                    // row, so nothing is marked.
                    if (serviceList.size() - 2 >= 0) {
                        serviceList.get(serviceList.size() - 2).hideLine = true;
                    }

                    // A button row of type 2 follows the header only when all of these hold: the
                    // host did not ask to hide buttons, the category has showButton set, and its
                    // name contains one of the two fixed words. The row carries the category's
                    // freeDetection flag.
                    if (!hideButton && products.get(i) != null && products.get(i).showButton && (service.fatherName.contains("保养") || service.fatherName.contains("轮胎"))){
                        // button row
                        ServiceBean button = new ServiceBean();
                        button.type = 2;
                        button.fatherName = service.fatherName;
                        button.hasFreeDetection = products.get(i).freeDetection;
                        serviceList.add(button);
                    }
                }else {
                    counter++;
                }

                serviceList.add(service);

            }
            productIndex++;
        }


        // Fixes the pane height to the screen height minus statusBarHeight, titleHeight and the
        // device status bar height, e.g. 1920 - 60 - 150 - 60 = 1650 px. The cast requires
        // ll_server_data to sit inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_server_data.getLayoutParams();
        params.height = DensityUtils.getScreenHeight(getActivity()) - statusBarHeight - titleHeight - DensityUtils.getStatusBarHeight(getActivity());
        ll_server_data.setLayoutParams(params);


        this.serviceList = serviceList;

        // serviceFather and serviceRecycler get the same productAdapter instance, so both show the
        // sorted categories and share one item click listener.
        serviceFather.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        productAdapter = new ProductAdapter(serviceFather, 0);
        productAdapter.setDatas(products);
        productAdapter.setOnRVItemClickListener(new ProductItemClickListener(this, products));
        serviceFather.setAdapter(productAdapter);

        // The constructor takes the busStatus passed to bindViews, but setBusStatus below replaces
        // it with the store detail's own value.
        serviceAdapter = new ServiceAdapter(getActivity(), 0,busStatus );
        // Spacer height is the screen height minus statusBarHeight minus (counter*90+33) dp.
        // Example: a 1920 px screen, a 60 px status bar and 3 rows in the last section at density
        // 3 give 1920 - 60 - 909 = 951 px, so a blank 951 px row is appended. When the last
        // section alone reaches the screen height, no spacer is added.
        int thisoff = DensityUtils.getScreenHeight(getActivity()) - statusBarHeight - DensityUtils.dp2px(getActivity(), counter*90+33);
        if (thisoff > 0){
            ServiceBean baoBean = new ServiceBean();
            baoBean.itemHeight = thisoff;
            serviceList.add(baoBean);
        }
        serviceAdapter.setServiceList(serviceList);
        serviceAdapter.setOnItemChildClickListener(new ServiceChildClickListener(this));
        serviceSon.setOnItemClickListener(new ServiceItemClickListener(this));
        serviceAdapter.setBusStatus(storeDetail.getBusStatus());
        serviceSon.setShadowVisible(false);
        serviceSon.setAdapter(serviceAdapter);
        serviceSon.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The scroll listener gets the same sorted product list as the category adapter.
        serviceSon.setOnScrollListener(new ServiceScrollListener(this,products));

        serviceRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false));
        serviceRecycler.setAdapter(productAdapter);

        // Runs last and reads only the discount lists filled by setPromotionData.
        showTouchu();

    }

    /**
     * Null entries are skipped, and an empty list gives false.
     */
    private static boolean hasPromotionCategory(List<ProductBean> products) {
        for (ProductBean product : products) {
            if (product != null && "-999".equals(product.serviceId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * scrollToService clears this and setScrollState sets it; this class itself never reads it.
     */
    boolean scrollListenerEnabled = true;

    public void setScrollState(boolean isScroll,int selectedPosition)
    {
        this.scrollListenerEnabled = isScroll;
        this.selectedPosition = selectedPosition;
    }

    /**
     * 跳到x分类的第一项
     **/
    final void scrollToService(int position,List<ProductBean> products) {

        // The flag is cleared before the jump, and only setScrollState sets it again.
        scrollListenerEnabled = false;
        int count = 0;
        // The category starts at its header row in the flattened list, which follows every
        // earlier header, button and service row.
        String name = products.get(position).serviceName;
        // The first row whose fatherName matches is that category's header; if no row matches,
        // count stays 0 and the list jumps to the top. Example: with the rows header A, a1, a2,
        // header B, b1, category B selects row 3.
        for (int i = 0; serviceList != null && i < serviceList.size(); i++) {
            if (TextUtils.equals(serviceList.get(i).fatherName, name)) {
                count = i;
                break;
            }
        }

        serviceSon.setSelection(count);

    }


    /**
     * Must run before onCreateView, because updateView needs serviceRecycler and uses busStatus
     * and hideButton when building the rows and adapter.
     */
    public void bindViews(RelativeLayout rootLayout, Button bottomBtn, ObservableScrollView scrollView, RecyclerView serviceRecycler,
                          int columnCount,int selectedPosition,int busStatus,boolean hideButton) {
        this.rootLayout = rootLayout;
        this.bottomButton = bottomBtn;
        this.scrollView = scrollView;
        this.serviceRecycler = serviceRecycler;
        this.columnCount = columnCount;
        this.selectedPosition = selectedPosition;
        this.busStatus = busStatus;
        this.hideButton = hideButton;
    }

    /**
     * titleH feeds the pane height in updateView; statusH is replaced in onActivityCreated.
     */
    public void setLayoutHeights(int titleH, int statusH){
        this.titleHeight = titleH;
        this.statusBarHeight = statusH;
    }

    public void setCallback(StoreDetailCallback callback) {
        this.callback = callback;
    }

    //region popUp
    TopDeleteDialog topDialog;


    /**
     * Both text switchers start scrolling, and the whole first line gets a TouchuClickListener.
     */
    private void showTouchu() {
        if (null != discountNames && discountNames.size() > 0){
            ll_layout_touchu.setVisibility(View.VISIBLE);
            touchuLine.setVisibility(View.VISIBLE);
            tv_discount_name.setTexts(discountNames);
            tv_discount_name_second.setTexts(discountNamesSecond);
            tv_discount_name.start();
            tv_discount_name_second.start();
            ll_layout_touchu.setOnClickListener(new TouchuClickListener(this));
        }
    }

    /**
     * Any open dialog is dismissed first, so topDialog refers to only one dialog at a time. One
     * text row is built per second-level item across all promotions, in list order.
     */
    final void showDiscountDialog(){
        if (null != topDialog && topDialog.isShowing()){
            topDialog.dismiss();
        }
        if (null == promotionList){
            return;
        }
        topDialog = new TopDeleteDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_info_list,null);
        LinearLayout ll_info = (LinearLayout) view.findViewById(R.id.ll_info);
        ll_info.removeAllViews();
        for (int i = 0; i < promotionList.size(); i++){
            List<ServiceItemBean> items = promotionList.get(i).twofenleis;
            for (int j = 0; j < items.size(); j++){
                TextView textView = new TextView(getActivity());
                textView.setText(items.get(j).promotionName);
                Drawable drawable = null;
                // The icon depends on whether labelType matches the activity or the coupon string
                // resource; any other label gets no icon. setBounds is needed because
                // setCompoundDrawables draws with the drawable's own bounds.
                if (getResources().getString(R.string.activity).equals(items.get(j).labelType)) {
                    drawable = getActivity().getResources().getDrawable(R.drawable.xiangouxian_icon);
                } else if (getResources().getString(R.string.coupon).equals(items.get(j).labelType)) {
                    drawable = getActivity().getResources().getDrawable(R.drawable.xianshiqg_icon);
                }
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                textView.setCompoundDrawables(drawable,null,null,null);
                textView.setCompoundDrawablePadding(10);
                textView.setTextColor(getResources().getColor(R.color.black_33_dmin));
                textView.setPadding(DensityUtils.dp2px(getActivity(),20.0F), 5 ,5, 5);
                ll_info.addView(textView);
            }
        }
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        topDialog.showContent(view);

    }

    /**
     * Null arguments count as empty lists. The contents are copied into the fragment's own lists,
     * so later changes to the caller's lists are not seen.
     */
    public void setPromotionData(List<String> discountNames1,List<String> discountNamesSecond1,List<ServiceBean> promotionList1){

        List<ServiceBean> promotionListT = promotionList1 == null ? new ArrayList<ServiceBean>() : promotionList1;

        List<String> discountNames2 = discountNames1 == null ? new ArrayList<String>() : discountNames1;

        List<String> discountNamesSecond2 = discountNamesSecond1 == null ? new ArrayList<String>() : discountNamesSecond1;

        discountNames.clear();
        discountNamesSecond.clear();
        promotionList.clear();

        discountNames.addAll(discountNames2);
        discountNamesSecond.addAll(discountNamesSecond2);
        promotionList.addAll(promotionListT);

    }

    /**
     * 获得活动或抢购的信息
     */
    public void showDetailDialog(final StoreDetailPopBean popBean){


        if (popBean == null){
            return;
        }

        // The open dialog is closed before serviceItem is checked, so a call without a serviceItem
        // only dismisses the current dialog.
        if (null != topDialog && topDialog.isShowing()){
            topDialog.dismiss();
        }

        if (popBean == null || serviceItem == null){
            return;
        }

        topDialog = new TopDeleteDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_promotion_item, null);
        TextView tv_place_title = (TextView) view.findViewById(R.id.tv_place_title);//项目名称
        TextView tv_place_name = (TextView) view.findViewById(R.id.tv_place_name);//项目活动
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);//活动类型
        TextView tv_lable = (TextView) view.findViewById(R.id.tv_lable);//抢购标签
        TextView tv_buy_id = (TextView) view.findViewById(R.id.tv_buy_id);//在售按钮
        TextView tv_cycle = (TextView) view.findViewById(R.id.tv_cycle);
        tv_place_title.setText(popBean.secondCategoryName);
        tv_place_name.setText(popBean.categoryDesc);
        // Labels other than activity and coupon hide the service-item section. The buy button and
        // price appear only when serviceItem.sale is set; the button is themed when
        // popBean.busStatus is 1, and grayed and disabled otherwise.
        if (!getString(R.string.activity).equals(popBean.labelType) && !getString(R.string.coupon).equals(popBean.labelType)){
            view.findViewById(R.id.ll_service_item).setVisibility(View.GONE);

            if (serviceItem.sale) {
                if (popBean.busStatus == 1) {
                    tv_buy_id.setVisibility(View.VISIBLE);
                    tv_buy_id.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    tv_buy_id.setEnabled(false);
                    tv_buy_id.setVisibility(View.VISIBLE);
                    tv_buy_id.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                }
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                // An empty discountPriceCent is shown as price 0; any other value is parsed as a
                // long and formatted by StringUtils.
                tv_price.setText(StringUtils.formatPrice(Long.parseLong(TextUtils.isEmpty(serviceItem.discountPriceCent) ? "0" : serviceItem.discountPriceCent)));
            } else {
                tv_buy_id.setVisibility(View.GONE);
            }
        }else{
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);//两种皆有的
            tv_price.setText(StringUtils.formatPrice(Long.parseLong(TextUtils.isEmpty(serviceItem.discountPriceCent) ? "0" : serviceItem.discountPriceCent)));

            if (getString(R.string.activity).equals(popBean.labelType)) {
                Drawable drawable = getResources().getDrawable(R.drawable.activity_icon);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tv_type.setCompoundDrawables(null, null, drawable, null);
                tv_type.setCompoundDrawablePadding(10);
                tv_lable.setVisibility(View.GONE);
                tv_buy_id.setVisibility(View.VISIBLE);

                // When leftNum equals totalNum the button is enabled, showing the buy-now text
                // once hasBegun is set and the begin-time text before that. A leftNum of 0
                // disables it as sold out; otherwise a userCanBuy of 3 disables it with the limit
                // text. Equality is tested first, so totalNum 0 with leftNum 0 takes the first
                // branch.
                if (popBean.leftNum == popBean.totalNum) {
                    if (popBean.hasBegun) {
                        tv_buy_id.setText(getResources().getString(R.string.buy_now));
                    }else{
                        tv_buy_id.setText(getResources().getString(R.string.see_grabactivity_begintime));
                    }
                    tv_buy_id.setEnabled(true);
                }else if (popBean.leftNum == 0L) {
                    tv_buy_id.setEnabled(false);
                    tv_buy_id.setText(getResources().getString(R.string.grabed));
                } else {
                    if (popBean.userCanBuy != 3) {
                        tv_buy_id.setText(getResources().getString(R.string.buy_now));
                        tv_buy_id.setEnabled(true);
                    } else {
                        tv_buy_id.setText(getResources().getString(R.string.buy_limit));
                        tv_buy_id.setEnabled(false);
                    }
                }

            } else if (getString(R.string.coupon).equals(popBean.labelType)) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_qianggou_flag);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tv_type.setCompoundDrawables(null, null, drawable, null);
                tv_type.setCompoundDrawablePadding(10);
                tv_lable.setVisibility(View.VISIBLE);

                // The flash-sale label is shown. The button appears only when popBean.buy is set:
                // enabled for busStatus 1, grayed and disabled otherwise.
                if (popBean.buy) {
                    if (popBean.busStatus == 1) {
                        tv_buy_id.setEnabled(true);
                        tv_buy_id.setVisibility(View.VISIBLE);
                        tv_buy_id.setBackgroundColor(getResources().getColor(R.color.theme_color));
                    } else {
                        tv_buy_id.setEnabled(false);
                        tv_buy_id.setVisibility(View.VISIBLE);
                        tv_buy_id.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                    }
                } else {
                    tv_buy_id.setVisibility(View.GONE);
                }

            }
            TextView tv_promotion_title = (TextView) view.findViewById(R.id.tv_promotion_title);//"活动名称"
            TextView tv_promotion_name = (TextView) view.findViewById(R.id.tv_promotion_name);//"活动时间"
            TextView tv_restrictions_num = (TextView) view.findViewById(R.id.tv_restrictions_num);//"限购次数"
            tv_promotion_title.setText(popBean.titile);
            tv_promotion_name.setText(getString(R.string.activity_time) + DateUtils.formatDate(popBean.startTime, "yyyy.MM.dd")
                    + "-" + DateUtils.formatDate(popBean.endTime, "yyyy.MM.dd"));
            tv_restrictions_num.setText(getString(R.string.restriction_num) + popBean.totalNum + "份");
            // A cycle of the form days:times is split at the colon, so "7:1" shows 7 days per time
            // and "30:3" shows 30 days per 3 times. Text without a colon is shown as is, and an
            // empty cycle leaves tv_cycle unchanged.
            if (!TextUtils.isEmpty(popBean.cycle)) {
                if (popBean.cycle.contains(":")){
                    String[] cycleTime = popBean.cycle.split(":");
                    if ("1".equals(cycleTime[1])){
                        tv_cycle.setText("频次：" + cycleTime[0] + "天/次");
                    }else {
                        tv_cycle.setText("频次：" + cycleTime[0] + "天/" + cycleTime[1] + "次");
                    }
                }else {
                    tv_cycle.setText(popBean.cycle);
                }
            }
            LinearLayout ll_promotion_time = (LinearLayout) view.findViewById(R.id.ll_promotion_time);
            // Each available-time string becomes its own text row under the promotion details.
            for (int i = 0; i < popBean.availableTime.size(); i++) {
                TextView textView = new TextView(getActivity());
                textView.setText(popBean.availableTime.get(i));
                textView.setTextColor(getResources().getColor(R.color.black_33_dmin));
                textView.setPadding(0, 5, 0, 5);
                ll_promotion_time.addView(textView);
            }
        }
        tv_buy_id.setOnClickListener(new PromotionBuyClickListener(this));
        // The fragment's busStatus from bindViews, not popBean's, decides last: when it is 1 the
        // button is hidden in every branch.
        if (busStatus == 1){
            tv_buy_id.setVisibility(View.GONE);
        }
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        topDialog.showContent(view);

    }

    //endregion

    //region select service and order

    ServiceBean selectedService;

    /**
     * Positions past the end of the list, and rows without second-level items, do nothing. A row
     * with one item orders at once; a row with several opens the chooser.
     */
    private void selectService(int position){

        if (serviceList == null || serviceList.size() <= position){
            return;
        }

        // Kept in a field because orderSingleItem reads it later.
        selectedService = serviceList.get(position);

        if (selectedService.twofenleis == null || selectedService.twofenleis.size() <= 0){
            return;
        }

        if (selectedService.twofenleis.size() == 1){
            orderSingleItem();
        }else{
            showSelectDialog(position, selectedService.twofenleis);
        }
    }

    /**
     * SelectItemDialog comes from getInstance and is shown with the given items;
     * SelectItemDialogListener, which gets this fragment and the dialog, handles the choice.
     */
    public void showSelectDialog(int position, List<ServiceItemBean> subData) {
        SelectItemDialog selectItemDialog = SelectItemDialog.getInstance();
        selectItemDialog.show(getActivity(),subData);

        selectItemDialog.setOnSelectListener(new SelectItemDialogListener(this,selectItemDialog));

    }

    public void orderSingleItem() {
        // Orders the first second-level item of the service stored by selectService, and returns
        // quietly when the store detail, the selection or that item is missing.
        if (storeDetail == null || selectedService == null || selectedService.twofenleis == null || selectedService.twofenleis.get(0) == null){
            return;
        }
        navigateToOrder(selectedService.twofenleis.get(0));
    }


    /**
     * secondCategoryId, discountPriceCent, originPriceCent and productID are parsed as given. An
     * empty promotion id becomes activity 0, and a missing or empty store id becomes store 0.
     * productID fills both the product id and the server store id.
     */
    private void navigateToOrder(ServiceItemBean s) {
        OrderSureOnlyServiceVo orderSureOnlyService = new OrderSureOnlyServiceVo();
        orderSureOnlyService.setStoreName(storeDetail.getStoreName());
        orderSureOnlyService.setGoodName(s.secondCategoryName);
        orderSureOnlyService.setServerId(Long.parseLong(s.secondCategoryId));
        orderSureOnlyService.setOffPrice(Long.parseLong(s.discountPriceCent));
        orderSureOnlyService.setStoreId(storeDetail != null ? Long.parseLong(TextUtils.isEmpty(storeDetail.getStoreId()) ? "0" : storeDetail.getStoreId()) : 0L);
        orderSureOnlyService.setPromotionType(s.labelTypeInt);
        if (TextUtils.isEmpty(s.promomtionID)) {
            orderSureOnlyService.setActivityId(0L);
        }else {
            orderSureOnlyService.setActivityId(Integer.parseInt(s.promomtionID));
        }
        orderSureOnlyService.setProductId(Integer.parseInt(s.productID));
        orderSureOnlyService.setServerStoreId(Integer.parseInt(s.productID));
        orderSureOnlyService.setExperience(storeDetail.isExperience());
        orderSureOnlyService.setSprice(Long.parseLong(s.originPriceCent));
        OrderNavigator.navigateToOnlyServiceOrder(getActivity(),orderSureOnlyService);
    }

    //endregion

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        // unbind sets every bound view field to null, so updateView and setStoreDetail must not
        // run again until a new view is created.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
