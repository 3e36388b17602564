/*
 * Carries order ids, goods and service-store lists, invoice and delivery data, the chosen store
 * and four prices through a Parcel via OrderConfirmCreator. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order that differs from declaration order, so a field
 * added to one must be added at the same position in the other. selectedCoupon is not among the
 * written fields, so an instance rebuilt from a Parcel has it null.
 */
package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.ServerStoreBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.entity.AddressBean;

import java.util.List;

/**
 * 订单确认
 */
public class OrderConfirm implements Parcelable {

    private long orderId;//订单Id
    private String orderNo;//订单编号
    private int goodsCount;//商品总数量
    private List<ServerStoreBean> storeServiceList;//服务门店列表
    private List<Goods> goodsList;//商品列表
    private long promotionId;//活动Id
    private InvoiceAddress invoiceAddress;//发票信息
    private AddressBean address;//收货地址
    /**
     * The only public field; in the Parcel it sits right after invoiceAddress.
     */
    public long invoiceId;
    private String goodsIds;
    private int shippingType;
    private StoreBean selectedStore;
    private UserCouponBean selectedCoupon;//选中的优惠券
    private double emsPrice;//邮费
    private double goodsPrice;//商品优惠价格
    private double servicePrice;//服务优惠价格
    private double actualCost;//实际价格（最终价格）

    public OrderConfirm() {
        super();
    }

    /**
     * Leaves selectedCoupon null; every other field is read in the order writeToParcel wrote it.
     */
    protected OrderConfirm(Parcel in) {
        orderId = in.readLong();
        orderNo = in.readString();
        goodsCount = in.readInt();
        promotionId = in.readLong();
        // readParcelable uses the class name stored by writeParcelable; a null written there comes
        // back as null.
        invoiceAddress = in.readParcelable(InvoiceAddress.class.getClassLoader());
        invoiceId = in.readLong();
        goodsIds = in.readString();
        shippingType = in.readInt();
        selectedStore = in.readParcelable(StoreBean.class.getClassLoader());
        // Goods are read before store services to mirror writeToParcel, although the fields are
        // declared the other way round.
        goodsList = in.createTypedArrayList(Goods.CREATOR);
        storeServiceList = in.createTypedArrayList(ServerStoreBean.CREATOR);
        address = in.readParcelable(AddressBean.class.getClassLoader());
        // The four prices are read as emsPrice, goodsPrice, servicePrice, actualCost; being
        // same-typed doubles, a swap would pass silently with wrong amounts.
        emsPrice = in.readDouble();
        goodsPrice = in.readDouble();
        servicePrice = in.readDouble();
        actualCost = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderId);
        dest.writeString(orderNo);
        dest.writeInt(goodsCount);
        dest.writeLong(promotionId);
        dest.writeParcelable(invoiceAddress, flags);
        dest.writeLong(invoiceId);
        dest.writeString(goodsIds);
        dest.writeInt(shippingType);
        dest.writeParcelable(selectedStore, flags);
        // writeTypedList records a null list as -1, so createTypedArrayList returns null rather
        // than an empty list.
        dest.writeTypedList(goodsList);
        dest.writeTypedList(storeServiceList);
        dest.writeParcelable(address, flags);
        dest.writeDouble(emsPrice);
        dest.writeDouble(goodsPrice);
        dest.writeDouble(servicePrice);
        dest.writeDouble(actualCost);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderConfirm> CREATOR = new OrderConfirmCreator();
}
