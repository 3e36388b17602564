/*
 * Groups the five category levels of one car, namely brand, sale model, models, displacement and
 * product year, with the car's numeric id. Each level is a static nested bean with the same
 * carCategoryId, carCategoryName and carCategoryType trio, plus a few extra fields for some
 * levels. No JSON annotations or Parcelable support appear, so any reflective mapping uses the
 * field names as written. All nested references start as null and carId starts as 0 until set.
 */
package com.lordera.qichechaoren.framework.entity;

public class CarRos {

    /**
     * Each of these five references can be null, so callers must check a level before reading its
     * fields.
     */
    private BrandBean brand;
    private SaleModelBean saleModel;
    private ModelsBean models;
    private DisplacementBean displacement;
    private ProductYearBean productYear;
    /**
     * A long that defaults to 0 when never set.
     */
    private long carId;

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public SaleModelBean getSaleModel() {
        return saleModel;
    }

    public void setSaleModel(SaleModelBean saleModel) {
        this.saleModel = saleModel;
    }

    public ModelsBean getModels() {
        return models;
    }

    public void setModels(ModelsBean models) {
        this.models = models;
    }

    public DisplacementBean getDisplacement() {
        return displacement;
    }

    public void setDisplacement(DisplacementBean displacement) {
        this.displacement = displacement;
    }

    public ProductYearBean getProductYear() {
        return productYear;
    }

    public void setProductYear(ProductYearBean productYear) {
        this.productYear = productYear;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    /**
     * Brand level, with a logo, a parent link and who-and-when audit fields besides the shared
     * trio.
     */
    public static class BrandBean {

        private long carCategoryId;
        private String carCategoryName;
        private String logoImg;
        /**
         * Kept as a String; this class does not interpret it.
         */
        private String isDelete;
        /**
         * Defaults to 0 when unset.
         */
        private long parentId;
        /**
         * An int that defaults to 0 when unset; the same holds in each nested bean.
         */
        private int carCategoryType;
        private String shortCut;
        /**
         * The four audit fields are plain Strings, and the times are never parsed here.
         */
        private String createPerson;
        private String createTime;
        private String updatePerson;
        private String updateTime;

        public long getCarCategoryId() {
            return carCategoryId;
        }

        public void setCarCategoryId(long carCategoryId) {
            this.carCategoryId = carCategoryId;
        }

        public String getCarCategoryName() {
            return carCategoryName;
        }

        public void setCarCategoryName(String carCategoryName) {
            this.carCategoryName = carCategoryName;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public void setLogoImg(String logoImg) {
            this.logoImg = logoImg;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public int getCarCategoryType() {
            return carCategoryType;
        }

        public void setCarCategoryType(int carCategoryType) {
            this.carCategoryType = carCategoryType;
        }

        public String getShortCut() {
            return shortCut;
        }

        public void setShortCut(String shortCut) {
            this.shortCut = shortCut;
        }

        public String getCreatePerson() {
            return createPerson;
        }

        public void setCreatePerson(String createPerson) {
            this.createPerson = createPerson;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdatePerson() {
            return updatePerson;
        }

        public void setUpdatePerson(String updatePerson) {
            this.updatePerson = updatePerson;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Sale-model level, which adds a series name and a shortcut string to the shared trio.
     */
    public static class SaleModelBean {

        private long carCategoryId;
        private String carCategoryName;
        private String series;
        private int carCategoryType;
        private String shortCut;

        public long getCarCategoryId() {
            return carCategoryId;
        }

        public void setCarCategoryId(long carCategoryId) {
            this.carCategoryId = carCategoryId;
        }

        public String getCarCategoryName() {
            return carCategoryName;
        }

        public void setCarCategoryName(String carCategoryName) {
            this.carCategoryName = carCategoryName;
        }

        public String getSeries() {
            return series;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public int getCarCategoryType() {
            return carCategoryType;
        }

        public void setCarCategoryType(int carCategoryType) {
            this.carCategoryType = carCategoryType;
        }

        public String getShortCut() {
            return shortCut;
        }

        public void setShortCut(String shortCut) {
            this.shortCut = shortCut;
        }
    }

    /**
     * Models level, which adds a manufacturer name to the shared trio.
     */
    public static class ModelsBean {

        private long carCategoryId;
        private String carCategoryName;
        private int carCategoryType;
        private String manufacturer;

        public long getCarCategoryId() {
            return carCategoryId;
        }

        public void setCarCategoryId(long carCategoryId) {
            this.carCategoryId = carCategoryId;
        }

        public String getCarCategoryName() {
            return carCategoryName;
        }

        public void setCarCategoryName(String carCategoryName) {
            this.carCategoryName = carCategoryName;
        }

        public int getCarCategoryType() {
            return carCategoryType;
        }

        public void setCarCategoryType(int carCategoryType) {
            this.carCategoryType = carCategoryType;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }
    }

    /**
     * Displacement level, which carries only the shared id, name and type trio.
     */
    public static class DisplacementBean {

        private long carCategoryId;
        private String carCategoryName;
        private int carCategoryType;

        public long getCarCategoryId() {
            return carCategoryId;
        }

        public void setCarCategoryId(long carCategoryId) {
            this.carCategoryId = carCategoryId;
        }

        public String getCarCategoryName() {
            return carCategoryName;
        }

        public void setCarCategoryName(String carCategoryName) {
            this.carCategoryName = carCategoryName;
        }

        public int getCarCategoryType() {
            return carCategoryType;
        }

        public void setCarCategoryType(int carCategoryType) {
            this.carCategoryType = carCategoryType;
        }
    }

    /**
     * Product-year level, which carries only the same trio as the displacement level.
     */
    public static class ProductYearBean {

        private long carCategoryId;
        private String carCategoryName;
        private int carCategoryType;

        public long getCarCategoryId() {
            return carCategoryId;
        }

        public void setCarCategoryId(long carCategoryId) {
            this.carCategoryId = carCategoryId;
        }

        public String getCarCategoryName() {
            return carCategoryName;
        }

        public void setCarCategoryName(String carCategoryName) {
            this.carCategoryName = carCategoryName;
        }

        public int getCarCategoryType() {
            return carCategoryType;
        }

        public void setCarCategoryType(int carCategoryType) {
            this.carCategoryType = carCategoryType;
        }
    }
}
