/*
 * Callbacks CompileBvRoomsPresenter uses to hand back bookable BV rooms, invited BV rooms and a
 * successful delete, on top of BaseView.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.entity.InviteBvroomsBean;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.List;

public interface CompileWebinarMeetingView extends BaseView {
    //获取可预约会议室

    void getBVRoomsByConfNo(List<BvRoomsByConfNo> datas);
    void showWebinarMeeting(List<InviteBvroomsBean> datas);

    //删除成功
    void deleteWebinar();

}
