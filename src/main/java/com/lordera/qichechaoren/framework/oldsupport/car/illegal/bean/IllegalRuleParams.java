/*
 * Records which extra inputs a city query requires, one int per input, where -1 means not required
 * and any other value means required. Setters merge the incoming value with the current one
 * through getRangeMax. Repeated sets therefore keep the largest value, and a 0 overrides
 * everything. Gson and the Parcel constructor assign fields directly and skip that merge.
 * needHoldData checks a piece of user text against one of these values.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IllegalRuleParams implements Parcelable {

    private int ecode = -1;   // 发动机
    private int regcertCode = -1; // 注册证
    private int vcode = -1;   // 车架
    private int idNum = -1;   // 身份证号
    private int owner = -1;   // 车主
    private int account = -1; // 开户手机号

    public IllegalRuleParams() {
    }

    public static boolean needHoldData(String content, int easyLength) {
        // A value of 0 or less accepts anything, null included. Otherwise the trimmed text must
        // reach that length, so easyLength 6 accepts " ab1234 " (six characters after trimming)
        // and rejects null or "ab12".
        return easyLength <= 0 || (content != null && content.trim().length() >= easyLength);
    }

    public int getAccount() {
        return account;
    }

    public int getEcode() {
        return ecode;
    }

    public int getIdNum() {
        return idNum;
    }

    public int getOwner() {
        return owner;
    }

    public int getRegcertCode() {
        return regcertCode;
    }

    public int getVcode() {
        return vcode;
    }

    public boolean needAccount() {
        return account != -1;
    }

    public boolean needEcode() {
        return ecode != -1;
    }

    public boolean needIdNum() {
        return idNum != -1;
    }

    public boolean needOwner() {
        return owner != -1;
    }

    public boolean needRegcertCode() {
        return regcertCode != -1;
    }

    public boolean needVcode() {
        return vcode != -1;
    }

    public void setAccount(int account) {
        // The value is merged, not overwritten. Calling this with -1 on a field already at 6
        // leaves 6, so a setter cannot turn a required input back to not required.
        this.account = getRangeMax(this.account, account);
    }

    public void setEcode(int ecode) {
        this.ecode = getRangeMax(this.ecode, ecode);
    }

    public void setIdNum(int idNum) {
        this.idNum = getRangeMax(this.idNum, idNum);
    }

    public void setOwner(int owner) {
        this.owner = getRangeMax(this.owner, owner);
    }

    public void setRegcertCode(int regcertCode) {
        this.regcertCode = getRangeMax(this.regcertCode, regcertCode);
    }

    public void setVcode(int vcode) {
        this.vcode = getRangeMax(this.vcode, vcode);
    }

    @Override public String toString() {
        return "{" +
                "\"ecode\"=" + ecode +
                ", \"regcertCode\"=" + regcertCode +
                ", \"vcode\"=" + vcode +
                ", \"idNum\"=" + idNum +
                ", \"owner\"=" + owner +
                ", \"account\"=" + account +
                '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Six ints in field order; the Parcel constructor reads them back in the same order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ecode);
        dest.writeInt(this.regcertCode);
        dest.writeInt(this.vcode);
        dest.writeInt(this.idNum);
        dest.writeInt(this.owner);
        dest.writeInt(this.account);
    }

    protected IllegalRuleParams(Parcel in) {
        this.ecode = in.readInt();
        this.regcertCode = in.readInt();
        this.vcode = in.readInt();
        this.idNum = in.readInt();
        this.owner = in.readInt();
        this.account = in.readInt();
    }

    public static final Parcelable.Creator<IllegalRuleParams> CREATOR =
            new Parcelable.Creator<IllegalRuleParams>() {
                @Override public IllegalRuleParams createFromParcel(Parcel source) {
                    return new IllegalRuleParams(source);
                }

                @Override public IllegalRuleParams[] newArray(int size) {
                    return new IllegalRuleParams[size];
                }
            };

    public int getRangeMax(int oldInt, int newInt) {
        // Zero wins from either side and stays once set, so (6, 0) and (0, 8) both give 0.
        if (oldInt == 0 || newInt == 0) {
            return 0;
        }
        // Otherwise the larger value wins: (-1, 6) gives 6, and (6, 4) keeps 6.
        return oldInt <= newInt ? newInt : oldInt;
    }
}
