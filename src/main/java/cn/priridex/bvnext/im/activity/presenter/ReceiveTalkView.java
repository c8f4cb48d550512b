package cn.priridex.bvnext.im.activity.presenter;

import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.module.base.BaseView;

/**
 * 被呼叫界面视图
 */
public interface ReceiveTalkView extends BaseView {

    /**
     * 呼叫方的昵称和头像
     */
    void showImIcon(ImIconModel iconModel);

    /**
     * 所邀请会议的信息
     */
    void confInfoBymeetingNumber(MeetingInfo info);
}
