/*
 * Carries maintenance-selection arguments as a Parcelable. serverCodes holds the allowed codes as
 * one concatenated string. changeChooseserverCodes builds up picked codes by plain concatenation
 * and removal. The can* checks and checkUseThisStore test substring containment between these two
 * strings. getHomeDictid derives a Dictids either from the special element's JSON content or from
 * dictId, and sets type as a side effect (8 or 34). The overload taking a SpecialElement then
 * branches on that type, so the two calls depend on their order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;

public class MaintenanceArg implements Parcelable {

    private int type;
    /**
     * The constructors reassign these same defaults, so both construction paths start from them.
     */
    private boolean saveChange = true;
    private String dictId;
    private String name;
    private long itemId;
    private long cardId;
    private long cardItemId;
    private SpecialElement specialElement;
    // 记录商品中出现的区域限额选取商家限制
    private String serverCodes = "";
    /**
     * Codes are joined with no separator. For example, adding "A1" then "B2" gives "A1B2".
     */
    private String changeChooseserverCodes = "";
    //本店可以使用
    private boolean useThisStore = true;

    /**
     * The else branch assigns the code directly. This avoids a leading "null" when the field is
     * null, which can happen after a setter call or a parcel read of null.
     */
    public void addChangeChooseserverCodes(String code) {
        if (!TextUtils.isEmpty(changeChooseserverCodes)) {
            changeChooseserverCodes += code;
        } else {
            changeChooseserverCodes = code;
        }
    }

    /**
     * Returns true when serverCodes is null or empty, or when it contains code as a substring. For
     * example, serverCodes "A1B2" allows "B2" and also "A".
     */
    public boolean canChooseServer(String code) {
        return (TextUtils.isEmpty(getServerCodes()) || (!TextUtils.isEmpty(getServerCodes())
                && getServerCodes().contains(code)));
    }

    /**
     * Returns true when there is no restriction, or when serverCodes contains the picked codes
     * followed by code, or when useThisStore is false. For example, serverCodes "A1B2" with picked
     * "A1" and code "B2" checks "A1B2", which gives true.
     */
    public boolean canUseThisStore(String code) {
        return (TextUtils.isEmpty(getServerCodes()) || (!TextUtils.isEmpty(getServerCodes())
                && getServerCodes().contains(getChangeChooseserverCodes() + code)) || !useThisStore);
    }

    /**
     * 根据serverCodes更新useThisStore参数
     */
    public void checkUseThisStore() {
        // An empty picked string is contained in any non-empty serverCodes, so with nothing picked
        // this sets true whenever a restriction exists. changeChooseserverCodes must be non-null
        // here, because String.contains throws on null.
        useThisStore = (!TextUtils.isEmpty(getServerCodes()) && getServerCodes().contains(getChangeChooseserverCodes()));
    }

    public long getCardId() {
        return cardId;
    }

    public long getCardItemId() {
        return cardItemId;
    }

    public String getChangeChooseserverCodes() {
        return changeChooseserverCodes;
    }

    public String getDictId() {
        return dictId;
    }

    /**
     * A non-null special element takes priority over dictId. Non-empty content sets type 8 and
     * wraps the ids parsed from it. Empty content sets type 34 and returns null. Without a special
     * element, dictId is parsed as JSON Dictids.
     */
    public Dictids getHomeDictid() {
        if (getSpecialElement() != null) {
            if (!TextUtils.isEmpty(getSpecialElement().getContent())) {
                // type is set before parsing, so it stays 8 even when parsing yields null.
                setType(8);
                DictIdForSearch dictIdForSearch = JsonUtils.fromJson(getSpecialElement().getContent(), DictIdForSearch.class);
                if (dictIdForSearch != null) {
                    Dictids dictids = new Dictids();
                    dictids.setUpkeepCategoryId(dictIdForSearch.getDictids());
                    return dictids;
                } else {
                    return null;
                }
            } else {
                setType(34);
                return null;
            }
        }
        if (getDictId() != null && getDictId().length() > 0) {
            Dictids dictids = JsonUtils.fromJson(getDictId(), Dictids.class);
            // When the JSON parse yields null, dictId is treated as a comma-separated list. For
            // example, "12,15" gives ["12","15"].
            if (dictids == null) {
                dictids = new Dictids();
                ArrayList<String> list = new ArrayList<>();
                Collections.addAll(list, getDictId().split(",") );
                dictids.setUpkeepCategoryId(list);
            }
            return dictids;
        }
        return null;
    }

    public long getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getServerCodes() {
        return serverCodes;
    }

    public SpecialElement getSpecialElement() {
        return specialElement;
    }

    /**
     * This field is parceled directly after serverCodes.
     */
    private String StoreName;

    public String getStoreName() {
        return StoreName;
    }

    public int getType() {
        return type;
    }

    public boolean isSaveChange() {
        return saveChange;
    }

    public boolean isUseThisStore() {
        return useThisStore;
    }

    /**
     * Removes every occurrence of code as a substring, not as a whole entry. For example, "A1B2A1"
     * minus "A1" gives "B2".
     */
    public void removeChangeChooseserverCodes(String code) {
        if (!TextUtils.isEmpty(changeChooseserverCodes)) {
            changeChooseserverCodes = changeChooseserverCodes.replace(code, "");
        }
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setCardItemId(long cardItemId) {
        this.cardItemId = cardItemId;
    }

    public void setChangeChooseserverCodes(String changeChooseserverCodes) {
        this.changeChooseserverCodes = changeChooseserverCodes;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSaveChange(boolean saveChange) {
        this.saveChange = saveChange;
    }

    public void setServerCodes(String serverCodes) {
        this.serverCodes = serverCodes;
    }

    public void setSpecialElement(SpecialElement specialElement) {
        this.specialElement = specialElement;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseThisStore(boolean useThisStore) {
        this.useThisStore = useThisStore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor, including the two
        // booleans sent as 1/0 bytes.
        dest.writeInt(this.type);
        dest.writeByte(this.saveChange ? (byte) 1 : (byte) 0);
        dest.writeString(this.dictId);
        dest.writeString(this.name);
        dest.writeLong(this.itemId);
        dest.writeLong(this.cardId);
        dest.writeLong(this.cardItemId);
        dest.writeParcelable(this.specialElement, flags);
        dest.writeString(this.serverCodes);
        dest.writeString(this.StoreName);
        dest.writeString(this.changeChooseserverCodes);
        dest.writeByte(this.useThisStore ? (byte) 1 : (byte) 0);
    }

    public MaintenanceArg() {
        this.saveChange = true;
        this.serverCodes = "";
        this.changeChooseserverCodes = "";
        this.useThisStore = true;
    }

    /**
     * The defaults are set first and then overwritten from the parcel. serverCodes and
     * changeChooseserverCodes become null if null was written.
     */
    protected MaintenanceArg(Parcel in) {
        this.saveChange = true;
        this.serverCodes = "";
        this.changeChooseserverCodes = "";
        this.useThisStore = true;
        this.type = in.readInt();
        this.saveChange = in.readByte() != 0;
        this.dictId = in.readString();
        this.name = in.readString();
        this.itemId = in.readLong();
        this.cardId = in.readLong();
        this.cardItemId = in.readLong();
        // The SpecialElement class loader lets the parcel resolve its CREATOR.
        this.specialElement = in.readParcelable(SpecialElement.class.getClassLoader());
        this.serverCodes = in.readString();
        this.StoreName = in.readString();
        this.changeChooseserverCodes = in.readString();
        this.useThisStore = in.readByte() != 0;
    }

    /**
     * This overload never returns null when dictId is empty: it gives an empty Dictids. With type
     * 8, which the other getHomeDictid sets, dictId is split on commas. Any other type parses it
     * as JSON.
     */
    public Dictids getHomeDictid(SpecialElement specialElement) {
        Dictids dictids = new Dictids();
        if (getDictId() != null && getDictId().length() > 0) {
            if (getType() == 8) {
                ArrayList<String> list = new ArrayList<>();
                Collections.addAll(list, getDictId().split(",") );
                dictids.setUpkeepCategoryId(list);
            } else {
                dictids = JsonUtils.fromJson(getDictId(), Dictids.class);
            }
            return dictids;
        }
        return dictids;
    }

    /**
     * Android uses this to rebuild a MaintenanceArg from a parcel.
     */
    public static final Parcelable.Creator<MaintenanceArg> CREATOR = new Parcelable.Creator<MaintenanceArg>() {
        @Override
        public MaintenanceArg createFromParcel(Parcel source) {
            return new MaintenanceArg(source);
        }

        @Override
        public MaintenanceArg[] newArray(int size) {
            return new MaintenanceArg[size];
        }
    };
}
