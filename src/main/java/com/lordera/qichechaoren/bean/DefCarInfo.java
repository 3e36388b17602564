/*
 * Pairs the user's default car (a UserCar) with the number of cars the user has, as a plain data
 * holder.
 */
package com.lordera.qichechaoren.bean;

public class DefCarInfo {

    /** 默认车辆 */
    private UserCar defCar;
    /** 用户车辆数量 */
    private int myCarNum;

    public int getMyCarNum() {
        return myCarNum;
    }

    public void setMyCarNum(int myCarNum) {
        this.myCarNum = myCarNum;
    }

    public UserCar getDefCar() {
        return defCar;
    }

    public void setDefCar(UserCar defCar) {
        this.defCar = defCar;
    }
}
