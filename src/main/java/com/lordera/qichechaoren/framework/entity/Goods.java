/*
 * Holds one product or service record. It is filled from JSON through Gson's @SerializedName
 * mappings and passed between Android components as a Parcelable. Most members are plain getters
 * and setters. A few derived getters choose between activity and regular values: getAppPrice
 * switches to the activity price when the remaining activity stock covers buyNum, getActPrice and
 * getSoldNum fall back to another field when their own is zero, and getTrueStockNum takes the
 * larger stock figure. writeToParcel and the Parcel constructor must write and read the same
 * fields in the same order, and the trailing detail fields from giftPoint to labels, plus
 * masterImg, are never parcelled.
 */
package com.lordera.qichechaoren.framework.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.util.ColoredTextBuilder;

import java.util.List;

/**
 * 商品
 */
public class Goods implements Parcelable {

    /**
     * Several constant groups reuse the same numbers: TYPE_SERVER and GOODS_TYPE_SERVE are both 2,
     * and GOODS_POST_STORE, GOODS_TEAM_TYPE_BAOYANG and IS_MARKE_TABLE_SHANGJIA are all 1. A raw
     * int alone does not tell which group it belongs to, so compare it only against the group
     * meant for the field being read.
     */
    public static final int TYPE_GOOD = 1;
    public static final int TYPE_SERVER = 2;

    public final static int GOODS_POST_STORE = 1;
    public final static int GOODS_POST_HOME = 2;
    public final static int GOODS_POST_ALL = 3;
    public final static int GOODS_POST_NONE = 4;

    /**
     * These are the values goodsTeamType is meant to hold. Its default of -1 matches none of them,
     * so an object built without a team type reads as none of these three.
     */
    public final static int GOODS_TEAM_TYPE_BAOYANG = 1;
    public final static int GOODS_TEAM_TYPE_BAOYANG_TAOCAN = 2;
    public final static int GOODS_TEAM_TYPE_BAOYANG_PROMOTION_GOODS = 3;

    public final static int GOODS_TYPE_PROMOTION = -2;
    public final static int GOODS_TYPE_SERVER = -1;
    public final static int GOODS_TYPE_NORMAL = 0;
    public final static int GOODS_TYPE_SERVE = 2;
    public final static int GOODS_TYPE_TAOCAN = 3;

    /**
     * These pair with the int isCart field behind getIsCart. The field is stored raw, so any other
     * number from the server passes through unchanged and matches neither constant.
     */
    public final static int IS_CART_FALSE = 0;//未加入购物车
    public final static int IS_CART_TRUE = 1;//加入购物车

    /**
     * The three values match the states listed in the comment on isMarketable. That field is kept
     * as a raw int with no check, so an out-of-range value is returned as-is by getIsMarketable.
     */
    public final static int IS_MARKE_TABLE_WAIT = 0;//未上下架
    public final static int IS_MARKE_TABLE_SHANGJIA = 1;//上架
    public final static int IS_MARKE_TABLE_XIAJIA = 2;//下架

