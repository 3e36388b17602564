/*
 * Top level of a car status report. It holds the car's CarInfoROEntity summary, an integer total
 * score and status, two image strings, and a list of CarStatusCatgory groups that each hold
 * CarStatusItem entries.
 */
package com.lordera.qichechaoren.maintenance.entity;

import java.util.List;

public class CarStatus {

    /**
     * carInfoRO and detecReportDetailROs have no initial value and stay null until set, unlike the
     * two image strings, which start empty. Callers must check them for null.
     */
    private CarInfoROEntity carInfoRO;
    private int totalScore;
    private int status;
    private String serverImages= "";;
    private String detecImages= "";;
    private List<CarStatusCatgory> detecReportDetailROs;

    public CarStatus() {

    }

    public CarInfoROEntity getCarInfoRO() {
        return carInfoRO;
    }

    public String getDetecImages() {
        return detecImages;
    }

    public List<CarStatusCatgory> getDetecReportDetailROs() {
        return detecReportDetailROs;
    }

    public String getServerImages() {
        return serverImages;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setCarInfoRO(CarInfoROEntity carInfoRO) {
        this.carInfoRO = carInfoRO;
    }

    public void setDetecImages(String detecImages) {
        this.detecImages = detecImages;
    }

    public void setDetecReportDetailROs(List<CarStatusCatgory> detecReportDetailROs) {
        this.detecReportDetailROs = detecReportDetailROs;
    }

    public void setServerImages(String serverImages) {
        this.serverImages = serverImages;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

}
