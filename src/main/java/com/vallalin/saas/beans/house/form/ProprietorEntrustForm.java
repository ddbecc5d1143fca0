package com.vallalin.saas.beans.house.form;

/**
 * 业主委托表单
 */
public class ProprietorEntrustForm {
}
