package com.lordera.qichechaoren.framework.entity.comment;

/**
 * One reply in a comment thread. Every field is optional, so a missing number stays 0 and a
 * missing string stays null.
 */
public class V2CommentReplyViewRO {
    private long repliedId;//被回复ID
    private String repliedName;//被回复昵称
    private String replyContent;//回复内容
    /**
     * Kept as the string received; nothing here parses it as a time.
     */
    private String replyTime;
    private long replyerId;//回复人ID
    private String replyerName;
    /**
     * 1 is a system reply and 2 an ordinary user reply. An absent value leaves 0.
     */
    private int replyerType;//1-系统回复 2-普通用户回复
    /**
     * Which round of the reply exchange this reply belongs to.
     */
    private int stage;
//    repliedId (number, optional): 被回复ID ,
//    repliedName (string, optional): 被回复昵称 ,
//    replyContent (string, optional): 回复内容 ,
//    replyTime (string, optional): 回复时间 ,
//    replyerId (number, optional): 回复人ID ,
//    replyerName (string, optional): 回复人 ,
//    replyerType (integer, optional): 1-系统回复 2-普通用户回复 ,
//    stage (integer, optional): 第几轮的回复
    public long getRepliedId() {
        return repliedId;
    }

    public String getRepliedName() {
        return repliedName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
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

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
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
