/*
 * Screen that the room-list presenter fills with rooms; the presenter then either hands it the
 * chosen room and time or simply finishes it.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.List;

/**
 * 会议室列表页面
 */
public interface RoomListView extends BaseView {
    void updateListView(List<Room> rooms);

    //选中会议室后返回：开始时间、时长（分钟）、会议室、方数
    void updateResult(String startTime, int durations, String roomID, int parties);

    void finishWithoutResult();

    String getRequest_rooms_error();

    String getRequest_recomondList_error();
}
