package com.lordera.qichechaoren.violation.modle;

/**
 * A car of the older violation service: its plate and type, its query city (as {"id","name"} JSON), the details
 * that city's office asks for, and the state of its last query (1 queried, 2 details wrong).
 */
public class ViolationCarInfoBean {
    private long id;
    private int status;
    private String carNo;
    private String carType;
    private String city;
    private String vcode;
    private String ecode;
    private String idnum;
    private String owner;
    private String uname;
    private String pwd;
    private String regcertcode;
    private String jinanUname;
    private String jinanPwd;
    private String taizhouUname;
    private String taizhouPwd;
    private String tianjinUname;
    private String tianjinPwd;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRegcertcode() {
        return regcertcode;
    }

    public void setRegcertcode(String regcertcode) {
        this.regcertcode = regcertcode;
    }

    public String getJinanUname() {
        return jinanUname;
    }

    public void setJinanUname(String jinanUname) {
        this.jinanUname = jinanUname;
    }

    public String getJinanPwd() {
        return jinanPwd;
    }

    public void setJinanPwd(String jinanPwd) {
        this.jinanPwd = jinanPwd;
    }

    public String getTaizhouUname() {
        return taizhouUname;
    }

    public void setTaizhouUname(String taizhouUname) {
        this.taizhouUname = taizhouUname;
    }

    public String getTaizhouPwd() {
        return taizhouPwd;
    }

    public void setTaizhouPwd(String taizhouPwd) {
        this.taizhouPwd = taizhouPwd;
    }

    public String getTianjinUname() {
        return tianjinUname;
    }

    public void setTianjinUname(String tianjinUname) {
        this.tianjinUname = tianjinUname;
    }

    public String getTianjinPwd() {
        return tianjinPwd;
    }

    public void setTianjinPwd(String tianjinPwd) {
        this.tianjinPwd = tianjinPwd;
    }
}
