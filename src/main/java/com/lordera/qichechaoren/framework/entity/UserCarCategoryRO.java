/*
 * Holds a car category as flat strings: an overall id and name, up to five levels of id and name,
 * and a logo image. genateUserCar turns the level fields into a UserCar whose category list has
 * one entry per filled level, with the level number as the category type. All ids stay strings
 * here and are parsed only in genateUserCar, so a non-numeric level id throws an exception there
 * rather than when the field is set.
 */
package com.lordera.qichechaoren.framework.entity;

import android.text.TextUtils;

import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

import java.util.ArrayList;
import java.util.List;

public class UserCarCategoryRO {

    /**
     * Id and name of the category as a whole. genateUserCar passes on only the name, while
     * toString shows both.
     */
    private String carCategoryId;
    private String carCategoryName;

    /**
     * Level fields come in id/name pairs for levels 1 to 5. A level counts as present only when
     * its id is non-empty, whatever its name holds.
     */
    private String carCategoryIdLevel1;
    private String carCategoryNameLevel1;
    private String carCategoryIdLevel2;
    private String carCategoryNameLevel2;
    private String carCategoryIdLevel3;
    private String carCategoryNameLevel3;
    private String carCategoryIdLevel4;
    private String carCategoryNameLevel4;
    private String carCategoryIdLevel5;
    private String carCategoryNameLevel5;
    private String logoImg;

    /**
     * Builds a new UserCar on each call. Levels are checked from 1 to 5 in order, so the list
     * stays sorted by type. Missing levels leave gaps instead of shifting the numbers: with ids
     * only at levels 1 and 3, the list has two entries, typed 1 and 3. Long.valueOf throws
     * NumberFormatException for a non-numeric id, and the half-built car is then dropped. When no
     * level id is set, the list is empty, not null.
     */
    public UserCar genateUserCar(){
        UserCar userCar=new UserCar();
        List<CarCategory> carCategoryList=new ArrayList<>();
        // TextUtils.isEmpty treats both null and "" as missing, so either one skips the level.
        if (!TextUtils.isEmpty(carCategoryIdLevel1)){
            CarCategory carCategory = new CarCategory();
            carCategory.setCarCategoryId(Long.valueOf(carCategoryIdLevel1));
            carCategory.setCarCategoryType(1);
            carCategory.setCarCategoryName(carCategoryNameLevel1);
            carCategoryList.add(carCategory);
        }
        if (!TextUtils.isEmpty(carCategoryIdLevel2)){
            CarCategory carCategory = new CarCategory();
            carCategory.setCarCategoryId(Long.valueOf(carCategoryIdLevel2));
            carCategory.setCarCategoryType(2);
            carCategory.setCarCategoryName(carCategoryNameLevel2);
            carCategoryList.add(carCategory);
        }
        if (!TextUtils.isEmpty(carCategoryIdLevel3)){
            CarCategory carCategory = new CarCategory();
            carCategory.setCarCategoryId(Long.valueOf(carCategoryIdLevel3));
            carCategory.setCarCategoryType(3);
            carCategory.setCarCategoryName(carCategoryNameLevel3);
            carCategoryList.add(carCategory);
        }
        if (!TextUtils.isEmpty(carCategoryIdLevel4)){
            CarCategory carCategory = new CarCategory();
            carCategory.setCarCategoryId(Long.valueOf(carCategoryIdLevel4));
            carCategory.setCarCategoryType(4);
            carCategory.setCarCategoryName(carCategoryNameLevel4);
            carCategoryList.add(carCategory);
        }
        if (!TextUtils.isEmpty(carCategoryIdLevel5)){
            CarCategory carCategory = new CarCategory();
            carCategory.setCarCategoryId(Long.valueOf(carCategoryIdLevel5));
            carCategory.setCarCategoryType(5);
            carCategory.setCarCategoryName(carCategoryNameLevel5);
            carCategoryList.add(carCategory);
        }
        // The logo becomes the car picture and the overall name becomes the car category name.
        // Either may be null.
        userCar.setCarCategoryList(carCategoryList);
        userCar.setCarPic(logoImg);
        userCar.setCarCategoryName(carCategoryName);
        return userCar;
    }


    public String getCarCategoryId() {
        return carCategoryId;
    }

    public String getCarCategoryIdLevel1() {
        return carCategoryIdLevel1;
    }

    public String getCarCategoryIdLevel2() {
        return carCategoryIdLevel2;
    }

    public String getCarCategoryIdLevel3() {
        return carCategoryIdLevel3;
    }

    public String getCarCategoryIdLevel4() {
        return carCategoryIdLevel4;
    }

    public String getCarCategoryIdLevel5() {
        return carCategoryIdLevel5;
    }

    public String getCarCategoryName() {
        return carCategoryName;
    }

    public String getCarCategoryNameLevel1() {
        return carCategoryNameLevel1;
    }

    public String getCarCategoryNameLevel2() {
        return carCategoryNameLevel2;
    }

    public String getCarCategoryNameLevel3() {
        return carCategoryNameLevel3;
    }

    public String getCarCategoryNameLevel4() {
        return carCategoryNameLevel4;
    }

    public String getCarCategoryNameLevel5() {
        return carCategoryNameLevel5;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setCarCategoryId(String carCategoryId) {
        this.carCategoryId = carCategoryId;
    }

    public void setCarCategoryIdLevel1(String carCategoryIdLevel1) {
        this.carCategoryIdLevel1 = carCategoryIdLevel1;
    }

    public void setCarCategoryIdLevel2(String carCategoryIdLevel2) {
        this.carCategoryIdLevel2 = carCategoryIdLevel2;
    }

    public void setCarCategoryIdLevel3(String carCategoryIdLevel3) {
        this.carCategoryIdLevel3 = carCategoryIdLevel3;
    }

    public void setCarCategoryIdLevel4(String carCategoryIdLevel4) {
        this.carCategoryIdLevel4 = carCategoryIdLevel4;
    }

    public void setCarCategoryIdLevel5(String carCategoryIdLevel5) {
        this.carCategoryIdLevel5 = carCategoryIdLevel5;
    }

    public void setCarCategoryName(String carCategoryName) {
        this.carCategoryName = carCategoryName;
    }

    public void setCarCategoryNameLevel1(String carCategoryNameLevel1) {
        this.carCategoryNameLevel1 = carCategoryNameLevel1;
    }

    public void setCarCategoryNameLevel2(String carCategoryNameLevel2) {
        this.carCategoryNameLevel2 = carCategoryNameLevel2;
    }

    public void setCarCategoryNameLevel3(String carCategoryNameLevel3) {
        this.carCategoryNameLevel3 = carCategoryNameLevel3;
    }

    public void setCarCategoryNameLevel4(String carCategoryNameLevel4) {
        this.carCategoryNameLevel4 = carCategoryNameLevel4;
    }

    public void setCarCategoryNameLevel5(String carCategoryNameLevel5) {
        this.carCategoryNameLevel5 = carCategoryNameLevel5;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    @Override
    public String toString() {
        // Prints only the overall id, name and logo, and leaves out the level fields.
        return "UserCarCategoryRO{" +
                "carCategoryId='" + carCategoryId + '\'' +
                ", carCategoryName='" + carCategoryName + '\'' +
                ", logoImg='" + logoImg + '\'' +
                '}';
    }
}
