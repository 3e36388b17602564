/*
 * Holds one image record for an item: four size variants of the image address, a title, an order
 * number and a separate picture address. Only the title and picUrl start as empty strings, and the
 * four size fields start null, so readers should allow for null. Nothing here picks one variant
 * over another.
 */
package com.lordera.qichechaoren.store.store.bean;

public class StoreDetailMarketListImageBean {
    private String imageThumbnail;
    private String imageOriginal;
    private String imageMedium;
    private String imageLarge;
    private String imageTitle="";
    /**
     * Stored as given; nothing in this class sorts by imageOrder.
     */
    private int imageOrder;
    private String picUrl="";

    public String getImageLarge() {
        return imageLarge;
    }

    public String getImageMedium() {
        return imageMedium;
    }

    public int getImageOrder() {
        return imageOrder;
    }

    public String getImageOriginal() {
        return imageOriginal;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setImageLarge(String imageLarge) {
        this.imageLarge = imageLarge;
    }

    public void setImageMedium(String imageMedium) {
        this.imageMedium = imageMedium;
    }

    public void setImageOrder(int imageOrder) {
        this.imageOrder = imageOrder;
    }

    public void setImageOriginal(String imageOriginal) {
        this.imageOriginal = imageOriginal;
    }

    public void setImageThumbnail(String imageThumbnail) {
        this.imageThumbnail = imageThumbnail;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
