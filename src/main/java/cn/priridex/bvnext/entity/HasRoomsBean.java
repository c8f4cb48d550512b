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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getHasBVRooms() {
        return hasBVRooms;
    }

    public void setHasBVRooms(int hasBVRooms) {
        this.hasBVRooms = hasBVRooms;
    }
}
