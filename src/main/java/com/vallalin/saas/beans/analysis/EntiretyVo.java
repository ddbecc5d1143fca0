/*
 * Assembles a whole-portfolio summary from six independent sections: room, staff, financial, task,
 * member and energy. Each section is a nested value class that is set and read through plain
 * accessors. Every section field starts null, so a consumer must handle any section that was never
 * set. The nested sections store boxed Double or Integer figures, which also stay null until
 * assigned rather than defaulting to zero. BaseGroup and its two subclasses describe a named,
 * located group with a count, and CityGroup nests manage-center groups both as a list and as an
 * id-keyed map.
 */
package com.vallalin.saas.beans.analysis;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class EntiretyVo {

    private Room room;

    private Staff staff;

    private Financial financial;

    private Task task;

    private Member member;

    private Energy energy;

    /**
     * Section accessors store and return the given object reference directly, so two summaries set
     * with the same Room instance share it.
     */
    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public Staff getStaff() {
        return staff;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    public Financial getFinancial() {
        return financial;
    }

    public void setFinancial(Financial financial) {
        this.financial = financial;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public Energy getEnergy() {
        return energy;
    }

    public void setEnergy(Energy energy) {
        this.energy = energy;
    }


    /**
     * Rates here are stored exactly as given and the class computes nothing, so rentalRate and
     * vacancyRate are not kept consistent with each other.
     */
    public static class Room implements Serializable {
        //出租率
        private Double rentalRate;
        //空置率
        private Double vacancyRate;
        //年环比
        private Double annualGrowthRate;
        //月环比
        private Double monthlyGrowthRate;

        public Double getAnnualGrowthRate() {
            return annualGrowthRate;
        }

        public void setAnnualGrowthRate(Double annualGrowthRate) {
            this.annualGrowthRate = annualGrowthRate;
        }

        public Double getMonthlyGrowthRate() {
            return monthlyGrowthRate;
        }

        public void setMonthlyGrowthRate(Double monthlyGrowthRate) {
            this.monthlyGrowthRate = monthlyGrowthRate;
        }

        public Double getRentalRate() {
            return rentalRate;
        }

        public void setRentalRate(Double rentalRate) {
            this.rentalRate = rentalRate;
        }

        public Double getVacancyRate() {
            return vacancyRate;
        }

        public void setVacancyRate(Double vacancyRate) {
            this.vacancyRate = vacancyRate;
        }
    }

    /**
     * Staff, Financial and Task share the same three-field shape of annual ratio, monthly ratio
     * and present ratio, each a nullable Double.
     */
    public static class Staff implements Serializable {
        //年环比
        private Double annualRatio;
        //月环比
        private Double monthlyRatio;
        //当前任务完成度
        private Double presentRatio;

        public Double getAnnualRatio() {
            return annualRatio;
        }

        public void setAnnualRatio(Double annualRatio) {
            this.annualRatio = annualRatio;
        }

        public Double getMonthlyRatio() {
            return monthlyRatio;
        }

        public void setMonthlyRatio(Double monthlyRatio) {
            this.monthlyRatio = monthlyRatio;
        }

        public Double getPresentRatio() {
            return presentRatio;
        }

        public void setPresentRatio(Double presentRatio) {
            this.presentRatio = presentRatio;
        }
    }

    public static class Financial implements Serializable {
        //年环比
        private Double annualRatio;
        //月环比
        private Double monthlyRatio;
        //当前任务完成度
        private Double presentRatio;

        public Double getAnnualRatio() {
            return annualRatio;
        }

        public void setAnnualRatio(Double annualRatio) {
            this.annualRatio = annualRatio;
        }

        public Double getMonthlyRatio() {
            return monthlyRatio;
        }

        public void setMonthlyRatio(Double monthlyRatio) {
            this.monthlyRatio = monthlyRatio;
        }

        public Double getPresentRatio() {
            return presentRatio;
        }

        public void setPresentRatio(Double presentRatio) {
            this.presentRatio = presentRatio;
        }
    }

    public static class Task implements Serializable {
        //年环比
        private Double annualRatio;
        //月环比
        private Double monthlyRatio;
        //当前任务完成度
        private Double presentRatio;

        public Double getAnnualRatio() {
            return annualRatio;
        }

        public void setAnnualRatio(Double annualRatio) {
            this.annualRatio = annualRatio;
        }

        public Double getMonthlyRatio() {
            return monthlyRatio;
        }

        public void setMonthlyRatio(Double monthlyRatio) {
            this.monthlyRatio = monthlyRatio;
        }

        public Double getPresentRatio() {
            return presentRatio;
        }

        public void setPresentRatio(Double presentRatio) {
            this.presentRatio = presentRatio;
        }
    }

    /**
     * Counts are boxed Integers, so an unset count reads as null, not 0.
     */
    public static class Member implements Serializable {
        //租客数量
        private Integer tenants;
        //共租人数量
        private Integer coTenants;

        public Integer getTenants() {
            return tenants;
        }

        public void setTenants(Integer tenants) {
            this.tenants = tenants;
        }

        public Integer getCoTenants() {
            return coTenants;
        }

        public void setCoTenants(Integer coTenants) {
            this.coTenants = coTenants;
        }
    }

    /**
     * Holds two comparison figures and the current month's usage as nullable Doubles, stored
     * without any conversion.
     */
    public static class Energy implements Serializable {
        //年环比
        private Double annualEnergy;
        //月环比
        private Double monthlyEnergy;
        //当月用电量
        private Double presentMonthEnergy;

        public Double getAnnualEnergy() {
            return annualEnergy;
        }

        public void setAnnualEnergy(Double annualEnergy) {
            this.annualEnergy = annualEnergy;
        }

        public Double getMonthlyEnergy() {
            return monthlyEnergy;
        }

        public void setMonthlyEnergy(Double monthlyEnergy) {
            this.monthlyEnergy = monthlyEnergy;
        }

        public Double getPresentMonthEnergy() {
            return presentMonthEnergy;
        }

        public void setPresentMonthEnergy(Double presentMonthEnergy) {
            this.presentMonthEnergy = presentMonthEnergy;
        }
    }

    /**
     * Serves as the base for the city and manage-center groups. It holds an Integer id, a name, a
     * longitude and latitude pair and an Integer sum, all nullable.
     */
    public static class BaseGroup implements Serializable {

        private Integer id;

        private String name;

        /**
         * Longitude and latitude are separate nullable Doubles with no range check, so any value,
         * including one outside -180..180 or -90..90, is stored as given.
         */
        private Double longitude;

        private Double latitude;

        private Integer sum;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Integer getSum() {
            return sum;
        }

        public void setSum(Integer sum) {
            this.sum = sum;
        }

    }

    public static class CityGroup extends BaseGroup {

        private List<ManageCenterGroup> managerCenterGroups;

        /**
         * The map is keyed by Integer, matching the BaseGroup id type. Nothing here keeps this map
         * and the list in step, so each must be set separately.
         */
        @JsonIgnore
        private Map<Integer, ManageCenterGroup> managerCenterGroupsMap;

        public Map<Integer, ManageCenterGroup> getManagerCenterGroupsMap() {
            return managerCenterGroupsMap;
        }

        public void setManagerCenterGroupsMap(Map<Integer, ManageCenterGroup> managerCenterGroupsMap) {
            this.managerCenterGroupsMap = managerCenterGroupsMap;
        }

        /**
         * Returns the stored list reference itself, so changes made by the caller show up in this
         * group.
         */
        public List<ManageCenterGroup> getManagerCenterGroups() {
            return managerCenterGroups;
        }

        public void setManagerCenterGroups(List<ManageCenterGroup> managerCenterGroups) {
            this.managerCenterGroups = managerCenterGroups;
        }
    }

    /**
     * Carries only the BaseGroup fields and serves as the element type of CityGroup's list and
     * map.
     */
    public static class ManageCenterGroup extends BaseGroup {


    }


}
