package com.vallalin.saas.beans.analysis;

/**
 * 房间图表数据
 */
public class ChartVo {
}
