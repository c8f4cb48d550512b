/*
 * Filled from the answer by field name; any hasBVRooms other than 1, including a missing member
 * read as 0, means no rooms.
 */
package cn.priridex.bvnext.entity;

/**
 * Answer of hasBVRooms: hasBVRooms is 1 when the account has rooms to invite.
 */
public class HasRoomsBean {

    private int status;
    private String message;
    private int hasBVRooms;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getHasBVRooms() {
        return hasBVRooms;
    }
}
