/*
 * Callbacks the recommendation presenter uses to read the query from the screen and to draw the
 * rulers of at most three rooms.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.module.base.BaseView;
import cn.priridex.bvnext.module.view.ruler.Block;

import java.util.List;

/**
 * 推荐会议室页面
 */
public interface RecommendRoomsView extends BaseView {
    //会议方数
    String getRoomParties();

    //会议开始时间 yyyy-MM-dd HH:mm:ss
    String getStartTime();

    /**
     * Meeting length in minutes; zero or less makes the presenter send 60.
     */
    int getDurations();

    String getRequest_recomondList_error();

    //显示几个推荐的会议室
    void showRooms(int rooms);

    void updateRuler1(String timeResult, List<Block> blocks);

    void updateRuler2(String timeResult, List<Block> blocks);

    void updateRuler3(String timeResult, List<Block> blocks);

    //所选会议室的开始时间与时长（分钟）
    void getStartTimeAndDuration(String timeResult, int duration);
}
