package com.vallalin.saas.beans.house.form;

/**
 * 业主表单
 */
public class ProprietorForm {
}
