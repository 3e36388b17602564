/*
 * Data model for a red bag offer: an entry id, a display name, a received flag and a list of
 * RedBagGift items, each with text fields, a numeric id and an int status.
 */
package com.lordera.qichechaoren.maintenance.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedBag {

    private String giftEntryId;
    private String giftRedbagName;
    private List<RedBagGift> redBagProROs;
    private boolean hasReceived;

    public String getGiftEntryId() {
        return giftEntryId;
    }

    public String getGiftRedbagName() {
        return giftRedbagName;
    }

    public List<RedBagGift> getRedBagProROs() {
        return redBagProROs;
    }

    public boolean isHasReceived() {
        return hasReceived;
    }

    public void setGiftEntryId(String giftEntryId) {
        this.giftEntryId = giftEntryId;
    }

    public void setGiftRedbagName(String giftRedbagName) {
        this.giftRedbagName = giftRedbagName;
    }

    public void setHasReceived(boolean hasReceived) {
        this.hasReceived = hasReceived;
    }

    public void setRedBagProROs(List<RedBagGift> redBagProROs) {
        this.redBagProROs = redBagProROs;
    }

    /**
     * Because this is a non-static inner class, each RedBagGift instance is bound to an enclosing
     * RedBag instance and cannot be created with new without one.
     */
    public class RedBagGift {
        /**
         * These three int codes sit next to showStatus, but nothing in this class checks that
         * showStatus holds one of them.
         */
        public static final int NORECEIVED    = 0x0;
        public static final int RECEIVED      = 1;
        public static final int NOREDBAG      = 2;

        /**
         * The text fields start as non-null strings, so their getters return a usable String even
         * when the matching setter was never called.
         */
        private String instruction    = "";
        private String beginTime      = "";
        private String endTime        = "";
        private String name           = "";
        private String btnStatusDesc  = "";
        /**
         * Kept as redbagId in Java, but Gson maps it to and from the JSON key id.
         */
        @SerializedName("id")
        private long redbagId;
        private int   showStatus;

        public String getBeginTime() {
            return beginTime;
        }

        public String getBtnStatusDesc() {
            return btnStatusDesc;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getName() {
            return name;
        }

        public long getRedbagId() {
            return redbagId;
        }

        /**
         * 获取红包领取状态比如 : 已领取 未领取 等等
         */
        public int getShowStatus() {
            return showStatus;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setBtnStatusDesc(String btnStatusDesc) {
            this.btnStatusDesc = btnStatusDesc;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRedbagId(long redbagId) {
            this.redbagId = redbagId;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }
    }
}
