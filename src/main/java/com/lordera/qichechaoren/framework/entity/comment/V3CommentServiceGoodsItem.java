/*
 * Holds the identifiers, name, price and score of one commented item, with every value written
 * through a setter. It has no constructor of its own, so a new instance starts with null strings
 * and zero numbers. Nothing here checks the values or relates one field to another.
 */
package com.lordera.qichechaoren.framework.entity.comment;

public class V3CommentServiceGoodsItem {
    private String categoryCode;
    private long commentId;
    /**
     * Declared as int while the other ids here are long, so setItemId accepts only int values and
     * callers holding a long must narrow it first.
     */
    private int itemId;// 评价的对象id（服务或者商品id）
    private String itemName;// 评价的对象名称（服务或者商品名称）
    private long orderGoodsId;// 与订单服务/商品关系的唯一标识
    private long orderId;// 订单 id
    /**
     * Price and score are doubles that default to 0.0, which a caller cannot tell apart from a
     * score that was set to zero.
     */
    private double price;// 评价对象价格
    private double score;
    private String serviceName;
    private long topicId;

    public String getCategoryCode() {
        return categoryCode;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public long getOrderGoodsId() {
        return orderGoodsId;
    }

    public long getOrderId() {
        return orderId;
    }

    public double getPrice() {
        return price;
    }

    public double getScore() {
        return score;
    }

    public String getServiceName() {
        return serviceName;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOrderGoodsId(long orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
