/*
 * Models a two-level category tree for choosing goods types. Each top-level entry has a name, a
 * code, a selection flag and a list of second-level entries. Names and codes start as empty
 * strings, while the child list stays null until set.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class CommentGoodTypeNew {
    // 大类名
    private String categoryName = "";
    private String categoryCode = "";
    private boolean choose;
    // 小类， 二级
    private List<BuziListModelsEntity> child;

    public List<BuziListModelsEntity> getBuziListModels() {
        return child;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setBuziListModels(List<BuziListModelsEntity> child) {
        this.child = child;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * Has the same three fields as its parent but no child list, so the tree never goes deeper
     * than two levels.
     */
    public static class BuziListModelsEntity {

        private String categoryName = "";
        private String categoryCode = "";
        private boolean choose;

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
