/*
 * Lists device kinds and sorts them into categories. Each constant carries a category string, so
 * several constants share one category; for example, LAMP and ADJUSTABLE_LAMP both hold "LAMP".
 * The isX checks compare that category, not the constant, so isOutlet() is true for OUTLET,
 * APT_AC, APT_WATER_HEATER and APT_WASHING_MACHINE. Only isDoorlockWithKeyboard and
 * isDoorlockOfSwitch test for one exact constant.
 */
package com.calveria.apartment.v2.bean;

/**
 * 设备类型之类的字典
 * 
 *
 */
public enum Type {
    LAMP("LAMP"),
    ADJUSTABLE_LAMP("LAMP"),
    TV("TV"),
    AC("AC"),
    THERMOSTATS("THERMOSTATS"),
    THERMOSTATS_485("THERMOSTATS"),
    CURTAIN_SINGLE("CURTAIN"),
    CURTAIN_DOUBLE("CURTAIN"),
    CURTAIN_SWITCH("CURTAIN"),
    FAN("FAN"),
    VENTILATOR("VENTILATOR"),
    ROOMSTATUS_CLEAN("ROOMSTATUS"),
    ROOMSTATUS_WAIT("ROOMSTATUS"),
    ROOMSTATUS_NOTROUBLE("ROOMSTATUS"),
    ROOMSTATUS_OCCUPIED("ROOMSTATUS"),
    REQUEST("REQUEST"),
    SCENARIO("SCENARIO"),
    ICULIGHTE("ICULIGHTE"),
    SOS("SOS"),
    STB("STB"),
    OUTLET("OUTLET"),
    DOORLOCK("DOORLOCK"),
    DOORLOCK_KEYBOARD("DOORLOCK"),
    DOORLOCK_SWITCH("DOORLOCK"),
    PROJECTOR("PROJECTOR"),
    /**
     * 电表
     * */
    ENERGYMETER_SINGLE("ENERGYMETER"),/*单相*/
    ENERGYMETER_TRIPLE("ENERGYMETER"),/*三相*/
    /**
     * 水表
     * */
    WATERMETER_485_WITH_VALVE_HOT("WATERMETER"),/*带阀门热水表*/
    WATERMETER_485_WITH_VALVE_COLD("WATERMETER"),/*带阀门冷水表*/
    WATERMETER_485_WITHOUT_VALVE_HOT("WATERMETER"),/*不带阀门热水表*/
    WATERMETER_485_WITHOUT_VALVE_COLD("WATERMETER"),/*不带阀门冷水表*/
    /**
     * 气表
     * */
    GASMETER("GASMETER"),

    /**插座类*/
    APT_AC("OUTLET"),       //空调插座
    APT_WATER_HEATER("OUTLET"),    //热水器插座
    APT_WASHING_MACHINE("OUTLET"),    //洗衣机插座


    OTHER("OTHER"); //其他类型

    /**
     * Set only by the constructor, and holds the category rather than the constant's own name.
     */
    private String value;

    Type(String value) {
        this.value = value;
    }

    /**
     * Returns the category, so APT_AC.getValue() is "OUTLET" while APT_AC.name() is "APT_AC".
     */
    public String getValue() {
        return value;
    }

    /**
     * True for all three CURTAIN_ constants. Calling equals on the literal means the check gives
     * false rather than failing if value were null.
     */
    public boolean isCurtain() {
        return "CURTAIN".equals(value);
    }

    public boolean isLamp() {
        return "LAMP".equals(value);
    }

    public boolean isOutlet() {
        return "OUTLET".equals(value);
    }

    public boolean isRoomStatus() {
        return "ROOMSTATUS".equals(value);
    }

    public boolean isEnergyMeter() {
        return "ENERGYMETER".equals(value);
    }

    public boolean isWaterMeter() {
        return "WATERMETER".equals(value);
    }

    public boolean isGasMeter() {return "GASMETER".equals(value);}

    public boolean isDoorlock() {
        return "DOORLOCK".equals(value);
    }

    /**
     * Checks for this exact constant, unlike isDoorlock, which is true for DOORLOCK,
     * DOORLOCK_KEYBOARD and DOORLOCK_SWITCH alike.
     */
    public boolean isDoorlockWithKeyboard() {
        return DOORLOCK_KEYBOARD.equals(this);
    }

    public boolean isDoorlockOfSwitch() {
        return DOORLOCK_SWITCH.equals(this);
    }

    public boolean isThermostats() {
        return "THERMOSTATS".equals(value);
    }

    public boolean isProjector() {
        return "PROJECTOR".equals(value);
    }
}
