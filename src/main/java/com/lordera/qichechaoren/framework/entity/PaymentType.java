/*
 * Describes one payment channel offered at checkout. It is read from JSON, where payCode, payName
 * and payDesc land in tag, title and summary, and it is passed between Android components as a
 * Parcelable. tag picks the bundled logo in getLogoDrawableId, activity marks a promotion, and
 * recommend marks a suggested channel. The Parcel constructor reads fields in exactly the order
 * and types that writeToParcel writes them, so any new field must be added to both at the same
 * position.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.R;

public class PaymentType implements Parcelable {
    /**
     * Holds the JSON payCode. getLogoDrawableId reads codes of 100 and above as 100 plus a
     * sub-code.
     */
    @SerializedName("payCode")
    private int tag;
    @SerializedName("payName")
    private String title;
    @SerializedName("payDesc")
    private String summary;
    private String iconUrl;
    private String secondIconUrl;
    private int recommend;

    private int activity;
    private String activityIconUrl;
    private String activityLink;
    private String activityText;
    private String activityShow;

    private String channelToken;

    private long discountAmount;
    private int agreeStatus;

    /**
     * Sets only the code. Every other field keeps its Java default: null for strings and 0 for
     * numbers.
     */
    public PaymentType(int tag) {
        this.tag = tag;
    }

    public int getActivity() {
        return activity;
    }

    public String getActivityIconUrl() {
        return activityIconUrl;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public String getActivityShow() {
        return activityShow;
    }

    public String getActivityText() {
        return activityText;
    }

    public int getAgreeStatus() {
        return agreeStatus;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * From 100 upward the code is reduced by 100 and matched. Sub-codes 21, 30, 32, 33 and any
     * unlisted sub-code all give icon_union_pay, so every code of 100 or more yields a non-zero
     * image. Below 100, only 1, 6, 8 and 13 have images, and every other value, negatives
     * included, gives 0. For example, tag 121 gives sub-code 21 and the default image, while tag 7
     * gives 0.
     */
    public int getLogoDrawableId() {
        int result = 0;
        if (tag >= 100) {
            switch (tag - 100) {
                case 2:
                    result = R.drawable.img_pay_sumsungpay;
                    break;
                case 4:
                    result = R.drawable.img_pay_huaweipay;
                    break;
                case 21:
                    result = R.drawable.icon_union_pay;
                    break;
                case 25:
                    result = R.drawable.img_pay_mipay;
                    break;
                case 27:
                    result = R.drawable.img_pay_meizu;
                    break;
                case 30:
                    result = R.drawable.icon_union_pay;
                    break;
                case 32:
                    result = R.drawable.icon_union_pay;
                    break;
                case 33:
                    result = R.drawable.icon_union_pay;
                    break;
                default:
                    result = R.drawable.icon_union_pay;
                    break;
            }
        } else {
            switch (tag) {
                case 1:
                    result = R.drawable.icon_alipay;
                    break;
                case 6:
                    result = R.drawable.icon_wechat;
                    break;
                case 8:
                    result = R.drawable.img_pay_unionpayyun;
                    break;
                case 13:
                    result = R.drawable.icon_bocom;
                    break;
                default:
                    result = 0;
                    break;
            }
        }
        return result;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getSecondIconUrl() {
        return secondIconUrl;
    }

    public String getSummary() {
        return summary;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only when activity equals 2. Every other activity value, including 0 for no promotion,
     * gives false.
     */
    public boolean isBocomDiscounts() {
        return getActivity() == 2;
    }

    /**
     * Any non-zero value counts as recommended, negative numbers included.
     */
    public boolean isRecommend() {
        return recommend != 0;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public void setActivityIconUrl(String activityIconUrl) {
        this.activityIconUrl = activityIconUrl;
    }

    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }

    public void setActivityShow(String activityShow) {
        this.activityShow = activityShow;
    }

    public void setActivityText(String activityText) {
        this.activityText = activityText;
    }

    public void setAgreeStatus(int agreeStatus) {
        this.agreeStatus = agreeStatus;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSecondIconUrl(String secondIconUrl) {
        this.secondIconUrl = secondIconUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds brace-wrapped text from only tag, title, summary and recommend, using = as the
     * separator. It is therefore not parseable JSON. A null title prints as "null" inside quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "\"tag\"=" + tag +
                ", \"title\"=\"" + title + '\"' +
                ", \"summary\"=\"" + summary + '\"' +
                ", \"recommend\"=" + recommend +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format. If the Parcel constructor read a different sequence or type,
     * every later field would receive shifted values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tag);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.iconUrl);
        dest.writeString(this.secondIconUrl);
        dest.writeInt(this.recommend);
        dest.writeInt(this.activity);
        dest.writeString(this.activityIconUrl);
        dest.writeString(this.activityLink);
        dest.writeString(this.activityText);
        dest.writeString(this.activityShow);
        dest.writeString(this.channelToken);
        dest.writeLong(this.discountAmount);
        dest.writeInt(this.agreeStatus);
    }

    /**
     * Leaves every field at its default. Gson uses a no-argument constructor, when one exists, to
     * create the instance before filling fields.
     */
    public PaymentType() {
    }

    /**
     * Mirrors writeToParcel step for step: int, four strings, two ints, five strings, a long and
     * an int.
     */
    protected PaymentType(Parcel in) {
        this.tag = in.readInt();
        this.title = in.readString();
        this.summary = in.readString();
        this.iconUrl = in.readString();
        this.secondIconUrl = in.readString();
        this.recommend = in.readInt();
        this.activity = in.readInt();
        this.activityIconUrl = in.readString();
        this.activityLink = in.readString();
        this.activityText = in.readString();
        this.activityShow = in.readString();
        this.channelToken = in.readString();
        this.discountAmount = in.readLong();
        this.agreeStatus = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances. Single objects go through
     * the Parcel constructor, and newArray only allocates empty slots.
     */
    public static final Creator<PaymentType> CREATOR = new Creator<PaymentType>() {
        @Override
        public PaymentType createFromParcel(Parcel source) {
            return new PaymentType(source);
        }

        @Override
        public PaymentType[] newArray(int size) {
            return new PaymentType[size];
        }
    };
}
