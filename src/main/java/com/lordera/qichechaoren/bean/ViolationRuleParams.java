/*
 * Carries a flat set of string parameters for a violation rule, all public and any of them
 * possibly null, and moves them through a Parcel. writeToParcel and the Parcel constructor handle
 * the fourteen strings in one shared order. ViolationRuleParamsCreator calls that constructor
 * whenever Android unparcels one, including when ViolationRule reads its nested params.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ViolationRuleParams implements Parcelable {
    public String ecode;
    public String engineno;
    public String vcode;
    public String classno;
    public String idnum;
    public String owner;
    public String regcertcode;
    public String registno;
    public String jinanpwd;
    public String jinanuname;
    public String taizhoupwd;
    public String taizhouuname;
    public String tianjingpwd;
    public String tianjinguname;

    public static final Creator<ViolationRuleParams> CREATOR = new ViolationRuleParamsCreator();

    public ViolationRuleParams() {
    }

    @Override
    public String toString() {
        // Labelled "Params" rather than with the class name, so this is the text that appears
        // after "params=" inside ViolationRule.toString.
        return "Params{"
                + "ecode='" + ecode + '\''
                + ", engineno='" + engineno + '\''
                + ", vcode='" + vcode + '\''
                + ", classno='" + classno + '\''
                + ", idnum='" + idnum + '\''
                + ", owner='" + owner + '\''
                + ", regcertcode='" + regcertcode + '\''
                + ", registno='" + registno + '\''
                + ", jinanpwd='" + jinanpwd + '\''
                + ", jinanuname='" + jinanuname + '\''
                + ", taizhoupwd='" + taizhoupwd + '\''
                + ", taizhouuname='" + taizhouuname + '\''
                + ", tianjingpwd='" + tianjingpwd + '\''
                + ", tianjinguname='" + tianjinguname + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position in this sequence is the only thing tying a value to its field; keep it
        // identical to the constructor below, because a mismatch does not fail but silently moves
        // each value into a neighbouring field.
        dest.writeString(this.ecode);
        dest.writeString(this.engineno);
        dest.writeString(this.vcode);
        dest.writeString(this.classno);
        dest.writeString(this.idnum);
        dest.writeString(this.owner);
        dest.writeString(this.regcertcode);
        dest.writeString(this.registno);
        dest.writeString(this.jinanpwd);
        dest.writeString(this.jinanuname);
        dest.writeString(this.taizhoupwd);
        dest.writeString(this.taizhouuname);
        dest.writeString(this.tianjingpwd);
        dest.writeString(this.tianjinguname);
    }

    /**
     * Mirrors writeToParcel one-to-one; a string written as null on the writing side comes back as
     * null here.
     */
    protected ViolationRuleParams(Parcel in) {
        this.ecode = in.readString();
        this.engineno = in.readString();
        this.vcode = in.readString();
        this.classno = in.readString();
        this.idnum = in.readString();
        this.owner = in.readString();
        this.regcertcode = in.readString();
        this.registno = in.readString();
        this.jinanpwd = in.readString();
        this.jinanuname = in.readString();
        this.taizhoupwd = in.readString();
        this.taizhouuname = in.readString();
        this.tianjingpwd = in.readString();
        this.tianjinguname = in.readString();
    }
}
