/*
 * Carries a batch payment request: a batch number, the detail records as a list, and the details
 * as a JSON string.
 */
package com.vallalin.saas.beans.pay;

import java.util.List;

public class EnterprisePayRequestVo {

    // 业务的流水批次号
    private String batch_no;
    private List<EnterprisePayRequestDetailVo> detail_data;

    /**
     * Nothing here derives this string from detail_data or the reverse, so each is set on its own;
     * no setter trims.
     */
    private String detail_data_json;

    public String getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public List<EnterprisePayRequestDetailVo> getDetail_data() {
        return detail_data;
    }

    public void setDetail_data(List<EnterprisePayRequestDetailVo> detail_data) {
        this.detail_data = detail_data;
    }

    public String getDetail_data_json() {
        return detail_data_json;
    }

    public void setDetail_data_json(String detail_data_json) {
        this.detail_data_json = detail_data_json;
    }

}
