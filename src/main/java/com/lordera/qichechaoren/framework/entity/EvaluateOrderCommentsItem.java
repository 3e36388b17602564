/*
 * Describes one order in the evaluation list and can be carried in a Parcel. Besides plain field
 * access, it builds display text from the nested groups in v3OrderServiceAndItemROList:
 * getOrderAssociateName counts goods and services across every group, and getServiceName joins the
 * group category names only when showMore reports more than one entry. writeToParcel and the
 * private Parcel constructor must handle the same fields in the same order, including commentId,
 * which is declared further down.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvaluateOrderCommentsItem implements Parcelable {
    /**
     * Status value for an order still waiting for a comment; isPendingStatus checks only this
     * value.
     */
    public static final int PENDING_EVALUATE = 1;
    /**
     * One of the two status values isAlreadyStatus treats as commented; the literal 2 is the
     * other.
     */
    public static final int ALREADY_EVALUATE = 4;

    private long orderId;
    private int orderType;
    private int storeId;
    private String orderNo;
    private String orderBizType;
    private String storeName;
    private String orderBizName;
    private List<EvaluateOrderAssociateROList> orderAssociateROList;
    private List<Evaluatev3OrderServiceAndItemROList> v3OrderServiceAndItemROList;
    /**
     * 创建时间/完成时间
     */
    private String buyTime;
    /**
     * Read by isPendingStatus and isAlreadyStatus; any value other than 1, 2 or 4 makes both
     * return false.
     */
    private int status;
    private String storeImg;

    public String getBuyTime() {
        return buyTime;
    }

    public long getCommentId() {
        return commentId;
    }

    /**
     * 商品和服务合计不少于3项时返回数量汇总，否则返回空串
     */
    public String getOrderAssociateName() {
        // A null or empty group list skips counting and falls through to the empty string.
        if (v3OrderServiceAndItemROList != null && v3OrderServiceAndItemROList.size() > 0) {
            int goods = 0;
            int service = 0;
            for (Evaluatev3OrderServiceAndItemROList serviceAndItemROList : v3OrderServiceAndItemROList) {
                List<EvaluateV2OrderAssociateROList> list = serviceAndItemROList.getV2OrderAssociateROList();
                // Groups with a null or empty entry list add nothing to either count.
                if (list == null || list.size() <= 0) continue;
                for (EvaluateV2OrderAssociateROList orderAssociateROList : list) {
                    // Only GOODS_TYPE counts as goods; every other type value, known or not, is
                    // counted as a service.
                    if (orderAssociateROList.getAssociateType() == EvaluateV2OrderAssociateROList.GOODS_TYPE) {
                        goods++;
                    } else {
                        service++;
                    }
                }
            }
            // Fewer than three entries in total gives an empty string. For example, 2 goods and 1
            // service gives 共2件商品1项服务, and 3 goods with no services gives 共3件商品.
            if ((goods + service) >= 3) {
                String goodsStr = "";
                String serviceStr = "";
                if (goods > 0) {
                    goodsStr = goods + "件商品";
                }
                if (service > 0) {
                    serviceStr = service + "项服务";
                }

                if (goods > 0 && service > 0) {
                    return "共" + goodsStr + serviceStr;
                }
                if (goods > 0) {
                    return "共" + goodsStr;
                }
                if (service > 0) {
                    return "共" + serviceStr;
                }
            }
        }
        return "";
    }

    public List<EvaluateOrderAssociateROList> getOrderAssociateROList() {
        return orderAssociateROList;
    }

    public String getOrderBizName() {
        return orderBizName;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getServiceName() {
        StringBuilder stringBuilder = new StringBuilder();
        // Names are joined only when showMore is true, so one group holding a single entry yields
        // an empty string.
        if (showMore()) {
            for (Evaluatev3OrderServiceAndItemROList orderAssociateROList : v3OrderServiceAndItemROList) {
                stringBuilder.append(orderAssociateROList.getCategoryName());
                stringBuilder.append("、");
            }
        }
        // Each name is followed by the 、 separator, so the last character is cut before the
        // parentheses are added; groups named A and B give (A、B). A null name is appended as the
        // text null.
        if (stringBuilder.length() > 1) {
            return "(" + stringBuilder.substring(0, stringBuilder.length() - 1) + ")";
        }
        return "";
    }

    public int getStatus() {
        return status;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<Evaluatev3OrderServiceAndItemROList> getV3OrderServiceAndItemROList() {
        return v3OrderServiceAndItemROList;
    }

    /**
     * Both status 4 (ALREADY_EVALUATE) and status 2 count as commented.
     */
    public boolean isAlreadyStatus() {
        return status == ALREADY_EVALUATE || status == 2;
    }

    public boolean isPendingStatus() {
        return status == PENDING_EVALUATE;
    }

    /**
     * Only orderType 0 is treated as a non-service order; any other value, including negatives,
     * counts as a service.
     */
    public boolean isService() {
        return orderType != 0;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setOrderAssociateROList(List<EvaluateOrderAssociateROList> orderAssociateROList) {
        this.orderAssociateROList = orderAssociateROList;
    }

    public void setOrderBizName(String orderBizName) {
        this.orderBizName = orderBizName;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setV3OrderServiceAndItemROList(List<Evaluatev3OrderServiceAndItemROList> v3OrderServiceAndItemROList) {
        this.v3OrderServiceAndItemROList = v3OrderServiceAndItemROList;
    }

    public boolean showMore() {
        boolean flag = false;
        // True when there is more than one group, or when any group holds more than one entry. One
        // group with two entries gives true; one group with one entry gives false; a null or empty
        // list gives false.
        if (v3OrderServiceAndItemROList != null && v3OrderServiceAndItemROList.size() > 0) {
            for (Evaluatev3OrderServiceAndItemROList orderAssociateROList : v3OrderServiceAndItemROList) {
                List<EvaluateV2OrderAssociateROList> list = orderAssociateROList.getV2OrderAssociateROList();
                if (list != null && list.size() > 1) {
                    flag = true;
                }
            }
            if (v3OrderServiceAndItemROList.size() > 1) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Although declared here, it is still written and read last in the parcel.
     */
    private long commentId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values without names, so this sequence must match the constructor below
        // exactly; swapping or inserting a field shifts every later read.
        dest.writeLong(this.orderId);
        dest.writeInt(this.orderType);
        dest.writeInt(this.storeId);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderBizType);
        dest.writeString(this.storeName);
        dest.writeString(this.orderBizName);
        // Typed lists are written element by element through each element's own writeToParcel and
        // are rebuilt below with the matching CREATOR.
        dest.writeTypedList(this.orderAssociateROList);
        dest.writeTypedList(this.v3OrderServiceAndItemROList);
        dest.writeString(this.buyTime);
        dest.writeInt(this.status);
        dest.writeString(this.storeImg);
        dest.writeLong(this.commentId);
    }

    /**
     * This is the only constructor in the class and is reached through CREATOR; it reads fields in
     * exactly the order writeToParcel wrote them.
     */
    private EvaluateOrderCommentsItem(Parcel in) {
        this.orderId = in.readLong();
        this.orderType = in.readInt();
        this.storeId = in.readInt();
        this.orderNo = in.readString();
        this.orderBizType = in.readString();
        this.storeName = in.readString();
        this.orderBizName = in.readString();
        this.orderAssociateROList = in.createTypedArrayList(EvaluateOrderAssociateROList.CREATOR);
        this.v3OrderServiceAndItemROList = in.createTypedArrayList(Evaluatev3OrderServiceAndItemROList.CREATOR);
        this.buyTime = in.readString();
        this.status = in.readInt();
        this.storeImg = in.readString();
        this.commentId = in.readLong();
    }

    /**
     * Required by the Parcelable contract; newArray only allocates an array of nulls for the
     * framework to fill.
     */
    public static final Creator<EvaluateOrderCommentsItem> CREATOR = new Creator<EvaluateOrderCommentsItem>() {
        public EvaluateOrderCommentsItem createFromParcel(Parcel source) {
            return new EvaluateOrderCommentsItem(source);
        }

        public EvaluateOrderCommentsItem[] newArray(int size) {
            return new EvaluateOrderCommentsItem[size];
        }
    };
}
