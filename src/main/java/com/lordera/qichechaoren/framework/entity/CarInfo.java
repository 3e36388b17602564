/*
 * Holds ten text fields that describe a vehicle and its registration: owner name, card number,
 * address, issue and register dates, vehicle type, use, model, VIN and engine number. It has only
 * getters, setters and toString, with no checks, so any field may be null. Every value, dates
 * included, is a plain String that is never parsed.
 */
package com.lordera.qichechaoren.framework.entity;

public class CarInfo {

    /**
     * Field names start with a capital letter, so any mapping by field name must use these exact
     * spellings, such as Vin rather than vin.
     */
    private String Name;
    private String CardNo;
    private String Addr;
    /**
     * Kept exactly as received; no date format is enforced here.
     */
    private String IssueDate;
    private String VehicleType;
    private String UseCharacte;
    private String Model;
    private String Vin;
    private String EnginePN;
    private String RegisterDate;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    public String getUseCharacte() {
        return UseCharacte;
    }

    public void setUseCharacte(String useCharacte) {
        UseCharacte = useCharacte;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getVin() {
        return Vin;
    }

    public void setVin(String vin) {
        Vin = vin;
    }

    public String getEnginePN() {
        return EnginePN;
    }

    public void setEnginePN(String enginePN) {
        EnginePN = enginePN;
    }

    public String getRegisterDate() {
        return RegisterDate;
    }

    public void setRegisterDate(String registerDate) {
        RegisterDate = registerDate;
    }

    /**
     * Null fields appear as 'null' in the output.
     */
    @Override
    public String toString() {
        return "CarInfo{" +
                "Name='" + Name + '\'' +
                ", CardNo='" + CardNo + '\'' +
                ", Addr='" + Addr + '\'' +
                ", IssueDate='" + IssueDate + '\'' +
                ", VehicleType='" + VehicleType + '\'' +
                ", UseCharacte='" + UseCharacte + '\'' +
                ", Model='" + Model + '\'' +
                ", Vin='" + Vin + '\'' +
                ", EnginePN='" + EnginePN + '\'' +
                ", RegisterDate='" + RegisterDate + '\'' +
                '}';
    }
}
