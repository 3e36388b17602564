/*
 * Binds one ProductBean group row on a store detail screen and handles its two tap targets.
 * setData fills the name, a service count, an arrow, an icon picked by the button event value and
 * an action button, then attaches the click handlers. Tapping the row flips the bean's chosen flag
 * and posts a ServiceSelectedEvent on the default EventBus, leaving expand or collapse to whoever
 * subscribes. Tapping the action button runs onClick, which reads the bean back from the button's
 * tag and opens the maintenance, tire or paint screen depending on that same event value.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.ProductBean;
import com.lordera.qichechaoren.framework.entity.ServiceBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.MaintenanceEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreToMaintenanceStoreHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.event.ServiceSelectedEvent;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity_V3;

import de.greenrobot.event.EventBus;

public class StoreDetailServiceFirsetHolder extends BaseViewHolder<ProductBean> implements View.OnClickListener {

    TextView tvName, tvServiceNum, tvRightMore, tvMaintenance;
    View vData;
    ImageView ivicon;
    /**
     * When true, the action button stays hidden whatever the bean's isShowButton says.
     */
    private boolean btnEnable;

    public StoreDetailServiceFirsetHolder(ViewGroup parent, boolean btnEnable) {
        super(parent, R.layout.store_adapt_service_father);
        tvName = $(R.id.name);
        tvServiceNum = $(R.id.store_detail_service_item_num);
        vData = $(R.id.ll_data);
        ivicon = $(R.id.store_detail_service_item_icon);
        tvRightMore = $(R.id.store_detail_service_item_right_more);
        tvMaintenance = $(R.id.store_detail_service_item_to_maintenance);
        this.btnEnable = btnEnable;
    }

    @Override
    public void setData(final ProductBean data) {
        super.setData(data);
        // Returns before touching any view, so a reused holder keeps what its previous bind set.
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getServiceName())) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(data.getServiceName());
        } else {
            tvName.setVisibility(View.GONE);
        }
        // For example, a bean with three services shows "共3项服务"; a null or empty list hides the
        // count.
        if ((data.getServices() != null && data.getServices().size() > 0)) {
            tvServiceNum.setVisibility(View.VISIBLE);
            tvServiceNum.setText("共" + data.getServices().size() + "项服务");
        } else {
            tvServiceNum.setVisibility(View.GONE);
        }
        // The arrow text follows isChoosed only when setData runs; the row click below changes the
        // flag but not this text.
        if (data.isChoosed()) {
            tvRightMore.setText(getContext().getString(R.string.kebianjijiantouxiangshang));
        } else {
            tvRightMore.setText(getContext().getString(R.string.kebianjixiajiantou));
        }

        String productName = data.getServiceName();
        // Each listed value gets its own drawable, but only 3, 2 and 6 set the button text, and
        // these are the values onClick acts on. Any other value leaves the icon and button text
        // from the previous bind or the layout.
        if(data.getButtonEventValue() == -1){
            ivicon.setImageResource(R.drawable.store_detail_service_item_1);
        }else if (data.getButtonEventValue() == 1) {
            ivicon.setImageResource(R.drawable.store_detail_service_item_2);
        } else if (data.getButtonEventValue() == 4) {
            ivicon.setImageResource(R.drawable.store_detail_service_item_3);
        } else if (data.getButtonEventValue() == 3) {
            tvMaintenance.setText("换轮胎");
            ivicon.setImageResource(R.drawable.store_detail_service_item_4);
        } else if (data.getButtonEventValue() == 2) {
            tvMaintenance.setText("做保养");
            ivicon.setImageResource(R.drawable.store_detail_service_item_5);
        } else if (data.getButtonEventValue() == 5) {
            ivicon.setImageResource(R.drawable.store_detail_service_item_6);
        } else if (data.getButtonEventValue() == 6 ) {
            tvMaintenance.setText("做喷漆");
            ivicon.setImageResource(R.drawable.store_detail_service_item_7);
        } else if (data.getButtonEventValue() == 7 ) {
            ivicon.setImageResource(R.drawable.store_detail_service_item_8);
        }

        tvMaintenance.setOnClickListener(this);// view 是一个BaseViewHolder，实现了onClickListener接口
        // Shown only when the bean asks for a button and the holder was built with btnEnable
        // false.
        tvMaintenance.setVisibility(data.isShowButton() && !btnEnable ? View.VISIBLE : View.GONE);// 控制按钮的显隐
        // onClick reads this tag, so rebinding the holder points the button at the new bean.
        tvMaintenance.setTag(data);// 按钮绑定对应的数据

        // A new listener is attached on every bind so that it captures the bean currently shown.
        vData.setOnClickListener(new View.OnClickListener() {// 展开和收缩服务列表的事件
            @Override
            public void onClick(View v) {
                // For example, a chosen bean becomes unchosen and the event carries expanded
                // false.
                if (data.isChoosed()) {
                    data.setChoosed(false);
                    setServiceItemHeight(false, data);
                } else {
                    data.setChoosed(true);
                    setServiceItemHeight(true, data);
                }
            }
        });

    }

    /**
     * Changes no height itself: it logs the position and posts the event, and a subscriber does
     * the resizing.
     */
    private void setServiceItemHeight(boolean expanded, ProductBean data) {
        LogUtils.debug("adapter", "getLayoutPosition===" + getLayoutPosition());
        EventBus.getDefault().post( new ServiceSelectedEvent(expanded, data));
    }

    @Override
    public void onClick(View view) {
        // The product comes from the tag that setData stores on the button. When its services list
        // has entries, the first must be a ServiceBean, and the context must be a
        // StoreDetailActivity_V3, or the lines below throw.
        ProductBean product = (ProductBean) tvMaintenance.getTag();
        // True only when the first service reports free detection; this flag chooses which store
        // bean the activity returns.
        boolean hasFreeDetection = product.getServices() != null && product.getServices().size() > 0
                && product.getServices().get(0).isHasFreeDetection();
        // Both beans are fetched on every click, before the id check, so the cast to
        // StoreDetailActivity_V3 happens for any tap.
        StoreBean_V2 store = ((StoreDetailActivity_V3) getContext()).getStoreBean(hasFreeDetection);
        StoreDetailBean storeInfo = ((StoreDetailActivity_V3) getContext()).getStoreDetailBean();
        // In this class the listener is attached only to this button, so the check matches every
        // call.
        if (view.getId() == R.id.store_detail_service_item_to_maintenance) {// 预约保养和购买轮胎
            if (product.getButtonEventValue() == 2) {// 保养
                UserCar car = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultCar();
                MaintenanceArg maintenanceArg = new MaintenanceArg();
                maintenanceArg.setCardId(-1L);
                maintenanceArg.setType(34);
                maintenanceArg.setStoreName(store.getStoreName());
                StringBuilder servicecode = new StringBuilder();
                // Collects the codes of every product on the store, not only this one, joined with
                // no separator: codes "A" and "B" give "AB".
                for(ProductBean prod : storeInfo.getProducts()) {
                    servicecode.append(prod.getServerCodes());
                }
                maintenanceArg.setServerCodes(servicecode.toString());
                RouteHelper.openMaintenanceWithHandler(getContext(), car, maintenanceArg, new StoreToMaintenanceStoreHandler(store));
                // Posts a MaintenanceEvent with value 0 after the maintenance screen is requested.
                EventBus.getDefault().post(new MaintenanceEvent(1 - 1));
            } else if (product.getButtonEventValue() == 3) {// 换轮胎
                UserCar car = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultCar();
                // Overwrites the server codes on the store bean the activity handed back, before
                // that bean goes to the handler.
                store.setServerCodes(product.getNewServerCodes());
                RouteHelper.openTireSpecWithHandler(getContext(), car, new StoreToMaintenanceStoreHandler(store));
            } else if (product.getButtonEventValue() == 6) {// 喷漆

                // The paint screen gets only the store id as a string, the name and the address.
                StoreInfo storeInfo1 = new StoreInfo();
                storeInfo1.setId(String.valueOf(store.getStoreId()));
                storeInfo1.setName(store.getStoreName());
                storeInfo1.setAddress(store.getStoreAddress());
                RouteHelper.openPaint(getContext(), storeInfo1);
            }
        }
    }

}
