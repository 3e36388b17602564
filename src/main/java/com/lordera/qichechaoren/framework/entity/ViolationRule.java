/*
 * Marked deprecated. Describes one rule entry as public fields plus a nested Params holder, and
 * can travel between Android components as a Parcelable. Each class writes its fields in one fixed
 * order in writeToParcel and reads them back in that same order in its Parcel constructor, so any
 * field added or moved must change both sides together. The outer class writes Params as a single
 * parcelable at the end of its own data.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class ViolationRule implements Parcelable {

    public int id;
    public String vehicle;
    public String haoCity;
    public String areaName;
    public String carnoPre;
    public String spelling;
    public String initial;
    public int isOpen;
    public String needcap;
    /**
     * Not null on objects built with the default constructor. The Parcel constructor, however,
     * replaces it with whatever was written, which is null if params was null when it was
     * parcelled.
     */
    public Params params = new Params();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, five strings, isOpen, needcap, then params. Each write must line up
        // one-to-one with a read in ViolationRule(Parcel).
        dest.writeInt(this.id);
        dest.writeString(this.vehicle);
        dest.writeString(this.haoCity);
        dest.writeString(this.areaName);
        dest.writeString(this.carnoPre);
        dest.writeString(this.spelling);
        dest.writeString(this.initial);
        dest.writeInt(this.isOpen);
        dest.writeString(this.needcap);
        // writeParcelable records the class name before the data. readParcelable can then rebuild
        // a Params, or return null when none was written.
        dest.writeParcelable(this.params, flags);
    }

    public ViolationRule() {
    }

    @Override
    public String toString() {
        // Includes the nested Params through its own toString.
        return "ViolationRule{" +
                "id=" + id +
                ", vehicle='" + vehicle + '\'' +
                ", haoCity='" + haoCity + '\'' +
                ", areaName='" + areaName + '\'' +
                ", carnoPre='" + carnoPre + '\'' +
                ", spelling='" + spelling + '\'' +
                ", initial='" + initial + '\'' +
                ", isOpen=" + isOpen +
                ", needcap='" + needcap + '\'' +
                ", params=" + params +
                '}';
    }

    protected ViolationRule(Parcel in) {
        this.id = in.readInt();
        this.vehicle = in.readString();
        this.haoCity = in.readString();
        this.areaName = in.readString();
        this.carnoPre = in.readString();
        this.spelling = in.readString();
        this.initial = in.readString();
        this.isOpen = in.readInt();
        this.needcap = in.readString();
        // Passing the class loader of Params lets the class named in the parcel be found when
        // reading it back.
        this.params = in.readParcelable(Params.class.getClassLoader());
    }

    /**
     * createFromParcel hands the work to the protected Parcel constructor, which also rebuilds the
     * nested Params.
     */
    public static final Creator<ViolationRule> CREATOR = new Creator<ViolationRule>() {
        @Override
        public ViolationRule createFromParcel(Parcel source) {
            return new ViolationRule(source);
        }

        @Override
        public ViolationRule[] newArray(int size) {
            return new ViolationRule[size];
        }
    };

    /**
     * Fourteen public strings, any of which may be null, parcelled in the order they are declared.
     * readString returns null for any field that was null when written.
     */
    public static class Params implements Parcelable {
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "ecode='" + ecode + '\'' +
                    ", engineno='" + engineno + '\'' +
                    ", vcode='" + vcode + '\'' +
                    ", classno='" + classno + '\'' +
                    ", idnum='" + idnum + '\'' +
                    ", owner='" + owner + '\'' +
                    ", regcertcode='" + regcertcode + '\'' +
                    ", registno='" + registno + '\'' +
                    ", jinanpwd='" + jinanpwd + '\'' +
                    ", jinanuname='" + jinanuname + '\'' +
                    ", taizhoupwd='" + taizhoupwd + '\'' +
                    ", taizhouuname='" + taizhouuname + '\'' +
                    ", tianjingpwd='" + tianjingpwd + '\'' +
                    ", tianjinguname='" + tianjinguname + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with Params(Parcel): the same fourteen fields, one readString for
            // each writeString, in the same order.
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

        public Params() {
        }

        protected Params(Parcel in) {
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

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }

}
