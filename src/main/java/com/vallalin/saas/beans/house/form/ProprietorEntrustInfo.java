package com.vallalin.saas.beans.house.form;

/**
 * 业主委托信息
 */
public class ProprietorEntrustInfo {
}
