/*
 * Five screen-sharing states produced by currentScreenShareState for the share panel and share
 * button.
 */
package cn.jalvilia.ui.room.share

enum class FcrScreenShareState {
    //没有分屏等有人分享
    CLOSE,

    //当前自己正在共享屏幕，并且有共享的host权
    OPEN_SELF_HOST_PERMISSION,

    //当前自己正在共享屏幕，并且没共享的host权
    OPEN_SELF_NO_HOST_PERMISSION,

    //有人正在屏幕分享，并需要判断有权限，是否可以关闭
    OPEN_OTHER_CAN_CLOSE,

    //有人正在屏幕分享，且自己也没有权限
    OPEN_OTHER_CAN_NOT_CLOSE

}
