package com.lordera.qichechaoren.goodsmodule.cart.entity;

/**
 * The server's answer to a quantity change of one cart line: the quantity it kept and the
 * purchase hint for it (limit or stock), with the prices that apply.
 */
public class CartEdit {
    private long cartItemId;
    private int buyNum;
    private String purchaseDesc;
    private long salePrice;
    private long actPrice;

    public long getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(long cartItemId) {
        this.cartItemId = cartItemId;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getPurchaseDesc() {
        return purchaseDesc;
    }

    public void setPurchaseDesc(String purchaseDesc) {
        this.purchaseDesc = purchaseDesc;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public long getActPrice() {
        return actPrice;
    }

    public void setActPrice(long actPrice) {
        this.actPrice = actPrice;
    }
}
