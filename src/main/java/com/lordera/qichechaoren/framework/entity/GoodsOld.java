/*
 * Holds one product, service or package item as the client sees it, decoded by Gson from short
 * JSON keys given in @SerializedName, with extra fields that the UI and order screens fill in
 * later. A few getters derive values instead of returning raw fields: getAppPrice switches to the
 * activity price when activity stock and the remaining purchase limit cover buyNum, getSoldNum
 * falls back from snm to sc, and getTrueStockNum takes the larger of two stock counts. toGoods
 * copies a subset into the Goods type, scaling prices by 100 and recursing into gift items.
 * writeToParcel and the Parcel constructor must list the same fields in the same order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoodsOld implements Parcelable {
    /**
     * Several of these integer families reuse the same numbers for different meanings:
     * TYPE_SERVER, GOODS_TYPE_SERVE and GOODS_TEAM_TYPE_BAOYANG_PROMOTION are all 2. Compare a
     * value only against the family that belongs to the field being read.
     */
    public static final int TYPE_GOOD = 1;
    public static final int TYPE_SERVER = 2;
    //标准商品
    public static final int GOODS_TYPE_NORMAL = 0;
    //服务类商品
    public static final int GOODS_TYPE_SERVE = 2;
    //服务,没有配商品的
    public static final int GOODS_TYPE_SERVER = -1;
    //促销商品即大牌套餐
    public static final int GOODS_TYPE_PROMOTION = -2;
    //促销套餐里面赠送的商品
    public static final int GOODS_TYPE_TAOCAN = 3;
    /**
     * Three listing states, 0 to 2, documented by the comments beside them.
     */
    public static final int IS_MARKE_TABLE_WAIT = 0;//待上架
    public static final int IS_MARKE_TABLE_SHANGJIA = 1;//已上架
    public static final int IS_MARKE_TABLE_XIAJIA = 2;//已下架
    /**
     * GOODS_POST_ALL (3) is numerically GOODS_POST_STORE | GOODS_POST_HOME (1 | 2).
     */
    public static final int GOODS_POST_STORE = 1;//上架至门店
    public static final int GOODS_POST_HOME = 2;//上架至平台
    public static final int GOODS_POST_ALL = 3;//上架至门店平台
    /**
     * The two values the isCart field takes. isCart starts at 0, which is IS_CART_FALSE.
     */
    public static final int IS_CART_FALSE = 0;//未置顶
    public static final int IS_CART_TRUE = 1;//置顶
    //0：标准商品；1：拼团-服务；2：拼团-保养套餐；3：拼团-保养套餐的赠品商品
    public static final int GOODS_TEAM_TYPE_BAOYANG = 1;
    /**
     * goodsTeamType starts at -1, which matches none of these constants and none of the 0 to 3
     * codes in the comment above.
     */
    public static final int GOODS_TEAM_TYPE_BAOYANG_PROMOTION = 2;
    public static final int GOODS_TEAM_TYPE_BAOYANG_PROMOTION_GOODS = 3;

    /**
     * No JSON key is declared, so Gson only fills this from a key named upImage. It is the last
     * value written to and read from the Parcel.
     */
    private String upImage;//上架图

    public String getUpImage() {
        return upImage;
    }

    public void setUpImage(String upImage) {
        this.upImage = upImage;
    }

    /**
     * Copied unchanged into Goods by toGoods.
     */
    private int dtype;//商品状态

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    /**
     * Not copied by toGoods. It travels only through JSON and the Parcel, where it is the third
     * value.
     */
    private int objectType;

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    /**
     * 团购商品状态 1普通 2抽奖 3包邮 4累计
     */
    private int ctid;

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    /**
     * 秒杀库存.做比较
     */
    @SerializedName("ss")
    private int stockNum;
    /**
     * Read raw by getSaleCount and used by getSoldNum as the fallback when snm is 0.
     */
    @SerializedName("sc")
    private int saleCount;
    /**
     * 已售数量.不做比较
     */
    @SerializedName("snm")
    private int soldNum;

    /**
     * Returns snm unless it is 0, in which case sc is returned. For example, snm 0 with sc 12
     * gives 12, and snm 5 with sc 12 gives 5. A real zero in snm is therefore indistinguishable
     * from a missing one.
     */
    public int getSoldNum() {
        return soldNum == 0 ? saleCount : soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    /**
     * Takes the larger of the seckill stock (ss) and the activity stock. For example, ss 3 with
     * actStorage 10 gives 10. Neither field is changed by this call.
     */
    public int getTrueStockNum() {
        return stockNum > actStorage ? stockNum : actStorage;
    }


    /**
     * The asid field this accessor reads is declared further down. Java allows that for instance
     * fields.
     */
    public int getAsid() {
        return this.asid;
    }

    public void setAsid(int asid) {
        this.asid = asid;
    }

    /**
     * 保养套餐Id
     */
    private int asid;

    /**
     * The first value in the Parcel, and copied into Goods by toGoods.
     */
    @SerializedName("id")
    private long id;
    /**
     * The JSON key "type" fills categoryId. It is unrelated to the TYPE_* constants above.
     */
    @SerializedName("type")
    private int categoryId;

    /**
     * These "" initializers and status = 1 take effect because Gson builds the object through the
     * public no-argument constructor. A key missing from the JSON keeps the default. A key sent as
     * explicit null sets the field to null.
     */
    @SerializedName("intr")
    private String longDesc = "";

    @SerializedName("name")
    private String name = "";

    /**
     * No JSON key is declared, so this only changes through setHintName, a key named hintName, or
     * the Parcel.
     */
    private String hintName = "";

    @SerializedName("st")
    private int status = 1;
    @SerializedName("no")
    private String sn = "";

    @SerializedName("cid")
    private int brandId;

    /**
     * toGoods scales this by 100 and rounds it to a whole number before passing it on.
     */
    @SerializedName("mpc")
    private double marketPrice;

    /**
     * 是否允许内购用户购买本商品
     */
    @SerializedName("ias")
    private boolean isAppSale;

    /**
     * 是否允许门店购买本商品
     */
    @SerializedName("ims")
    private boolean isMallSale;

    @SerializedName("unit")
    private String unit = "";

    @SerializedName("pic1")
    private String image = "";

    /**
     * 最少购买数量
     */
    @SerializedName("Pig4ProductManager")
    private int minBuyNum;

    /**
     * Key "ln". Stored and returned as is; no method in this class checks buyNum against it.
     */
    @SerializedName("ln")
    private int limitNum;

    /**
     * 是否赠品
     * 1:赠品, 0:非赠品
     */
    @SerializedName("igift")
    private boolean isGift;
    /**
     * Stored as received and carried in the Parcel. Not copied by toGoods.
     */
    @SerializedName("defr")
    private int defReceipt;
    @SerializedName("ct")
    private long createTime;
    @SerializedName("mdf")
    private long modifyTime;
    @SerializedName("gen")
    private int generateMethod;

    /**
     * 是否是送货服务。
     */
    @SerializedName("idel")
    private boolean isDelivery;

    /**
     * 是否是列表页推荐商品。
     */
    @SerializedName("ilist")
    private boolean isList;

    /**
     * The JSON key "serverInfoNew" differs from the field name, so renaming either side breaks
     * decoding.
     */
    @SerializedName("serverInfoNew")
    private String serverInfo;

    @SerializedName("questions")
    private String questions;

    /**
     * This field and the few after it have no JSON key of their own. They change only through
     * their setters, a same-named key, or the Parcel.
     */
    private boolean isOriginal;
    /**
     * 是否缺货， 用在点击或者立即抢购时，如果无库存则会显示
     */
    private boolean outOfStock;
    /**
     * 1标识支持售后，否则不支持
     */
    private int afterSaleFlag;

    /**
     * isSupportAfterSale reads this field. Only the exact value 1 counts as support.
     */
    public int getAfterSaleFlag() {
        return afterSaleFlag;
    }

    public void setAfterSaleFlag(int afterSaleFlag) {
        this.afterSaleFlag = afterSaleFlag;
    }

    /**
     * True only when afterSaleFlag is exactly 1. For example, 0, 2 and -1 all give false.
     */
    public boolean isSupportAfterSale() {
        return afterSaleFlag == 1;
    }

    public int getIsMarketable() {
        return isMarketable;
    }

    public void setIsMarketable(int isMarketable) {
        this.isMarketable = isMarketable;
    }

    /**
     * Key "imt", exposed through getIsMarketable and setIsMarketable above.
     */
    @SerializedName("imt")
    private int isMarketable;

    /**
     * 是否是商品栏顶端的商品。
     * 顶端的商品不受搜索条件过滤。
     */
    @SerializedName("itop")
    private boolean isTop;

    @SerializedName("weight")
    private int weight;

    /**
     * Nested gift items decode into this same class. toGoods converts each one recursively, and
     * the Parcel stores the list with this class's own CREATOR.
     */
    @SerializedName("ggl")
    private List<GoodsOld> giftGoogs;

    @SerializedName("clist")
    private List<OrderItemBean> commentList;

    @SerializedName("imgs")
    private List<GoodImgsBean> imageList;

    @SerializedName("sky")
    private String seoKeywords = "";
    @SerializedName("sdt")
    private String seoDescription = "";
    @SerializedName("seot")
    private String seoTitle = "";
    @SerializedName("ky")
    private String keyword = "";

    /**
     * Decoded from "tags" as GoodTagBean objects. Kept apart from tagList, which is a plain string
     * list with no JSON key.
     */
    @SerializedName("tags")
    private List<GoodTagBean> tags;
    /**
     * Travels through the Parcel with writeStringList and createStringArrayList.
     */
    private List<String> tagList;

    @SerializedName("cc")
    private int commentCount;

    @SerializedName("malp")
    private double mallPrice;

    @SerializedName("average")
    private double average;

    @SerializedName("buyNum")
    private int buyNum;

    @SerializedName("opc")
    private double originalPrice;

    @SerializedName("spc")
    private double appPrice;
    /**
     * Activity price, stock, purchase limit and amount already bought. getAppPrice combines them
     * with buyNum to decide which price applies.
     */
    private double actPrice;
    private int actStorage;
    private int actLimit;
    private int actBuyed;
    private int alreadyBuyNum;

    /**
     * 商品运费. 单位：元
     */
    @SerializedName("lsf")
    private double logisticsFee;
    /**
     * UI selection flags. They are written into the Parcel, so they survive being passed between
     * screens.
     */
    private boolean select;
    private boolean selectBuy;
    private boolean selectDelete;

    //我的订单 => 订单状态
    private int orderStatus;
    //我的订单 => 订单状态
    private String orderStatusName = "";

    /**
     * Service name, image and price for the order screens. Only serName and serPrice are read back
     * from the Parcel in their own slots.
     */
    private String serName = "";

    private String img = "";

    //我的订单 商家服务
    private String serImage = "";

    private double serPrice;

    private long serverId;

    private long promotionId;

    private String serverStringId = "";

    private String serverProductId;

    @SerializedName("giftId")
    private String giftId = "";
    private long giftOgid;

    /**
     * Compared against IS_CART_FALSE and IS_CART_TRUE.
     */
    private int isCart = 0;//是否置顶
    private String comment = "";
    private boolean blockShow;
    /**
     * Key "isl". Per the comment, 0 hides and 1 shows.
     */
    @SerializedName("isl")
    private int isShowLine;//0表示不显示。 1表示显示
    /**
     * A message for a purchase over the limit. Set from outside and never filled by this class.
     */
    private String msg; //购买超限时给出提示
    private double score;
    private boolean haveGift = false;
    /**
     * A nested Parcelable. It is written with writeParcelable and read back with this type's class
     * loader.
     */
    private GoodsExtensionRsp goodsExtensionRsp;
    //0：标准商品；1：拼团-服务；2：拼团-保养套餐；3：拼团-保养套餐的赠品商品
    private int goodsTeamType = -1;
    /**
     * A numeric id and a string id are kept side by side. Both are parceled, and neither is copied
     * by toGoods.
     */
    private long goodsDitcid;
    private String goodsDitcStringId = "";


    //接口里面返回的套餐id
    public int packageId;
    /**
     * packageId, just above, is public and can be written directly as well as through
     * setPackageId.
     */
    @SerializedName("beginDate")
    private String beginDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("brief")
    private String brief;

    private String seckillRule;

    //活动商品   优惠券 送代金卡  不能删除
    //ticket活动优惠券
    //VCARD送代金卡
    @SerializedName("bizType")
    private String bizType;
    /**
     * canDel and startOrStop are plain booleans. They default to false when their keys are
     * missing.
     */
    @SerializedName("canDel")
    private boolean canDel;
    @SerializedName("startOrStop")
    private boolean startOrStop;
    //商品数量   活动商品设传0
    @SerializedName("goodsNum")
    private int goodsNum;
    /**
     * Stored and parceled only. No logic in this class reads showRate, userLevel or pubApp.
     */
    @SerializedName("showRate")
    private int showRate;
    @SerializedName("userLevel")
    private int userLevel;
    @SerializedName("pubApp")
    private boolean pubApp;
    /**
     * Kept separate from actPrice. getAppPrice never looks at seckillPrice.
     */
    @SerializedName("seckillPrice")
    private double seckillPrice;

    /**
     * Gson uses this constructor, which is why the field initializers above hold for keys that are
     * absent.
     */
    public GoodsOld() {
    }

    public String getServerStringId() {
        return serverStringId;
    }

    public void setServerStringId(String serverStringId) {
        this.serverStringId = serverStringId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }


    public long getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public String getServerProductId() {
        return serverProductId;
    }

    public void setServerProductId(String serverProductId) {
        this.serverProductId = serverProductId;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public double getSerPrice() {
        return serPrice;
    }

    public void setSerPrice(double serPrice) {
        this.serPrice = serPrice;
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

    /**
     * True only for orderStatus 11, 21 or 24. For example, 21 gives true and 14 gives false. This
     * set does not overlap the single code checked by isReFusedToRefund, so no status makes both
     * methods true.
     */
    public boolean isTuiKuaning() {
        if (getOrderStatus() == 11
                || getOrderStatus() == 21
                || getOrderStatus() == 24
                ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when orderStatus is exactly 14.
     */
    public boolean isReFusedToRefund() {
        if (getOrderStatus() == 14) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSelectDelete() {
        return selectDelete;
    }

    public void setSelectDelete(boolean selectDelete) {
        this.selectDelete = selectDelete;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Returns the effective unit price, not the raw appPrice field. The usable activity quantity
     * is the smaller of actStorage and actLimit - actBuyed. The activity price applies only if
     * that quantity is above 0 and covers the whole buyNum; otherwise the normal price applies to
     * every unit. For example, storage 10, limit 5 and bought 2 give min(10, 3) = 3. A buyNum of 2
     * gets the activity price, while a buyNum of 4 gets appPrice.
     */
    public double getAppPrice() {
        int act = getActStorage();//活动库存
        int actMax = getActLimit() - getActBuyed();//活动剩余限购数
        // A limit of 0, or bought above the limit, makes actMax 0 or negative. The check below
        // then fails and appPrice is used.
        if (act > actMax) {//取两者最小的值
            act = actMax;
        }
        // A buyNum of 0 passes act >= buyNum, so an item with remaining activity stock shows the
        // activity price before any quantity is chosen.
        if (act > 0 && act >= buyNum) {
            return getActPrice();
        } else {
            return appPrice;
        }
    }

    /**
     * Sets only the base price. getAppPrice can still return the activity price for the same
     * object.
     */
    public void setAppPrice(double appPrice) {
        this.appPrice = appPrice;
    }

    /**
     * A stored actPrice of 0 is treated as unset and falls back to appPrice. For example, actPrice
     * 0 with appPrice 99.0 returns 99.0.
     */
    public double getActPrice() {
        return actPrice == 0 ? appPrice : actPrice;
    }

    public void setActPrice(double actPrice) {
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

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<GoodsOld> getGiftGoogs() {
        return giftGoogs;
    }

    public void setGiftGoogs(List<GoodsOld> giftGoogs) {
        this.giftGoogs = giftGoogs;
    }

    public List<GoodImgsBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<GoodImgsBean> imageList) {
        this.imageList = imageList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public List<OrderItemBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<OrderItemBean> commentList) {
        this.commentList = commentList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * The raw "sc" count. getSoldNum returns it only when snm is 0.
     */
    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public List<GoodTagBean> getTags() {
        return tags;
    }

    public void setTags(List<GoodTagBean> tags) {
        this.tags = tags;
    }


    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(boolean outOfStock) {
        this.outOfStock = outOfStock;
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

    public boolean getIsList() {
        return isList;
    }

    public void setIsList(boolean list) {
        isList = list;
    }

    public int getGenerateMethod() {
        return generateMethod;
    }

    public void setGenerateMethod(int generateMethod) {
        this.generateMethod = generateMethod;
    }

    public boolean getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(boolean delivery) {
        isDelivery = delivery;
    }

    public double getLogisticsFee() {
        return logisticsFee;
    }

    public void setLogisticsFee(double logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDefReceipt() {
        return defReceipt;
    }

    public void setDefReceipt(int defReceipt) {
        this.defReceipt = defReceipt;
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

    /**
     * The caption, memo, rewardPoint and exchangePoint fields behind these accessors are declared
     * further down.
     */
    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }



    public boolean getIsGift() {
        return isGift;
    }

    public void setIsGift(boolean gift) {
        isGift = gift;
    }

    public int getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public int getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(int exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public int getLimitNum() {
        return this.limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    //商品简介
    @SerializedName("cap")
    private String caption = "";
    @SerializedName("memo")
    private String memo = "";
    //积分奖励
    @SerializedName("rp")
    private int rewardPoint;
    //兑换积分
    @SerializedName("ep")
    private int exchangePoint;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public boolean getIsAppSale() {
        return isAppSale;
    }

    public void setIsAppSale(boolean appSale) {
        isAppSale = appSale;
    }

    public boolean getIsMallSale() {
        return isMallSale;
    }

    public void setIsMallSale(boolean mallSale) {
        isMallSale = mallSale;
    }

    public int getMinBuyNum() {
        return minBuyNum;
    }

    public void setMinBuyNum(int minBuyNum) {
        this.minBuyNum = minBuyNum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The raw "ss" value. getTrueStockNum may return a larger activity stock instead.
     */
    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean top) {
        isTop = top;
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

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * buyNum is part of the getAppPrice decision, so changing it can change the price returned.
     */
    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }


    public double getMallPrice() {
        return mallPrice;
    }

    public void setMallPrice(double mallPrice) {
        this.mallPrice = mallPrice;
    }

    public long getGiftOgid() {
        return giftOgid;
    }

    public void setGiftOgid(long giftOgid) {
        this.giftOgid = giftOgid;
    }

    public int getIsCart() {
        return isCart;
    }

    public void setIsCart(int isCart) {
        this.isCart = isCart;
    }

    public int getShowRate() {
        return showRate;
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }

    public boolean getStartOrStop() {
        return startOrStop;
    }

    public void setStartOrStop(boolean startOrStop) {
        this.startOrStop = startOrStop;
    }

    public boolean getCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public boolean isBlockShow() {
        return blockShow;
    }

    public void setBlockShow(boolean blockShow) {
        this.blockShow = blockShow;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public GoodsExtensionRsp getGoodsExtensionRsp() {
        return goodsExtensionRsp;
    }

    public void setGoodsExtensionRsp(GoodsExtensionRsp goodsExtensionRsp) {
        this.goodsExtensionRsp = goodsExtensionRsp;
    }

    public boolean isHaveGift() {
        return haveGift;
    }

    public void setHaveGift(boolean haveGift) {
        this.haveGift = haveGift;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getGoodsTeamType() {
        return goodsTeamType;
    }

    public void setGoodsTeamType(int goodsTeamType) {
        this.goodsTeamType = goodsTeamType;
    }

    public String getGoodsDitcStringId() {
        return goodsDitcStringId;
    }

    public void setGoodsDitcStringId(String goodsDitcStringId) {
        this.goodsDitcStringId = goodsDitcStringId;
    }

    public long getGoodsDitcid() {
        return goodsDitcid;
    }

    public void setGoodsDitcid(long goodsDitcid) {
        this.goodsDitcid = goodsDitcid;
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

    public String getSeckillRule() {
        return seckillRule;
    }

    public void setSeckillRule(String seckillRule) {
        this.seckillRule = seckillRule;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public int getAlreadyBuyNum() {
        return alreadyBuyNum;
    }

    public void setAlreadyBuyNum(int alreadyBuyNum) {
        this.alreadyBuyNum = alreadyBuyNum;
    }

    public int getIsShowLine() {
        return isShowLine;
    }

    public void setIsShowLine(int isShowLine) {
        this.isShowLine = isShowLine;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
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

    /**
     * Builds a new Goods from a subset of fields. It uses getAppPrice, so the activity price is
     * carried over when it applies. Both prices are multiplied by 100 and rounded with Math.round.
     * For example, 12.5 becomes 1250, and 0.125 becomes 12.5, which rounds to 13. Stock, sales,
     * order status and the other fields are not copied.
     */
    public Goods toGoods() {
        Goods goods = new Goods();
        goods.setId(getId());
        goods.setAppPrice(Math.round(getAppPrice() * 100));
        goods.setGiftId(getGiftId());
        goods.setGoodsId(getGoodsId());
        goods.setBuyNum(getBuyNum());
        goods.setImage(getImage());
        goods.setName(getName());
        goods.setBizType(getBizType());
        goods.setDtype(getDtype());
        goods.setMarketPrice(Math.round(getMarketPrice() * 100));
        goods.setPromotionId(getPromotionId());
        goods.setServerId(getServerId());
        goods.setIsGift(getIsGift());
        goods.setImg(getImg());
        goods.setCategoryId(getCategoryId());
        // A null gift list leaves the Goods gift list unset. An empty list becomes an empty list.
        if (getGiftGoogs() != null) {
            List<Goods> goodsList = new ArrayList<>();
            // Each gift is converted with this same method, so gifts of gifts convert too.
            for (GoodsOld oldGoods : getGiftGoogs()) {
                goodsList.add(oldGoods.toGoods());
            }
            goods.setGiftGoogs(goodsList);
        }
        return goods;
    }

    /**
     * 保养详情
     * 套餐id
     */
    private int goodsId;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Used by Android to rebuild instances, and also by the Parcel constructor to read the nested
     * giftGoogs list.
     */
    public static final Creator<GoodsOld> CREATOR = new Creator<GoodsOld>() {
        public GoodsOld createFromParcel(Parcel source) {
            return new GoodsOld(source);
        }

        public GoodsOld[] newArray(int size) {
            return new GoodsOld[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.objectType);
        dest.writeString(this.name);
        dest.writeString(this.hintName);
        dest.writeInt(this.status);
        dest.writeString(this.sn);
        dest.writeInt(this.brandId);
        dest.writeDouble(this.marketPrice);
        dest.writeDouble(this.appPrice);
        dest.writeDouble(this.originalPrice);
        dest.writeDouble(this.actPrice);
        dest.writeInt(this.actStorage);
        dest.writeInt(this.actLimit);
        dest.writeInt(this.actBuyed);
        dest.writeDouble(this.mallPrice);
        // Booleans travel as one byte, 1 or 0. The reader turns any nonzero byte back into true.
        dest.writeByte(this.isAppSale ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMallSale ? (byte) 1 : (byte) 0);
        dest.writeString(this.unit);
        dest.writeString(this.image);
        dest.writeInt(this.minBuyNum);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.stockNum);
        dest.writeLong(this.serverId);
        dest.writeString(this.serverProductId);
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
        // Typed lists need element types with a CREATOR. A null list is written as a marker and
        // comes back as null rather than an empty list.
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
        // Recursive: each gift item is written by this same method.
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
        // Stores the nested object's class name along with its data, so the reader can rebuild it
        // with the right type.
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
        // soldNum and upImage are the final values. Any new field appended here must also be read
        // last in the constructor.
        dest.writeInt(this.soldNum);
        dest.writeString(this.upImage);
    }

    /**
     * Reached through CREATOR.createFromParcel. The field initializers run first and are then
     * overwritten by the values read here, in writeToParcel order.
     */
    protected GoodsOld(Parcel in) {
        this.id = in.readLong();
        this.categoryId = in.readInt();
        this.objectType = in.readInt();
        this.name = in.readString();
        this.hintName = in.readString();
        this.status = in.readInt();
        this.sn = in.readString();
        this.brandId = in.readInt();
        this.marketPrice = in.readDouble();
        this.appPrice = in.readDouble();
        this.originalPrice = in.readDouble();
        this.actPrice = in.readDouble();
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
        // Each typed list is rebuilt with its element type's CREATOR. The order of these reads
        // must match the writeTypedList calls exactly.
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
        // Recurses through this class's own CREATOR to rebuild each gift item.
        this.giftGoogs = in.createTypedArrayList(CREATOR);
        this.goodsId = in.readInt();
        this.asid = in.readInt();
        this.ctid = in.readInt();
        this.alreadyBuyNum = in.readInt();
        this.giftOgid = in.readLong();
        this.msg = in.readString();
        this.dtype = in.readInt();
        this.tagList = in.createStringArrayList();
        this.blockShow = in.readByte() != 0;
        this.isShowLine = in.readInt();
        // The class loader lets Android find the GoodsExtensionRsp type named in the stream.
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
        // Read last, matching the last writes in writeToParcel.
        this.soldNum = in.readInt();
        this.upImage = in.readString();
    }
}
