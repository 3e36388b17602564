/*
 * Returns city ids, taking them from the user's default address or from the city saved in
 * AppPrefs.
 */
package com.lordera.qichechaoren.framework.util;

import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;

/**
 * 服务地点的工具类
 */
public class RegionUtil {
    /**
     * Despite its name, this returns the id of the city from AppPrefs.getMyCity().
     */
    public static long getUserId() {
        return AppPrefs.getMyCity().getId();
    }

    public static long getCityId() {
        UserModule userModule = (UserModule) ModuleRegistry.getInstance()
            .get("IUserModule");
        AddressBean bean = userModule.getDefaultAddress();
        // The default address's city is used only when the address is full. Otherwise the saved
        // city's id is returned.
        if(bean.isFullAddress()){
            return bean.getCity();
        }
        return AppPrefs.getMyCity().getId();
    }
}
