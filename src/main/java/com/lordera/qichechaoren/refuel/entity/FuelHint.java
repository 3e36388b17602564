/*
 * Holds refuel hint data: remark and invoice texts, a protocol link, a server hint, a list of
 * money amounts and an attached FuelInfo card. Gson fills it from JSON, with the remarkUrl key
 * mapped onto serverHint. As a Parcelable it writes and reads its six fields in one fixed order,
 * nesting the card through FuelInfo's own parcel logic.
 */
package com.lordera.qichechaoren.refuel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FuelHint implements Parcelable {
    private String remark;
    private String protocolUrl;
    /**
     * The JSON key remarkUrl fills this field. Renaming the field leaves the key unchanged, but
     * changing the annotation value changes which key is read.
     */
    @SerializedName(value = "remarkUrl")
    private String serverHint;
    private String invoiceRemark;
    private List<Double> monies;
    private FuelInfo fuelCard;

    public FuelInfo getFuelCard() {
        return fuelCard;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public List<Double> getMonies() {
        return monies;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getServerHint() {
        return serverHint;
    }

    public void setFuelCard(FuelInfo fuelCard) {
        this.fuelCard = fuelCard;
    }

    public void setInvoiceRemark(String invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    public void setMonies(List<Double> monies) {
        this.monies = monies;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServerHint(String serverHint) {
        this.serverHint = serverHint;
    }

    @Override
    public String toString() {
        return "{" +
                "\"remark\"=\"" + remark + '\"' +
                ", \"protocolUrl\"=\"" + protocolUrl + '\"' +
                ", \"serverHint\"=\"" + serverHint + '\"' +
                ", \"invoiceRemark\"=\"" + invoiceRemark + '\"' +
                ", \"monies\"=" + monies +
                ", \"fuelCard\"=" + fuelCard +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remark);
        dest.writeString(this.protocolUrl);
        dest.writeString(this.serverHint);
        dest.writeString(this.invoiceRemark);
        // monies goes through the generic writeList/readList pair and fuelCard through
        // writeParcelable/readParcelable. Both sides keep the same sequence of remark,
        // protocolUrl, serverHint, invoiceRemark, monies, fuelCard.
        dest.writeList(this.monies);
        dest.writeParcelable(this.fuelCard, flags);
    }

    public FuelHint() {
    }

    protected FuelHint(Parcel in) {
        this.remark = in.readString();
        this.protocolUrl = in.readString();
        this.serverHint = in.readString();
        this.invoiceRemark = in.readString();
        // A fresh list is created before readList fills it, so monies is never null after
        // unparcelling.
        this.monies = new ArrayList<Double>();
        in.readList(this.monies, Double.class.getClassLoader());
        // Passing FuelInfo's class loader lets readParcelable find FuelInfo.CREATOR to rebuild the
        // nested card.
        this.fuelCard = in.readParcelable(FuelInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<FuelHint> CREATOR = new Parcelable.Creator<FuelHint>() {
        @Override
        public FuelHint createFromParcel(Parcel source) {
            return new FuelHint(source);
        }

        @Override
        public FuelHint[] newArray(int size) {
            return new FuelHint[size];
        }
    };
}
