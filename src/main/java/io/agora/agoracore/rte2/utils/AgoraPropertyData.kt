/*
 * Holds shared integer codes for property-change causes and room or user state events, together
 * with the string keys and the action and area numbers used with them. Several codes share a value
 * (501, 5 and 4), so a raw number alone does not show which constant it came from.
 */
package io.agora.agoracore.rte2.utils

object AgoraPropertyData {


    const val TYPE_UNKNOWN = -1

    const val TYPE_CAUSE_CMD_RECODE = 1

    /**
     * 分组
     */
    const val TYPE_TYPE_CAUSE_CMD_GROUP = 501


    /**
     * This has the same value as TYPE_TYPE_CAUSE_CMD_GROUP, so a `when` over cause numbers takes
     * whichever of the two branches comes first.
     */
    const val TYPE_CO_VIDEO_CHANGED = 501

    const val TYPE_CAUSE_CMD_GROUP_CHANGE = 11

    /**
     * This equals TYPE_ROOMPROP_ROOMSTATE_CHANGED (4), and TYPE_USERPROP_DIRTY_STATE equals
     * TYPE_ROOMPROP_HANDS_UP_ENABLE (5).
     */
    const val TYPE_DEVICE_STATE = 4
    /**
     * 用户属性状态
     */
    const val TYPE_USERPROP_DIRTY_STATE = 5

    /**
     * 全员禁言
     */
    const val TYPE_ROOM_MUTE_CHAT = 6
    /**
     * 举手开关
     */
    const val TYPE_ROOMPROP_HANDS_UP_ENABLE = 5

    const val TYPE_EXT_APP_CHANGED = 7

    const val TYPE_FLEX_PROPS_CHANGED = 8
    /**
     * 数据变化
     */
    const val TYPE_WIDGET_PROPS_CHANGED = 10

    /**
     * 教室状态
     */
    const val TYPE_ROOMPROP_ROOMSTATE_CHANGED = 4

    /**
     * 迁移waiting room事件
     */
    const val TYPE_MOVE_TO_WAITING_ROOM = 3130

    /**
     * 直播相关
     */
    const val TYPE_CAUSE_CMD_LIVE_STREAM = 700

    const val TYPE_WIDGET_CAUSE_CMD_BOARD_BACKGROUND = 100101

    const val TYPE_SWITCH_SCREEN_SHARE_COURSEWARE = 1301

    const val TYPE_CAUSE_CMD_INTERPRETER = 800
    const val TYPE_REWARD_CHANGED = 1101
    /**
     * 轮播设置
     */
    const val TYPE_CAROUSEL = 1400

    const val coHostKey = "isCoHost"
    const val rewardKey = "rewardCount"
    const val rewardKey0 = "reward"

    const val groupKey = "groups"
    const val studentsKey = "students"

    const val ACTION_TYPE_UPSERT = 1
    const val ACTION_TYPE_DELETE = 2

    const val carouselKey = "carousel"

    const val AREA = "area"
    const val AREA_VIDEO_STAGE = 1 //视频位区域
    const val AREA_VIDEO_GALLERY = 2 //视频小窗区域
    const val CMD = "cmd"
    const val USERUUIDS = "userUuids"
    const val STAGE = "stage"
    const val FLEX = "flexProps"
    const val STATE = "state"
    const val EXPANDEDSCOPE = "expandedScope"

    const val DATA = "data"


    const val WATERMARK = "watermark"

}
