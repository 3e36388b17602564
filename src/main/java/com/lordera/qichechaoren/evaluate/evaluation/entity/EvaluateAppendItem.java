/*
 * Holds a follow-up appended to an evaluation: its text, a list of image strings, a time kept as
 * text and an int duration, each behind a plain getter and setter.
 */
package com.lordera.qichechaoren.evaluate.evaluation.entity;

import java.util.List;

public class EvaluateAppendItem {
    private String appendContent;
    private List<String> appendImages;
    /**
     * The time stays a String, so its format is whatever the sender used; nothing here parses it.
     */
    private String appendTime;
    private int duration;

    public String getAppendContent() {
        return appendContent;
    }

    public List<String> getAppendImages() {
        return appendImages;
    }

    public String getAppendTime() {
        return appendTime;
    }

    public int getDuration() {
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

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
