/*
 * Screen-side callbacks: the filtered room list for display, error texts read by
 * OccupancyMeetingStatusPresenter, and result and finish hooks.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.List;

public interface OccupancyMeetingStatusView extends BaseView {
    void finishWithoutResult();
    void updateResult(String scanResult, int requestCode, String hostName, int status);
    String getRequest_recomondList_error();
    String getRequest_rooms_error();
    //给更新listview用的
    void updateListView(List<Room> rooms);
}
