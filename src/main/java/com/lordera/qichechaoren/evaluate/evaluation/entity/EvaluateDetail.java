/*
 * Holds one evaluation as shown in detail: author, store, car, content, images, score, votes,
 * replies and an appended follow-up, plus a list of service-and-item groups. Besides getters and
 * setters it offers two derived checks that walk those groups: showMaintenance looks for any
 * associated service whose category code starts with "ACAC", and showService counts services plus
 * items across all groups. Both treat a null or empty group list, and null inner lists, as
 * contributing nothing, so a fresh instance reports false for each.
 */
package com.lordera.qichechaoren.evaluate.evaluation.entity;

import android.text.TextUtils;

import java.util.List;

public class EvaluateDetail {

    private long bizId;
    private int bizType;
    private String carModelName;
    private String carModelPic;
    /**
     * The appended follow-up is a single object, not a list, and is null until set.
     */
    private EvaluateAppendItem commentAppend;
    /**
     * Dates are kept as text here; nothing in the class parses commentDate.
     */
    private String commentDate;
    private long commentId;
    private List<String> commentImages;
    private String content;
    private String face;
    /**
     * hasVote and voteCount are independent fields; setting one does not change the other.
     */
    private boolean hasVote;
    private int mileage;
    private String nick;
    /**
     * replyCount is stored separately from replies, so nothing keeps it equal to replies.size().
     */
    private List<EvaluateReply> replies;
    private long replyCount;
    private double score;
    private String serverName;
    private String serviceName;
    private int serviceNum;
    private String storeName;
    private long userId;
    private String userName;
    private List<Evaluatev3ServiceAndItemROList> v3ServiceAndItemROList;
    private long voteCount;

    /**
     * All fields start at Java defaults: null references, 0 for numbers and false for hasVote.
     */
    public EvaluateDetail() {

    }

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

    public EvaluateAppendItem getCommentAppend() {
        return commentAppend;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public long getCommentId() {
        return commentId;
    }

    public List<String> getCommentImages() {
        return commentImages;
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

    public List<EvaluateReply> getReplies() {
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

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The accessors use the name V3OrderServiceAndItemROList while the field is
     * v3ServiceAndItemROList; code going through bean accessors sees the former name.
     */
    public List<Evaluatev3ServiceAndItemROList> getV3OrderServiceAndItemROList() {
        return v3ServiceAndItemROList;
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

    public void setCommentAppend(EvaluateAppendItem commentAppend) {
        this.commentAppend = commentAppend;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCommentImages(List<String> commentImages) {
        this.commentImages = commentImages;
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

    public void setReplies(List<EvaluateReply> replies) {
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

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setV3OrderServiceAndItemROList(List<Evaluatev3ServiceAndItemROList> v3ServiceAndItemROList) {
        this.v3ServiceAndItemROList = v3ServiceAndItemROList;
    }

    public void setVoteCount(long voteCount) {
        this.voteCount = voteCount;
    }

    public boolean showMaintenance() {
        // Starts false and only ever turns true; the loops never break early, so every entry is
        // still visited after a match.
        boolean showMaintenance = false;
        if (v3ServiceAndItemROList != null && v3ServiceAndItemROList.size() > 0) {
            for (Evaluatev3ServiceAndItemROList serviceAndItemROList : v3ServiceAndItemROList) {
                List<EvaluateV2ServiceList> orderAssociateROList = serviceAndItemROList.getV2OrderAssociateROList();
                if (orderAssociateROList != null && orderAssociateROList.size() > 0) {
                    for (EvaluateV2ServiceList orderAssociateROList1 : orderAssociateROList) {
                        // TextUtils.isEmpty guards null and empty codes before startsWith; codes
                        // "AB01" then "ACAC02" give true, while "acac02" gives false because the
                        // prefix test is case-sensitive.
                        if (!TextUtils.isEmpty(orderAssociateROList1.getCategoryCode()) && orderAssociateROList1.getCategoryCode().startsWith("ACAC"))
                            showMaintenance = true;
                    }
                }
            }
        }
        return showMaintenance;
    }

    public boolean showService() {
        // Running total of associated services and items over every group; a null list in a group
        // adds 0 rather than failing.
        int size = 0;
        if (v3ServiceAndItemROList != null && v3ServiceAndItemROList.size() > 0) {
            for (Evaluatev3ServiceAndItemROList serviceAndItemROList : v3ServiceAndItemROList) {
                List<EvaluateV2ServiceList> orderAssociateROList = serviceAndItemROList.getV2OrderAssociateROList();
                List<EvaluateV2ItemList> itemList = serviceAndItemROList.getV3ItemList();
                if (orderAssociateROList != null) {
                    size += orderAssociateROList.size();
                }
                if (itemList != null) {
                    size += itemList.size();
                }
            }
        }
        // True only when more than one entry exists in all: one group with 1 service and 1 item
        // gives 2 and true, a single service alone gives 1 and false, and no groups give 0 and
        // false.
        return size > 1;
    }


}
