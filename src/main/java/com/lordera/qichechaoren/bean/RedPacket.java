/*
 * Describes a red-packet action: optType selects between the two OPT_TYPE constants, share holds
 * the nested Share texts, links and goods, and totalNum a count. RedPacket and Share cross Parcel
 * boundaries through RedPacketCreator and RedPacketShareCreator, with RedPacket writing its Share
 * as a nested Parcelable. Each class's Parcel constructor reads fields in exactly its
 * writeToParcel order. endUrl is public and not written to the Parcel, so it is null on a rebuilt
 * copy.
 */
package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.Goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RedPacket implements Parcelable {
    /**
     * optType defaults to 0, which equals OPT_TYPE_SHARE_RED_PACKET, so an instance whose optType
     * was never set counts as the share case.
     */
    public static final int OPT_TYPE_SHARE_RED_PACKET = 0;
    public static final int OPT_TYPE_GOTO_RED_PACKET = 1;
    /**
     * Accessed directly, with no getter or setter; it is left out of writeToParcel, so it exists
     * only on the original object.
     */
    public String endUrl;
    private int optType;
    private Share share;
    private int totalNum;
    public static final Creator<RedPacket> CREATOR = new RedPacketCreator();

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public RedPacket() {
    }

    /**
     * Order is int, Share, int; the Share is read with Share's class loader so the name stored by
     * writeParcelable resolves, and a null share comes back null.
     */
    protected RedPacket(Parcel in) {
        this.optType = in.readInt();
        this.share = in.readParcelable(Share.class.getClassLoader());
        this.totalNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.optType);
        // writeParcelable stores Share's class name ahead of its contents, which readParcelable
        // uses to find Share.CREATOR.
        dest.writeParcelable(this.share, flags);
        dest.writeInt(this.totalNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested Parcelable with thirteen fields, all written by writeToParcel and read back by the
     * Parcel constructor in the same order. Being static, it holds no reference to an enclosing
     * RedPacket and can be built on its own.
     */
    public static class Share implements Parcelable {
        private String maintitle;// 红包主标题
        private String redBagAmount;// 随机红包范围
        /**
         * Unlike the amount text beside it, this count is an int, so it is written with writeInt
         * and must be read with readInt at the same position.
         */
        private int redBagNumber;// 红包分享时相对大方的数目
        private String redBagShareCopy;// 红包分享朋友圈主标题
        private String redBagShareMainTitle;// 红包分享微信主标题
        private String redBagShareSubtitle;// 红包分享微信副标题
        private String redbagDesc;
        private String shareRedBagUrl;// 红包分享到微信页面地址
        private String subtitle;// 红包副标题
        private int type;// 红包活动类型
        private String activityUrl;// 红包引流地址
        private List<Goods> simpleGoodsList;// 推荐商品信息
        private String vcode;// 验证码
        /**
         * The framework finds this field when unparcelling a Share by name; it hands the work to
         * RedPacketShareCreator.
         */
        public static final Creator<Share> CREATOR = new RedPacketShareCreator();

        public Share() {
        }

        /**
         * Strings and ints interleave here, e.g. redBagNumber third and type tenth; reading one
         * out of place shifts every later field.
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
            // Each Goods is rebuilt through Goods.CREATOR; a list written as null comes back as
            // null, not as an empty list.
            this.simpleGoodsList = in.createTypedArrayList(Goods.CREATOR);
            this.vcode = in.readString();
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
            // writeTypedList writes the element count and then each Goods without its class name,
            // which is why the reader must name Goods.CREATOR.
            dest.writeTypedList(this.simpleGoodsList);
            dest.writeString(this.vcode);
        }

        @Override
        public int describeContents() {
            return 0;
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

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public List<Goods> getSimpleGoodsList() {
            return simpleGoodsList;
        }

        public void setSimpleGoodsList(List<Goods> simpleGoodsList) {
            this.simpleGoodsList = simpleGoodsList;
        }

        public String getVcode() {
            return vcode;
        }

        public void setVcode(String vcode) {
            this.vcode = vcode;
        }
    }
}
