/*
 * Data for a follow-up comment: its text, list of image strings, time string and the duration
 * since the earlier comment, held in plain fields behind getters and setters.
 */
package com.lordera.qichechaoren.framework.entity.comment;

import java.util.List;

/**
 *追加评论数据
 *
 */
public class V2CommentAppendViewRO {

    /**
     * 评论内容
     */
    private String appendContent;
    /**
     * 评论图片
     */
    private List<String> appendImages;
    /**
     * 追加评论时间
     */
    private String appendTime;
    /**
     * 追加评论离上次评论时间
     */
    private long duration;

    public String getAppendContent() {
        return appendContent;
    }

    public List<String> getAppendImages() {
        return appendImages;
    }

    /**
     * The time is kept as a string, so any parsing or formatting is left to the caller.
     */
    public String getAppendTime() {
        return appendTime;
    }

    /**
     * duration is stored as a raw long with no unit applied here, and it is 0 until setDuration is
     * called.
     */
    public long getDuration() {
        return duration;
    }

    public void setAppendContent(String appendContent) {
        this.appendContent = appendContent;
    }

    public void setAppendImages(List<String> appendImages) {
        this.appendImages = appendImages;
    }

    public void setAppendTime(String appendTime) {
        this.appendTime = appendTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
