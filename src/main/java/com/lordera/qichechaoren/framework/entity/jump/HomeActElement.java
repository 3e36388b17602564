package com.lordera.qichechaoren.framework.entity.jump;

import java.io.Serializable;

/**
 * A home activity element (promotion) the element router opens.
 */
public class HomeActElement implements Serializable {
    private long id;
    private long promotionId;
    private String url;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
