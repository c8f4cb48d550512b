/*
 * The screen that ConcurrencyPresenter reports to while a meeting's party count or duration is
 * raised.
 */
package cn.priridex.bvnext.module.home.present;

import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.module.base.BaseView;

/**
 * 会中提升方数、时长页面
 */
public interface ConcurrencyView extends BaseView {
    //提升成功
    void requeseSucces();

    //当前会议的信息
    void confInfoBymeetingNumber(MeetingInfo meetingInfo);

    //会议剩余时长（分钟）
    void remaindTime(int time);

    //可用的最大方数
    void updateConCurrenceMaxParties(long maxParties);

    void getMeetingMsg(Meeting meeting);

    /**
     * After a successful raise, exactly one of these two runs, chosen by the kind submitted,
     * before requeseSucces.
     */
    void promoteDurationSuccess();

    void promotepartiesSuccess();

    //会议的直播地址
    void ordinaryPush(String liveUrl);
}
