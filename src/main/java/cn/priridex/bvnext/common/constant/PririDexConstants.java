package cn.priridex.bvnext.common.constant;

import cn.priridex.bvnext.entity.BvRoomsByConfNo;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide shared values.
 */
public class PririDexConstants {

    /** Rooms of the meeting being edited in the room selection, with their checked state. */
    public static final List<BvRoomsByConfNo> datas = new ArrayList<>();
}
