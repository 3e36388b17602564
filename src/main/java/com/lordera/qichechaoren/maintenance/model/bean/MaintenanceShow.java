/*
 * Holds the data for one entry of the maintenance display: several optional payloads of different
 * kinds, plus display flags and a car attribute selection. Nothing here links the fields or checks
 * which ones are set. Each accessor reads or writes one field, and the list getters return the
 * held list itself, so changes made through them alter this object.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

import com.lordera.qichechaoren.car.model.bean.CarAttr;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养展示用
 */
public class MaintenanceShow {

    /**
     * Two int codes, PROMOTION_MOST_MATCH 2 and PROMOTION 1; setType stores its value without
     * checking it against them.
     */
    public static final int PROMOTION_MOST_MATCH = 2;
    public static final int PROMOTION            = 1;

    private int type;

    private Maintain maintain;
    private Maintenance maintenance;
    /**
     * The reference fields start null, so callers must check them before use; only carAttr starts
     * as an empty string.
     */
    private ArrayList<Maintenance> maintenances;
    private MaintenanceGoods goods;
    private List<MaintenancePromotion> promotions;
    private MaintenancePromotion promotion;
    private ArrayList<MaintenanceDitc> ditcs;
    /**
     * show and edit are independent boolean flags that start false, and tag is a free int that
     * starts at 0.
     */
    private boolean show;
    private boolean edit;
    private int tag;
    private String carAttr = "";
    private ArrayList<CarAttr> carAttrs;
    /**
     * A long code that starts at 0 and is stored without any check.
     */
    private long carAttrType;
    /**
     * Defaults to 0 here, unlike MaintenancePromotion, whose constructor sets ditcId to 5.
     */
    private long ditcId;
    
    public int getTag() {
        return tag;
    }
    public void setTag(int tag) {
        this.tag = tag;
    }
    public Maintenance getMaintenance() {
        return maintenance;
    }
    public void setMaintenance(Maintenance maintenance) {
        this.maintenance = maintenance;
    }
    public ArrayList<Maintenance> getMaintenances() {
        return maintenances;
    }
    public void setMaintenances(ArrayList<Maintenance> maintenances) {
        this.maintenances = maintenances;
    }
    
    public MaintenanceGoods getGoods() {
        return goods;
    }
    public void setGoods(MaintenanceGoods goods) {
        this.goods = goods;
    }
    public List<MaintenancePromotion> getPromotions() {
        return promotions;
    }
    public void setPromotions(List<MaintenancePromotion> promotions) {
        this.promotions = promotions;
    }
  
    public MaintenancePromotion getPromotion() {
        return promotion;
    }
    public void setPromotion(MaintenancePromotion promotion) {
        this.promotion = promotion;
    }
    public long getDitcId() {
        return ditcId;
    }
    public void setDitcId(long ditcId) {
        this.ditcId = ditcId;
    }
    public boolean isShow() {
        return show;
    }
    public void setShow(boolean show) {
        this.show = show;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
   
    public ArrayList<MaintenanceDitc> getDitcs() {
        return ditcs;
    }
    public void setDitcs(ArrayList<MaintenanceDitc> ditcs) {
        this.ditcs = ditcs;
    }
    
    public Maintain getMaintain() {
        return maintain;
    }
    public void setMaintain(Maintain maintain) {
        this.maintain = maintain;
    }
    
    public boolean isEdit() {
        return edit;
    }
    public void setEdit(boolean edit) {
        this.edit = edit;
    }
    public String getCarAttr() {
        return carAttr;
    }
    public void setCarAttr(String carAttr) {
        this.carAttr = carAttr;
    }
    public ArrayList<CarAttr> getCarAttrs() {
        return carAttrs;
    }
    public void setCarAttrs(ArrayList<CarAttr> carAttrs) {
        this.carAttrs = carAttrs;
    }
    public long getCarAttrType() {
        return carAttrType;
    }
    public void setCarAttrType(long carAttrType) {
        this.carAttrType = carAttrType;
    }
}
