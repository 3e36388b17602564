/*
 * Holds one order as Gson parses it from a server payload. Most fields take short JSON keys
 * through SerializedName, while cardName, sendPrice, buyCardFlag and discount are matched by their
 * own field names. Status, delivery and order-type codes are plain int constants that callers
 * compare against the raw status, sendType and type values, and nothing here checks those values.
 * Two helpers turn the payType and sendType codes into display labels, and isBuyCard reads the
 * card-purchase flag.
 */
package com.lordera.qichechaoren.framework.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The constants are server codes, not positions. Status values are sparse (0, 1, 4, 6, 7, 10, 11,
 * 14, 21, 31, 41, 51, 53, 55, 56, 60, 61), so code must test for exact values rather than ranges.
 * The fields are declared after the accessors; Gson finds them whatever their order.
 */
public class Order {

    //未支付
    public static final int ORDER_STATUS_WAIT_PAY = 1;
    //已取消
    public static final int ORDER_STATUS_ALREADY_CANCEL = 4;
    //关闭
    public static final int ORDER_STATUS_CLOSE = 14;
    //待发货
    public static final int ORDER_STATUS_WAIT_SEND = 6;
    //待收货
    public static final int ORDER_STATUS_WAIT_RECEIVE = 7;
    //待评价
    public static final int ORDER_STATUS_WAIT_EVALUATION = 51;
    //退款中
    public static final int ORDER_STATUS_REFUNDING = 21;
    //已退款
    public static final int ORDER_STATUS_ALREADY_APPLY_REFUND = 11;
    //退货中
    public static final int ORDER_STATUS_REFUNDING_GOODS = 41;
    //换货中
    public static final int ORDER_STATUS_EXCHANGE_GOODS = 31;
    //已评价
    public static final int ORDER_STATUS_ALREADY_EVALUATION = 53;


    //待核销
    public static final int ORDER_STATUS_WAIT_VERIFY = 60;
    //禁止核销
    public static final int ORDER_STATUS_FORBIDDEN_VERIFY = 61;
    //交易成功（待评价）
    public static final int ORDER_STATUS_SUCCESS = 56;
    //已核销
    public static final int ORDER_STATUS_ALREADY_VERIFY = 55;
    //其它
    public static final int ORDER_STATUS_OTHER = 10;
    //所有
    public static final int ORDER_STATUS_ALL = 0;

    //到店安装
    public static final int SENDTYPE_STORE_1 = 1;
    //送货到家
    public static final int SENDTYPE_HOME = 2;
    //到店服务
    public static final int SENDTYPE_STORE_3 = 3;


    //-- 标记是商品和服务单子是什么类型的单子
    //商品和服务
    public static final int TYPE_GOODS_AND_SERVER = 1;
    //只有商品
    public static final int TYPE_GOODS_ONLY = 2;
    //只有服务
    public static final int TYPE_SERVER_ONLY = 3;
    //商品和服务混合
    public static final int TYPE_SERVER_GOOD_HUNHE = 4;

    //卡片名字
    private String cardName;
    //运费
    private double sendPrice;
    //是否购卡，非购卡为0
    private int buyCardFlag;

