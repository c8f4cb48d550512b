/*
 * Callback that passes a position and a time string.
 */
package cn.priridex.bvnext.module.appointment.view;

public interface AvailableTimeSelectListener{
    void getSelectTime(int position, String time);
}
