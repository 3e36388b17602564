/*
 * Bundles everything handed over for one traffic-violation job: a picture, a record id, a business
 * category code, the car's details, the violation tickets and the order id.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

import java.util.ArrayList;

/**
 * 办违章 单个外部跳转传值
 */

public class ArgWithIllegal {
    String itemPic;//配图
    String recordId;//记录id
    String businessCategoryCode;//业务分类编码
    CarInfo car;//车辆信息
    /**
     * Each IllegalTicket can become a Goods entry through its convertGood method. The getter
     * returns this same list object, so changes made through it show up here.
     */
    ArrayList<IllegalTicket> ticketGoods;//违章单

    /**
     * Stays null until set. Only the setter and getter touch it.
     */
    String userOrderId;//办理违章时订单号

    public String getBusinessCategoryCode() {
        return businessCategoryCode;
    }

    public CarInfo getCar() {
        return car;
    }

    public String getItemPic() {
        return itemPic;
    }

    public String getRecordId() {
        return recordId;
    }

    public ArrayList<IllegalTicket> getTicketGoods() {
        return ticketGoods;
    }

    public String getUserOrderId() {
        return userOrderId;
    }

    public void setBusinessCategoryCode(String businessCategoryCode) {
        this.businessCategoryCode = businessCategoryCode;
    }

    public void setCar(CarInfo car) {
        this.car = car;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTicketGoods(ArrayList<IllegalTicket> ticketGoods) {
        this.ticketGoods = ticketGoods;
    }

    public void setUserOrderId(String userOrderId) {
        this.userOrderId = userOrderId;
    }
}