    /**
     * Gson maps each annotated key to its field, and matches unannotated fields such as
     * categoryCode or hintName by their own Java name. Goods has a public no-arg constructor, so
     * Gson builds it through that constructor. The "" and numeric initializers therefore stay in
     * place for keys missing from the JSON, but an explicit JSON null still replaces a String
     * default with null.
     */
    @SerializedName("id")
    private long id; // 商品id
    @SerializedName("type")
    private int categoryId;   // 商品类型id
    private String categoryCode = "";   // 商品类型code
    private String serviceCode = "";
    private int isServerByItemNum;   // 商品是否按数量计费
    private int serverNumPerItem;   // 每件商品对应的服务数量
    private int objectType;   // 类型
    @SerializedName("name")
    private String name = "";//品名
    @SerializedName("typeTag")
    private String namePrefix = "";//名称前缀标签
    /** hintName 文字提示 */
    private String hintName = "";//文字提示
    /**
     * status starts at 1 rather than 0. An object created with new Goods(), or parsed without an
     * "st" key, therefore reads status 1.
     */
    @SerializedName("st")
    private int status =  1; // 状态
    @SerializedName("no")
    private String sn = "";// 商品编号
    @SerializedName("cid")
    private int brandId;// 品牌ID
    /**
     * marketPrice, appPrice, originalPrice and actPrice are longs, while mallPrice, serPrice,
     * promotionPrice, price and seckillPrice are doubles. getAppPrice and getActPrice work only in
     * long, so comparing them with the double prices needs an explicit conversion by the caller.
     */
    @SerializedName("mpc")
    private long marketPrice; // 商品的市场价
    @SerializedName("spc")
    private long appPrice; // 商品app销售价
    @SerializedName("opc")
    private long originalPrice;
    /**
     * actPrice, actStorage, actLimit and actBuyed together drive getAppPrice. actStorage is first
     * capped by actLimit minus actBuyed, then compared with buyNum, so all four must be set
     * consistently for the activity price to apply.
     */
    private long actPrice; // 商品活动价
    private int actStorage;// 商品活动时库存
    private int actLimit;// 商品活动时限购数量
    private int actBuyed;// 商品活动时已购买数量
    @SerializedName("malp")
    private double mallPrice;   // 商城销售价
    @SerializedName("ias")
    private boolean isAppSale;   // 是否APP商品
    @SerializedName("ims")
    private boolean isMallSale;   // 是否商城商品
    @SerializedName("unit")
    private String unit = "";// 单位
    @SerializedName("pic1")
    private String image = "";   // 主图片地址
    @SerializedName("Pig4ProductManager")
    private int minBuyNum; // 最小购买数量
    @SerializedName("ln")
    private int limitNum; // 最大限购数量
    @SerializedName("ss")
    private int stockNum; // 商品库存
    @SerializedName("svid")
    private long serverId; // 商品绑定的服务ID
    private String serverProductId;         // 商品绑定的服务的产品id
    private int promotionServerPriceType;  // 服务价格类型，5 为免费安装
    private boolean isServer;     // 是否服务商品
    private boolean spell;        // 服务商品是否支持拼购
    private String promotionGroupId; // 服务商品绑定的服务的组id
    private long promotionId; // 商品使用促销组id
    private double serPrice;        // 自定义服务商品(安装费)
    @SerializedName("igift")
    private boolean isGift; // 是否是赠品
    @SerializedName("giftId")
    private String giftId = "";         // 商品赠品id
    @SerializedName("defr")
    private int defReceipt;      // 商品是否需要默认开具发票
    @SerializedName("lsf")
    private double logisticsFee;    // 商品物流费用
    @SerializedName("ep")
    private int exchangePoint = 0;    // 商品兑换积分
    @SerializedName("rp")
    private int rewardPoint = 0;      // 商品奖励积分
    @SerializedName("ct")
    private long createTime; // 创建时间
    @SerializedName("mdf")
    private long modifyTime; // 最后修改时间
    @SerializedName("intr")
    private String longDesc = "";  // 长描述，商品简介
    @SerializedName("memo")
    private String memo = "";      // 备注
    @SerializedName("cap")
    private String caption = "";      // 短描述
    @SerializedName("gen")
    private int generateMethod;
    @SerializedName("idel")
    private boolean isDelivery;       // 是否送货上门
    @SerializedName("ilist")
    private boolean isList;           // 是否立即上架
    @SerializedName("serverInfoNew")
    private String serverInfo;         // 保养服务详情
    @SerializedName("questions")
    private String questions;          // 常见问题
    private boolean isOriginal;        // 是否是原厂配件
    private boolean outOfStock;        // 是否缺货
    private int afterSaleFlag;         // 是否支持售后，1 为支持
    @SerializedName("imt")
    private int isMarketable; // 是否已上架销售 0 未上下架，1上架，2下架
    @SerializedName("itop")
    private boolean isTop;            // 是否是置顶
    @SerializedName("ky")
    private String keyword = "";           // SEO关键词
    @SerializedName("sdt")
    private String seoDescription = "";    // SEO描述
    @SerializedName("sky")
    private String seoKeywords = "";       // 搜索关键词
    @SerializedName("seot")
    private String seoTitle = "";          // SEO标题
    @SerializedName("weight")
    private int weight;               // 商品排序权重
    @SerializedName("clist")
    private List<OrderItemBean> commentList; // 评论List
    @SerializedName("imgs")
    private List<GoodImgsBean> imageList; // 商品图片组
    @SerializedName("tags")
    private List<GoodTagBean> tags;
    @SerializedName("sc")
    private int saleCount;
    @SerializedName("cc")
    private int commentCount;         // 评论数量
    @SerializedName("average")
    private double average;           // 商品评分
    /**
     * buyNum is read by getAppPrice and getBuyServerNum. Changing it through setBuyNum can flip
     * getAppPrice between the activity price and the regular price, and it scales the service
     * count.
     */
    @SerializedName("buyNum")
    private int buyNum;               // 购买数量
    /**
     * select, selectBuy and selectDelete have no JSON key and are written to the parcel, so
     * selection state set by a list screen survives parceling along with the server data.
     */
    private boolean select;           // 是否被选择
    private boolean selectBuy;        // 是否被选择 购买
    private boolean selectDelete;     // 是否被选择删除
    private int orderStatus;
    private String orderStatusName = "";
    private String serverStringId = "";            // 服务ID，String型
    private String serName = "";
    private String serImage = "";
    private String img = "";               // 商品app图片
    /**
     * giftGoogs holds nested Goods. writeToParcel writes it with writeTypedList and the Parcel
     * constructor reads it with Goods.CREATOR, so each gift goes through this same field order
     * recursively.
     */
    @SerializedName("ggl")
    private List<Goods> giftGoogs;    // 赠品列表
    private int goodsId;
    private int asid;                 //服务ID
    private int ctid;                 //商品ID
    private int alreadyBuyNum;        //已经购买数量
    private long giftOgid;
    private String msg;
    private int dtype;
    private List<String> tagList;     // 标签列表
    private boolean blockShow;
    @SerializedName("isl")
    private int isShowLine;
    private String skuAttrName;
    private long serviceSkuId;
    private GoodsExtensionRsp goodsExtensionRsp;// 商品或服务的扩展数据
    private int isCart;
    private double score;             // 服务评分
    private String comment = "";           // 服务的一条评论内容
    private boolean haveGift;         // 是否有赠品
    private int goodsTeamType = -1;          // 商品类型  GOODS_TEAM_TYPE_x

