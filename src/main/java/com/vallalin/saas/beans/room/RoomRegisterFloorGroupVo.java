/*
 * Groups room registration records under one floor, named by a label string and a floor id, and
 * sorts the groups by that label.
 */
package com.vallalin.saas.beans.room;

import java.util.List;

public class RoomRegisterFloorGroupVo implements Comparable<RoomRegisterFloorGroupVo>{
 
	private String floor;
	private List<RoomRegisterVo> rooms;
	private Integer floorId;
	
	public Integer getFloorId() {
		return floorId;
	}

	public void setFloorId(Integer floorId) {
		this.floorId = floorId;
	}

	public List<RoomRegisterVo> getRooms() {
		return rooms;
	}

	public void setRooms(List<RoomRegisterVo> rooms) {
		this.rooms = rooms;
	}

	/**
	 * Compares floor labels as strings, treating null as "0": null against "2" compares "0" to "2"
	 * and returns a negative value. The order is lexicographic, so "10" sorts before "9".
	 */
	@Override
	public int compareTo(RoomRegisterFloorGroupVo vo) {
		return this.getFloor()==null?"0".compareTo(vo.getFloor()==null?"0":vo.getFloor()):this.getFloor().compareTo(vo.getFloor()==null?"0":vo.getFloor());
	}
    
	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	
}