    /**
     * Gives true only when buyCardFlag is exactly 1. A non-card order sends 0, which gives false,
     * and any other value, such as 2, also gives false.
     */
    public boolean isBuyCard(){
        return buyCardFlag==1;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public int getBuyCardFlag() {
        return buyCardFlag;
    }

    public void setBuyCardFlag(int buyCardFlag) {
        this.buyCardFlag = buyCardFlag;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerNote() {
        return buyerNote;
    }

    public void setBuyerNote(String buyerNote) {
        this.buyerNote = buyerNote;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    /**
     * Times such as createTime, payTime and updateTime stay as the strings the payload sent; no
     * parsing or format check happens in this class.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * The id is a long, while userId, addressId and the other ids here are int. Keep it long when
     * passing it on, because narrowing to int would corrupt any value above 2147483647.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public double getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(double originalCost) {
        this.originalCost = originalCost;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Maps payType to a label through a switch. Codes 0, 2, 3, 4, 5, 6 and 13 have their own
     * labels, and every other code, such as 1 or 99, reaches the default branch and returns 支付宝. A
     * new payment code therefore needs its own case here, or it will show that default label.
     */
    public String getPayTypeName(){
        // Every branch, including default, assigns retStr, so this starting empty value is never
        // the one returned.
        String retStr="";
        switch (payType){
            case 0:
                retStr="未支付";
                break;
            case 2:
                retStr="网银";
                break;
            case 3:
                retStr="门店支付";
                break;
            case 4:
                retStr="货到付款";
                break;
            case 5:
                retStr="第三方";
                break;
            case 6:
                retStr="微信";
                break;
            case 13:
                retStr="交行信用卡";
                break;
            default:
                retStr="支付宝";
                break;

        }
        return retStr;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getRealCost() {
        return realCost;
    }

    public void setRealCost(double realCost) {
        this.realCost = realCost;
    }

    public int getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(int receiptId) {
        this.receiptId = receiptId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Returns the raw st code that is compared against the ORDER_STATUS_* constants. The
     * statusName value is separate text from the payload and is not derived from this code here,
     * so the two can disagree.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSellerNote() {
        return sellerNote;
    }

    public void setSellerNote(String sellerNote) {
        this.sellerNote = sellerNote;
    }

    public double getSendPrice() {
        return sendPrice;
    }

    public void setSendPrice(double sendPrice) {
        this.sendPrice = sendPrice;
    }

    /**
     * Unlike getPayTypeName, this switch has no default branch. A sendType outside 1 to 3 returns
     * the empty string, including 0 when the payload lacks the sp key and the int keeps its
     * default. The cases match SENDTYPE_STORE_1, SENDTYPE_HOME and SENDTYPE_STORE_3.
     */
    public String getSendTypeName(){
        String name = "";
        switch (sendType){
            case 1:
                name = "到店安装";
                break;
            case 2:
                name = "送货到家";
                break;
            case 3:
                name = "到店服务";
                break;
        }
        return name;
    }
    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUsePoint() {
        return usePoint;
    }

    public void setUsePoint(int usePoint) {
        this.usePoint = usePoint;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the tp value as received; no check here ties it to the TYPE_* constants.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    //所在收货地址id
    @SerializedName("aid")
    private int addressId;
    //提货码
    @SerializedName("bn") private String billNo;
    //买家姓名，门店时候
    @SerializedName("byn") private String buyerName;
    //买家备注
    @SerializedName("bnt") private String buyerNote;
    //买家电话
    @SerializedName("byp") private String buyerPhone;
    //优惠券ID
    @SerializedName("cid") private int couponId;
    //创建时间
    @SerializedName("ctm") private String createTime;
    //优惠
    private double discount;
    //订单ID
    @SerializedName("id") private long id;
    //物流id
    @SerializedName("lid")
    private int logisticsId;
    //订单号
    @SerializedName("no") private String no;
    //原价
    @SerializedName("oct") private double originalCost;
    //支付类型
    @SerializedName("pt")
    private int payType;
    //付款时间
    @SerializedName("ptm") private String payTime;
    //实际支付
    @SerializedName("rct") private double realCost;
    //发票id
    @SerializedName("rid") private int receiptId;
    /**
     * Stores the raw sr value with no conversion or check.
     */
    @SerializedName("sr") private int source;
    //状态
    @SerializedName("st") private int status;
    //状态中文
    @SerializedName("stn") private String statusName;
    //卖家备注
    @SerializedName("snt") private String sellerNote;
    //取货方式
    @SerializedName("sp") private int sendType;
    @SerializedName("tp") private int type;
    //订单更新时间
    @SerializedName("utm") private String updateTime;
    //使用积分数
    @SerializedName("upt")private int usePoint;
    //用户id
    @SerializedName("uid") private int userId;
}
