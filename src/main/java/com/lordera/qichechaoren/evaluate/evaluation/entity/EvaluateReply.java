/*
 * Holds one reply on an evaluation: the replier's id, name, face and type, the id and name of whom
 * it answers, the text, a long time value and an int stage. Two int constants give reply source
 * codes; replyerType is a plain int that the setter stores without checking it against them.
 */
package com.lordera.qichechaoren.evaluate.evaluation.entity;

public class EvaluateReply {
    public static final int MALL_REPLY = 2;//商铺回复
    public static final int COMMON_REPLY = 1;//普通用户回复
    /**
     * repliedId and repliedName describe the target of the reply, while the replyer fields
     * describe its author; both groups are set independently.
     */
    private long repliedId;
    private String repliedName;
    private String replyContent;
    /**
     * Time is a long here, unlike the String dates in EvaluateDetail and EvaluateAppendItem.
     */
    private long replyTimeMillis;
    private String replyerFace;
    private long replyerId;
    private String replyerName;
    private int replyerType;
    private int stage;

    public long getRepliedId() {
        return repliedId;
    }

    public String getRepliedName() {
        return repliedName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public long getReplyTimeMillis() {
        return replyTimeMillis;
    }

    public String getReplyerFace() {
        return replyerFace;
    }

    public long getReplyerId() {
        return replyerId;
    }

    public String getReplyerName() {
        return replyerName;
    }

    public int getReplyerType() {
        return replyerType;
    }

    public int getStage() {
        return stage;
    }

    public void setRepliedId(long repliedId) {
        this.repliedId = repliedId;
    }

    public void setRepliedName(String repliedName) {
        this.repliedName = repliedName;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyTimeMillis(long replyTimeMillis) {
        this.replyTimeMillis = replyTimeMillis;
    }

    public void setReplyerFace(String replyerFace) {
        this.replyerFace = replyerFace;
    }

    public void setReplyerId(long replyerId) {
        this.replyerId = replyerId;
    }

    public void setReplyerName(String replyerName) {
        this.replyerName = replyerName;
    }

    public void setReplyerType(int replyerType) {
        this.replyerType = replyerType;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }
}
