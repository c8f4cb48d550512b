/*
 * Callbacks the add-rooms presenter uses to report results, read the chosen party count and fill
 * the option list.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.module.base.BaseView;

import java.util.List;

public interface AddRoomsView extends BaseView{
    void addRoomsSuccess();
    void addRoomsError();
    String getRoomParties();
    void setListView(List<String> listRooms);
    String getResponse_addroom_ok();
    String getResponse_addroom_fail();
}
