/*
 * Finds a default delivery address through a chain of fallbacks. First it asks the server for the
 * user's addresses and uses the first full one marked default. Failing that, it reverse-geocodes
 * the cached location and uses the result if it falls in the current city. Failing that, it builds
 * an address from the local area database, and as a last resort an empty AddressBean. Each branch
 * ends in exactly one onDefaultAddress call.
 */
package com.lordera.qichechaoren.framework.utils;

import android.content.Context;

import com.evvatro.map.Location;
import com.evvatro.map.QccrLocation;
import com.lordera.qichechaoren.framework.base.db.Address;
import com.lordera.qichechaoren.framework.base.db.AddressDb;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AddressInfo;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;

import java.util.List;

/**
 *  获取备用 用户默认 收货地址
 */

public class UserDefaultAddress {

    /**
     * onUserAddressList is called only when the server returns a non-empty list, always before
     * onDefaultAddress.
     */
    public interface OnAddressListener{

        void onUserAddressList(List<AddressBean> userAddressList);

        void onDefaultAddress(AddressBean address);

    }

    public static void loadDefaultAddress(final Context context, final String userId, final OnAddressListener listener){
        final ModuleManager moduleManager = ModuleManager.getInstance();
        final UserModule uModule = (UserModule) moduleManager.getModule("IUserModule");
        uModule.getUserDefaultAddress(userId,new Callback<TwlResponse<List<AddressBean>>>() {
            @Override
            public void onFailed(String message) {
                locateAddress(context,userId,listener);
            }

            @Override
            public void onSuccess(TwlResponse<List<AddressBean>> response) {
                // A failed request, a null response and an empty list all fall through to location
                // lookup.
                if(response==null||response.getInfo()==null||response.getInfo().size()==0){
                    locateAddress(context,userId,listener);
                }else{
                    listener.onUserAddressList(response.getInfo());
                    for(AddressBean addressBean:response.getInfo()){
                        // Both conditions are required, and the first match in list order wins.
                        if(addressBean.isFullAddress()&&addressBean.getIsDefault()==1){
                            listener.onDefaultAddress(addressBean);
                            return;
                        }
                    }
                    // A list with no full default address still triggers the location fallback.
                    locateAddress(context,userId,listener);
                }
            }
        });
    }


    /**
     * Prefers the stored default address's city when that address is full, otherwise uses the
     * current city.
     */
    public static long getDefaultCityId(){
        final ModuleManager moduleManager = ModuleManager.getInstance();
        final UserModule uModule = (UserModule) moduleManager.getModule("IUserModule");
        AddressBean defaultAddress = uModule.getDefaultAddress();
        if(defaultAddress.isFullAddress()){
            return defaultAddress.getCity();
        }else{
            return CarCouponUtils.getCurrentCity().getId();
        }
    }

    public static long getCurrentCityId(){
        return CarCouponUtils.getCurrentCity().getId();
    }


    private static void locateAddress(Context context, String userId, final OnAddressListener listener){
        final ModuleManager moduleManager = ModuleManager.getInstance();
        final UserModule uModule = (UserModule) moduleManager.getModule("IUserModule");
        final CityInfo cityInfo = CarCouponUtils.getCurrentCity();
        // Uses the cached location; no new fix is requested.
        Location location = QccrLocation.getInstance(context).getCachedLocation();
        uModule.getAddressByLocation(userId, location.getLatitude(), location.getLongitude(), new Callback<TwlResponse<AddressInfo>>() {
            @Override
            public void onFailed(String message) {
                resolveLocalAddress(cityInfo,listener);
            }

            @Override
            public void onSuccess(TwlResponse<AddressInfo> response) {
                // The geocoded address is used only if its city id equals the current city's; for
                // example, a current city id of 5 and a geocoded city id of 7 go to the local
                // fallback.
                if(response==null||response.getInfo()==null||cityInfo.getId()!=response.getInfo().getCityId()){
                    resolveLocalAddress(cityInfo, listener);
                }else{
                    AddressInfo addrInfo = response.getInfo();

                    AddressBean addressBean = new AddressBean();
                    // Long ids from the geocode result are narrowed to int for AddressBean.
                    addressBean.setProvince((int)addrInfo.getProvinceId());
                    addressBean.setCity((int)addrInfo.getCityId());
                    addressBean.setCounty((int)addrInfo.getDistrictId());
                    addressBean.setDetail(addrInfo.getProvince()+" "+addrInfo.getCity()+" "+addrInfo.getDistrict());
                    listener.onDefaultAddress(addressBean);
                }
            }

        });
    }


    private static void resolveLocalAddress(CityInfo cityInfo, OnAddressListener listener){
            AddressBean addressBean = new AddressBean();
            // The same child-area query runs up to three times; a non-empty result means the city
            // has counties in the local database.
            if(AddressDb.getInstance().selectAddressListByParentId(cityInfo.getId())!=null&&!AddressDb.getInstance().selectAddressListByParentId(cityInfo.getId()).isEmpty()){
                // The first county returned becomes the default county.
                Address defaultCounty = AddressDb.getInstance().selectAddressListByParentId(cityInfo.getId()).get(0);
                Address parentAd = AddressDb.getInstance().selectParentAddressByAreaId(cityInfo.getId());

                // If either the county or the parent province is missing, the empty bean is still
                // delivered.
                if(defaultCounty!=null&&parentAd!=null){
                    addressBean.setProvince((int)parentAd.getAreaId());
                    addressBean.setCity((int)cityInfo.getId());
                    addressBean.setCounty((int)defaultCounty.getAreaId());
                    addressBean.setDetail(parentAd.getAreaName()+" "+cityInfo.getAreaName()+" "+defaultCounty.getAreaName());
                }
                listener.onDefaultAddress(addressBean);
            }else{
                // without provide address since no county exists in such city
                listener.onDefaultAddress(addressBean);
            }
    }


}
