/*
 * Detail model for one super card. It holds identity, name, icon, description and terms, plus int
 * flags for where the card applies, the allowed cities and stores, and the used and unused item
 * lists. The support* methods turn the flags into booleans by testing for exactly 1.
 * getSupportArea and getSupportStore join names into one comma-separated display string, and the
 * is* checks read the string cardType. All state comes in through setters, and nothing here
 * validates it.
 */
package com.lordera.qichechaoren.user.cardbag.bean;

import android.text.TextUtils;

import com.lordera.qichechaoren.superCard.model.bean.CityInfoBean;
import com.lordera.qichechaoren.superCard.model.bean.StoreInfoBean;

import java.util.List;

/**
 * 超级卡信息
 */
public class SuperCardPackage {
    /**
     * Int type codes whose values have no fixed relation to the string cardType codes "1", "2" and
     * "3". Comparing one kind against the other gives wrong answers; for example,
     * TYPE_MEMBERSHIP_CARD is 3 while a membership cardType is "2".
     */
    public static final int TYPE_MEMBERSHIP_CARD = 3;//会员卡
    public static final int TYPE_METER_CARD = 4;//计次卡
    public static final int TYPE_NORMAL_CARD = 1;//普通抵用卡
    public static final int TYPE_EXPIRE_METER_CARD = 5;//过期计次卡
    public static final int TYPE_EXPIRE_NORMAL_CARD = 2;//过期普通抵用卡

    /**
     * Applicability flags. Each support* method below treats only the value 1 as true, so 0, 2 or
     * any other number means not supported.
     */
    private int applyAllArea;
    private int applyAllStore;
    private int applyCurrentArea;
    private int applyMutilArea = 0;
    private int applyMutilStore;

    private long cardExchangeId;//物理卡id
    private String cardIcon;//图标
    private long cardId;//超级卡id
    private List<CityInfoBean> cardLimitAreas;//适用区域
    private List<StoreInfoBean> cardLimitStores;//适用门店
    private String cardName;//超级卡名称
    private String cardType;//超级卡类型
    private String description;//描述
    private String disclaimer;//条款
    /**
     * The getters hand out these lists as stored, so a caller that modifies a returned list
     * changes this object.
     */
    private List<CardItem> unUsedUserItemRos;
    private List<CardItem> usedUserItemRos;

    public int getApplyAllArea() {
        return applyAllArea;
    }

    public int getApplyAllStore() {
        return applyAllStore;
    }

    public int getApplyCurrentArea() {
        return applyCurrentArea;
    }

    public int getApplyMutilArea() {
        return applyMutilArea;
    }

    public int getApplyMutilStore() {
        return applyMutilStore;
    }

    public long getCardExchangeId() {
        return cardExchangeId;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public long getCardId() {
        return cardId;
    }

    public List<CityInfoBean> getCardLimitAreas() {
        return cardLimitAreas;
    }

    public List<StoreInfoBean> getCardLimitStores() {
        return cardLimitStores;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    /**
     * A null or empty list gives "", so callers can test for emptiness instead of null. A comma
     * goes in only once the builder already holds text. For example, areas A, B, C give "A,B,C". A
     * null area name would be appended as the text "null".
     */
    public String getSupportArea() {
        if (cardLimitAreas == null || cardLimitAreas.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0, j = cardLimitAreas.size(); i < j; ++i) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(cardLimitAreas.get(i).getAreaName());
        }
        return stringBuilder.toString();
    }

    /**
     * Builds the store list the same way as getSupportArea, from each store's getStoreName.
     */
    public String getSupportStore() {
        if (cardLimitStores == null || cardLimitStores.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0, j = cardLimitStores.size(); i < j; ++i) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(cardLimitStores.get(i).getStoreName());
        }
        return stringBuilder.toString();
    }

    public List<CardItem> getUnUsedItems() {
        return unUsedUserItemRos;
    }

    public List<CardItem> getUsedItems() {
        return usedUserItemRos;
    }

    /**
     * Calling equals on the literal makes a null cardType return false rather than throwing. The
     * same holds for the two checks below.
     */
    public boolean isMembershipCard() {
        return "2".equals(cardType);
    }

    public boolean isMeterCard() {
        return "3".equals(cardType);
    }

    public boolean isNormalCard() {
        return "1".equals(cardType);
    }

    public void setApplyAllArea(int applyAllArea) {
        this.applyAllArea = applyAllArea;
    }

    public void setApplyAllStore(int applyAllStore) {
        this.applyAllStore = applyAllStore;
    }

    public void setApplyCurrentArea(int applyCurrentArea) {
        this.applyCurrentArea = applyCurrentArea;
    }

    public void setApplyMutilArea(int applyMutilArea) {
        this.applyMutilArea = applyMutilArea;
    }

    public void setApplyMutilStore(int applyMutilStore) {
        this.applyMutilStore = applyMutilStore;
    }

    public void setCardExchangeId(long cardExchangeId) {
        this.cardExchangeId = cardExchangeId;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setCardLimitAreas(List<CityInfoBean> cardLimitAreas) {
        this.cardLimitAreas = cardLimitAreas;
    }

    public void setCardLimitStores(List<StoreInfoBean> cardLimitStores) {
        this.cardLimitStores = cardLimitStores;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setUnUsedItems(List<CardItem> unUsedUserItems) {
        this.unUsedUserItemRos = unUsedUserItems;
    }

    public void setUsedItems(List<CardItem> usedUserItems) {
        this.usedUserItemRos = usedUserItems;
    }

    public boolean supportAllStore() {
        return applyAllStore == 1;
    }

    /**
     * True when either the all-area flag or the current-area flag equals 1. Multi-area is tested
     * separately by supportMultiArea.
     */
    public boolean supportArea() {
        return getApplyAllArea() == 1 || getApplyCurrentArea() == 1;
    }

    public boolean supportMultiArea() {
        return applyMutilArea == 1;
    }

    public boolean supportMultiStore() {
        return applyMutilStore == 1;
    }

    /**
     * Only code "1", the same one isNormalCard tests, allows use. Membership "2", meter "3" and
     * null all return false.
     */
    public boolean supportUse() {
        return TextUtils.equals("1", cardType);
    }
}
