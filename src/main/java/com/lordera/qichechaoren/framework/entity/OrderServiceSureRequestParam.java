/*
 * Collects the inputs for confirming a service order and flattens the ones the request needs into
 * a string map through getMapParams. Scalar values stay in their typed form and become text only
 * when the map is built. The list of OrderSureServerSubmitBean entries is serialized to JSON
 * through JsonUtils, and the city id is read from AppPrefs at that moment. The nested
 * ServerOrderBean is a separate Parcelable holder for one service entry.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServiceSureRequestParam {
    /**
     * 是否是原路退回,预留
     */
    private int isOrigPay;
    /**
     * 支付方式 1:微信 2:支付宝
     */
    private int payType;
    /**
     * 优惠券Id
     */
    private int couponId;
    /**
     * Left at 0, it still goes into the map as "0". The same holds for isOrigPay, payType and
     * couponId.
     */
    private long storeId;

    /**
     * 买家姓名
     */
    private String buyerName;
    /**
     * 买家电话
     */
    private String buyerPhone;
    /**
     * Not sent as separate keys: getMapParams turns the whole list into one JSON string under
     * serverOrderReqList.
     */
    private List<OrderSureServerSubmitBean> serverOrderReqList;

    private String promotionType;
    /**
     * 城市ID
     */
    private String cityId;

    /**
     * 纬度
     */
    private String lat;
    /**
     * 经度
     */
    private String lon;
    /**
     * 微信codeURl
     */
    private String wxChannel;
    /**
     * 用于吊起支付宝
     */
    private String authCode;

    /**
     * 同盾黑盒子
     */
    private String blackBox;

    /**
     * 用户车辆ID
     */
    private String userCarId;

    /**
     * 车系ID
     */
    private int carModelId;

    private int pointNum;


    public int getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(int carModelId) {
        this.carModelId = carModelId;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getBlackBox() {
        return blackBox;
    }

    public void setBlackBox(String blackBox) {
        this.blackBox = blackBox;
    }

    /**
     * userCarId is kept as text and parsed back here. A null or non-numeric value makes
     * Long.parseLong throw, and the exception is swallowed so the getter returns 0. For example,
     * "5821" gives 5821 and "abc" gives 0.
     */
    public long getUserCarId() {
        long carId=0;
        try {
            carId=Long.parseLong(userCarId);
        }catch (Exception ignored){

        }
        return carId;
    }

    public void setUserCarId(long userCarId) {
        this.userCarId = String.valueOf(userCarId);
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getWxChannel() {
        return wxChannel;
    }

    public void setWxChannel(String wxChannel) {
        this.wxChannel = wxChannel;
    }

    /**
     * Named without the is prefix, but it reads and writes the isOrigPay field, which getMapParams
     * sends under the key isOrigPay.
     */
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

    public List<OrderSureServerSubmitBean> getServerOrderReqList() {
        return serverOrderReqList;
    }

    public void setServerOrderReqList(List<OrderSureServerSubmitBean> serverOrderReqList) {
        this.serverOrderReqList = serverOrderReqList;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }



    /**
     * Builds a fresh HashMap on each call. isOrigPay, payType, couponId and storeId are always
     * present as decimal text. lon and lat are put even when null, while authCode and wxChannel
     * are added only when non-null. buyerName, buyerPhone, promotionType, blackBox, userCarId,
     * carModelId, pointNum and the cityId field do not go into the map.
     */
    public Map<String, String> getMapParams() {
        Map<String, String> list = new HashMap<>();

        list.put("isOrigPay", String.valueOf(isOrigPay));
        list.put("payType", String.valueOf(payType));
        list.put("couponId", String.valueOf(couponId));
        list.put("storeId", String.valueOf(storeId));
        list.put("lon", lon);
        list.put("lat", lat);
        if (authCode != null) {
            list.put("authCode", authCode);
        }
        if (wxChannel != null) {
            list.put("wxChannel", wxChannel);
        }
        // The list goes through JsonUtils.toJson, so each entry's structure ends up as nested JSON
        // inside a single string value.
        list.put("serverOrderReqList", JsonUtils.toJson(serverOrderReqList));
        // The city comes from AppPrefs.getMyCity() at the time of the call, not from this object's
        // cityId field. The id is turned into text with String.valueOf.
        list.put("cityId", String.valueOf(AppPrefs.getMyCity().getId()));
        return list;
    }

    /**
     * Holds one service entry with server, product, package, maintain and promotion ids, and can
     * be parcelled. The ids mix long, int and String types, so packageId and maintainId are
     * limited to the int range.
     */
    public static class ServerOrderBean implements Parcelable {
        private long serverId;//类别ID
        private String serverProductId;//类别商品ID
        private int packageId;
        private int maintainId;
        private long promotionId;
        private String promotionType;

        public int getMaintainId() {
            return maintainId;
        }

        public void setMaintainId(int maintainId) {
            this.maintainId = maintainId;
        }

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public long getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(long promotionId) {
            this.promotionId = promotionId;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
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

        public ServerOrderBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six fields in the order the Parcel constructor reads them. serverId and
         * promotionId use writeLong while packageId and maintainId use writeInt, and the
         * constructor must use the matching read calls.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.serverId);
            dest.writeString(this.serverProductId);
            dest.writeInt(this.packageId);
            dest.writeInt(this.maintainId);
            dest.writeLong(this.promotionId);
            dest.writeString(this.promotionType);
        }

        protected ServerOrderBean(Parcel in) {
            this.serverId = in.readLong();
            this.serverProductId = in.readString();
            this.packageId = in.readInt();
            this.maintainId = in.readInt();
            this.promotionId = in.readLong();
            this.promotionType = in.readString();
        }

        /**
         * Used by Android to rebuild entries from a Parcel and to allocate arrays of them.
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