    /**
     * packageId is public and also has getPackageId and setPackageId, so code can change it
     * directly without the setter. It is parcelled as an int right after haveGift.
     */
    public int packageId;

    public long getGoodsDitcid() {
        return goodsDitcid;
    }

    public void setGoodsDitcid(long goodsDitcid) {
        this.goodsDitcid = goodsDitcid;
    }

    public String getGoodsDitcStringId() {
        return goodsDitcStringId;
    }

    public void setGoodsDitcStringId(String goodsDitcStringId) {
        this.goodsDitcStringId = goodsDitcStringId;
    }

    /**
     * goodsDitcid and goodsDitcStringId are declared after their accessors. They are written late
     * in writeToParcel, after goodsTeamType, and must be read at the same position in the Parcel
     * constructor.
     */
    private long goodsDitcid;
    private String goodsDitcStringId = "";

    @SerializedName("beginDate")
    private String beginDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("brief")
    private String brief;
    private String seckillRule;             // 秒杀规则
    @SerializedName("bizType")
    private String bizType;
    @SerializedName("canDel")
    private boolean canDel;
    @SerializedName("startOrStop")
    private boolean startOrStop;
    @SerializedName("goodsNum")
    private int goodsNum;
    @SerializedName("showRate")
    private int showRate;
    @SerializedName("userLevel")
    private int userLevel;
    @SerializedName("pubApp")
    private boolean pubApp;
    @SerializedName("seckillPrice")
    private double seckillPrice;
    /**
     * soldNum is exposed through getSoldNum, which returns saleCount instead whenever soldNum is
     * 0.
     */
    @SerializedName("snm")
    private int soldNum;
    // what the older goods page (activity/GoodDetailActivity) reads of its detail answer
    private List<String> masterImg;   // 主图
    /**
     * These fields, together with masterImg above, have getters but no setters and are absent from
     * writeToParcel and the Parcel constructor. They can only be filled by JSON parsing, by field
     * name, and an object rebuilt from a parcel returns 0, 0.0 or null for every one of them.
     */
    private int giftPoint;            // 赠送积分
    private String giftPointMsg;
    private int giftPointTotal;
    private double promotionPrice;    // 促销价（元）
    private double price;             // 原价（元）
    private int monthSellCount;       // 月销量
    private List<GoodTagBean> labels;

    /**
     * 页面分割线是否显示
     */
    public int getIsShowLine() {
        return isShowLine;
    }

    public void setIsShowLine(int isShowLine) {
        this.isShowLine = isShowLine;
    }

    /**
     * 显示高亮样式商品名字
     *
     * @param context context
     * @return highLighted CharSequence
     */
    public CharSequence getNameWithStyle(Context context) {
        // The prefix is passed before the name. How the two are joined and styled is decided
        // entirely by ColoredTextBuilder.buildHighlightedText. Both fields default to "", so they
        // are null only if a setter, a JSON null or a parcelled null put null there.
        return ColoredTextBuilder.buildHighlightedText(
            context, getNamePrefix(), getName()
        );
    }

    public boolean getPubApp() {
        return pubApp;
    }

    public void setPubApp(boolean pubApp) {
        this.pubApp = pubApp;
    }

