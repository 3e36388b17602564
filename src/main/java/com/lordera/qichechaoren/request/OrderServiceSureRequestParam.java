/*
 * Holds the inputs for confirming a service order and flattens them into the string map that is
 * sent as request parameters. getMapParams includes only some of the fields. Numbers are written
 * as their decimal text, the service list is serialized to JSON, and the city id is taken from the
 * cached current city rather than from this object. The nested ServerOrderBean describes one
 * ordered service and is Parcelable, so lists of it can travel between Android components.
 */
package com.lordera.qichechaoren.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServiceSureRequestParam {
    /**
     * Kept as a String though exposed through a long getter and setter; getUserCarId parses it
     * back.
     */
    private String userCarId;
    private int carModelId;
    private int isOrigPay;
    private int payType;
    private int couponId;
    private int pointNum;
    private long storeId;
    private String buyerName;
    private String buyerPhone;
    private String authCode;
    private String blackBox;
    private String wxChannel;
    private String lon;
    private String lat;
    private String cityId;
    private String promotionType;

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getBlackBox() {
        return blackBox;
    }

    public void setBlackBox(String blackBox) {
        this.blackBox = blackBox;
    }

    /**
     * Serialized by getMapParams as a single JSON string under "serverOrderReqList".
     */
    private List<ServerOrderBean> serverOrderReqList;


    /**
     * Builds a fresh map on each call; userCarId, carModelId, pointNum, buyer name and phone,
     * blackBox, promotionType and the cityId field are left out.
     */
    public Map<String, String> getMapParams() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Primitive fields are always present, and unset ones appear as "0", e.g. a missing coupon
        // is sent as couponId=0.
        paramsMap.put("isOrigPay", String.valueOf(isOrigPay));
        paramsMap.put("payType", String.valueOf(payType));
        paramsMap.put("couponId", String.valueOf(couponId));
        paramsMap.put("storeId", String.valueOf(storeId));
        // lon and lat are put even when null, so the key exists with a null value.
        paramsMap.put("lon", lon);
        paramsMap.put("lat", lat);

        // authCode and wxChannel are left out entirely when null instead of being sent as null.
        if (authCode != null) {
            paramsMap.put("authCode", authCode);
        }
        if (wxChannel != null) {
            paramsMap.put("wxChannel", wxChannel);
        }
        paramsMap.put("serverOrderReqList", JsonUtils.toJson(serverOrderReqList));
        // Reads the cached current city at call time, so getMapParams needs that cache to hold a
        // city; the cityId field is not used here.
        paramsMap.put("cityId", String.valueOf(CacheUtils.getCurrentCity().getId()));

        return paramsMap;
    }


    public int getOrigPay() {
        return isOrigPay;
    }

    public void setOrigPay(int origPay) {
        isOrigPay = origPay;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }


    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }


    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public long getUserCarId() {
        // Returns 0 when the field is null (never set) or not a valid long; e.g. "42" gives 42,
        // and null gives 0.
        long userCarId = 0;
        try {
            userCarId = Long.parseLong(this.userCarId);
        } catch (Exception e) {
            userCarId = 0;
        }
        return userCarId;
    }

    public void setUserCarId(long userCarId) {
        // Stored as its decimal text, so a value set here always parses back to the same long.
        this.userCarId = String.valueOf(userCarId);
    }

    public int getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(int carModelId) {
        this.carModelId = carModelId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getWxChannel() {
        return wxChannel;
    }

    public void setWxChannel(String wxChannel) {
        this.wxChannel = wxChannel;
    }

    public List<ServerOrderBean> getServerOrderReqList() {
        return serverOrderReqList;
    }

    public void setServerOrderReqList(List<ServerOrderBean> serverOrderReqList) {
        this.serverOrderReqList = serverOrderReqList;
    }

    /**
     * One ordered service line: service id, product id, package, maintenance item and promotion.
     */
    public static class ServerOrderBean implements Parcelable {
        private long serverId;
        private String serverProductId;
        private int packageId;
        private int maintainId;
        private long promotionId;
        private String promotionType;

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public long getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(long promotionId) {
            this.promotionId = promotionId;
        }

        public long getServerId() {
            return serverId;
        }

        public void setServerId(long serverId) {
            this.serverId = serverId;
        }

        public String getServerProductId() {
            return serverProductId;
        }

        public void setServerProductId(String serverProductId) {
            this.serverProductId = serverProductId;
        }

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public int getMaintainId() {
            return maintainId;
        }

        public void setMaintainId(int maintainId) {
            this.maintainId = maintainId;
        }

        public ServerOrderBean() {
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Parcel constructor exactly: long, String, int,
            // int, long, String. Reordering one side corrupts every field read after the change.
            dest.writeLong(this.serverId);
            dest.writeString(this.serverProductId);
            dest.writeInt(this.packageId);
            dest.writeInt(this.maintainId);
            dest.writeLong(this.promotionId);
            dest.writeString(this.promotionType);
        }

        /**
         * Reads the fields in the same order writeToParcel wrote them.
         */
        protected ServerOrderBean(Parcel in) {
            this.serverId = in.readLong();
            this.serverProductId = in.readString();
            this.packageId = in.readInt();
            this.maintainId = in.readInt();
            this.promotionId = in.readLong();
            this.promotionType = in.readString();
        }

        /**
         * Android's Parcelable contract requires this public static CREATOR to rebuild instances
         * and arrays.
         */
        public static final Creator<ServerOrderBean> CREATOR = new Creator<ServerOrderBean>() {
            @Override
            public ServerOrderBean createFromParcel(Parcel source) {
                return new ServerOrderBean(source);
            }

            @Override
            public ServerOrderBean[] newArray(int size) {
                return new ServerOrderBean[size];
            }
        };
    }
}
