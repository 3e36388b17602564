/*
 * Holds the result of creating a fuel order: the money amount, the recharge id, the real cost and
 * a service name. RefuelRemoteDataSource parses it from the order-creation response. It can be
 * passed on as a Parcelable that writes double, long, double, string in that order and reads them
 * back in the same order.
 */
package com.lordera.qichechaoren.refuel.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FuelOrderResult implements Parcelable {
    private double money;
    private long rechargeId;
    private double realCost;
    private String serviceName;

    public double getMoney() {
        return money;
    }

    public double getRealCost() {
        return realCost;
    }

    public long getRechargeId() {
        return rechargeId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setRealCost(double realCost) {
        this.realCost = realCost;
    }

    public void setRechargeId(long rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        // Prints numbers bare and serviceName in quotes, e.g. {"money"=100.0, "rechargeId"=7,
        // "realCost"=98.5, "serviceName"="x"}.
        return "{" +
                "\"money\"=" + money +
                ", \"rechargeId\"=" + rechargeId +
                ", \"realCost\"=" + realCost +
                ", \"serviceName\"=\"" + serviceName + '\"' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // money and realCost are both doubles, so swapping their write positions would not fail.
        // It would instead exchange the two values on read.
        dest.writeDouble(this.money);
        dest.writeLong(this.rechargeId);
        dest.writeDouble(this.realCost);
        dest.writeString(this.serviceName);
    }

    public FuelOrderResult() {
    }

    protected FuelOrderResult(Parcel in) {
        this.money = in.readDouble();
        this.rechargeId = in.readLong();
        this.realCost = in.readDouble();
        this.serviceName = in.readString();
    }

    public static final Parcelable.Creator<FuelOrderResult> CREATOR = new Parcelable.Creator<FuelOrderResult>() {
        @Override
        public FuelOrderResult createFromParcel(Parcel source) {
            return new FuelOrderResult(source);
        }

        @Override
        public FuelOrderResult[] newArray(int size) {
            return new FuelOrderResult[size];
        }
    };
}
