/*
 * Describes one fuel card: its id, card number, name and phone, seller code, seller name and
 * image, plus a choose flag. Gson maps the JSON key card onto the no field. getNoWithSpace formats
 * the number in groups of four. The class travels between components as a Parcelable whose write
 * and read sequences must stay aligned field by field.
 */
package com.lordera.qichechaoren.refuel.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FuelInfo implements Parcelable {
    private String cardId;
    @SerializedName(value = "card")
    private String no;
    private String name;
    private String phone;
    private int seller;
    private String sellerName;
    private String sellerImg;

    /**
     * choose is parcelled and printed like the other fields, so its value survives being passed
     * through a Parcel.
     */
    private boolean choose;

    public String getCardId() {
        return cardId;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    /**
     * Inserts a space after every fourth character, so 1234567890123 gives "1234 5678 9012 3".
     * Null or empty input is returned unchanged.
     */
    public String getNoWithSpace() {
        if (TextUtils.isEmpty(no)) {
            return no;
        }
        final StringBuilder builder = new StringBuilder();
        int count = no.length();
        for (int i = 0; i < count; i++) {
            builder.append(no.charAt(i));
            // (i + 1) is the number of characters appended so far, so a space follows positions 4,
            // 8, 12 and so on.
            if ((i + 1) % 4 == 0) {
                builder.append(' ');

            }
        }
        return builder.toString();
    }

    public String getPhone() {
        return phone;
    }

    public int getSeller() {
        return seller;
    }

    public String getSellerImg() {
        return sellerImg;
    }

    public String getSellerName() {
        return sellerName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSeller(int seller) {
        this.seller = seller;
    }

    public void setSellerImg(String sellerImg) {
        this.sellerImg = sellerImg;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    @Override
    public String toString() {
        return "{" +
                "\"cardId\"=\"" + cardId + '\"' +
                ", \"no\"=\"" + no + '\"' +
                ", \"name\"=\"" + name + '\"' +
                ", \"phone\"=\"" + phone + '\"' +
                ", \"seller\"=" + seller +
                ", \"sellerName\"=\"" + sellerName + '\"' +
                ", \"sellerImg\"=\"" + sellerImg + '\"' +
                ", \"choose\"=" + choose +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.no);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        // seller is written as an int between the strings, so the read side must call readInt at
        // exactly the same point.
        dest.writeInt(this.seller);
        dest.writeString(this.sellerName);
        dest.writeString(this.sellerImg);
        // choose is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
    }

    public FuelInfo() {
    }

    protected FuelInfo(Parcel in) {
        this.cardId = in.readString();
        this.no = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.seller = in.readInt();
        this.sellerName = in.readString();
        this.sellerImg = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 written in writeToParcel.
        this.choose = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FuelInfo> CREATOR = new Parcelable.Creator<FuelInfo>() {
        @Override
        public FuelInfo createFromParcel(Parcel source) {
            return new FuelInfo(source);
        }

        @Override
        public FuelInfo[] newArray(int size) {
            return new FuelInfo[size];
        }
    };
}
