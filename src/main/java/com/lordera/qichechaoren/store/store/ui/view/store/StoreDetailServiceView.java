/*
 * Renders a store's services section. setData builds a reduced copy of the store detail, fills
 * serviceContainer with one 48dp row per first-level category and uniServiceContainer with one row
 * per package, and shows the info bar's right part only when there are packages. Both containers
 * are cleared before they are refilled, so repeated setData calls replace rows instead of stacking
 * them. Each row's click listener receives this view together with its bean.
 */
package com.lordera.qichechaoren.store.store.ui.view.store;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBannerBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailFirstCatagoryBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStorePackageService;
import com.lordera.qichechaoren.framework.entity.new_store.NewStorePackageServiceDetail;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreSpecialServiceBean;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.bean.NewStoreDetailServiceBean;
import com.lordera.qichechaoren.store.store.ui.view.InfoBarview;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailServiceView extends FrameLayout {

    /**
     * A trimmed copy built by setData, not the bean passed in.
     */
    NewStoreDetailBean           storeDetailBean;
    NewStoreDetailServiceBean    serviceBean;
    private LinearLayout         serviceContainer;
    private LinearLayout         uniServiceContainer;
    private InfoBarview          infoBar;

    public StoreDetailServiceView(Context context) {
        this(context, null);
    }

    public StoreDetailServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreDetailServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.store_detail_new_service_view, this);
        infoBar = (InfoBarview) v.findViewById(R.id.info_barview);
        serviceContainer = (LinearLayout) v.findViewById(R.id.v_store_service);
        uniServiceContainer = (LinearLayout) v.findViewById(R.id.ll_store_uni_service_content);
        infoBar.setRightClickListener(new InfoBarRightClickListener(this));
    }

    /**
     * Both the bean and its getStoreDetailBean() result are dereferenced directly, so both must be
     * non-null.
     */
    public void setData(NewStoreDetailServiceBean bean) {
        this.serviceBean = bean;
        NewStoreDetailBean sourceStoreDetailBean = serviceBean.getStoreDetailBean();
        storeDetailBean = new NewStoreDetailBean();
        storeDetailBean.setStoreId(sourceStoreDetailBean.getStoreId());
        storeDetailBean.setStoreName(sourceStoreDetailBean.getStoreName());
        storeDetailBean.setAddress(sourceStoreDetailBean.getAddress());
        storeDetailBean.setSoldNum(sourceStoreDetailBean.getSoldNum());
        storeDetailBean.setStoreDistance(sourceStoreDetailBean.getStoreDistance());
        storeDetailBean.setPhones(sourceStoreDetailBean.getPhones());
        // Only the first banner's image URL is copied, into a new one-element list. A source with
        // three banners yields a copy holding one banner with the first URL; with no banners, the
        // copy's banner list is never set.
        if (sourceStoreDetailBean.getStoreBannerShowRos() != null && !sourceStoreDetailBean.getStoreBannerShowRos().isEmpty()) {
            List<NewStoreDetailBannerBean> banners = new ArrayList<>();
            NewStoreDetailBannerBean newStoreDetailBannerBean = new NewStoreDetailBannerBean();
            banners.add(newStoreDetailBannerBean);
            newStoreDetailBannerBean.setImgUrl(sourceStoreDetailBean.getStoreBannerShowRos().get(0).getImgUrl());
            storeDetailBean.setStoreBannerShowRos(banners);
        }
        // The copy's special-service list is set to null whatever the source holds.
        storeDetailBean.setStoreSpecialServiceRos(null);
        List<NewStoreDetailFirstCatagoryBean> firstCatagories = serviceBean.getStoreFirstCategoryServiceRos();
        if (firstCatagories != null && !firstCatagories.isEmpty()) {
            boolean hasAppointService = false;
            List<NewStoreSpecialServiceBean> specials = serviceBean.getStoreSpecialServiceRos();
            if (specials != null && !specials.isEmpty()) {
                for (NewStoreSpecialServiceBean service : specials) {
                    // Any special service typed "appoint" sets the flag, and later entries cannot
                    // clear it. A null type throws here, because equals is called on it.
                    if (service.getSpecailServiceType().equals("appoint")) {
                        hasAppointService = true;
                    }
                }
            }
            // When the category list is null or empty, serviceContainer is cleared below.
            addFirstCategories(hasAppointService, serviceBean.getStoreFirstCategoryServiceRos());
        } else {
            serviceContainer.removeAllViews();
        }
        List<NewStorePackageService> packages = serviceBean.getPackageDetailRoList();
        if (packages != null && !packages.isEmpty()) {
            addPackageServices(serviceBean.getPackageDetailRoList());
            infoBar.setRightLayoutVisibility(true);
        } else {
            uniServiceContainer.removeAllViews();
            infoBar.setRightLayoutVisibility(false);
        }
    }

    /**
     * 添加通用服务(商品)
     * @param list
     */
    private void addPackageServices(List<NewStorePackageService> list) {
        // Clearing first makes each call replace the package rows.
        uniServiceContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View v = createPackageView(list.get(i));
            uniServiceContainer.addView(v);
        }
    }

    private void addFirstCategories(boolean hasAppointService, List<NewStoreDetailFirstCatagoryBean> list) {
        // Clearing first makes each call replace the category rows.
        serviceContainer.removeAllViews();
        for (int i = 0, size = list.size(); i < size; i++) {
            View v = createCategoryView(hasAppointService, list.get(i));
            serviceContainer.addView(v);
        }
    }

    /**
     * 创建一个服务的View
     * @param bean
     */
    private View createCategoryView(boolean hasAppointService, NewStoreDetailFirstCatagoryBean bean) {
        // Inflated without a parent, so the root's XML layout params are not applied. Full-width,
        // 48dp-high params are set explicitly below.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.store_detail_new_service_item_view, null);
        ImageView ivIcon = (ImageView) v.findViewById(R.id.iv_store_service_icon);
        TextView tvName = (TextView) v.findViewById(R.id.tv_store_service_name);
        TextView tvSpec = (TextView) v.findViewById(R.id.tv_store_service_spec);
        TextView tvStatus = (TextView) v.findViewById(R.id.tv_wash_car_wait);
        // 设置Icon
        ImageLoadUtil.loadImage(getContext(), bean.getServiceImg(), ivIcon);
        // 设置商品名称
        tvName.setText(bean.getFirstCategoryName());
        // 设置服务特点
        if (TextUtils.isEmpty(bean.getServiceTag())) {
            tvSpec.setVisibility(GONE);
        } else {
            tvSpec.setVisibility(VISIBLE);
            tvSpec.setText(bean.getServiceTag());
        }
        // 设置服务状态
        if (bean.getStoreServicePositionRo() != null && !TextUtils.isEmpty(bean.getStoreServicePositionRo().getPositionDesc())) {
            tvStatus.setText(Html.fromHtml(bean.getStoreServicePositionRo().getPositionDesc()));
        } else {
            tvStatus.setText(getContext().getString(R.string.total_service_temp, bean.getServiceSkuNum()));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 48.0f));
        v.setLayoutParams(params);
        // The listener gets the appointment flag computed for the whole store, not for this
        // category.
        v.setOnClickListener(new CategoryItemClickListener(this, hasAppointService, bean));
        return v;
    }

    private View createPackageView(NewStorePackageService bean) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.store_detail_package_service_item_view, null);
        TextView tvName = (TextView) v.findViewById(R.id.package_name);
        TextView tvPrice = (TextView) v.findViewById(R.id.package_price);
        TextView tvInfo = (TextView) v.findViewById(R.id.package_info);
        TextView tvLine = (TextView) v.findViewById(R.id.package_line);
        List<NewStorePackageServiceDetail> serviceList = bean.getPackageServiceRos();
        StringBuilder sbInfo = new StringBuilder();
        if (serviceList != null && !serviceList.isEmpty()) {
            for (int i = 0; i < serviceList.size(); i++) {
                NewStorePackageServiceDetail detail = serviceList.get(i);
                // Each entry becomes count, "次", then SKU name, with "+" only between entries. For
                // example, (2, A) and (1, B) give "2次A+1次B". A null or empty list leaves the text
                // empty.
                sbInfo.append(detail.getNum()).append("次").append(detail.getServiceSkuName());
                if (i != serviceList.size() - 1) {
                    sbInfo.append("+");
                }
            }
        }
        tvInfo.setText(sbInfo);
        tvName.setText(bean.getPackageName());
        tvPrice.setText(bean.getDisplaySalePrice());
        // Only the market price gets the "¥" prefix. The sale price is shown as returned.
        tvLine.setText("¥" + bean.getDisplayMarketPrice());
        // OR-ing the strike-through flag onto the existing paint flags keeps the flags already set
        // while crossing out the market price.
        tvLine.getPaint().setFlags(tvLine.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        v.setOnClickListener(new PackageItemClickListener(this, bean));
        return v;
    }
}
