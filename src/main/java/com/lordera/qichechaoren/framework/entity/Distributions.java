/*
 * Describes one delivery option: a tag, a description, a price as a long, a selection flag and the
 * list of suppliers it covers. The display text is derived from the tag. getDesc shows a fixed
 * label for tag 0, getName asks AppConstants for the tag's name, and getSpend builds a fee label
 * only for tags 1 to 3. It is Parcelable, with writeToParcel and the Parcel constructor sharing
 * one field order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class Distributions implements Parcelable {
    private String desc;        // 配送的详细描述
    private int distributionTag;    // 配送方式
    private long price;         // 运费详细
    private boolean choose;
    private List<SupplierInfo> supplierInfoList;

    public Distributions() {}

    public String getDesc() {
        // For tag 0 the stored desc is ignored, so setDesc has no visible effect there.
        return getDistributionTag() == 0 ? "门店现货" : desc;
    }

    public int getDistributionTag() {
        return distributionTag;
    }

    public String getName() {
        return AppConstants.getDistributionName(getDistributionTag());
    }

    public long getPrice() {
        return price;
    }

    /**
     * For tag 1, 2 or 3 the result is a fixed prefix followed by
     * PriceFormatter.formatPrice(price); any other tag, including 0, gives an empty string even
     * when price is non-zero.
     */
    public String getSpend() {
        String spend = "";
        int tag = getDistributionTag();
        if (tag == 1 || tag == 2 || tag == 3) {
            spend = "物流费" + PriceFormatter.formatPrice(price);
        }
        return spend;
    }

    public List<SupplierInfo> getSupplierInfoList() {
        return supplierInfoList;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose( boolean choose ) {
        this.choose = choose;
    }

    public void setDesc( String desc ) {
        this.desc = desc;
    }

    public void setDistributionTag( int distributionTag ) {
        this.distributionTag = distributionTag;
    }

    public void setPrice( long price ) {
        this.price = price;
    }

    public void setSupplierInfoList( List<SupplierInfo> supplierInfoList ) {
        this.supplierInfoList = supplierInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.desc );
        dest.writeInt( this.distributionTag );
        dest.writeLong( this.price );
        dest.writeByte( this.choose ? (byte) 1 : (byte) 0 );
        dest.writeList( this.supplierInfoList );
    }

    protected Distributions( Parcel in ) {
        this.desc = in.readString();
        this.distributionTag = in.readInt();
        this.price = in.readLong();
        this.choose = in.readByte() != 0;
        // The list is allocated before readList fills it, so supplierInfoList is always non-null
        // after unparceling, although it can be null on an instance built with the no-argument
        // constructor.
        this.supplierInfoList = new ArrayList<SupplierInfo>();
        in.readList( this.supplierInfoList, SupplierInfo.class.getClassLoader() );
    }

    public static final Creator<Distributions> CREATOR = new Creator<Distributions>() {
        @Override
        public Distributions createFromParcel( Parcel source ) {
            return new Distributions( source );
        }

        @Override
        public Distributions[] newArray( int size ) {
            return new Distributions[size];
        }
    };
}
