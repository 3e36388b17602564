package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A comment on a goods: who, what, score, pictures, when.
 */
public class OrderItemBean implements Parcelable {
    private long id;
    private String userName;
    private String userFace;
    private String content;
    private int score;
    private String commentTime;
    private List<String> imgs;

    public OrderItemBean() {
    }

    protected OrderItemBean(Parcel in) {
        id = in.readLong();
        userName = in.readString();
        userFace = in.readString();
        content = in.readString();
        score = in.readInt();
        commentTime = in.readString();
        imgs = in.createStringArrayList();
    }

    public static final Creator<OrderItemBean> CREATOR = new Creator<OrderItemBean>() {
        @Override
        public OrderItemBean createFromParcel(Parcel in) {
            return new OrderItemBean(in);
        }

        @Override
        public OrderItemBean[] newArray(int size) {
            return new OrderItemBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(userName);
        dest.writeString(userFace);
        dest.writeString(content);
        dest.writeInt(score);
        dest.writeString(commentTime);
        dest.writeStringList(imgs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

}
