/*
 * Holds a red-packet payload: an operation type meant to be one of the two OPT_TYPE constants, a
 * nested Share with the texts, amount, links, goods list and vcode used for sharing, and a total
 * count. RedPacket and Share both implement Parcelable, so either can be placed in an Intent or
 * Bundle. RedPacket writes its Share as a nested Parcelable. Each class rebuilds itself through
 * its CREATOR, whose createFromParcel calls the protected Parcel constructor. A Parcel stores
 * values by position, with no field names, so each Parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RedPacket implements Parcelable {
    /**
     * These are the expected values of optType. The field is a plain int, so any other number can
     * be set or read from a parcel without a check.
     */
    public static final int OPT_TYPE_SHARE_RED_PACKET = 0;
    public static final int OPT_TYPE_GOTO_RED_PACKET = 1;

    private int optType;
    private Share share;
    private int totalNum;

    public int getOptType() {
        return optType;
    }

    public Share getShare() {
        return share;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Share is a Parcelable of its own, so RedPacket.writeToParcel can nest it with
     * writeParcelable, and Android finds Share.CREATOR when the outer parcel is read.
     */
    public static class Share implements Parcelable {
        /**
         * 主标题
         */
        private String maintitle;
        /**
         * 金额
         */
        private String redBagAmount;
        /**
         * 红包数量
         */
        private int redBagNumber;
        /**
         * 红包分享文案
         */
        private String redBagShareCopy;
        /**
         * 红包分享主标题
         */
        private String redBagShareMainTitle;
        /**
         * 分享副标题
         */
        private String redBagShareSubtitle;
        /**
         * 红包描述
         */
        private String redbagDesc;
        /**
         * 红包分享url
         */
        private String shareRedBagUrl;
        /**
         * 副标题
         */
        private String subtitle;
        /**
         * 红包分享类型
         */
        private int type;

        private String activityUrl;

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public String getMaintitle() {
            return maintitle;
        }

        public void setMaintitle(String maintitle) {
            this.maintitle = maintitle;
        }

        public String getRedBagAmount() {
            return redBagAmount;
        }

        public void setRedBagAmount(String redBagAmount) {
            this.redBagAmount = redBagAmount;
        }

        public int getRedBagNumber() {
            return redBagNumber;
        }

        public void setRedBagNumber(int redBagNumber) {
            this.redBagNumber = redBagNumber;
        }

        public String getRedBagShareCopy() {
            return redBagShareCopy;
        }

        public void setRedBagShareCopy(String redBagShareCopy) {
            this.redBagShareCopy = redBagShareCopy;
        }

        public String getRedBagShareMainTitle() {
            return redBagShareMainTitle;
        }

        public void setRedBagShareMainTitle(String redBagShareMainTitle) {
            this.redBagShareMainTitle = redBagShareMainTitle;
        }

        public String getRedBagShareSubtitle() {
            return redBagShareSubtitle;
        }

        public void setRedBagShareSubtitle(String redBagShareSubtitle) {
            this.redBagShareSubtitle = redBagShareSubtitle;
        }

        public String getRedbagDesc() {
            return redbagDesc;
        }

        public void setRedbagDesc(String redbagDesc) {
            this.redbagDesc = redbagDesc;
        }

        public String getShareRedBagUrl() {
            return shareRedBagUrl;
        }

        public void setShareRedBagUrl(String shareRedBagUrl) {
            this.shareRedBagUrl = shareRedBagUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<Goods> getSimpleGoodsList() {
            return simpleGoodsList;
        }

        public void setSimpleGoodsList(List<Goods> simpleGoodsList) {
            this.simpleGoodsList = simpleGoodsList;
        }

        /**
         * 商品信息
         */
        private List<Goods> simpleGoodsList;

        /**
         * 红包vcode
         */
        private String vcode;

        public String getVcode() {
            return vcode;
        }

        public void setVcode(String vcode) {
            this.vcode = vcode;
        }

        /**
         * Leaves every field null or zero; code outside the parcel path can create an empty Share
         * this way and fill it with the setters.
         */
        public Share() {
        }
        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.maintitle);
            dest.writeString(this.redBagAmount);
            dest.writeInt(this.redBagNumber);
            dest.writeString(this.redBagShareCopy);
            dest.writeString(this.redBagShareMainTitle);
            dest.writeString(this.redBagShareSubtitle);
            dest.writeString(this.redbagDesc);
            dest.writeString(this.shareRedBagUrl);
            dest.writeString(this.subtitle);
            dest.writeInt(this.type);
            dest.writeString(this.activityUrl);
            // writeTypedList writes the element count and then each Goods through its own
            // writeToParcel, so the reader must use Goods.CREATOR for this same slot.
            dest.writeTypedList(this.simpleGoodsList);
            dest.writeString(this.vcode);
        }

        /**
         * Reads the same thirteen slots in the same order as writeToParcel. If a field is added or
         * moved on one side only, every later read shifts; swapping the first two string writes,
         * for example, would put the amount into maintitle.
         */
        protected Share(Parcel in) {
            this.maintitle = in.readString();
            this.redBagAmount = in.readString();
            this.redBagNumber = in.readInt();
            this.redBagShareCopy = in.readString();
            this.redBagShareMainTitle = in.readString();
            this.redBagShareSubtitle = in.readString();
            this.redbagDesc = in.readString();
            this.shareRedBagUrl = in.readString();
            this.subtitle = in.readString();
            this.type = in.readInt();
            this.activityUrl = in.readString();
            // Returns a new ArrayList built with Goods.CREATOR, or null when a null list was
            // written.
            this.simpleGoodsList = in.createTypedArrayList(Goods.CREATOR);
            this.vcode = in.readString();
        }

        public static final Creator<Share> CREATOR = new Creator<Share>() {
            @Override
            public Share createFromParcel(Parcel source) {
                return new Share(source);
            }

            @Override
            public Share[] newArray(int size) {
                return new Share[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.optType);
        dest.writeParcelable(this.share, flags);
        dest.writeInt(this.totalNum);
    }

    public RedPacket() {
    }

    /**
     * Mirrors writeToParcel as int, Parcelable, int. Share's class loader is passed so that the
     * class named in the parcel can be loaded while reading.
     */
    protected RedPacket(Parcel in) {
        this.optType = in.readInt();
        this.share = in.readParcelable(Share.class.getClassLoader());
        this.totalNum = in.readInt();
    }

    /**
     * Android uses this to unparcel a RedPacket, for example from Intent extras; createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<RedPacket> CREATOR = new Creator<RedPacket>() {
        @Override
        public RedPacket createFromParcel(Parcel source) {
            return new RedPacket(source);
        }

        @Override
        public RedPacket[] newArray(int size) {
            return new RedPacket[size];
        }
    };

    public String endUrl ;
}
