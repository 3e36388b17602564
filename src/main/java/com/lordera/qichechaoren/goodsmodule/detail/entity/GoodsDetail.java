/*
 * Holds one goods item as the detail page receives it and derives from it what the buy flow needs:
 * which promotion applies, the price to charge, how many units can be bought, the stock hint and
 * the buy button state. Promotion and Purchase carry the activity data and the per-user limit.
 * isPromotion and isSpell split a promotion on its type, and canBuyPromotion checks the remaining
 * activity stock and quota against getBuyNum before any promotion id or price is used. Stock comes
 * from the SKU in itemClusterList whose itemId matches this item, else from itemStorage. Gifts are
 * nested GoodsDetail objects; the service gifts feed the service lists and codes, and toGoods
 * turns the item and its chosen gifts into a Goods, recursively.
 */
package com.lordera.qichechaoren.goodsmodule.detail.entity;

import android.text.TextUtils;

import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ServiceCategoryUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsDetail {
    //车型适配状态
    public static final int CAR_ADAPT = 1;
    public static final int CAR_MORE_INFO = 0;
    public static final int CAR_NOT_CAR = -2;
    public static final int CAR_NOT_NEED_ADAPT = -1;
    public static final int CAR_NO_ADAPT = 2;
    public static final int CAR_NO_ADAPT_CAN_BUY = 3;
    /**
     * promotionType value that separates group-buy promotions (isSpell) from ordinary ones
     * (isPromotion); being an Integer, it is unboxed when compared with the int promotionType, so
     * the comparison is by value.
     */
    private static final Integer SPELL = 7;//拼团类型
    private long itemId;//商品ID
    private long serviceSkuId;//服务sku Id
    private long mainTainId;//服务Id
    private boolean isGift;//是否赠品
    private long serverId;//服务Id
    private String itemName = "";//商品名
    /**
     * Kept as given and never read by the other methods here.
     */
    private String storeId;
    private String itemDetailH5Url = "";//详情页跳转的H5带商品Id url
    private long marketPrice;//市场价
    private long saleCount;//销售量
    private int deliverType;//配送方式 1：配送 2：自提  3：上门  4电子券
    /**
     * Only the value 1 matters in getServives: each gift service then takes this item's buy count
     * instead of 1.
     */
    private int isServerByItemNum;//赠送服务是否按照商品数量选择
    /**
     * getItemType compares this with 2 in isServer and with 1 in toGoods, where itemType 1 gifts
     * are kept even when not default-selected.
     */
    private int itemType = 1;//1 实物商品 2服务商品 3 买赠商品

    /**
     * Used by getStorage only when no SKU in itemClusterList matches itemId; setStorage writes
     * here.
     */
    private long itemStorage;//商品库存
    private long salePrice;//销售价
    private String itemDesc = "";//商品描述
    private boolean isRunOut;//没货
    /**
     * Separate from Purchase.limitNum, which is the limit that getCanBuyNum and getHint actually
     * read.
     */
    private int limitNum;//购买上限
    private String shoppingFlowUrl = "";//购物流程
    private String recommendatoryText = "";//推荐理由文本


    private Promotion promotionRO;//活动信息
    private Purchase purchase; //限购信息
    private List<ButtonsEntity> buttons; //功能按钮
    private boolean isAppSale;//app专享
    private int firstAttributeId;//商品属性
    private ContentShareEntity contentShare;//分享信息
    private String promotionOutOfPurchaseMessage = "";//商品无法购买的原因

    private List<ImagesEntity> images;//商品轮播图
    private List<TagsEntity> serviceTags;//服务详情页面标签
    private List<TagsEntity> promotionTags;//为你推荐标签
    private List<TagsEntity> dynamicTags;//轮播图 标签按钮
    private List<TagsEntity> capabilityTags;//能力标签
    /**
     * Read through getItemCluster, which hides a single no-spec entry or an empty list by
     * returning null.
     */
    private List<SkuGroup> itemClusterList;//SKU 信息
    /**
     * Boxed so the server can leave it unset; toGoods treats null the same as false.
     */
    private Boolean chooseStore;
    private List<GoodsServiceSkuBean> serviceSkuRoList;//保养套餐选择的服务信息
    private String newCategoryCode = "";//新的分类编码，非空时优先于categoryCode

    private int categoryId;//种类id
    private String caption = "";//副标题
    private String msg = "";//基础信息
    private String originalText = "";//原价说明
    private List<String> tags;//标签
    /**
     * Starts at 1, and getBuyNum also reports a stored 0 as 1, so the quantity checks never see
     * zero.
     */
    private long buyNum = 1;//购买数量
    private long alreadyBuyNum;
    private String categoryCode = "";

    private String categoryName = "";//种类名
    private int giftNum = 1;    //配件服务数量
    /**
     * Each entry is a full GoodsDetail, so gifts can carry their own gifts, which toGoods follows
     * recursively.
     */
    private List<GoodsDetail> gifts; //赠品列表 用于精品配件和赠品
    private boolean isDefaultSelected;//是否默认配件
    private long brandId;//品牌Id
    private String brandName;//品牌Name
    private boolean virtualGoods;//是否虚拟商品

    /**
     * True only for an ordinary (non group-buy) promotion that can still cover the current
     * quantity. The usable amount is the smaller of the activity stock and the user's remaining
     * quota. Example: activeStorage 10, purchaseNumber 5, activeBuyNum 3 gives min(10, 2) = 2;
     * with buyNum 2 it returns true, with buyNum 3 false.
     */
    public boolean canBuyPromotion() {

        if (!isPromotion()) return false;

        // Both values come from the promotion; isPromotion above has already ensured it is not
        // null.
        long maxPromotionStorage = getPromotionRO().getActiveStorage();
        long maxPromotionStorage2 = getPromotionRO().getPurchaseNumber() - getPromotionRO().getActiveBuyNum();//每人剩余可购买的活动商品数
        maxPromotionStorage = maxPromotionStorage > maxPromotionStorage2 ? maxPromotionStorage2 : maxPromotionStorage;

        if (maxPromotionStorage <= 0) return false;

        if (maxPromotionStorage < getBuyNum()) return false;

        return true;
    }

    /**
     * Returns 0 when the promotion cannot cover the quantity, so callers get no promotion id for
     * an order that would exceed the activity stock or quota.
     */
    public long getPromotionId() {
        if (canBuyPromotion()) return getPromotionRO().getPromotionId();

        return 0;
    }

    /**
     * Unlike getPromotionId, a group-buy promotion also yields its id here, and without the stock
     * check canBuyPromotion applies to ordinary ones.
     */
    public long getAllPromotionId() {
        if (canBuyPromotion()) return getPromotionRO().getPromotionId();

        if (isSpell()) return getPromotionRO().getPromotionId();

        return 0;
    }

    /**
     * Group-buy items carry a second id, goodPromotionId, that differs from promotionId; this
     * returns that one, or 0 when the item is not group-buy.
     */
    public long getSpellGoodsPromotionId() {
        if (isSpell()) {
            return this.getPromotionRO().getGoodPromotionId();
        }
        return 0;
    }

    /**
     * Price used when turning the item into a Goods: the promotion price only while
     * canBuyPromotion holds, otherwise salePrice.
     */
    public long getAppPrice() {
        if (canBuyPromotion()) return getPromotionRO().getPromotionPrice();

        return getSalePrice();
    }

    /**
     * With a purchase limit, the result is what is left of it, floored at 0, and replaced by
     * getTrueStorage when it exceeds getStorage. Example: limitNum 5, alreadyBuyNum 2 gives 3;
     * with storage 2 the result is getTrueStorage(). Without a limit it is getTrueStorage() alone.
     */
    public long getCanBuyNum() {
        if (isPurchase()) {
            // A negative difference means the user already bought more than the limit, and num
            // then stays 0.
            long alreadyBuyNum = getPurchase().getLimitNum() - getAlreadyBuyNum();

            long num = 0;

            if (alreadyBuyNum >= 0) {
                num = getPurchase().getLimitNum() - getAlreadyBuyNum();
            }

            // The bound check reads plain getStorage, while the replacement value is
            // getTrueStorage, which for a promotion can be larger.
            if (num > getStorage()) {
                num = getTrueStorage();
            }

            return num;
        }

        return getTrueStorage();
    }

    /**
     * Returns 0 for no ordinary promotion. Otherwise it takes the user's remaining quota, lowers
     * it to activeStorage when that is not larger, and returns the larger of that figure and
     * getCanBuyNum. Example: purchaseNumber 5, activeBuyNum 1 gives 4; activeStorage 3 gives 3;
     * with getCanBuyNum 10 the result is 10.
     */
    public long getCanBuyPromotionNum() {
        if (isPromotion()) {
            Promotion pro = getPromotionRO();
            long activeBuyNum = pro.getPurchaseNumber() - pro.getActiveBuyNum();//每人剩余可购买的活动商品数

            long num = getCanBuyNum();

            if (pro.getActiveStorage() <= activeBuyNum)
                activeBuyNum = pro.getActiveStorage();

            if (activeBuyNum > num)
                num = activeBuyNum;

            return num;
        }

        return 0;
    }

    public String getNewCategoryCode() {
        return newCategoryCode;
    }

    public void setNewCategoryCode(String newCategoryCode) {
        this.newCategoryCode = newCategoryCode;
    }

    public List<TagsEntity> getDynamicTags() {
        return dynamicTags;
    }

    public void setDynamicTags(List<TagsEntity> dynamicTags) {
        this.dynamicTags = dynamicTags;
    }

    public List<TagsEntity> getCapabilityTags() {
        return capabilityTags;
    }

    public void setCapabilityTags(List<TagsEntity> capabilityTags) {
        this.capabilityTags = capabilityTags;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public int getIsServerByItemNum() {
        return isServerByItemNum;
    }

    public void setIsServerByItemNum(int isServerByItemNum) {
        this.isServerByItemNum = isServerByItemNum;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    /**
     * Defaults to 1 when no Purchase block was sent, which matches Purchase's own default for
     * buyerNum.
     */
    public long getBuyerNum() {
        if (getPurchase() != null) {
            return getPurchase().getBuyerNum();
        }
        return 1;
    }


    /**
     * Requires a promotion with a positive id; a type equal to SPELL makes it a group-buy instead,
     * so isPromotion and isSpell are never both true.
     */
    public boolean isPromotion() {
        return getPromotionRO() != null && getPromotionRO().getPromotionId() > 0 && getPromotionRO().getPromotionType() != SPELL;
    }

    public boolean isSpell() {
        return getPromotionRO() != null && getPromotionRO().getPromotionId() > 0 && getPromotionRO().getPromotionType() == SPELL;
    }

    /**
     * Returns the ordinary promotionId of a group-buy, and 0 for everything else.
     */
    public long getSpellPromotionId() {
        if (isSpell())
            return getPromotionRO().getPromotionId();

        return 0;
    }

    /**
     * Returns 0 when not a group-buy, so a 0 here is no real price.
     */
    public long getSpellPrice() {
        if (isSpell())
            return getPromotionRO().getPromotionPrice();

        return 0;
    }

    public List<TagsEntity> getPromotionTags() {
        return promotionTags;
    }

    public void setPromotionTags(List<TagsEntity> promotionTags) {
        this.promotionTags = promotionTags;
    }

    public long getAlreadyBuyNum() {
        return alreadyBuyNum;
    }

    public void setAlreadyBuyNum(long alreadyBuyNum) {
        this.alreadyBuyNum = alreadyBuyNum;
    }


    /**
     * Picks out the gifts that are services (itemType 2). Returns an empty list, never null, when
     * gifts is null or empty.
     */
    public List<GoodsDetail> getGiftServives() {
        List<GoodsDetail> gsList = new ArrayList<>();
        if (getGifts() != null && !getGifts().isEmpty()) {
            for (GoodsDetail goods : getGifts()) {
                String categoryCode = goods.getCategoryCode();
                boolean isServer = goods.isServer();
                // Called for each gift before the decision, with the category code and the service
                // flag; the decision itself uses only isServer.
                CommonUtil.passFlag(categoryCode, isServer);
                if (isServer) {
                    gsList.add(goods);
                }
            }
        }
        return gsList;
    }


    /**
     * Starts at true, so with no gifts, or only non-service gifts, the answer is true. A single
     * service gift whose isGift is false turns it false.
     */
    public boolean isFreeGiftServives() {
        boolean isFreeGift = true;
        if (getGifts() != null && !getGifts().isEmpty()) {
            for (GoodsDetail goods : getGifts()) {
                String categoryCode = goods.getCategoryCode();
                boolean isServer = goods.isServer();
                CommonUtil.passFlag(categoryCode, isServer);
                if (isServer && !goods.isGift) {
                    isFreeGift = false;
                }
            }
        }
        return isFreeGift;
    }


    /**
     * Filters on the isGift flag alone, with no service check, reading the gifts field directly
     * rather than through getGifts.
     */
    public List<GoodsDetail> getFreeGifts() {
        List<GoodsDetail> gsList = new ArrayList<>();
        if (gifts != null) {
            for (GoodsDetail goods : gifts) {
                if (goods.isGift())
                    gsList.add(goods);
            }
        }
        return gsList;
    }

    /**
     * Builds the stock and limit hint shown near the buy area. Example: true storage 50 with a
     * promotion limit of 2 gives "库存紧张  限购2件". Without the stock warning the text starts with the
     * two spaces.
     */
    public String getHint() {
        String hint = "";
        long trueStorageNum = getTrueStorage();
        if (trueStorageNum < 100) {
            hint += "库存紧张";
        }
        // A promotion limit takes priority over the purchase limit; the purchase limit is not
        // shown for group-buy items.
        if (isPromotion() && getPromotionRO().getPurchaseNumber() > 0) {
            hint += "  限购" + getPromotionRO().getPurchaseNumber() + "件";
        } else if (isPurchase() && !isSpell()) {
            hint += "  限购" + getPurchase().getLimitNum() + "件";
        }

        return hint;
    }

    /**
     * 赠品中的服务转为商品列表
     *
     * @return 服务列表
     */
    public List<Goods> getServives() {
        // Each service gift becomes a new Goods with team type -1, carrying the gift's server,
        // category and service SKU ids.
        List<Goods> gsList = new ArrayList<>();
        if (getGifts() != null && !getGifts().isEmpty()) {
            for (GoodsDetail goods : getGifts()) {
                String categoryCode = goods.getCategoryCode();
                boolean isServer = goods.isServer();
                CommonUtil.passFlag(categoryCode, isServer);
                if (isServer) {
                    Goods good = new Goods();
                    good.setGoodsTeamType(-1);
                    good.setServerId(goods.getServerId());
                    good.setCategoryCode(goods.getCategoryCode());
                    good.setServer(goods.isServer());
                    good.setServiceSkuId(goods.getServiceSkuId());
                    // The parent's promotion id is attached only while this item can still be
                    // bought at the promotion.
                    if (canBuyPromotion()) {
                        good.setPromotionId(getPromotionRO().getPromotionId());
                    }
                    //按商品数量 限制服务数量
                    int allowNum = isServerByItemNum == 1 ? (int) getBuyNum() : 1;
                    // Example: buyNum 3 with isServerByItemNum 1 gives each service a count of 3;
                    // any other flag value gives 1.
                    good.setBuyNum(allowNum);
                    gsList.add(good);
                }
            }
        }
        return gsList;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }


    /**
     * A stored 0 is reported as 1, so quantity checks and toGoods never use a zero count.
     */
    public long getBuyNum() {
        return buyNum == 0 ? 1 : buyNum;
    }

    public void setBuyNum(long buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * For an ordinary promotion this returns the larger of item stock and activity stock;
     * otherwise item stock. Example: getStorage 20 and activeStorage 50 give 50.
     */
    public long getTrueStorage() {
        if (!isPromotion()) {
            return getStorage();
        }

        return getStorage() > getPromotionRO().getActiveStorage() ? getStorage() : getPromotionRO().getActiveStorage();
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public void setImages(List<ImagesEntity> images) {
        this.images = images;
    }

    public List<TagsEntity> getServiceTags() {
        return serviceTags;
    }

    public void setServiceTags(List<TagsEntity> tags) {
        this.serviceTags = tags;
    }

    public long getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(long saleCount) {
        this.saleCount = saleCount;
    }

    /**
     * Service items are those with itemType 2; the default itemType of 1 makes an item a
     * non-service.
     */
    public boolean isServer() {
        return getItemType() == 2;
    }

    public List<ButtonsEntity> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsEntity> buttons) {
        this.buttons = buttons;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public boolean isAppSale() {
        return isAppSale;
    }

    public void setAppSale(boolean appSale) {
        isAppSale = appSale;
    }

    /**
     * A non-empty newCategoryCode wins; an empty or null one falls back to categoryCode.
     * getOldCategoryCode below always returns the older field.
     */
    public String getCategoryCode() {
        return TextUtils.isEmpty(getNewCategoryCode()) ? categoryCode : getNewCategoryCode();
    }

    public String getOldCategoryCode(){
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }


    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public long getMainTainId() {
        return mainTainId;
    }

    public void setMainTainId(long mainTainId) {
        this.mainTainId = mainTainId;
    }

    public int getFirstAttributeId() {
        return firstAttributeId;
    }

    public void setFirstAttributeId(int firstAttributeId) {
        this.firstAttributeId = firstAttributeId;
    }

    /**
     * Builds "spec1:attr1  spec2:attr2" from the matching SKU, adding each half only when its
     * attribute id is non-zero. Returns "" when no SKU matches.
     */
    public String getSkuAttrName() {
        String attrName = "";

        if (getSkuGroup() != null) {
            if (getSkuGroup().getFirstAttributeId() != 0) {
                attrName = attrName + getSkuGroup().getSpecName1st() + ":";
                attrName = attrName + getSkuGroup().getFirstAttributeName() + "  ";
            }
            if (getSkuGroup().getSecondAttributeId() != 0) {
                attrName = attrName + getSkuGroup().getSpecName2nd() + ":";
                attrName = attrName + getSkuGroup().getSecondAttributeName();
            }
        }

        return attrName;
    }

    public boolean isRunOut() {
        return isRunOut;
    }

    public void setRunOut(boolean isRunOut) {
        this.isRunOut = isRunOut;
    }

    /**
     * Hands the service list built by getServives to ServiceCategoryUtils; a new list is built on
     * each call.
     */
    public List<ServiceCategoryNum> getServiceCategoryNum(){
        return ServiceCategoryUtils.toServiceCategoryNums(getServives());
    }

    /**
     * Same service list as above, turned into a string by ServiceCategoryUtils.
     */
    public String getServiceSkuIdSet(){
        return ServiceCategoryUtils.buildServiceSkuIds(getServives());
    }

    /**
     * Joins the distinct category codes of the gift services with commas, in order of first
     * appearance, skipping empty codes. Example: codes A, B, A give "A,B"; no services give "".
     */
    public String getServiceCodeSet() {
        StringBuilder builder = new StringBuilder();
        Set<String> idSet = new HashSet<>();
        if (!getServives().isEmpty()) {
            for (Goods goods : getServives()) {
                String categoryCode = goods.getCategoryCode();
                if (TextUtils.isEmpty(categoryCode)) {
                    continue;
                }
                boolean isServer = goods.isServer();
                CommonUtil.passFlag(categoryCode, isServer);
                if (!isServer) {
                    continue;
                }
                // Set.add returns false for a code already seen, so each code is written once.
                if (idSet.add(categoryCode)) {
                    builder.append(categoryCode).append(",");
                }
            }
        }
        if (builder.length() > 0) {
            // Removes the comma that follows the last code.
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Null means the item has no specifications: either the list is empty or it holds one entry
     * whose first attribute id is 0. A null list is also returned as is.
     */
    public List<SkuGroup> getItemCluster() {
        //没有规格的返回null
        if (itemClusterList != null && itemClusterList.size() == 1 && itemClusterList.get(0).getFirstAttributeId() == 0) {
            return null;
        } else if (itemClusterList != null && itemClusterList.isEmpty()) {
            return null;
        }
        return itemClusterList;
    }

    /**
     * Stock of the SKU matching itemId when there is one, else the itemStorage field; which one
     * applies depends on itemClusterList and getItemCluster.
     */
    public long getStorage() {
        if (getSkuGroup() != null) {
            return getSkuGroup().getDistrictInventory();
        }
        return itemStorage;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public ContentShareEntity getContentShare() {
        return contentShare;
    }

    public void setContentShare(ContentShareEntity contentShare) {
        this.contentShare = contentShare;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public Promotion getPromotionRO() {
        return promotionRO;
    }

    public void setPromotionRO(Promotion promotionRO) {
        this.promotionRO = promotionRO;
    }

    /**
     * A Purchase block alone is not enough; its own isPurchase flag must also be set.
     */
    public boolean isPurchase() {
        return getPurchase() != null && getPurchase().isPurchase();
    }

    public boolean isIsAppSale() {
        return isAppSale;
    }

    public void setIsAppSale(boolean isAppSale) {
        this.isAppSale = isAppSale;
    }

    public String getShoppingFlowUrl() {
        return shoppingFlowUrl;
    }

    public void setShoppingFlowUrl(String shoppingFlowUrl) {
        this.shoppingFlowUrl = shoppingFlowUrl;
    }

    public String getRecommendatoryText() {
        return recommendatoryText;
    }

    public void setRecommendatoryText(String recommendatoryText) {
        this.recommendatoryText = recommendatoryText;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Adds this item's id to the page URL unless "itemId=" is already in it, using "&" when a
     * query string exists and "?" otherwise. Example: "page?a=1" with id 42 gives
     * "page?a=1&itemId=42".
     */
    public String getItemDetailH5Url() {
        if (itemDetailH5Url != null && itemDetailH5Url.contains("itemId=")) {
            return itemDetailH5Url;
        } else if (itemDetailH5Url != null && itemDetailH5Url.contains("?")) {
            return itemDetailH5Url + "&itemId=" + getItemId();
        } else {
            return itemDetailH5Url + "?itemId=" + getItemId();
        }
    }

    public void setItemDetailH5Url(String itemDetailH5Url) {
        this.itemDetailH5Url = itemDetailH5Url;
    }

    public long getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setStorage(long storage) {
        this.itemStorage = storage;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public String getPromotionOutOfPurchaseMessage() {
        return promotionOutOfPurchaseMessage;
    }

    public void setPromotionOutOfPurchaseMessage(String promotionOutOfPurchaseMessage) {
        this.promotionOutOfPurchaseMessage = promotionOutOfPurchaseMessage;
    }

    /**
     * Returns the boxed value, which may be null; see toGoods for how null is read.
     */
    public Boolean isChooseStore() {
        return chooseStore;
    }

    public void setChooseStore(Boolean chooseStore) {
        this.chooseStore = chooseStore;
    }

    public long getServiceSkuId() {
        return serviceSkuId;
    }

    public void setServiceSkuId(long serviceSkuId) {
        this.serviceSkuId = serviceSkuId;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public boolean isShowArea() {
        return isShowArea;
    }

    public void setShowArea(boolean showArea) {
        isShowArea = showArea;
    }

    /**
     * Declared here after its accessors; defaults to false.
     */
    private boolean isShowArea;

    public void setItemClusterList(List<SkuGroup> itemClusterList) {
        this.itemClusterList = itemClusterList;
    }

    public List<GoodsDetail> getGifts() {
        return gifts;
    }

    public void setGifts(List<GoodsDetail> gifts) {
        this.gifts = gifts;
    }


    public boolean isDefaultSelected() {
        return isDefaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        isDefaultSelected = defaultSelected;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public boolean isVirtualGoods() {
        return virtualGoods;
    }

    public void setVirtualGoods(boolean virtualGoods) {
        this.virtualGoods = virtualGoods;
    }

    /**
     * Returns 0 when no buy or list button is present, 1 when buying is allowed, and 2 when it is
     * not. Buttons are read in order and the last BUY or OTHER button decides. An item that is not
     * app-exclusive never gets 1, even with an available buy button.
     */
    public int getBuyBtnState() {
        int publicStateFlag = 0;
        if (buttons != null) {
            for (ButtonsEntity button : buttons) {
                switch (button.getEventType()) {
                    case ButtonsEntity.BUY://立即购买
                        publicStateFlag = button.isAvaliable() ? 1 : 2;
                        break;
                    case ButtonsEntity.OTHER://商品列表
                        publicStateFlag = 2;
                        break;
                    default:
                        break;
                }
            }
        }
        //非app专享时，可购买状态1也返回2
        if (!isAppSale()) {
            if (publicStateFlag == 1) {
                publicStateFlag = 2;
            }
        }
        return publicStateFlag;
    }

    /**
     * Linear search of getItemCluster for the SKU whose itemId equals this item's; null when there
     * are no specifications or nothing matches.
     */
    public SkuGroup getSkuGroup() {
        if (getItemCluster() != null && !getItemCluster().isEmpty()) {
            for (SkuGroup sku : getItemCluster()) {
                if (sku.getItemId() == getItemId()) {
                    return sku;
                }
            }
        }
        return null;
    }

    public List<GoodsServiceSkuBean> getServiceSkuRoList() {
        return serviceSkuRoList;
    }

    public void setServiceSkuRoList(List<GoodsServiceSkuBean> serviceSkuRoList) {
        this.serviceSkuRoList = serviceSkuRoList;
    }

    /**
     * Copies the fields needed downstream into a new Goods, then adds the chosen, in-stock gifts
     * as gift Goods built by calling toGoods on each gift.
     */
    public Goods toGoods() {
        Goods goods = new Goods();
        goods.setId(getItemId());
        goods.setAppPrice(getAppPrice());
        goods.setName(getItemName());
        // A null images list or an empty one throws here; the exception is logged and the Goods is
        // left without an image.
        try {
            goods.setImage(getImages().get(0).getMedium());
        } catch (Exception e) {
            LogUtils.logException("GoodsDetail->toGoods", e);
        }
        goods.setBuyNum((int) getBuyNum());
        goods.setServerId(getServerId());
        //如果配送方式是电子券，直接设置为电子券
        if (getDeliverType() == 4) {
            goods.setDtype(4);
        } else if (isChooseStore() == null || !isChooseStore()) {
            goods.setDtype(2);
        } else {
            goods.setDtype(getDeliverType());
        }
        goods.setCategoryCode(getCategoryCode());
        goods.setIsServerByItemNum(getIsServerByItemNum());
        goods.setSkuAttrName(getSkuAttrName());

        if (getGifts() != null) {
            List<Goods> gifts = new ArrayList<>();
            for (GoodsDetail gift : getGifts()) {
                // A gift is kept when it is default-selected or its itemType is 1; others are
                // skipped.
                if (!gift.isDefaultSelected() && gift.getItemType() != 1) {
                    continue;
                }
                // Sold-out gifts are left out of the order.
                if (gift.isRunOut()) {
                    continue;
                }
                // The gift's own gifts are converted too, since this is the same method.
                Goods good = gift.toGoods();
                good.setIsGift(true);
                good.setServer(gift.isServer());
                if (gift.getMainTainId() != 0) {
                    good.setGoodsDitcid(gift.getMainTainId());
                    // The parent takes the maintenance id as well, so with several such gifts it
                    // ends up with the last one's.
                    goods.setGoodsDitcid(gift.getMainTainId());
                }
                good.setServiceSkuId(gift.getServiceSkuId());
                // The gift's own count (giftNum, default 1) replaces the buy count that toGoods
                // set from getBuyNum.
                good.setBuyNum(gift.getGiftNum());
                gifts.add(good);
            }
            // Set only when gifts is non-null; an empty gift list still sets an empty list.
            goods.setGiftGoogs(gifts);
        }
        return goods;
    }

    /** How the goods fits the user's car (itemAdaptationRo), read by the buy dialog. */
    private CarAdapterInfo itemAdaptationRo;

    /**
     * There is no setter, so only code that fills fields directly, such as a deserializer, can set
     * this.
     */
    public CarAdapterInfo getItemAdaptationRo() {
        return itemAdaptationRo;
    }

    /**
     * Non-static inner class, so each instance belongs to a GoodsDetail.
     */
    public class CarAdapterInfo {
        private String adaptDesc;
        private int adaptType;

        public String getAdaptDesc() {
            // A null description is returned as "", so callers can show it without a null check.
            return adaptDesc == null ? "" : adaptDesc;
        }

        public void setAdaptDesc(String adaptDesc) {
            this.adaptDesc = adaptDesc;
        }

        public int getAdaptType() {
            return adaptType;
        }

        public void setAdaptType(int adaptType) {
            this.adaptType = adaptType;
        }
    }

    /**
     * Some getters (getImgOrder, getLarge, getMedium) are named differently from their fields;
     * toGoods reads getMedium of the first image.
     */
    public static class ImagesEntity {
        private String imageThumbnail;
        private String imageOriginal;
        private String imageLarge;
        private String imageMedium;
        private String imageTitle;
        private String picUrl;
        private int imageOrder;

        public int getImgOrder() {
            return imageOrder;
        }

        public void setImageOrder(int imageOrder) {
            this.imageOrder = imageOrder;
        }

        public String getImageThumbnail() {
            return imageThumbnail;
        }

        public void setImageThumbnail(String imageThumbnail) {
            this.imageThumbnail = imageThumbnail;
        }

        public String getImageOriginal() {
            return imageOriginal;
        }

        public void setImageOriginal(String imageOriginal) {
            this.imageOriginal = imageOriginal;
        }

        public String getLarge() {
            return imageLarge;
        }

        public void setImageLarge(String imageLarge) {
            this.imageLarge = imageLarge;
        }

        public String getMedium() {
            return imageMedium;
        }

        public void setImageMedium(String imageMedium) {
            this.imageMedium = imageMedium;
        }

        public String getImageTitle() {
            return imageTitle;
        }

        public void setImageTitle(String imageTitle) {
            this.imageTitle = imageTitle;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * Same shape as TagsEntity, with both fields defaulting to "".
     */
    public static class ServiceTagsEntity {
        private String tagName = "";
        private String tagIcon = "";

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagIcon() {
            return tagIcon;
        }

        public void setTagIcon(String tagIcon) {
            this.tagIcon = tagIcon;
        }
    }

    /**
     * Element type of the serviceTags, promotionTags, dynamicTags and capabilityTags lists; both
     * fields default to "".
     */
    public static class TagsEntity {
        private String tagName = "";
        private String tagIcon = "";


        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagIcon() {
            return tagIcon;
        }

        public void setTagIcon(String tagIcon) {
            this.tagIcon = tagIcon;
        }

    }

    /**
     * Fields default to "", so an unset field reads as empty rather than null.
     */
    public static class ContentShareEntity {

        private String image = "";
        private String sharedContent = "";
        private String sharedTitle = "";
        private String url = "";

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSharedContent() {
            return sharedContent;
        }

        public void setSharedContent(String sharedContent) {
            this.sharedContent = sharedContent;
        }

        public String getSharedTitle() {
            return sharedTitle;
        }

        public void setSharedTitle(String sharedTitle) {
            this.sharedTitle = sharedTitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * getBuyBtnState reads only BUY and OTHER; the other event types are ignored there.
     */
    public static class ButtonsEntity {
        public static final int ONLINE_SERVICE = 1;
        public static final int CART = 2; //购物车
        public static final int ADD_CART = 3;//加入购物车
        public static final int CALL = 4;//打电话
        public static final int BUY = 5;//立即购买
        public static final int OTHER = 6;//商品列表
        public static final int BUY_BY_CAR = 7;//车型购买

        private String buttonName = "";
        private String buttonTip = "";
        private boolean available;
        private HomeElement element;
        private int eventType;

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getButtonTip() {
            return buttonTip;
        }

        public void setButtonTip(String buttonTip) {
            this.buttonTip = buttonTip;
        }

        /**
         * Getter spelled isAvaliable, while the setter and field use "available".
         */
        public boolean isAvaliable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public HomeElement getElement() {
            return element;
        }

        public void setElement(HomeElement element) {
            this.element = element;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }
    }

    /**
     * Per-user purchase limit block. getCanBuyNum and getHint use limitNum only while isPurchase
     * is true.
     */
    public class Purchase {

        private boolean isPurchase;//是否进入限购
        private long limitNum;//限购数量
        private boolean purchaseIsRepeat;//购买是否重复
        /**
         * Defaults to 1, the same fallback getBuyerNum uses when the block is missing.
         */
        private long buyerNum = 1;

        public long getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(long limitNum) {
            this.limitNum = limitNum;
        }

        public boolean isPurchaseIsRepeat() {
            return purchaseIsRepeat;
        }

        public void setPurchaseIsRepeat(boolean purchaseIsRepeat) {
            this.purchaseIsRepeat = purchaseIsRepeat;
        }

        public boolean isPurchase() {
            return isPurchase;
        }

        public void setPurchase(boolean isPurchase) {
            this.isPurchase = isPurchase;
        }

        public long getBuyerNum() {

            return buyerNum;
        }

        public void setBuyerNum(long buyerNum) {
            this.buyerNum = buyerNum;
        }
    }

    /**
     * 优惠信息
     */
    public class Promotion {
        /**
         * A value of 0 or less means no promotion for isPromotion and isSpell.
         */
        private long promotionId;//活动id
        /**
         * Compared with SPELL to tell group-buy from ordinary promotions.
         */
        private int promotionType;//活动类型
        private String promotionTag;//活动标签
        private long promotionPrice;//活动价格
        /**
         * Per-user limit: minus activeBuyNum, it gives the remaining quota in canBuyPromotion and
         * getCanBuyPromotionNum; getHint shows it when above 0.
         */
        private long purchaseNumber;//对应商品限购数量
        /**
         * Caps the promotion quantity in canBuyPromotion, and for ordinary promotions can raise
         * getTrueStorage above the item stock.
         */
        private long activeStorage;//活动库存
        private Spell fightTeamInfoRO;//拼团信息

        /**
         * 用户已经购买的活动商品数
         */
        private long activeBuyNum;

        public long getGoodPromotionId() {
            return goodPromotionId;
        }

        public void setGoodPromotionId(long goodPromotionId) {
            this.goodPromotionId = goodPromotionId;
        }

        /**
         * 拼团商品促销Id 和 普通促销活动的 促销Id 字段不一样
         */
        private long goodPromotionId;

        public long getActiveBuyNum() {
            return activeBuyNum;
        }

        public void setActiveBuyNum(long activeBuyNum) {
            this.activeBuyNum = activeBuyNum;
        }

        public long getSoldNumber() {
            return soldNumber;
        }

        public void setSoldNumber(long soldNumber) {
            this.soldNumber = soldNumber;
        }

        /**
         * Stored and exposed only; no calculation here reads it.
         */
        private long soldNumber;//对应商品已售数量

        public long getActiveStorage() {
            return activeStorage;
        }

        public void setActiveStorage(long activeStorage) {
            this.activeStorage = activeStorage;
        }

        public long getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(long promotionId) {
            this.promotionId = promotionId;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(int promotionType) {
            this.promotionType = promotionType;
        }

        public String getPromotionTag() {
            return promotionTag;
        }

        public void setPromotionTag(String promotionTag) {
            this.promotionTag = promotionTag;
        }

        public long getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(long promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public long getPurchaseNumber() {
            return purchaseNumber;
        }

        public void setPurchaseNumber(long purchaseNumber) {
            this.purchaseNumber = purchaseNumber;
        }

        public Spell getFightTeamInfoRO() {
            return fightTeamInfoRO;
        }

        public void setFightTeamInfoRO(Spell fightTeamInfoRO) {
            this.fightTeamInfoRO = fightTeamInfoRO;
        }
    }

}
