/*
 * Group-buying state for a goods item: counts, a type code, a join flag with a refusal reason, and
 * two SpellTeam lists. getOpeningGroupTeamRO returns resultList when openingGroupTeamRO is null,
 * so either list can supply the teams shown as open.
 */
package com.lordera.qichechaoren.goodsmodule.detail.entity;

import java.util.List;

public class Spell {
    /**
     * This is the groupType value that isNewUserSpell treats as a new-user group. Any other type
     * makes it return false.
     */
    public static final int NEW_USER = 1;
    private int currentOpenGroupNumber;
    private int groupNumber;
    private int groupType;
    private List<SpellTeam> openingGroupTeamRO;
    /**
     * Starts as an empty string rather than null, but setRefuseToJoinReason accepts null and
     * stores it.
     */
    private String refuseToJoinReason = "";
    private List<SpellTeam> resultList;
    private boolean canJoin;

    public int getCurrentOpenGroupNumber() {
        return currentOpenGroupNumber;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public int getGroupType() {
        return groupType;
    }

    public List<SpellTeam> getOpeningGroupTeamRO() {
        // Returns openingGroupTeamRO when it is set and resultList otherwise. If both are null the
        // result is null, so callers still need a null check.
        return openingGroupTeamRO == null ? getResultList() : openingGroupTeamRO;
    }

    public String getRefuseToJoinReason() {
        return refuseToJoinReason;
    }

    public List<SpellTeam> getResultList() {
        return resultList;
    }

    public boolean isCanJoin() {
        return canJoin;
    }

    public boolean isNewUserSpell() {
        return getGroupType() == NEW_USER;
    }

    public void setCanJoin(boolean canJoin) {
        this.canJoin = canJoin;
    }

    public void setCurrentOpenGroupNumber(int currentOpenGroupNumber) {
        this.currentOpenGroupNumber = currentOpenGroupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setOpeningGroupTeamRO(List<SpellTeam> openingGroupTeamRO) {
        this.openingGroupTeamRO = openingGroupTeamRO;
    }

    public void setRefuseToJoinReason(String refuseToJoinReason) {
        this.refuseToJoinReason = refuseToJoinReason;
    }

    public void setResultList(List<SpellTeam> resultList) {
        this.resultList = resultList;
    }
}
