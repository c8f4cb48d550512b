/*
 * Holds one room read from the service together with the view state of the room list's time ruler.
 * The service fields have only getters, while the list changes the ruler fields as the user
 * scrolls and selects.
 */
package cn.priridex.bvnext.entity;

import cn.priridex.bvnext.module.view.ruler.Block;

import java.util.ArrayList;
import java.util.List;

/**
 * A meeting room as the service lists it (id, name, capacity, the party counts it offers and its
 * booked meetings), plus the state of its time ruler in the room list: the occupied blocks, the
 * selected block, the scroll offset and whether it was just loaded.
 */
public class Room extends BaseModel {

    private String roomId;
    private String roomName;
    private int roomParties;
    private String[] numParties;
    private List<Meeting> confs;

    /**
     * Gson skips transient fields, so the ruler state never comes from or goes to the JSON. A
     * parsed room starts with this empty list and a new Block.
     */
    private transient List<Block> blocks = new ArrayList<>();
    private transient Block seletedBlock = new Block();
    private transient float curScrollX;
    private transient boolean isnewLoading;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomParties() {
        return roomParties;
    }

    public String[] getNumParties() {
        return numParties;
    }

    public List<Meeting> getConfs() {
        return confs;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
    }

    public Block getSeletedBlock() {
        return seletedBlock;
    }

    public float getCurScrollX() {
        return curScrollX;
    }

    public void setCurScrollX(float curScrollX) {
        this.curScrollX = curScrollX;
    }

    public boolean isnewLoading() {
        return isnewLoading;
    }

    public void setIsnewLoading(boolean isnewLoading) {
        this.isnewLoading = isnewLoading;
    }
}
