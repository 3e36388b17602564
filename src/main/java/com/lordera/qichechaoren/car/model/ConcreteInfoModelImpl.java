package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;

/** The customer-service phone of the app's settings (the H5 set). */
public class ConcreteInfoModelImpl implements ConcreteInfoModel {
    public ConcreteInfoModelImpl(String tag) {
    }

    @Override
    public String getPhone() {
        return CustomerServiceDialog.getServicePhone();
    }

    @Override
    public void loadConcreteCarInfo(com.android.volley.Response.Listener<com.lordera.qichechaoren.bean.UserCar> listener) {
        listener.onResponse(com.lordera.qichechaoren.utils.CacheUtils.getUserCar());
    }
}
