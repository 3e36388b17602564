/*
 * Carries one user's vehicle and driving-licence details as plain mutable fields, each with a
 * getter and setter that store and return the value as given without any checks, so callers fill
 * the object field by field and read it back later.
 */
package com.lordera.qichechaoren.user.vipcard.entity;

public class UserDrivingRo {
    /**
     * Each String field starts null and stays null until its setter runs, so code that displays or
     * compares these values must handle null for any of them.
     */
    private String carCategoryId;
    private String carCategoryName;
    private String carType;
    /**
     * Primitive long, so an object whose id was never set reports 0 rather than null, and a reader
     * cannot tell an unset id from a real 0.
     */
    private long drivingLicenseId;
    private String drivingLicenseImg;
    private String ecode;
    /**
     * Held as an int rather than a boolean; the setter accepts any int and this class gives the
     * values no meaning or range, so it reads 0 until set.
     */
    private int isManualWork;
    /**
     * Both this and registerDate are kept as raw strings; no format is parsed or enforced here, so
     * any date comparison or arithmetic has to parse them first.
     */
    private String issuerDate;
    private String logoImg;
    private String module;
    private String note;
    private String ownerAddress;
    private String ownerName;
    private String plateNumber;
    private String registerDate;
    private String useCharacter;
    /**
     * The user id is a String while drivingLicenseId is a long, so the two ids cannot be mixed or
     * compared without a conversion.
     */
    private String userId;
    private String vcode;
    public String getCarCategoryId() {
        return carCategoryId;
    }
    public String getCarCategoryName() {
        return carCategoryName;
    }
    public String getCarType() {
        return carType;
    }
    public long getDrivingLicenseId() {
        return drivingLicenseId;
    }
    public String getDrivingLicenseImg() {
        return drivingLicenseImg;
    }
    public String getEcode() {
        return ecode;
    }
    public int getIsManualWork() {
        return isManualWork;
    }
    public String getIssuerDate() {
        return issuerDate;
    }
    public String getLogoImg() {
        return logoImg;
    }
    public String getModule() {
        return module;
    }
    public String getNote() {
        return note;
    }
    public String getOwnerAddress() {
        return ownerAddress;
    }
    public String getOwnerName() {
        return ownerName;
    }
    public String getPlateNumber() {
        return plateNumber;
    }
    public String getRegisterDate() {
        return registerDate;
    }
    public String getUseCharacter() {
        return useCharacter;
    }
    public String getUserId() {
        return userId;
    }
    public String getVcode() {
        return vcode;
    }
    public void setCarCategoryId(String carCategoryId) {
        this.carCategoryId = carCategoryId;
    }
    public void setCarCategoryName(String carCategoryName) {
        this.carCategoryName = carCategoryName;
    }
    public void setCarType(String carType) {
        this.carType = carType;
    }
    /**
     * Stores the id unchanged, so zero or negative values are accepted as they come.
     */
    public void setDrivingLicenseId(long drivingLicenseId) {
        this.drivingLicenseId = drivingLicenseId;
    }
    public void setDrivingLicenseImg(String drivingLicenseImg) {
        this.drivingLicenseImg = drivingLicenseImg;
    }
    public void setEcode(String ecode) {
        this.ecode = ecode;
    }
    public void setIsManualWork(int isManualWork) {
        this.isManualWork = isManualWork;
    }
    public void setIssuerDate(String issuerDate) {
        this.issuerDate = issuerDate;
    }
    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }
    public void setModule(String module) {
        this.module = module;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }
    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
    

}
