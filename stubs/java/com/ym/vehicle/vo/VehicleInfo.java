// Stands in for the vehicle-licence OCR SDK's result (com.ym.vehicle.vo.VehicleInfo, not served on Maven
// Central): the fields read off a driving licence, the raw recognised text (charInfo) and the recognition state.
package com.ym.vehicle.vo;

import java.io.Serializable;

public class VehicleInfo implements Serializable {
    private String name;
    private String address;
    private String useCharace;
    private String registerdate;
    private String issuaedate;
    private String model;
    private String vechieleType;
    private String cardNo;
    private String vin;
    private String engine_pn;
    private boolean isDrivingPermit;
    private int ymRecognState;
    private byte[] charInfo = new byte[0];

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getUseCharace() { return useCharace; }
    public void setUseCharace(String useCharace) { this.useCharace = useCharace; }
    public String getRegisterdate() { return registerdate; }
    public void setRegisterdate(String registerdate) { this.registerdate = registerdate; }
    public String getIssuaedate() { return issuaedate; }
    public void setIssuaedate(String issuaedate) { this.issuaedate = issuaedate; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getVechieleType() { return vechieleType; }
    public void setVechieleType(String vechieleType) { this.vechieleType = vechieleType; }
    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getEngine_pn() { return engine_pn; }
    public void setEngine_pn(String engine_pn) { this.engine_pn = engine_pn; }
    public boolean isDrivingPermit() { return isDrivingPermit; }
    public void setIsDrivingPermit(boolean drivingPermit) { this.isDrivingPermit = drivingPermit; }
    /** The recognition result code: 1 recognised, other values a failure the OCR engine names. */
    public int getYMRecognState() { return ymRecognState; }
    public void setYMRecognState(int state) { this.ymRecognState = state; }
    /** The recognised text as the engine returns it (GBK bytes of a JSON object). */
    public byte[] getCharInfo() { return charInfo; }
    public void setCharInfo(byte[] charInfo) { this.charInfo = charInfo == null ? new byte[0] : charInfo; }
}
