package com.lordera.qichechaoren.store.ui.view;

import android.view.View;

import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.ServerStoreBean;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;

import java.util.ArrayList;

/** The service choice dialog's OK: the chosen service goes to the cashier desk as a service order. */
class OkClickListener implements View.OnClickListener {
    private final ChooseBuyDialog dialog;

    OkClickListener(ChooseBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ServerStoreBean chosen = dialog.selectedStore;
        OrderSureOnlyServiceVo service = new OrderSureOnlyServiceVo();
        service.setStoreId(chosen.getStoreId());
        service.setServerId(String.valueOf(chosen.getServerId()));
        service.setServerStoreId(chosen.getId());
        service.setProductId(chosen.getId());
        service.setGoodName(chosen.getName());
        service.setOffPrice(chosen.getOffPrice());
        service.setSprice(chosen.getOrigPrice());
        service.setActivityId(chosen.promotionId);
        service.setBuyNum(1);
        service.setPackageId("0");
        ArrayList<OrderSureOnlyServiceVo> services = new ArrayList<>();
        services.add(service);
        dialog.bought = true;
        dialog.dialog.dismiss();
        ((OrderModule) ModuleRegistry.find("IOrderModule")).openCashierDeskForServices(v.getContext(), services);
    }
}
