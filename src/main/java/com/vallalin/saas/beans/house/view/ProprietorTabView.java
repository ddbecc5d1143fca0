package com.vallalin.saas.beans.house.view;

/**
 * 业主页签
 */
public class ProprietorTabView {
}
