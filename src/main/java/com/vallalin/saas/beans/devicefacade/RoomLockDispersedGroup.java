/*
 * Two-level tree for listing locks in a dispersed layout: communities, each holding rooms. Both
 * levels are stored as an Integer-keyed map and as a list, and since each is set independently,
 * the builder must fill both for lookup and iteration to agree.
 */
package com.vallalin.saas.beans.devicefacade;

import java.util.List;
import java.util.Map;

/** 分散式的锁列表组结构 */
public class RoomLockDispersedGroup {

	/**
	 * Lookup index over the communities list; nothing ties the two together.
	 */
	private Map<Integer, Community> communitiesMap;

	private List<Community> communities;

	/**
	 * Static nested, so a Community is built without an enclosing group instance.
	 */
	public static class Community {
		private Integer id;

		private String name;

		private Map<Integer, Room> roomsMap;

		private List<Room> rooms;

		public Map<Integer, Room> getRoomsMap() {
			return roomsMap;
		}

		public List<Room> getRooms() {
			return rooms;
		}

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRooms(List<Room> rooms) {
			this.rooms = rooms;
		}

		public void setRoomsMap(Map<Integer, Room> roomsMap) {
			this.roomsMap = roomsMap;
		}

	}

	public Map<Integer, Community> getCommunitiesMap() {
		return communitiesMap;
	}

	public List<Community> getCommunities() {
		return communities;
	}

	public void setCommunities(List<Community> communities) {
		this.communities = communities;
	}

	public void setCommunitiesMap(Map<Integer, Community> communitiesMap) {
		this.communitiesMap = communitiesMap;
	}
}
