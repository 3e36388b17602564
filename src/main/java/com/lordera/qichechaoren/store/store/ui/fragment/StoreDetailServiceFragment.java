/*
 * Shows a store's services as one flat RecyclerView list of category rows (ProductBean), each
 * chosen category followed by its service rows (ServiceBean). initService rebuilds that list from
 * a StoreDetailBean. It puts a synthetic "promotions" category first, then selects the category
 * matching the requested category code, and pushes the rows into StoreDetailServiceAdapter.
 * refreshAdapter later expands or collapses one category when the host reports a click. The host
 * must call setLayout and setPresenter before the view is created, because the adapter reads those
 * values once at construction.
 */
package com.lordera.qichechaoren.store.store.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.entity.ProductBean;
import com.lordera.qichechaoren.framework.entity.ServiceBean;
import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.event.ServiceSelectedEvent;
import com.lordera.qichechaoren.store.store.presenter.StoreDetailPresenter;
import com.lordera.qichechaoren.store.store.ui.activity.StoreServiceActivity;
import com.lordera.qichechaoren.store.store.ui.adapter.StoreDetailServiceAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailServiceFragment extends BaseFragment {
    /**
     * Tag for debug logs written when initService catches an exception.
     */
    private static final String TAG = "StoreDetailServiceFragment";

    private static final String STORE_DETAIL = "storeDetailBean";


    RelativeLayout ll_server_data;
    RecyclerView serviceList;
    /**
     * Category rows in display order, rebuilt on every initService call.
     */
    List<ProductBean> storeService = new ArrayList<>();
    private StoreDetailBean mStoreDetailBean;
    private View view;
    StoreDetailPresenter mStoreDetailPresenter;
    private int fromStoreOrSelectStore;
    private boolean isBtnEnable;
    /**
     * Flattened adapter data mixing ProductBean and ServiceBean rows. For example, with category A
     * chosen and holding two services, and category B not chosen, the list is [A, a1, a2, B].
     */
    private List<Object> serviceBeans = new ArrayList<>();
    /**
     * Kept across initService calls, so the previous selection is reapplied when neither
     * promotions nor the category code choose a new one.
     */
    private ProductBean mCurrentService;
    private StoreDetailServiceAdapter mAdapter;
    private String mCategoryCode = "";
    private String mCategoryName = "";


    /**
     * storesByPositionBean is not put into the bundle; only the detail bean and the two category
     * strings reach onCreateView.
     */
    public static StoreDetailServiceFragment getInstance(StoreDetailBean storeDetailBean, StoreBean_V2 storesByPositionBean, String categoryCode, String categoryName) {
        StoreDetailServiceFragment carCareFragment = new StoreDetailServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(STORE_DETAIL, storeDetailBean);
        bundle.putString("categoryCode", categoryCode);
        bundle.putString("categoryName", categoryName);
        carCareFragment.setArguments(bundle);
        return carCareFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStoreDetailBean = bundle.getParcelable(STORE_DETAIL);
            mCategoryCode = bundle.getString("categoryCode");
            mCategoryName = bundle.getString("categoryName");
        }
        view = inflater.inflate(R.layout.store_fragment_store_detail_service, container, false);
        findIds(view);
        // isInit true takes the assembleData path, which creates mAdapter; later calls with false
        // rely on it already existing.
        initService(true);
        return view;
    }

    private void findIds(View view) {
        serviceList = (RecyclerView) view.findViewById(R.id.service_list);
        ll_server_data = (RelativeLayout) view.findViewById(R.id.ll_server_data);
    }

    /**
     * Calling with isInit false before the first initService(true) has built mAdapter throws, and
     * the exception is only logged.
     */
    public void notifyStore(StoreDetailBean storeDetailBean, boolean isInit) {
        mStoreDetailBean = storeDetailBean;
        initService(isInit);
    }

    /**
     * 初始化服务项目
     */
    public void initService(boolean isInit) {
        // Any exception thrown while rebuilding, such as a null product list or a category with
        // null services, is only logged, which can leave the list partly rebuilt.
        try {
            LoadingHelper.getInstance().dismiss();
            if (mStoreDetailBean == null) {
                return;
            }
            storeService.clear();

            //组装优惠项目
            if (mStoreDetailBean.getPromotions() != null && mStoreDetailBean.getPromotions().size() > 0) {
                // Only the first promotion is checked for second-level items, but the whole
                // promotions list is wrapped into the synthetic category.
                ServiceBean mPromotionsService = mStoreDetailBean.getPromotions().get(0);
                if (mPromotionsService != null && mPromotionsService.getTwofenleis() != null) {
                    //将优惠活动包装成一个ProductBean，作为普通的服务项目显示
                    ProductBean discountProducts = new ProductBean();
                    discountProducts.setServiceName("优惠活动");
                    discountProducts.setButtonEventValue(-1);
                    //设置被选中
                    discountProducts.setChoosed(true);
                    //装入优惠活动服务
                    discountProducts.setServices(mStoreDetailBean.getPromotions());
                    storeService.add(0, discountProducts);

                    //每次刷新数据都需要重新设置当前显示的服务项目
                    mCurrentService = discountProducts;
                }
            }

            //添加其他服务项目
            storeService.addAll(mStoreDetailBean.getProducts());
            // Runs after promotions are inserted, so a category-code match can replace the
            // promotions category as mCurrentService.
            checkCurrentService();

            serviceBeans.clear();
            //装配数据
            if (!storeService.isEmpty()) {
                for (ProductBean bean : storeService) {
                    //设置服务的选中状态
                    if (mCurrentService != null && bean.getServiceId() != null && bean.getServiceId().equals(mCurrentService.getServiceId())) {
                        bean.setChoosed(true);
                    }
                    //单次装配数据
                    setServiceData(bean);
                }
            }

            // On a non-initial rebuild, only the adapter's data is replaced; the layout manager,
            // decoration and adapter set up in assembleData are reused.
            if (isInit) {
                //初始化
                assembleData();
            } else {
                //非初始化
                mAdapter.clear();
                mAdapter.addAll(serviceBeans);
            }
        } catch (Exception e) {
            LogUtils.debug(TAG, e.toString());
        }
    }

    /**
     * 按 mCategoryCode 匹配二级分类（secondCategoryCode 或 newSecondCategoryCode），选中对应的服务项目；
     * 匹配不到时提示当前门店没有该服务
     */
    private void checkCurrentService() {
        if (storeService.isEmpty()) {
            //没有数据的情况下不处理
            return;
        }
        ProductBean service = null;
        // There is no break, so when several categories match, each is marked chosen and the last
        // match is the one reported.
        for (ProductBean productBean : storeService) {
            //判断服务类型数据
            if (productBean == null || productBean.getServices() == null || productBean.getServices().isEmpty()) {
                continue;
            }
            //遍历服务类型数据
            for (ServiceBean serviceBean : productBean.getServices()) {
                //判断二级分类数据
                if (serviceBean.getTwofenleis() == null || serviceBean.getTwofenleis().isEmpty()) {
                    continue;
                }
                //获取二级分类的商品
                ServiceItemBean twofenlei = serviceBean.getTwofenleis().get(0);
                if (!TextUtils.isEmpty(mCategoryCode)) {
                    //老二级分类
                    if (mCategoryCode.equals(twofenlei.getSecondCategoryCode())
                            //新二级分类
                            || mCategoryCode.equals(twofenlei.getNewSecondCategoryCode())) {
                        mCurrentService = productBean;
                        //设置选中状态
                        mCurrentService.setChoosed(true);
                        service = productBean;
                    }
                }
            }
        }

        // The selection event is posted on every call that finds a match. The toast shows at most
        // once, because mCategoryName is cleared after it.
        if (service != null) {
            //通知选中的服务项目
            EventBus.getDefault().post(new ServiceSelectedEvent(service.isChoosed(), service));

        } else if (service == null && !TextUtils.isEmpty(mCategoryName)) {
            ToastUtils.showToast(getActivity(), "此门店暂无" + mCategoryName + "服务");
            //防止重复提示
            mCategoryName = "";
        }
    }

    /**
     * 将单次服务数据进行装配
     */
    private void setServiceData(ProductBean serviceBean) {
        //装配一级分类
        serviceBeans.add(serviceBean);
        // The category row is always added, while its service rows follow it only when the
        // category is chosen.
        for (int i = 0; i < serviceBean.getServices().size(); i++) {
            ServiceBean service = serviceBean.getServices().get(i);
            if (serviceBean.isChoosed()) {
                //判断被选中了，装配
                serviceBeans.add(service);
            }
        }
    }

    /**
     * 组装数据
     */
    private void assembleData() {
        if (serviceList != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            serviceList.setLayoutManager(layoutManager);
            serviceList.setItemAnimator(new DefaultItemAnimator());
            serviceList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        }

        if (mAdapter == null) {
            // Built once with the button flag, source type, store bean and presenter current at
            // that moment; later setLayout or setPresenter calls do not reach an existing adapter.
            mAdapter = new StoreDetailServiceAdapter(getActivity(), isBtnEnable, fromStoreOrSelectStore, mStoreDetailBean, mStoreDetailPresenter);
        }
        mAdapter.clear();
        mAdapter.addAll(serviceBeans);
        serviceList.setAdapter(mAdapter);
        serviceList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 跳转至套餐服务页
     */
    public void jumpToStoreServicePage(ServiceBean serviceBean) {
        // Does nothing without a second-level item; productId and promotionId come from the first
        // one, and mStoreDetailBean must be non-null.
        if (serviceBean != null && serviceBean.getTwofenleis() != null && serviceBean.getTwofenleis().size() > 0) {
            ServiceItemBean serviceItemBean = serviceBean.getTwofenleis().get(0);
            startActivity(new Intent(getActivity(), StoreServiceActivity.class)
                    .putExtra("storeId", mStoreDetailBean.getStoreId())
                    .putExtra("productId", serviceItemBean.getProductID())
                    .putExtra("promotionId", serviceItemBean.getPromomtionID())
                    .putExtra("fromType", fromStoreOrSelectStore)
                    .putExtra("categoryInfo", serviceBean)
                    .putExtra("serviceItem", serviceItemBean)
                    .putExtra("storeInfo", mStoreDetailBean));
        }
    }

    @Override
    public void httpGetData() {
        //无网络加载
    }

    public void setLayout(int fromStoreOrSelectStore, boolean isBtnEnable) {
        this.fromStoreOrSelectStore = fromStoreOrSelectStore;
        this.isBtnEnable = isBtnEnable;
    }


    public void setPresenter(StoreDetailPresenter presenter) {
        mStoreDetailPresenter = presenter;

    }

    @Override
    public String getFragmentName() {
        return StoreDetailServiceFragment.class.getName();
    }


    /**
     * 当点击左侧服务分类后刷新适配器
     */
    public void refreshAdapter(boolean expand, ProductBean product) {
        // Requires mAdapter to be non-null. The first pass keeps only category rows and unchooses
        // all but the clicked one; the second pass expands the clicked one when expand is true.
        mCurrentService = product;
        mAdapter.clear();
        List<Object> lastList = new ArrayList<>();

        // After this pass serviceBeans holds only category rows, so any earlier expansion is
        // dropped before the clicked category is handled.
        for (int i = 0; i < serviceBeans.size(); i++) {
            if (!(serviceBeans.get(i) instanceof ProductBean)) {
                continue;
            }
            ProductBean bean = (ProductBean) serviceBeans.get(i);
            if (bean.getServiceId() != product.getServiceId()) {
                bean.setChoosed(false);
            }
            lastList.add(bean);
        }
        serviceBeans.clear();
        serviceBeans.addAll(lastList);

        for (int i = 0; i < serviceBeans.size(); i++) {
            //如果是一级分类
            if (serviceBeans.get(i) instanceof ProductBean) {
                ProductBean productBean = (ProductBean) serviceBeans.get(i);
                if (productBean.getServiceId() == null || !productBean.getServiceId().equals(product.getServiceId())) {
                    continue;
                }
                if (expand) {
                    //展开该分类下的服务
                    serviceBeans.addAll(i + 1, product.getServices());
                    // The adapter, emptied at the top of the method, is refilled only here and in
                    // the collapse branch, once a row with the clicked serviceId is found.
                    mAdapter.addAll(serviceBeans);
                    mAdapter.notifyItemRangeInserted(i + 1, product.getServices().size());
                } else {
                    serviceBeans.removeAll(product.getServices());
                    mAdapter.addAll(serviceBeans);
                    // Tells the adapter that the rows just below the clicked category, one per
                    // service of that category, are gone.
                    mAdapter.notifyItemRangeRemoved(i + 1, product.getServices().size());
                }
            }
        }
    }
}
