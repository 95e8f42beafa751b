/*
 * Plain data holder for a shipping address. It holds the consignee's name, phone and detail line,
 * the province and city each as an id and a display name, and a default flag. It is Serializable,
 * so a whole address can travel in a Bundle.
 */
package com.lanvero.bfqsh.components.my.model;

import java.io.Serializable;

/**
 * A shipping address of the user; also handed between screens in Intents.
 */
public class Address implements Serializable {

    /**
     * An int, so an address whose id was never set reads 0.
     */
    private int id;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeDetail;
    /**
     * Province and city ids are strings, unlike the int id, so compare them with equals.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    /**
     * Whether this is the default address (JSON key "isDefault").
     */
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getConsigneeDetail() {
        return consigneeDetail;
    }

    public void setConsigneeDetail(String consigneeDetail) {
        this.consigneeDetail = consigneeDetail;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Both accessors keep the field's "is" prefix. The getter is isIsDefault, not isDefault.
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
