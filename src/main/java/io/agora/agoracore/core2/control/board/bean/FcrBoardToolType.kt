package io.agora.agoracore.core2.control.board.bean

/**
 * Tools selectable on the board; no constant stores a code, so only its name and declared order
 * tell tools apart.
 */
enum class FcrBoardToolType {
    /**
     * 选择
     */
    SELECTOR,

    /**
     * 激光笔
     */
    LASER_POINTER,

    /**
     * 橡皮擦
     */
    ERASER,

    /**
     * 点击
     */
    CLICKER,

    /**
     * 文本
     */
    TEXT,

    /**
     * 曲线
     */
    CURVE,

    /**
     * 直线
     */
    STRAIGHT,

    /**
     * 箭头
     */
    ARROW,

    /**
     * 矩形
     */
    RECTANGLE,

    /**
     * 三角形
     */
    TRIANGLE,

    /**
     * 菱形
     */
    RHOMBUS,

    /**
     * 五角星形
     */
    PENTAGRAM,

    /**
     * 椭圆
     */
    ELLIPSE
}
