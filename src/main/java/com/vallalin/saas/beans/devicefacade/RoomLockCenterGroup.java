/*
 * Tree for listing locks in a centralised layout: buildings hold floors and floors hold rooms, and
 * buildings and floors each carry their own lock list. Each level keeps its children twice, as an
 * Integer-keyed map for lookup and as a list for ordered output. No setter keeps the map and list
 * in step, so whoever builds the tree must fill both for lookups and iteration to agree.
 */
package com.vallalin.saas.beans.devicefacade;

import java.util.List;
import java.util.Map;

/** 集中式的锁列表组结构 */
public class RoomLockCenterGroup {

	/**
	 * Lookup index over the same buildings as the list below; each setter replaces only its own
	 * field.
	 */
	private Map<Integer, Building> buildingsMap;

	private List<Building> buildings;

	/**
	 * Static nested, so a Floor can be created without an enclosing group instance.
	 */
	public static class Floor {

		private Map<Integer, Room> roomsMap;

		private List<Room> rooms;

		/**
		 * Locks attached directly to this floor, held apart from roomsMap and rooms.
		 */
		private List<DoorLockVo> locks;

		private Integer id;

		private Integer areaType;

		private Integer areaId;

		private Integer floorNo;

		public Map<Integer, Room> getRoomsMap() {
			return roomsMap;
		}

		public List<DoorLockVo> getLocks() {
			return locks;
		}

		public List<Room> getRooms() {
			return rooms;
		}

		public void setLocks(List<DoorLockVo> locks) {
			this.locks = locks;
		}

		public void setRooms(List<Room> rooms) {
			this.rooms = rooms;
		}

		public void setRoomsMap(Map<Integer, Room> roomsMap) {
			this.roomsMap = roomsMap;
		}

		public Integer getId() {
			return id;
		}

		public Integer getAreaId() {
			return areaId;
		}

		public Integer getAreaType() {
			return areaType;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public Integer getFloorNo() {
			return floorNo;
		}

		public void setFloorNo(Integer floorNo) {
			this.floorNo = floorNo;
		}

		public void setAreaId(Integer areaId) {
			this.areaId = areaId;
		}

		public void setAreaType(Integer areaType) {
			this.areaType = areaType;
		}
	}

	public static class Building {

		/**
		 * Keyed by Integer, but nothing here says which Floor field supplies the key; the builder
		 * decides.
		 */
		private Map<Integer, Floor> floorsMap;

		private List<Floor> floors;

		private Integer id;

		private Integer areaId;

		private Integer areaType;

		private List<DoorLockVo> locks;

		/**
		 * A String, unlike Floor's Integer floorNo, so building numbers compare lexically: "10"
		 * sorts before "9".
		 */
		private String buildingNo;

		public Map<Integer, Floor> getFloorsMap() {
			return floorsMap;
		}

		public void setFloorsMap(Map<Integer, Floor> floorsMap) {
			this.floorsMap = floorsMap;
		}

		public List<DoorLockVo> getLocks() {
			return locks;
		}

		public void setLocks(List<DoorLockVo> locks) {
			this.locks = locks;
		}

		public Integer getId() {
			return id;
		}

		public List<Floor> getFloors() {
			return floors;
		}

		public void setFloors(List<Floor> floors) {
			this.floors = floors;
		}

		public String getBuildingNo() {
			return buildingNo;
		}

		public Integer getAreaId() {
			return areaId;
		}

		public Integer getAreaType() {
			return areaType;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public void setBuildingNo(String buildingNo) {
			this.buildingNo = buildingNo;
		}

		public void setAreaId(Integer areaId) {
			this.areaId = areaId;
		}

		public void setAreaType(Integer areaType) {
			this.areaType = areaType;
		}
	}

	public Map<Integer, Building> getBuildingsMap() {
		return buildingsMap;
	}

	public List<Building> getBuildings() {
		return buildings;
	}

	/**
	 * Replaces the map only; getBuildings still returns the earlier list unless setBuildings is
	 * also called.
	 */
	public void setBuildingsMap(Map<Integer, Building> buildingsMap) {
		this.buildingsMap = buildingsMap;
	}

	public void setBuildings(List<Building> buildings) {
		this.buildings = buildings;
	}

}
