package com.lordera.qichechaoren.response.info;

import java.util.List;

/**
 * A service category of the stores' comment and service filters: its name and code (tfl) and its
 * sub-categories, each of which can be the one selected.
 */
public class CommentGoodType {
    private String name;
    private String tfl;
    private List<BuziListModelsEntity> buziListModels;

    public String getName() {
        return name;
    }

    public String getTfl() {
        return tfl;
    }

    public List<BuziListModelsEntity> getBuziListModels() {
        return buziListModels;
    }

    public static class BuziListModelsEntity {
        private String name;
        private String tfl;
        private boolean select;

        public String getName() {
            return name;
        }

        public String getTfl() {
            return tfl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
