/*
 * View callbacks for the available-time screen: time entries, a string list, rooms with their
 * conferences, and the user's own meetings.
 */
package cn.priridex.bvnext.module.appointment.view;

import cn.priridex.bvnext.entity.AvaialableTimeBean;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface AvailableTimeView extends BaseView {

    void getTimeInfos(ArrayList<AvaialableTimeBean> billInfo);

    void setListView(String[] strings);

    void showRoomsAndConfs(List<Room> roomList);

    void getMyselfConfs(List<Meeting> list);
}
