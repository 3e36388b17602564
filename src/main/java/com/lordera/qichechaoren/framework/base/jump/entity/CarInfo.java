/*
 * Holds a car's details and converts them to and from the app's UserCar. carInfoToUserCar builds a
 * new UserCar from some of these fields. genateCardCar fills this object from a UserCar and
 * returns it. The two directions copy different sets of fields, so converting one way and back
 * does not keep every value.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

import java.util.List;

public class CarInfo {
    //    carId int 车辆ID
//    carNo String 车牌号
//    carPic String 车辆图片
//    carCategoryName String 车辆型号名称，如奥迪A4
//    ecode String 发动机号
//    productYear String 年款
//    saleModel String 销售型号
//    volume String 排气量
//    level int 车辆级别
//    vcode String 车架号
//    categoryList List[CarCategory] 车辆分类列表
    int carId;
    String carNo;
    String carPic;
    String carCategoryName;
    String ecode;
    int level;
    String productYear;
    String saleModel;
    String volume;
    String vcode;
    List<CarCategory> categoryList;




    /**
     * Copies the id, category name, picture, category list, plate number, ecode and vcode into a
     * new UserCar. Level, production year, sale model and volume are not passed to it.
     */
    public UserCar carInfoToUserCar(){
        UserCar car=new UserCar();
        car.setId(carId);
        car.setCarCategoryName(carCategoryName);
        car.setCarPic(carPic);
        car.setCarCategoryList(categoryList);
        car.setCarNo(carNo);
        car.setEcode(ecode);
        car.setVcode(vcode);
        return car;
    }

    /**
     * Overwrites every field of this object from car and returns this, so calls can be chained, as
     * in new CarInfo().genateCardCar(car). The category name comes from getBrandString, and year,
     * volume and sale model come from the UserCar's string and name getters. A null car throws
     * NullPointerException.
     */
    public CarInfo genateCardCar(UserCar car) {
        setCarId(car.getId());
        setCarCategoryName(car.getBrandString());
        setCarPic(car.getCarPic());
        setCategoryList(car.getCarCategoryList());
        setProductYear(car.getYearString());
        setVolume(car.getDisplacementString());
        setSaleModel(car.getSaleModelName());
        setCarNo(car.getCarNo());
        setLevel(car.getCarLevel());
        setEcode(car.getEcode());
        setVcode(car.getVcode());
        return this;
    }

    public String getCarCategoryName() {
        return carCategoryName;
    }

    public int getCarId() {
        return carId;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarPic() {
        return carPic;
    }

    public List<CarCategory> getCategoryList() {
        return categoryList;
    }

    public String getEcode() {
        return ecode;
    }

    public int getLevel() {
        return level;
    }

    public String getProductYear() {
        return productYear;
    }

    public String getSaleModel() {
        return saleModel;
    }

    public String getVcode() {
        return vcode;
    }

    public String getVolume() {
        return volume;
    }

    public void setCarCategoryName(String carCategoryName) {
        this.carCategoryName = carCategoryName;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }

    public void setCategoryList(List<CarCategory> categoryList) {
        this.categoryList = categoryList;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public void setLevel(int levely) {
        this.level = levely;
    }

    public void setProductYear(String productYear) {
        this.productYear = productYear;
    }

    public void setSaleModel(String saleModel) {
        this.saleModel = saleModel;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
