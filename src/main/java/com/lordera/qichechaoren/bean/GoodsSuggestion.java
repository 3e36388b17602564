/*
 * Holds the text of one goods suggestion. The class is deprecated, and the text starts as an empty
 * string rather than null.
 */
package com.lordera.qichechaoren.bean;

/**
 * 商品建议提示
 */
@Deprecated
public class GoodsSuggestion {
    /**
     * 建议提示
     */
    private String suggestText = "";

    public String getSuggestText() {
        return suggestText;
    }

    public void setSuggestText(String suggestText) {
        this.suggestText = suggestText;
    }
}
