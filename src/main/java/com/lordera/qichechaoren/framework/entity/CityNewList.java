package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The server's city list.
 */
public class CityNewList implements Serializable {
    private List<CityNewBean> citys;

    public List<CityNewBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CityNewBean> citys) {
        this.citys = citys;
    }

    /** One city. */
    public static class CityNewBean implements Serializable {
        private long id;
        private long areaId;
        private String areaName;
        private String areaCode;
        private String initial;
        private long parentId;
        private String spelling;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getAreaId() {
            return areaId;
        }

        public void setAreaId(long areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public String getSpelling() {
            return spelling;
        }

        public void setSpelling(String spelling) {
            this.spelling = spelling;
        }
    }
}