    public double getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(double seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public int getShowRate() {
        return showRate;
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public boolean getStartOrStop() {
        return startOrStop;
    }

    public void setStartOrStop(boolean startOrStop) {
        this.startOrStop = startOrStop;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    /**
     * 秒杀-是否可删除
     */
    public boolean getCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public String getSeckillRule() {
        return seckillRule;
    }

    public void setSeckillRule(String seckillRule) {
        this.seckillRule = seckillRule;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
    }

    public boolean getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(boolean isDelivery) {
        this.isDelivery = isDelivery;
    }

    public boolean getIsList() {
        return isList;
    }

    public void setIsList(boolean isList) {
        this.isList = isList;
    }

    public int getGenerateMethod() {
        return generateMethod;
    }

    public void setGenerateMethod(int generateMethod) {
        this.generateMethod = generateMethod;
    }

    public String getUpImage() {
        return upImage;
    }

    public void setUpImage(String upImage) {
        this.upImage = upImage;
    }

    private String upImage;

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    public int getIsServerByItemNum() {
        return isServerByItemNum;
    }

    /**
     * Any nonzero value counts as true, including negatives. getIsServerByItemNum still exposes
     * the raw int for callers that need the exact code.
     */
    public boolean isServerByItemNum() {
        return isServerByItemNum != 0;
    }

    public void setIsServerByItemNum(int isServerByItemNum) {
        this.isServerByItemNum = isServerByItemNum;
    }

    public String getServerProductId() {
        return serverProductId;
    }

    public void setServerProductId(String serverProductId) {
        this.serverProductId = serverProductId;
    }

    public int getServerNumPerItem() {
        return serverNumPerItem;
    }

    public void setServerNumPerItem(int serverNumPerItem) {
        this.serverNumPerItem = serverNumPerItem;
    }

    /**
     * Returns the number of service units for the purchase, treating a serverNumPerItem of 0 as
     * one unit per item. Example: buyNum 3 with serverNumPerItem 2 gives 6, and with
     * serverNumPerItem 0 gives 3. A negative serverNumPerItem is not filtered out and yields a
     * negative count.
     */
    public int getBuyServerNum() {
        if (getServerNumPerItem() == 0) {
            return buyNum;
        }
        return buyNum * getServerNumPerItem();
    }

    public boolean isTire() {
        // TextUtils.equals returns false for null against the literal instead of throwing, so a
        // null categoryCode, possible after a JSON null or parcel read, simply reports false.
        return TextUtils.equals(getCategoryCode(), "ABABAC");
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public boolean isBlockShow() {
        return blockShow;
    }

    public void setBlockShow(boolean blockShow) {
        this.blockShow = blockShow;
    }

    public int getIsMarketable() {
        return isMarketable;
    }

    public void setIsMarketable(int isMarketable) {
        this.isMarketable = isMarketable;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public int getDefReceipt() {
        return defReceipt;
    }

    public void setDefReceipt(int defReceipt) {
        this.defReceipt = defReceipt;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIsCart() {
        return isCart;
    }

    public void setIsCart(int isCart) {
        this.isCart = isCart;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public boolean isHaveGift() {
        return haveGift;
    }

    public void setHaveGift(boolean haveGift) {
        this.haveGift = haveGift;
    }

    public long getServiceSkuId() {
        return serviceSkuId;
    }

    public void setServiceSkuId(long serviceSkuId) {
        this.serviceSkuId = serviceSkuId;
    }

    public String getSkuAttrName() {
        return skuAttrName;
    }

    public void setSkuAttrName(String skuAttrName) {
        this.skuAttrName = skuAttrName;
    }

    public boolean isTuiKuaning() {
        // True only for orderStatus 11, 21 or 24; every other value, including the default 0,
        // gives false. The numbers are compared directly with no named constants, so any further
        // status must be added here by hand.
        if (getOrderStatus() == 11 || getOrderStatus() == 21 || getOrderStatus() == 24) {
            return true;
        }
        return false;
    }

    public boolean isReFusedToRefund() {
        // True only for orderStatus 14. That value is not among the three checked by isTuiKuaning,
        // so the two methods never both return true for the same status.
        if (getOrderStatus() == 14) {
            return true;
        }
        return false;
    }

    public int getAfterSaleFlag() {
        return afterSaleFlag;
    }

    public void setAfterSaleFlag(int afterSaleFlag) {
        this.afterSaleFlag = afterSaleFlag;
    }

    /**
     * Only the exact value 1 counts as supported; 0, 2, negatives or any other number in
     * afterSaleFlag read as not supported.
     */
    public boolean isSupportAfterSale() {
        return afterSaleFlag == 1;
    }


    /**
     * Returns the stored list itself, not a copy. Changes made through the returned list alter
     * this object and what a later writeToParcel writes. The same holds for every other List
     * getter here.
     */
    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getGiftOgid() {
        return giftOgid;
    }

    public void setGiftOgid(long giftOgid) {
        this.giftOgid = giftOgid;
    }

    public int getAlreadyBuyNum() {
        return alreadyBuyNum;
    }

    public void setAlreadyBuyNum(int alreadyBuyNum) {
        this.alreadyBuyNum = alreadyBuyNum;
    }

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    public int getAsid() {
        return asid;
    }

    public void setAsid(int asid) {
        this.asid = asid;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public List<Goods> getGiftGoogs() {
        return giftGoogs;
    }

    public void setGiftGoogs(List<Goods> giftGoogs) {
        this.giftGoogs = giftGoogs;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSerImage() {
        return serImage;
    }

    public void setSerImage(String serImage) {
        this.serImage = serImage;
    }

    public String getSerName() {
        return serName;
    }

    public void setSerName(String serName) {
        this.serName = serName;
    }

    public String getServerStringId() {
        return serverStringId;
    }

    public void setServerStringId(String serverStringId) {
        this.serverStringId = serverStringId;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelectBuy() {
        return selectBuy;
    }

    public void setSelectBuy(boolean selectBuy) {
        this.selectBuy = selectBuy;
    }

    public boolean isSelectDelete() {
        return selectDelete;
    }

    public void setSelectDelete(boolean selectDelete) {
        this.selectDelete = selectDelete;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public List<OrderItemBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<OrderItemBean> commentList) {
        this.commentList = commentList;
    }

    public List<GoodImgsBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<GoodImgsBean> imageList) {
        this.imageList = imageList;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    public String getSeoKeywords() {
        return seoKeywords;
    }

    public void setSeoKeywords(String seoKeywords) {
        this.seoKeywords = seoKeywords;
    }

    public String getSeoDescription() {
        return seoDescription;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean getIsGift() {
        return isGift;
    }

    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public double getLogisticsFee() {
        return logisticsFee;
    }

    public void setLogisticsFee(double logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }


    public boolean isServer() {
        return isServer;
    }

    public void setServer(boolean server) {
        isServer = server;
    }

    public boolean isSpell() {
        return spell;
    }

    public void setSpell(boolean spell) {
        this.spell = spell;
    }

    public String getPromotionGroupId() {
        return promotionGroupId;
    }

    public void setPromotionGroupId(String promotionGroupId) {
        this.promotionGroupId = promotionGroupId;
    }

    public double getSerPrice() {
        return serPrice;
    }

    public void setSerPrice(double serPrice) {
        this.serPrice = serPrice;
    }

    /**
     * serverId (long) and serverStringId (String) are separate fields. Neither setter updates the
     * other, so code that changes one must set the other itself if both are read.
     */
    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public int getPromotionServerPriceType() {
        return promotionServerPriceType;
    }

    public boolean isFreeToInstall() {
        // Only the value 5 means free installation, as the field comment states. Every other code,
        // including the default 0, returns false.
        return promotionServerPriceType == 5;
    }

    public void setPromotionServerPriceType(int promotionServerPriceType) {
        this.promotionServerPriceType = promotionServerPriceType;
    }


    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }


    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getMinBuyNum() {
        return minBuyNum;
    }

    public void setMinBuyNum(int minBuyNum) {
        this.minBuyNum = minBuyNum;
    }

    public boolean getIsAppSale() {
        return isAppSale;
    }

    public void setIsAppSale(boolean isAppSale) {
        this.isAppSale = isAppSale;
    }

    public List<GoodTagBean> getTags() {
        return tags;
    }

    public void setTags(List<GoodTagBean> tags) {
        this.tags = tags;
    }

    public boolean getIsMallSale() {
        return isMallSale;
    }

    public void setIsMallSale(boolean isMallSale) {
        this.isMallSale = isMallSale;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * id (long, key "id") is separate from the int fields goodsId and ctid. No method here
     * reconciles them, so each must be set from its own source.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * 属性名称: 商品名称
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * 属性名称: 商品市场价
     */
    public long getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(long marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * 属性名称: 商品app销售价
     * 活动剩余可购数量足够时返回活动价
     */
    public long getAppPrice() {
        // Local copy of the activity stock, so the cap below does not change the field. Example:
        // actStorage 10, actLimit 5, actBuyed 2 gives remained 3, so the stock is capped to 3.
        // With buyNum 2 the activity price is returned; with buyNum 4 the regular appPrice is
        // returned.
        int actStorage = getActStorage();
        // remained is 0 or negative when actLimit is 0 or already used up. The cap then drops
        // actStorage to 0 or below and the activity price cannot apply, even if actStorage itself
        // is large.
        int remained = getActLimit() - getActBuyed();
        actStorage = actStorage > remained ? remained : actStorage;
        // Both conditions are needed. actStorage > 0 rejects the no-activity case where all act
        // fields are 0 and buyNum is 0, which would otherwise pass the >= test.
        if (actStorage > 0 && actStorage >= buyNum) {
            return getActPrice();
        }
        return appPrice;
    }

    public void setAppPrice(long appPrice) {
        this.appPrice = appPrice;
    }

    public long getActPrice() {
        // An actPrice of 0 means no activity price, so the raw appPrice field is returned. It
        // reads the field rather than getAppPrice, because getAppPrice itself calls this method
        // and going back would recurse.
        return actPrice == 0 ? appPrice : actPrice;
    }

    public void setActPrice(long actPrice) {
        this.actPrice = actPrice;
    }

    public int getActStorage() {
        return actStorage;
    }

    public void setActStorage(int actStorage) {
        this.actStorage = actStorage;
    }

    public int getActLimit() {
        return actLimit;
    }

    public void setActLimit(int actLimit) {
        this.actLimit = actLimit;
    }

    public int getActBuyed() {
        return actBuyed;
    }

    public void setActBuyed(int actBuyed) {
        this.actBuyed = actBuyed;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }


    /**
     * 属性名称: 商城销售价
     */

    public double getMallPrice() {
        return mallPrice;
    }

    public void setMallPrice(double mallPrice) {
        this.mallPrice = mallPrice;
    }

    /**
     * 属性名称: 属性单位
     */
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    /**
     * 属性名称: 主图片地址
     */
    public String getImage() {
        return image;
    }

    /**
     * Writes only the image field, mapped from "pic1". img and the masterImg list are separate
     * fields that this setter does not touch.
     */
    public void setImage(String masterImage) {
        this.image = masterImage;
    }


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(int exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public int getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling. createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. Every field must be read back in the Parcel
        // constructor at the same position and with the matching read method; inserting or
        // dropping a write in only one place shifts every later value.
        dest.writeLong(this.id);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryCode);
        dest.writeString(this.serviceCode);
        dest.writeInt(this.isServerByItemNum);
        dest.writeInt(this.serverNumPerItem);
        dest.writeInt(this.objectType);
        dest.writeString(this.name);
        dest.writeString(this.namePrefix);
        dest.writeString(this.hintName);
        dest.writeInt(this.status);
        dest.writeString(this.sn);
        dest.writeInt(this.brandId);
        dest.writeLong(this.marketPrice);
        dest.writeLong(this.appPrice);
        dest.writeLong(this.originalPrice);
        dest.writeLong(this.actPrice);
        dest.writeInt(this.actStorage);
        dest.writeInt(this.actLimit);
        dest.writeInt(this.actBuyed);
        dest.writeDouble(this.mallPrice);
        // Booleans are written as a single byte, 1 or 0, and read back with != 0. Any nonzero byte
        // therefore becomes true.
        dest.writeByte(this.isAppSale ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMallSale ? (byte) 1 : (byte) 0);
        dest.writeString(this.unit);
        dest.writeString(this.image);
        dest.writeInt(this.minBuyNum);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.stockNum);
        dest.writeLong(this.serverId);
        dest.writeString(this.serverProductId);
        dest.writeInt(this.promotionServerPriceType);
        dest.writeByte(this.isServer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.spell ? (byte) 1 : (byte) 0);
        dest.writeString(this.promotionGroupId);
        dest.writeLong(this.promotionId);
        dest.writeString(this.serverStringId);
        dest.writeString(this.serName);
        dest.writeDouble(this.serPrice);
        dest.writeByte(this.isGift ? (byte) 1 : (byte) 0);
        dest.writeString(this.giftId);
        dest.writeInt(this.defReceipt);
        dest.writeDouble(this.logisticsFee);
        dest.writeInt(this.exchangePoint);
        dest.writeInt(this.rewardPoint);
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
        dest.writeString(this.longDesc);
        dest.writeString(this.memo);
        dest.writeString(this.caption);
        dest.writeInt(this.generateMethod);
        dest.writeByte(this.isDelivery ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isList ? (byte) 1 : (byte) 0);
        dest.writeString(this.serverInfo);
        dest.writeString(this.questions);
        dest.writeByte(this.isOriginal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.outOfStock ? (byte) 1 : (byte) 0);
        dest.writeInt(this.afterSaleFlag);
        dest.writeInt(this.isMarketable);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeString(this.keyword);
        dest.writeString(this.seoDescription);
        dest.writeString(this.seoKeywords);
        dest.writeString(this.seoTitle);
        dest.writeInt(this.weight);
        // writeTypedList writes a marker for a null list that createTypedArrayList turns back into
        // null. Null lists round-trip as null, and non-null lists come back as new ArrayLists
        // built through each element type's CREATOR.
        dest.writeTypedList(this.commentList);
        dest.writeTypedList(this.imageList);
        dest.writeTypedList(this.tags);
        dest.writeInt(this.saleCount);
        dest.writeInt(this.commentCount);
        dest.writeDouble(this.average);
        dest.writeInt(this.buyNum);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selectBuy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selectDelete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.orderStatusName);
        dest.writeString(this.serImage);
        dest.writeString(this.img);
        dest.writeTypedList(this.giftGoogs);
        dest.writeInt(this.goodsId);
        dest.writeInt(this.asid);
        dest.writeInt(this.ctid);
        dest.writeInt(this.alreadyBuyNum);
        dest.writeLong(this.giftOgid);
        dest.writeString(this.msg);
        dest.writeInt(this.dtype);
        dest.writeStringList(this.tagList);
        dest.writeByte(this.blockShow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isShowLine);
        dest.writeString(this.skuAttrName);
        dest.writeLong(this.serviceSkuId);
        // writeParcelable records the object's class name before its data, and a null
        // goodsExtensionRsp is written as a null marker that reads back as null.
        dest.writeParcelable(this.goodsExtensionRsp, flags);
        dest.writeInt(this.isCart);
        dest.writeDouble(this.score);
        dest.writeString(this.comment);
        dest.writeByte(this.haveGift ? (byte) 1 : (byte) 0);
        dest.writeInt(this.packageId);
        dest.writeInt(this.goodsTeamType);
        dest.writeLong(this.goodsDitcid);
        dest.writeString(this.goodsDitcStringId);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeString(this.brief);
        dest.writeString(this.seckillRule);
        dest.writeString(this.bizType);
        dest.writeByte(this.canDel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.startOrStop ? (byte) 1 : (byte) 0);
        dest.writeInt(this.goodsNum);
        dest.writeInt(this.showRate);
        dest.writeInt(this.userLevel);
        dest.writeByte(this.pubApp ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.seckillPrice);
        dest.writeInt(this.soldNum);
        // upImage is the last field written. A new parcelled field should be appended after it
        // here and read after upImage at the end of the constructor.
        dest.writeString(this.upImage);
    }

    /**
     * This path is used by new Goods() and by Gson. The field initializers ("" strings, status 1,
     * goodsTeamType -1) run here and also before the Parcel constructor body, but there each
     * parcelled field is overwritten with what was read, including null strings.
     */
    public Goods() {
    }

    /**
     * Reads every field in exactly the order writeToParcel wrote it. A mismatch in order or type
     * misreads every following value, and it can throw when a list or Parcelable read lands on
     * unrelated data.
     */
    protected Goods(Parcel in) {
        this.id = in.readLong();
        this.categoryId = in.readInt();
        this.categoryCode = in.readString();
        this.serviceCode = in.readString();
        this.isServerByItemNum = in.readInt();
        this.serverNumPerItem = in.readInt();
        this.objectType = in.readInt();
        this.name = in.readString();
        this.namePrefix = in.readString();
        this.hintName = in.readString();
        this.status = in.readInt();
        this.sn = in.readString();
        this.brandId = in.readInt();
        this.marketPrice = in.readLong();
        this.appPrice = in.readLong();
        this.originalPrice = in.readLong();
        this.actPrice = in.readLong();
        this.actStorage = in.readInt();
        this.actLimit = in.readInt();
        this.actBuyed = in.readInt();
        this.mallPrice = in.readDouble();
        this.isAppSale = in.readByte() != 0;
        this.isMallSale = in.readByte() != 0;
        this.unit = in.readString();
        this.image = in.readString();
        this.minBuyNum = in.readInt();
        this.limitNum = in.readInt();
        this.stockNum = in.readInt();
        this.serverId = in.readLong();
        this.serverProductId = in.readString();
        this.promotionServerPriceType = in.readInt();
        this.isServer = in.readByte() != 0;
        this.spell = in.readByte() != 0;
        this.promotionGroupId = in.readString();
        this.promotionId = in.readLong();
        this.serverStringId = in.readString();
        this.serName = in.readString();
        this.serPrice = in.readDouble();
        this.isGift = in.readByte() != 0;
        this.giftId = in.readString();
        this.defReceipt = in.readInt();
        this.logisticsFee = in.readDouble();
        this.exchangePoint = in.readInt();
        this.rewardPoint = in.readInt();
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
        this.longDesc = in.readString();
        this.memo = in.readString();
        this.caption = in.readString();
        this.generateMethod = in.readInt();
        this.isDelivery = in.readByte() != 0;
        this.isList = in.readByte() != 0;
        this.serverInfo = in.readString();
        this.questions = in.readString();
        this.isOriginal = in.readByte() != 0;
        this.outOfStock = in.readByte() != 0;
        this.afterSaleFlag = in.readInt();
        this.isMarketable = in.readInt();
        this.isTop = in.readByte() != 0;
        this.keyword = in.readString();
        this.seoDescription = in.readString();
        this.seoKeywords = in.readString();
        this.seoTitle = in.readString();
        this.weight = in.readInt();
        // Each element list needs its element type's CREATOR; these three types must stay
        // Parcelable for this read to compile and match the writeTypedList calls.
        this.commentList = in.createTypedArrayList(OrderItemBean.CREATOR);
        this.imageList = in.createTypedArrayList(GoodImgsBean.CREATOR);
        this.tags = in.createTypedArrayList(GoodTagBean.CREATOR);
        this.saleCount = in.readInt();
        this.commentCount = in.readInt();
        this.average = in.readDouble();
        this.buyNum = in.readInt();
        this.select = in.readByte() != 0;
        this.selectBuy = in.readByte() != 0;
        this.selectDelete = in.readByte() != 0;
        this.orderStatus = in.readInt();
        this.orderStatusName = in.readString();
        this.serImage = in.readString();
        this.img = in.readString();
        // Gifts are rebuilt with this same class's CREATOR, so this constructor runs again for
        // each nested Goods.
        this.giftGoogs = in.createTypedArrayList(Goods.CREATOR);
        this.goodsId = in.readInt();
        this.asid = in.readInt();
        this.ctid = in.readInt();
        this.alreadyBuyNum = in.readInt();
        this.giftOgid = in.readLong();
        this.msg = in.readString();
        this.dtype = in.readInt();
        // createStringArrayList pairs with writeStringList; a null tagList written there comes
        // back as null here.
        this.tagList = in.createStringArrayList();
        this.blockShow = in.readByte() != 0;
        this.isShowLine = in.readInt();
        this.skuAttrName = in.readString();
        this.serviceSkuId = in.readLong();
        // The class loader of GoodsExtensionRsp is passed so readParcelable can resolve the class
        // name that writeParcelable stored.
        this.goodsExtensionRsp = in.readParcelable(GoodsExtensionRsp.class.getClassLoader());
        this.isCart = in.readInt();
        this.score = in.readDouble();
        this.comment = in.readString();
        this.haveGift = in.readByte() != 0;
        this.packageId = in.readInt();
        this.goodsTeamType = in.readInt();
        this.goodsDitcid = in.readLong();
        this.goodsDitcStringId = in.readString();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.brief = in.readString();
        this.seckillRule = in.readString();
        this.bizType = in.readString();
        this.canDel = in.readByte() != 0;
        this.startOrStop = in.readByte() != 0;
        this.goodsNum = in.readInt();
        this.showRate = in.readInt();
        this.userLevel = in.readInt();
        this.pubApp = in.readByte() != 0;
        this.seckillPrice = in.readDouble();
        this.soldNum = in.readInt();
        // Fields that are not read here (masterImg and giftPoint through labels) keep their Java
        // defaults in a rebuilt object.
        this.upImage = in.readString();
    }

    public void setGoodsExtensionRsp(GoodsExtensionRsp goodsExtensionRsp) {
        this.goodsExtensionRsp = goodsExtensionRsp;
    }

    public void setGoodsTeamType(int goodsTeamType) {
        this.goodsTeamType = goodsTeamType;
    }

    public int getGoodsTeamType() {
        return goodsTeamType;
    }

    public int getTrueStockNum() {
        // Takes the larger of the regular stock and the activity stock, not their sum. Example:
        // stockNum 8 and actStorage 20 give 20, and stockNum 8 with actStorage 0 gives 8.
        return stockNum > actStorage ? stockNum : actStorage;
    }

    public GoodsExtensionRsp getGoodsExtensionRsp() {
        return goodsExtensionRsp;
    }

    public int getSoldNum() {
        // A soldNum of 0 cannot be told apart from a missing "snm" key. A real zero from the
        // server therefore still shows saleCount, and only a nonzero soldNum overrides it.
        return soldNum == 0 ? saleCount : soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public List<String> getMasterImg() {
        return masterImg;
    }

    public int getGiftPoint() {
        return giftPoint;
    }

    public String getGiftPointMsg() {
        return giftPointMsg;
    }

    public int getGiftPointTotal() {
        return giftPointTotal;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getMonthSellCount() {
        return monthSellCount;
    }

    public List<GoodTagBean> getLabels() {
        return labels;
    }
}
