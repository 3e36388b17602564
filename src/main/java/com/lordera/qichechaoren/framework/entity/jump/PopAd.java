/*
 * A pop-up advert with an id, name, picture and a HomeElement saying where a tap leads. It is a
 * plain holder whose fields start null or zero.
 */
package com.lordera.qichechaoren.framework.entity.jump;

public class PopAd {

    private long popAdId;

    private String popAdName;

    private String popAdPic;

    /**
     * Carries the jump data inherited from JumpElement, and stays null when the payload has none.
     */
    private HomeElement popAdElementRO;

    public HomeElement getPopAdElementRO() {
        return popAdElementRO;
    }

    public long getPopAdId() {
        return popAdId;
    }

    public String getPopAdName() {
        return popAdName;
    }

    public String getPopAdPic() {
        return popAdPic;
    }

    public void setPopAdElementRO(HomeElement popAdElementRO) {
        this.popAdElementRO = popAdElementRO;
    }

    public void setPopAdId(long popAdId) {
        this.popAdId = popAdId;
    }

    public void setPopAdName(String popAdName) {
        this.popAdName = popAdName;
    }

    public void setPopAdPic(String popAdPic) {
        this.popAdPic = popAdPic;
    }

}
