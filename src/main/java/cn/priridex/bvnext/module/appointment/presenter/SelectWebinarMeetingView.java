/*
 * View callbacks for the webinar meeting room screen: the room lists for queries and bookings,
 * plus the booking result dialogs.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.List;

public interface SelectWebinarMeetingView extends BaseView {

    void byRoomsByConfNum(List<BvRoomsByConfNo> roomsByConfNos);

    void showSuccessDialog();

    void showFailDialog();

    void showWebinarMeeting(List<BvRoomsByConfNo> roomsByConfNo);

}
