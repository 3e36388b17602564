/*
 * Holds the fields of a login response and carries them between Android components as a
 * Parcelable. Gson-style deserialization fills the fields, and the annotation on nickname maps it
 * from a differently named key. writeToParcel and the protected Parcel constructor must write and
 * read the same fields in the same order. The nested UserThirdPartyUser goes in as a parcelable of
 * its own and is read back through its class loader. getNickname falls back to the nested object's
 * nick when the user's own nickname is empty.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LoginResult implements Parcelable {

    private String phone;
    private String msgDesc;
    private boolean msgEnable;
    private String msgImgUrl;
    private String openId;
    private String gender;
    private String userId;
    private String name;
    private String face;
    private String username;
    /**
     * The JSON key "nick" fills this field, so renaming the field does not change the key it is
     * read from.
     */
    @SerializedName("nick")
    private String nickname;
    private String sessionId;
    private String uuid;
    /**
     * This may be null. writeParcelable records null, so a null here comes back null after a
     * parcel round trip.
     */
    private UserThirdPartyUser userThirdPartyUserRO;

    public LoginResult() {
    }

    public String getFace() {
        return face;
    }

    public String getGender() {
        return gender;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public String getMsgImgUrl() {
        return msgImgUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * A null or empty nickname with a third-party object present returns that object's thirdNick,
     * which may itself be null. For example, nickname "" with thirdNick "Tom" gives "Tom". Without
     * a third-party object the raw nickname is returned, "" included.
     */
    public String getNickname() {
        if (TextUtils.isEmpty(nickname) && getUserThirdPartyUserRO() != null)
            return getUserThirdPartyUserRO().getThirdNick();
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public UserThirdPartyUser getUserThirdPartyUserRO() {
        return userThirdPartyUserRO;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isMsgEnable() {
        return msgEnable;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public void setMsgEnable(boolean msgEnable) {
        this.msgEnable = msgEnable;
    }

    public void setMsgImgUrl(String msgImgUrl) {
        this.msgImgUrl = msgImgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserThirdPartyUserRO(UserThirdPartyUser userThirdPartyUserRO) {
        this.userThirdPartyUserRO = userThirdPartyUserRO;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Keys and values are joined with '=', so the output is for reading, not parsing. face,
        // uuid and the third-party object are left out. A null field prints as the text null
        // inside quotes.
        return "{" +
                "\"phone\"=\"" + phone + "\"" +
                ", \"msgDesc\"=\"" + msgDesc + "\"" +
                ", \"msgEnable\"=\"" + msgEnable + "\"" +
                ", \"msgImgUrl\"=\"" + msgImgUrl + "\"" +
                ", \"openId\"=\"" + openId + "\"" +
                ", \"gender\"=\"" + gender + "\"" +
                ", \"userId\"=\"" + userId + "\"" +
                ", \"name\"=\"" + name + "\"" +
                ", \"username\"=\"" + username + "\"" +
                ", \"nickname\"=\"" + nickname + "\"" +
                ", \"sessionId\"=\"" + sessionId + "\"" +
                "}";
    }

    /**
     * Third-party account details nested inside a login result. This class parcels its own five
     * strings independently of the outer class.
     */
    public static class UserThirdPartyUser implements Parcelable {
        private String userId;
        private String thirdNick;
        private String thirdFaceUrl;
        private String phone;
        private String id;

        public UserThirdPartyUser() {
        }

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getThirdFaceUrl() {
            return thirdFaceUrl;
        }

        public String getThirdNick() {
            return thirdNick;
        }

        public String getUserId() {
            return userId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setThirdFaceUrl(String thirdFaceUrl) {
            this.thirdFaceUrl = thirdFaceUrl;
        }

        public void setThirdNick(String thirdNick) {
            this.thirdNick = thirdNick;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order userId, thirdNick, thirdFaceUrl, phone, id must match the reads in the
            // Parcel constructor, or the values land in the wrong fields.
            dest.writeString(this.userId);
            dest.writeString(this.thirdNick);
            dest.writeString(this.thirdFaceUrl);
            dest.writeString(this.phone);
            dest.writeString(this.id);
        }

        /**
         * Only CREATOR calls this constructor. It reads the strings back in exactly the order
         * writeToParcel wrote them.
         */
        protected UserThirdPartyUser(Parcel in) {
            this.userId = in.readString();
            this.thirdNick = in.readString();
            this.thirdFaceUrl = in.readString();
            this.phone = in.readString();
            this.id = in.readString();
        }

        /**
         * The outer class's readParcelable finds this CREATOR when it rebuilds the nested object
         * from a parcel.
         */
        public static final Creator<UserThirdPartyUser> CREATOR = new Creator<UserThirdPartyUser>() {
            @Override
            public UserThirdPartyUser createFromParcel(Parcel source) {
                return new UserThirdPartyUser(source);
            }

            @Override
            public UserThirdPartyUser[] newArray(int size) {
                return new UserThirdPartyUser[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field written here is read back in the same position by the Parcel constructor. A
        // new field must be added at the same position in both places.
        dest.writeString(this.phone);
        dest.writeString(this.msgDesc);
        // The boolean travels as a single byte, 1 or 0. On reading, any non-zero byte means true.
        dest.writeByte(this.msgEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.msgImgUrl);
        dest.writeString(this.openId);
        dest.writeString(this.gender);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.face);
        dest.writeString(this.username);
        dest.writeString(this.nickname);
        dest.writeString(this.sessionId);
        dest.writeString(this.uuid);
        // writeParcelable stores the nested object's class with its contents, or a null marker
        // when the field is null.
        dest.writeParcelable(this.userThirdPartyUserRO, flags);
    }

    /**
     * This constructor mirrors writeToParcel field for field. msgEnable is restored from one byte,
     * and the nested object comes last.
     */
    protected LoginResult(Parcel in) {
        this.phone = in.readString();
        this.msgDesc = in.readString();
        this.msgEnable = in.readByte() != 0;
        this.msgImgUrl = in.readString();
        this.openId = in.readString();
        this.gender = in.readString();
        this.userId = in.readString();
        this.name = in.readString();
        this.face = in.readString();
        this.username = in.readString();
        this.nickname = in.readString();
        this.sessionId = in.readString();
        this.uuid = in.readString();
        // The nested type's class loader lets the parcel resolve UserThirdPartyUser's CREATOR when
        // rebuilding the object.
        this.userThirdPartyUserRO = in.readParcelable(UserThirdPartyUser.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild a LoginResult from a parcel, or to size arrays of them.
     */
    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel source) {
            return new LoginResult(source);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}
