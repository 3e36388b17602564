/*
 * Builds parameter maps for three endpoints and hands each one to a single HttpRequestProxy. A
 * Gson TypeToken goes with each request so the response is parsed as a TwlResponse of the expected
 * payload. Results reach the caller only through the supplied TwlCallback. The proxy is created
 * once per instance from the version string given to the constructor.
 */
package com.lordera.qichechaoren.user.vipcard.api;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCarCategoryRO;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.user.data.login.UserSessionCache;
import com.lordera.qichechaoren.user.vipcard.entity.UserProdRightsPackageRO;
import com.ym.vehicle.vo.VehicleInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * VIP申请Api实现
 */
public class VipCardHttpApi implements VipCardApi{

    /**
     * Shared by all three requests; it is set only in the constructor.
     */
    private final HttpRequestProxy httpProxy;


    /**
     * The presenter passes its view's tag as apiVersion.
     */
    public VipCardHttpApi(String apiVersion) {
        httpProxy = new HttpRequestProxy(apiVersion);
        UserSessionCache.getInstance();
    }


    /**
     * drivingLicenseId is the id returned by uploadImage; isManualWork arrives as an int because
     * the presenter maps true to 1 and false to 0.
     */
    public void submitVehicleCertificate(long drivingLicenseId, String plateNumber, String carCategoryId,
            String carCategoryName, String logoImg, String vcode,
            String ecode, int isManualWork, String note, VehicleInfo vehicleInfo,
            TwlCallback<UserProdRightsPackageRO> twlCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("drivingLicenseId", drivingLicenseId);
        params.put("plateNumber",plateNumber);
        params.put("carCategoryId",carCategoryId);
        params.put("carCategoryName",carCategoryName);
        params.put("logoImg",logoImg);
        params.put("vcode",vcode);
        params.put("ecode",ecode);
        params.put("isManualWork",isManualWork);
        params.put("note",note);
        // The seven vehicle keys are added only when vehicleInfo is present; with null, just the
        // nine base keys are sent.
        if(vehicleInfo != null) {
            params.put("ownerName", vehicleInfo.getName());
            params.put("useCharacter", vehicleInfo.getUseCharace());
            params.put("registerDate", vehicleInfo.getRegisterdate());
            params.put("issuerDate", vehicleInfo.getIssuaedate());
            params.put("ownerAddress", vehicleInfo.getAddress());
            params.put("carType", vehicleInfo.getVechieleType());
            params.put("module", vehicleInfo.getModel());
        }
        // The anonymous TypeToken subclass keeps the generic type
        // TwlResponse<UserProdRightsPackageRO> available at run time for parsing.
        Type type = new TypeToken<TwlResponse<UserProdRightsPackageRO>>() {}.getType();
        httpProxy.request(2, ApiUrls.SUBMIT_VEHICLE_CERTIFICATE, params, type, twlCallback);
    }


    /**
     * Sends the image as a Base64 string under the key content; the Long payload is the id the
     * presenter stores as drivingLicenseId.
     */
    public void uploadImage(String fileBase64String,
            TwlCallback<Long> twlCallback) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("content",fileBase64String);
        Type type = new TypeToken<TwlResponse<Long>>() {}.getType();
        httpProxy.request(2, ApiUrls.UPLOAD_IMAGE, params, type, twlCallback);
    }

    /**
     * 根据车架号获取车型分类
     *
     * @param vin
     * @param twlCallback
     */

    public void queryCarCategoryByVin(String vin, TwlCallback<UserCarCategoryRO> twlCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("vin", vin);
        Type type = new TypeToken<TwlResponse<UserCarCategoryRO>>() {}.getType();
        // Sends the single key vin; the payload is parsed as a UserCarCategoryRO.
        httpProxy.request(2, ApiUrls.QUERY_CAR_CATEGORY_BY_VIN, params, type, twlCallback);
    }

}
