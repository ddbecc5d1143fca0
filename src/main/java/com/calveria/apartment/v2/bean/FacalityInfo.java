/*
 * Public-field data holder for one facility row: brand, category and model names, int status codes
 * each beside its display name, a price with its description, and ids.
 */
package com.calveria.apartment.v2.bean;

public class FacalityInfo {
    public String brandName;
    public String categoryName;
    public int codeStatus;
    public String codeStatusName;
    public int configStatus;
    public String configStatusName;
    public int estateId;
    public String modelCode;
    public int modelId;
    public String modelName;
    public int modelPriceId;
    public int newStatus;
    public String newStatusName;
    public int orderId;
    public int price;
    public String priceDesc;
    public String specName;
    public String termUnit;
}
