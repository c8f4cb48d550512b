/*
 * Holds a time zone's id and display name; the id is fixed once constructed, while setName lets
 * the shown name be replaced later.
 */
package cn.priridex.bvnext.module.appointment.activity;

/**
 * One time zone of the list in assets/timezone.xml: its id (as TimeZone.getTimeZone takes it) and
 * the name shown for it.
 */
public class TimeZoneModal {
    private String id;
    private String name;

    public TimeZoneModal(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
