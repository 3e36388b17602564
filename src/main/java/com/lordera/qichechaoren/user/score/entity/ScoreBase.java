/*
 * Carries a user's point balance together with several URL strings and an int OCR status;
 * ScoreActivity reads only the point balance.
 */
package com.lordera.qichechaoren.user.score.entity;

public class ScoreBase {
    /**
     * Held as a long and shown as its decimal text by ScoreActivity.
     */
    private long point;

    public static final int VIPCARD_DELECT = 0;
    public static final int VIPCARD_NORMAL = 1;
    public static final int VIPCARD_CHECKING = 2;
    public static final int VIPCARD_DEFEATED = 3;

    public String getDuibaUrl() {
        return duibaUrl;
    }

    public void setDuibaUrl(String duibaUrl) {
        this.duibaUrl = duibaUrl;
    }

    public int getOcrDrivingStatus() {
        return ocrDrivingStatus;
    }

    public void setOcrDrivingStatus(int ocrDrivingStatus) {
        this.ocrDrivingStatus = ocrDrivingStatus;
    }

    public String getOcrDrivingUrl() {
        return ocrDrivingUrl;
    }

    public void setOcrDrivingUrl(String ocrDrivingUrl) {
        this.ocrDrivingUrl = ocrDrivingUrl;
    }

    /**
     * The URL fields start as empty strings rather than null, so their getters return non-null
     * until a setter is given null.
     */
    private String duibaUrl = "";
    private String pointRuleUrl = "";

    /**
     * Defaults to 0 until set.
     */
    private int ocrDrivingStatus;
    private String ocrDrivingUrl = "";

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public String getPointRuleUrl() {
        return pointRuleUrl;
    }

    public void setPointRuleUrl(String pointRuleUrl) {
        this.pointRuleUrl = pointRuleUrl;
    }
}
