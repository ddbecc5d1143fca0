/*
 * Pairs one chart object with a list of per-room count entries so both reach a caller together;
 * both fields stay null until set.
 */
package com.vallalin.saas.beans.analysis;

import java.util.List;

public class RoomChartVo {

    private ChartVo chartVo;

    private List<RoomCountVo> roomCountVos;

    public ChartVo getChartVo() {
        return chartVo;
    }

    public void setChartVo(ChartVo chartVo) {
        this.chartVo = chartVo;
    }

    public List<RoomCountVo> getRoomCountVos() {
        return roomCountVos;
    }

    public void setRoomCountVos(List<RoomCountVo> roomCountVos) {
        this.roomCountVos = roomCountVos;
    }

}
