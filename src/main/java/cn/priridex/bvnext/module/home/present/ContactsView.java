/*
 * Defines the callbacks ContactsPresenter uses to deliver parsed replies, each one matching a
 * request code in its onResponse. The requestType arguments return the type the caller passed in.
 */
package cn.priridex.bvnext.module.home.present;

import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.List;

/**
 * 通讯录视图
 */
public interface ContactsView extends BaseView {


    void getImContants(List<ContactsMode> contents);

    void getImContantsBypage(List<ContactsMode> contents, int pageCount, int rowsCount, int nowPage);

    /**
     * Also called on failure, with a null list and the server status.
     */
    void getDepttreeByLoginName(List<ContactsMode> data, int status);

    void getSearchContactsByPage(List<ContactsMode> data);

    void getAttendeeListData(List<ContactsMode> data);

    void confInfoBymeetingNumber(MeetingInfo data);

    /**
     * 并发账号启会
     * @param data
     */
    void startConcurrencyMeeting(Meeting data);

    void expandedSuccessfully();

    /**
     * 展示提示语
     *
     * @param status 错误码
     */
    void showTips(int status);

    /**
     * 会中群呼增呼 单机呼叫按钮
     * 获取会议信息成功
     */
    void getMeetingMsg(Meeting data, int requestType);

    /**
     * Gets the remaining concurrent party count and the stored request type.
     */
    void updateConCurrenceMaxParties(long remainingParties, int requestType);

    void checkEndTimeSuccess();

    /**
     * 预约失败弹出的提示
     * @param status 状态码
     * @param message 错误信息
     */
    void appointmentToFailureToast(String status, String message);

    /**
     * Called right after getMeetingMsg, with that meeting's live URL.
     */
    void ordinaryPush(String liveUrl);

}
