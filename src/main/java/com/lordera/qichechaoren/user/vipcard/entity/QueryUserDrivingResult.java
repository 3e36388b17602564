/*
 * Bundles a user's task list, gathered user data and rights package into one holder with plain
 * getters and setters; nothing here builds or checks the values, so each field stays null until
 * its setter is called.
 */
package com.lordera.qichechaoren.user.vipcard.entity;

import java.util.List;

public class QueryUserDrivingResult {
    private List<UserProdTaskRO> tasks;
    private UserGather userGather;
    private UserRightsPackageRO userRightsPackageRO;
    public List<UserProdTaskRO> getTasks() {
        return tasks;
    }
    public UserGather getUserGather() {
        return userGather;
    }
    public UserRightsPackageRO getUserRightsPackageRO() {
        return userRightsPackageRO;
    }
    public void setTasks(List<UserProdTaskRO> tasks) {
        this.tasks = tasks;
    }
    public void setUserGather(UserGather userGather) {
        this.userGather = userGather;
    }
    public void setUserRightsPackageRO(UserRightsPackageRO userRightsPackageRO) {
        this.userRightsPackageRO = userRightsPackageRO;
    }
    
    
}
