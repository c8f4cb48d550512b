/*
 * Records whether the camera was on, off, or not yet known.
 */
package cn.jalvilia.ui.room.backgroundswitcher

enum class FcrForegroundBackgroundCameraType {
    // 不知道
    UN_KNOW,
    // 摄像头是开启状态
    OPEN,
    // 摄像头是关闭状态
    CLOSE
}
