package com.lordera.qichechaoren.framework.entity.jump;

import java.io.Serializable;

/**
 * A home activity element (promotion) the element router opens.
 */
public class HomeActElement implements Serializable {
    private String id;
    private String promotionId;
    private String url;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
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
