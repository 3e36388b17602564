/*
 * Holds one search response that Gson fills from keys such as searchItems, searchStores and
 * suggestItems, and passes it between components as a Parcelable. Later result pages are merged in
 * through addGoodsList and addStoreList, and the hasMore checks guess that another page exists
 * when a list's size is a nonzero multiple of AppConstants.PAGE_SIZE. flatGroups turns the filter
 * groups into a flat list, first tagging the group with id 3 with the caller's tire through
 * getGroups, then splitting group id 2 into one element per component. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.tags.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class SearchResult implements Parcelable {
    /**
     * Bit flag tested against showType in hasPromotion; the constants below are distinct powers of
     * two, so several can be combined in one int.
     */
    public static final int PROMOTION = 0x01;

    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
    private String image;
    private String content;
    private int showType;
    /**
     * SerializedName binds each list to its JSON key, so the field names can differ from the
     * server's; title, for example, is filled from "suggestText".
     */
    @SerializedName("searchItems")
    private List<SearchGoods> goodsList;
    @SerializedName("searchAggregations")
    private List<SpecialElement> specialElementList;
    @SerializedName("searchStores")
    private List<SearchStore> storeList;
    @SerializedName("suggestText")
    private String title;
    @SerializedName("suggestItems")
    private List<SearchGoods> recommendGoodsList;
    @SerializedName("suggestStores")
    private List<SearchStore> recommendStoreList;
    // 筛选元素列表
    private List<SearchElement> groups;
    public static final int MYCAR = 0x02; // 爱车
    public static final int MAINTAIN = 0x04; // 爱车保养
    public static final int STORE = 0x08;
    public static final int COMMODITY = 0x10; // 爱车商品

    public SearchResult() {
    }

    /**
     * A null page is ignored. When no list is held yet, the passed list object itself is stored,
     * not a copy, so later calls append into that same object.
     */
    public void addGoodsList(List<SearchGoods> goodsList) {
        if (goodsList == null) {
            return;
        }
        if (this.goodsList == null) {
            this.goodsList = goodsList;
        } else {
            this.goodsList.addAll(goodsList);
        }
    }

    /**
     * Same merge rule as addGoodsList: a null page is ignored, the first list is kept by
     * reference, and later pages are appended to it.
     */
    public void addStoreList(List<SearchStore> storeList) {
        if (storeList == null) {
            return;
        }
        if (this.storeList == null) {
            this.storeList = storeList;
        } else {
            this.storeList.addAll(storeList);
        }
    }

    // 平铺分组信息
    public List<SearchElement> flatGroups(TireFootprint thisTire) {
        // The result is always a new list, and it is empty when groups is null. For groups [id 1,
        // id 2 with three components, id 3], the result is [id 1, id 2 with component 0, id 2 with
        // component 1, id 2 with component 2, id 3].
        List<SearchElement> newGroups = new ArrayList<>();
        // Through getGroups, this also sets thisTire on the stored group with id 3, so the stored
        // list is changed before it is flattened.
        List<SearchElement> tempGroups = getGroups(thisTire);
        if (tempGroups == null) {
            return newGroups;
        }
        for (SearchElement group : tempGroups) {
            if (group == null) {
                continue;
            }
            int groupId = group.getId();
            List<SearchComponent> components = group.getComponents();
            TireFootprint tire = group.getTire();
            // 我的爱车, 一个style拆分为一个筛选元素
            if (groupId == 2) {
                // With null or empty components, size is 0; the loop below still runs once and
                // adds a single id 2 element that has no component.
                int size = (components == null) ? 0 : components.size();
                // The body adds one element before it tests for the end, so it runs at least once.
                // With size 3, it adds elements for i = 0, 1 and 2, then stops when 2 + 1 >= 3.
                for (int i = 0; ; i++) {
                    SearchElement searchElement = new SearchElement();
                    searchElement.setId(groupId);
                    searchElement.setTire(tire);
                    if (size > 0) {
                        // Reading a component only when size > 0 avoids calling get(0) on a null
                        // or empty list.
                        searchElement.setComponent(components.get(i));
                    }
                    newGroups.add(searchElement);
                    if (i + 1 >= size) {
                        break;
                    }
                }
            } else {
                // Groups other than id 2 are added as the same object, not as a copy.
                newGroups.add(group);
            }
        }

        return newGroups;
    }

    public String getContent() {
        return content;
    }

    public List<SearchGoods> getGoodsList() {
        return goodsList;
    }

    public int getGoodsSize() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public List<SearchElement> getGroups(TireFootprint thisTire) {
        // Runs on every call, so each call writes the given tire into the id 3 group in place; the
        // returned list is the stored one and may be null.
        int result = hasTireSpec();
        if (result >= 0) {
            groups.get(result).setTire(thisTire);
        }
        return groups;
    }

    // Returns the index of the group with id 3, or -1 when none matches
    private int hasTireSpec() {
        // Starting at -1 and counting up before the id check keeps position equal to the current
        // element's index; for [id 1, id 3], the result is 1.
        int position = -1;
        if (groups != null && !groups.isEmpty()) {
            for (SearchElement element : groups) {
                position++;
                if (element.getId() != 3) {
                    continue;
                }
                return position;
            }
        }
        return -1;
    }

    public String getImage() {
        return image;
    }

    public List<SearchGoods> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    public List<SearchStore> getRecommendStoreList() {
        return recommendStoreList;
    }

    public List<SpecialElement> getSpecialElementList() {
        return specialElementList;
    }

    public List<SearchStore> getStoreList() {
        return storeList;
    }

    public int getStoreSize() {
        return storeList == null ? 0 : storeList.size();
    }

    public String getTitle() {
        return title;
    }

    public boolean hasGoods() {
        return goodsList != null && !goodsList.isEmpty();
    }

    public boolean hasGroups() {
        return groups != null && !groups.isEmpty();
    }

    public boolean hasMoreGoods() {
        // There is taken to be another page when a full page came back. If PAGE_SIZE were 10, then
        // 20 goods give true and 25 give false; an empty or null list gives false.
        return goodsList != null && !goodsList.isEmpty() && goodsList.size() % AppConstants.PAGE_SIZE == 0;
    }

    public boolean hasMoreStore() {
        return storeList != null && !storeList.isEmpty() && storeList.size() % AppConstants.PAGE_SIZE == 0;
    }

    public boolean hasMoreStoreOrGoods() {
        return hasMoreGoods() || hasMoreStore();
    }

    public boolean hasPromotion() {
        // Masks out the PROMOTION bit: showType 0x03 gives true, while 0x02 gives false.
        return (showType & PROMOTION) == PROMOTION;
    }

    public boolean hasRecommendGoods() {
        return recommendGoodsList != null && !recommendGoodsList.isEmpty();
    }

    public boolean hasRecommendStore() {
        return recommendStoreList != null && !recommendStoreList.isEmpty();
    }

    public boolean hasResult() {
        // The special element list does not count as a result here.
        return hasGroups() || hasGoods() || hasStore() || hasRecommendGoods() || hasRecommendStore();
    }

    public boolean hasSpecialElementList() {
        // Unlike the other has checks, this one is true for an empty list, since only null is
        // tested.
        return getSpecialElementList() != null;
    }

    public boolean hasStore() {
        return storeList != null && !storeList.isEmpty();
    }

    public boolean hasStoreOrGoods() {
        return hasStore() || hasGoods();
    }

    public void refreshCarInfo(TireFootprint thisTire) {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoodsList(List<SearchGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGroups(List<SearchElement> groups) {
        this.groups = groups;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRecommendGoodsList(List<SearchGoods> recommendGoodsList) {
        this.recommendGoodsList = recommendGoodsList;
    }

    public void setRecommendStoreList(List<SearchStore> recommendStoreList) {
        this.recommendStoreList = recommendStoreList;
    }

    public void setSpecialElementList(List<SpecialElement> specialElementList) {
        this.specialElementList = specialElementList;
    }

    public void setStoreList(List<SearchStore> storeList) {
        this.storeList = storeList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString; specialElementList and groups are left out.
        return "{\"image\"=\"" + image + "\", " +
                "\"showType\"=" + showType + ", " +
                "\"goodsList\"=" + goodsList + ", " +
                "\"storeList\"=" + storeList + ", " +
                "\"title=\"" + title + "\", " +
                "\"recommendGoodsList\"=" + recommendGoodsList + ", " +
                "\"recommendStoreList\"=" + recommendStoreList + "\"content\"=\"" + content + "\"" + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor. writeTypedList marks a
        // null list, so a null list comes back as null, not empty.
        dest.writeString(this.image);
        dest.writeString(this.content);
        dest.writeInt(this.showType);
        dest.writeTypedList(this.goodsList);
        dest.writeTypedList(this.specialElementList);
        dest.writeTypedList(this.storeList);
        dest.writeString(this.title);
        dest.writeTypedList(this.recommendGoodsList);
        dest.writeTypedList(this.recommendStoreList);
        dest.writeTypedList(this.groups);
    }

    /**
     * Fields are read in the write order; goodsList and recommendGoodsList are both rebuilt with
     * SearchGoods.CREATOR.
     */
    protected SearchResult(Parcel in) {
        this.image = in.readString();
        this.content = in.readString();
        this.showType = in.readInt();
        this.goodsList = in.createTypedArrayList(SearchGoods.CREATOR);
        this.specialElementList = in.createTypedArrayList(SpecialElement.CREATOR);
        this.storeList = in.createTypedArrayList(SearchStore.CREATOR);
        this.title = in.readString();
        this.recommendGoodsList = in.createTypedArrayList(SearchGoods.CREATOR);
        this.recommendStoreList = in.createTypedArrayList(SearchStore.CREATOR);
        this.groups = in.createTypedArrayList(SearchElement.CREATOR);
    }
}
