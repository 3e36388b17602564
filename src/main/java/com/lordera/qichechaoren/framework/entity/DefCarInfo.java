/*
 * Pairs a UserCar with a car count; the car stays null and the count 0 until set.
 */
package com.lordera.qichechaoren.framework.entity;

public class DefCarInfo {

    private UserCar defCar;

    private int myCarNum;

    public UserCar getDefCar() {
        return defCar;
    }

    public int getMyCarNum() {
        return myCarNum;
    }

    public void setDefCar(UserCar defCar) {
        this.defCar = defCar;
    }

    public void setMyCarNum(int myCarNum) {
        this.myCarNum = myCarNum;
    }
}
