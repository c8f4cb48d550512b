/*
 * Both members are filled by name from the answer's data; confs lists the Meeting entries booked
 * in room.
 */
package cn.priridex.bvnext.entity;

import java.util.List;

/**
 * Answer data of getConfsByRoomId: a room and the meetings booked in it.
 */
public class ExclusiveRoom {

    private Room room;
    private List<Meeting> confs;

    public Room getRoom() {
        return room;
    }

    public List<Meeting> getConfs() {
        return confs;
    }
}
