package com.lordera.qichechaoren.framework.entity;

/**
 * The address found for a location: its province, city and district, by id and by name.
 */
public class AddressInfo {
    private long provinceId;
    private long cityId;
    private long districtId;
    private String province;
    private String city;
    private String district;

    public long getProvinceId() {
        return provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public long getDistrictId() {
        return districtId;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
