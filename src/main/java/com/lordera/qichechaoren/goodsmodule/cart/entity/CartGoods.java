/*
 * Holds one shopping-cart line as filled from data: ids, prices, status, purchase tag, spec text
 * and an optional list of gift lines. It also carries the fields choose and viewType, which only
 * drive list display. getDuePrice picks the activity price when a promotion is set and the sale
 * price otherwise. isLost and getHint both read the status value. toGoods copies the line into a
 * Goods and recurses into each gift, so gifts come out flagged as gifts, with their own gift count
 * as the buy quantity.
 */
package com.lordera.qichechaoren.goodsmodule.cart.entity;

import com.lordera.qichechaoren.framework.entity.Goods;

import java.util.ArrayList;
import java.util.List;

public class CartGoods {

	public static final int PURCHASE_NO_BUY = 1;
	public static final int PURCHASE_NO_STOCK =2;
	public static final int PURCHASE_NO_ADAPT =3;
	private int sendType;
	private String itemName;
	private String merchantCaption;
	private long itemId;
	private long cartItemId;
	private String image;
	private String purchaseDesc;
	private List<CartTag> cartTagRoList;
	/**
	 * Status code where 1 means available; a fresh object holds 0, which isLost already treats as
	 * unavailable.
	 */
	private int statue;
	private int purchaseTag;

	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getMerchantCaption() {
		return merchantCaption;
	}

	public void setMerchantCaption(String merchantCaption) {
		this.merchantCaption = merchantCaption;
	}

	public long getCartItemId() {
		return cartItemId;
	}

	public void setCartItemId(long cartItemId) {
		this.cartItemId = cartItemId;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}


	private long brandId;
	/**
	 * Kept as the raw int from data; isAppSale reports true only for exactly 1.
	 */
	private int isAppSale;
	private String categoryCode;
	private long promotionId;
	private long categoryId;
	
	private long actPrice;
	private long salePrice;
	
	private int buyNum;
	/**
	 * Defaults to 1, so a gift whose count is never set still gets a quantity of one in toGoods.
	 */
	private int giftNum=1;
	private List<CartGoods> gifts;
	
	private String goodsSpecAttr;
	
	private boolean choose;
	private int viewType;
	private int isServerByItemNum;

	public CartGoods(int viewType) {
		this.viewType = viewType;
	}
	public CartGoods() {
	}
	/**
	 * A non-zero promotionId switches to the activity price. Example: promotionId 7, actPrice 800
	 * and salePrice 1000 give 800, while promotionId 0 gives 1000 whatever actPrice holds.
	 */
	public long getDuePrice() {
		if (getPromotionId() != 0) {
			return getActPrice();
		}
		return getSalePrice();
	}
	
	public int getPurchaseTag() {
		return purchaseTag;
	}

	public void setPurchaseTag(int purchaseTag) {
		this.purchaseTag = purchaseTag;
	}

	public List<CartTag> getCartTagRoList() {
		return cartTagRoList;
	}

	public void setCartTagRoList(List<CartTag> cartTagRoList) {
		this.cartTagRoList = cartTagRoList;
	}

	public String getPurchaseDesc() {
		return purchaseDesc;
	}

	public void setPurchaseDesc(String purchaseDesc) {
		this.purchaseDesc = purchaseDesc;
	}

	public int getStatue() {
		return statue;
	}

	public void setStatue(int statue) {
		this.statue = statue;
	}

	/**
	 * 
	 * @return the goods image uri
	 */
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public long getBrandId() {
		return brandId;
	}

	public void setBrandId(long brandId) {
		this.brandId = brandId;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public boolean isAppSale() {
		return isAppSale == 1;
	}

	public void setAppSale(int isAppSale) {
		this.isAppSale = isAppSale;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}
	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public long getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(long promotionId) {
		this.promotionId = promotionId;
	}

	public long getActPrice() {
		return actPrice;
	}

	public void setActPrice(long actPrice) {
		this.actPrice = actPrice;
	}

	public long getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(long salePrice) {
		this.salePrice = salePrice;
	}

	public List<CartGoods> getGifts() {
		return gifts;
	}

	public void setGifts(List<CartGoods> gifts) {
		this.gifts = gifts;
	}
	public int getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}
	
	public int getIsServerByItemNum() {
		return isServerByItemNum;
	}

	public void setIsServerByItemNum(int isServerByItemNum) {
		this.isServerByItemNum = isServerByItemNum;
	}

	public String getGoodsSpecAttr() {
		return goodsSpecAttr;
	}

	public void setGoodsSpecAttr(String goodsSpecAttr) {
		this.goodsSpecAttr = goodsSpecAttr;
	}

	public boolean isLost() {

		return getStatue() != 1;
	}

	/**
	 * Status 2 gives the out-of-stock-in-delivery-area message and 3 the not-fitting-your-car
	 * message. Every other value, including 1, falls through to the removed-from-sale message, so
	 * callers should only show it when isLost is true.
	 */
	public String getHint() {
		return getStatue() == 2 ? "此商品在您所选的收货区域缺货": getStatue() == 3 ? "此商品不适配您的爱车" : "此商品已下架";
	}

	public Goods toGoods() {
		Goods goods = new Goods();

		goods.setId(getItemId());
		// The app price is the due price, while the market price is always the plain sale price,
		// so a promoted line carries both.
		goods.setAppPrice(getDuePrice());
		goods.setBuyNum(getBuyNum());
		goods.setImage(getImage());
		goods.setName(getItemName());
		goods.setDtype(getSendType());
		goods.setMarketPrice(getSalePrice());
		goods.setPromotionId(getPromotionId());
		goods.setCategoryCode(getCategoryCode());
		goods.setSkuAttrName(getGoodsSpecAttr());
		goods.setIsServerByItemNum(getIsServerByItemNum());
		// A null gift list leaves the Goods gift list unset; an empty list sets an empty one.
		if(getGifts()!=null){
			List<Goods> giftGoods = new ArrayList<Goods>();
			for (CartGoods g:getGifts()) {
				// The recursive call converts the gift fully, nested gifts included. The gift flag
				// and gift count then overwrite the buyNum it copied from the gift line.
				Goods gift= g.toGoods();
				gift.setIsGift(true);
				gift.setBuyNum(g.getGiftNum());
				giftGoods.add(gift);
			}
			goods.setGiftGoogs(giftGoods);
		}
		return goods;
	}

}
