/*
 * Groups a car's inspection result: an overall score and status code, the car's info, two image
 * strings, and a list of report categories. To read each checked point, code walks
 * detecReportDetailROs to a CarStatusCatgory, then to that category's CarStatusItem children.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

import java.util.List;

public class CarStatus {
    private int totalScore;
    private int status;
    private String serverImages = "";
    /**
     * Unlike the string fields this list has no default, so it is null until set. Iterating it
     * without a check would throw a NullPointerException.
     */
    private List<CarStatusCatgory> detecReportDetailROs;
    /**
     * Also null until set, so code that reads the car info must handle a missing value.
     */
    private CarInfoROEntity carInfoRO;
    private String detecImages = "";

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getServerImages() {
        return serverImages;
    }

    public void setServerImages(String serverImages) {
        this.serverImages = serverImages;
    }

    public CarInfoROEntity getCarInfoRO() {
        return carInfoRO;
    }

    public void setCarInfoRO(CarInfoROEntity carInfoRO) {
        this.carInfoRO = carInfoRO;
    }

    public String getDetecImages() {
        return detecImages;
    }

    public void setDetecImages(String detecImages) {
        this.detecImages = detecImages;
    }

    public List<CarStatusCatgory> getDetecReportDetailROs() {
        return detecReportDetailROs;
    }

    public void setDetecReportDetailROs(List<CarStatusCatgory> detecReportDetailROs) {
        this.detecReportDetailROs = detecReportDetailROs;
    }
}
