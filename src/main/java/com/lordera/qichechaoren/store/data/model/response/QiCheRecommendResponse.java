/*
 * Describes one recommended store: id, type code, name, title photo path, position name and
 * description.
 */
package com.lordera.qichechaoren.store.data.model.response;

public class QiCheRecommendResponse {
    public String storeId;
    public String type;//1:标品,2:蚂蚁,3:汽车超人自营店,4:官方自营店
    public String storeName;
    public String titlePhotoPath;
    public String recommendPositionName;
    public String recommendDesc;
}
