/*
 * One comment as shown in a list: who wrote it, when, its text, score, images, vote and reply
 * counts, the car model, store and service it concerns, the replies under it and an optional
 * follow-up comment. Every field is reached only through a getter and setter pair with no checks.
 * The comment time lives in commentDate but is read and written as getCommentTime and
 * setCommentTime. serviceName starts as an empty string, while every other reference field starts
 * null.
 */
package com.lordera.qichechaoren.framework.entity.comment;

import java.util.List;

/**
 *评论基本数据
 *
 */
public class V2CommentBaseViewRO {

    private long commentId;

    /**
     * bizId and bizType are stored as given and read back unchanged; this class does not interpret
     * them.
     */
    private long bizId;
    private int bizType;
    /**
     * 评论时间
     */
    private String commentDate;

    /**
     * 用户名
     */
    private String nick;
    /**
     * replyCount is kept apart from the replies list, so it is not derived from the list size and
     * the two can differ.
     */
    private long replyCount;
    /**
     * 评论内容
     */
    private String content;
    /**
     * 用户头像
     */
    private String face;
    /**
     * Starts false; its getter is named isHasVote, following the boolean getter pattern.
     */
    private boolean hasVote;
    /**
     * 车型名称
     */
    private String carModelName;
    private String carModelPic;
    /**
     *对话回复
     */
    private List<V2CommentReplyViewRO> replies;
    /**
     * 点赞数量
     */
    private long voteCount;
    private int mileage;
    /**
     * Stored as given, with no range check or rounding.
     */
    private double score;
    private String storeName;
    private String serverName;
    /**
     * The empty-string default means getServiceName returns "" rather than null until a value is
     * set; setServiceName(null) still stores null.
     */
    private String serviceName="";
    private int serviceNum;
    private List<String> commentImages;
    private String userName;
    /**
     * Null until setCommentAppend is called, so callers must check it before reading the
     * follow-up's fields.
     */
    private V2CommentAppendViewRO commentAppend;
    public long getBizId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public String getCarModelPic() {
        return carModelPic;
    }

    public V2CommentAppendViewRO getCommentAppend() {
        return commentAppend;
    }

    public long getCommentId() {
        return commentId;
    }

    public List<String> getCommentImages() {
        return commentImages;
    }

    /**
     * Returns the commentDate field; the accessor name differs from the field name.
     */
    public String getCommentTime() {
        return commentDate;
    }

    public String getContent() {
        return content;
    }

    public String getFace() {
        return face;
    }

    public int getMileage() {
        return mileage;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<V2CommentReplyViewRO> getReplies() {
        return replies;
    }

    public long getReplyCount() {
        return replyCount;
    }

    public double getScore() {
        return score;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUserName() {
        return userName;
    }

    public long getVoteCount() {
        return voteCount;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public void setCarModelPic(String carModelPic) {
        this.carModelPic = carModelPic;
    }

    public void setCommentAppend(V2CommentAppendViewRO commentAppend) {
        this.commentAppend = commentAppend;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCommentImages(List<String> commentImages) {
        this.commentImages = commentImages;
    }

    /**
     * Writes commentDate and pairs with getCommentTime.
     */
    public void setCommentTime(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setReplies(List<V2CommentReplyViewRO> replies) {
        this.replies = replies;
    }

    public void setReplyCount(long replyCount) {
        this.replyCount = replyCount;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * A null argument replaces the empty-string default.
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVoteCount(long voteCount) {
        this.voteCount = voteCount;
    }
}
