/*
 * Groups what an exam detail screen for one property needs into one object: a property tab, a
 * proprietor tab, a contract and a delivery record. It adds no logic, so each part is null until
 * set, and nothing here links them to each other or to the property id.
 */
package com.vallalin.saas.beans.house.view;

import com.vallalin.saas.beans.house.HouseContractVo;
import com.vallalin.saas.beans.house.HouseDeliveryVo;

public class PropertyExamDetailsView {

    private PropertyTabView propertyTabView;

    private ProprietorTabView proprietorTabView;

    private HouseContractVo contract;

    private HouseDeliveryVo delivery;

    /**
     * Kept separately from the id inside propertyTabView. The setters never copy one to the other,
     * so a caller must set both if both are read.
     */
    private Integer propertyId;

    public HouseContractVo getContract() {
        return contract;
    }

    public void setContract(HouseContractVo contract) {
        this.contract = contract;
    }

    public HouseDeliveryVo getDelivery() {
        return delivery;
    }

    public void setDelivery(HouseDeliveryVo delivery) {
        this.delivery = delivery;
    }

    public ProprietorTabView getProprietorTabView() {
        return proprietorTabView;
    }

    public void setProprietorTabView(ProprietorTabView proprietorTabView) {
        this.proprietorTabView = proprietorTabView;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public PropertyTabView getPropertyTabView() {
        return propertyTabView;
    }

    public void setPropertyTabView(PropertyTabView propertyTabView) {
        this.propertyTabView = propertyTabView;
    }
}
