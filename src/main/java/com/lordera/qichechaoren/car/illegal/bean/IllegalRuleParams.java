/*
 * Records, for six lookup inputs, a value where -1 means the input is not required. Each needX
 * method tests its field against -1, and each setter merges the new value with the current one
 * through getRangeMax rather than overwriting it. The Parcel constructor and writeToParcel use the
 * same order: ecode, regcertCode, vcode, idNum, owner, account.
 */
package com.lordera.qichechaoren.car.illegal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IllegalRuleParams implements Parcelable {
    /**
     * ecode : 0
     * regcertCode : 0
     * vcode : 0
     * idNum : 0
     * owner : 0
     * account : 0
     */
    private int ecode = -1;
    /**
     * All six start at -1 so an untouched instance reports nothing needed; because a no-arg
     * constructor exists, Gson-built instances keep -1 for keys the JSON omits.
     */
    private int regcertCode = -1;
    private int vcode = -1;
    private int idNum = -1;
    private int owner = -1;
    private int account = -1;

    public IllegalRuleParams() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, bypassing the setter merge so
     * values round-trip exactly.
     */
    protected IllegalRuleParams(Parcel in) {
        this.ecode = in.readInt();
        this.regcertCode = in.readInt();
        this.vcode = in.readInt();
        this.idNum = in.readInt();
        this.owner = in.readInt();
        this.account = in.readInt();
    }

    /**
     * 是否需要引擎号
     */
    public boolean needEcode() {
        // Any value other than -1, including 0, counts as needed.
        return ecode != -1;
    }

    public int getEcode() {
        return ecode;
    }

    public void setEcode(int ecode) {
        // Because of the merge a setter can raise a value or force it to 0 but never lower it
        // otherwise: from -1, setting 6 gives 6, then 4 keeps 6, then 0 gives 0, and from then on
        // every merge stays 0.
        this.ecode = getRangeMax(this.ecode, ecode);
    }

    /**
     * 任一值为0时返回0，否则取两者中的较大值
     */
    public int getRangeMax(int current, int newValue) {
        // 0 overrides everything, otherwise the larger wins; for example (-1, 4) gives 4, (4, 6)
        // gives 6, (6, 0) gives 0 and (0, 8) gives 0.
        if (current == 0 || newValue == 0) {
            return 0;
        }
        return current > newValue ? current : newValue;
    }

    /**
     * 是否需要汽车登记证号
     */
    public boolean needRegcertCode() {
        return regcertCode != -1;
    }

    public int getRegcertCode() {
        return regcertCode;
    }

    public void setRegcertCode(int regcertCode) {
        this.regcertCode = getRangeMax(this.regcertCode, regcertCode);
    }

    /**
     * 是否需要汽车型号
     */
    public boolean needVcode() {
        return vcode != -1;
    }

    public int getVcode() {
        return vcode;
    }

    public void setVcode(int vcode) {
        this.vcode = getRangeMax(this.vcode, vcode);
    }

    /**
     * 是否需要证件号码
     */
    public boolean needIdNum() {
        return idNum != -1;
    }

    public int getIdNum() {
        return idNum;
    }

    public void setIdNum(int idNum) {
        this.idNum = getRangeMax(this.idNum, idNum);
    }

    /**
     * 是否需要车主姓名
     */
    public boolean needOwner() {
        return owner != -1;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = getRangeMax(this.owner, owner);
    }

    /**
     * 是否需要车牌号
     */
    public boolean needAccount() {
        return account != -1;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = getRangeMax(this.account, account);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written raw, not merged, and read back in the same order by the Parcel constructor.
        dest.writeInt(this.ecode);
        dest.writeInt(this.regcertCode);
        dest.writeInt(this.vcode);
        dest.writeInt(this.idNum);
        dest.writeInt(this.owner);
        dest.writeInt(this.account);
    }

    public static final Parcelable.Creator<IllegalRuleParams> CREATOR = new Parcelable.Creator<IllegalRuleParams>() {
        @Override
        public IllegalRuleParams createFromParcel(Parcel source) {
            return new IllegalRuleParams(source);
        }

        @Override
        public IllegalRuleParams[] newArray(int size) {
            return new IllegalRuleParams[size];
        }
    };

    @Override
    public String toString() {
        return "{"
                + "\"ecode\"=" + ecode
                + ", \"regcertCode\"=" + regcertCode
                + ", \"vcode\"=" + vcode
                + ", \"idNum\"=" + idNum
                + ", \"owner\"=" + owner
                + ", \"account\"=" + account
                + '}';
    }
}
