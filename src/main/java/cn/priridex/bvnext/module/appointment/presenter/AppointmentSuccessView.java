/*
 * Callbacks the post-booking presenter uses to show template text, offer rooms for a meeting, and
 * toggle the rooms button.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.List;

public interface AppointmentSuccessView extends BaseView{
    void showAppointment(String content);
    void whetherShowBvroomsDialog(List<BvRoomsByConfNo> bvRoomsByConfNos );
    void showBvroomsBtn(boolean isShowbtn);


}
