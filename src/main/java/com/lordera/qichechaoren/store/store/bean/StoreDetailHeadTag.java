/*
 * Describes one tag in the store detail header: its text, plus the drawable and color resource ids
 * used to style it. The static constants pair a background with a text color for two tag kinds,
 * and each pair can be passed together to the three-argument constructor or the setters.
 */
package com.lordera.qichechaoren.store.store.bean;

import com.lordera.qichechaoren.store.R;

public class StoreDetailHeadTag {
    /**
     * 品牌印象
     */
    public static final int BG_RES_IMPRESSION = R.drawable.shape_corners6_green;
    public static final int TEXTCOLOR_RES_IMPRESSION = R.color.text_16B998;
    /**
     * 通用标签
     */
    public static final int BG_RES_SERVICE = R.drawable.service_tag_bg;
    public static final int TEXTCOLOR_RES_SERVICE = R.color.text_666666;

    private String tagMsg;
    private int bgRes;
    private int textColorRes;

    /**
     * Leaves the text null and both resource ids at 0 until the setters fill them.
     */
    public StoreDetailHeadTag() {
    }

    public int getBgRes() {
        return bgRes;
    }

    public String getTagMsg() {
        return tagMsg;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public void setTagMsg(String tagMsg) {
        this.tagMsg = tagMsg;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    /**
     * Takes all three values as given; nothing checks that bgRes and textColorRes come from the
     * same pair of constants.
     */
    public StoreDetailHeadTag(String tagMsg, int bgRes, int textColorRes) {
        this.tagMsg = tagMsg;
        this.bgRes = bgRes;
        this.textColorRes = textColorRes;
    }
}
