/*
 * Events for room paging, the switch menu popup, and showing or hiding individual menu buttons;
 * each control appears as a SHOW/HIDDEN pair.
 */
package cn.jalvilia.interpreter.entity

enum class FcrMenuEventEnum {
    KEY_ROOM_PAGE_INDEX_ZERO , // 页面向第零页切换
    KEY_ROOM_PAGE_INDEX_NO_ZERO, // 页面向非第零页切换
    KEY_SWITCH_MENU_SHOW ,  // 开始切换，显示切换弹窗
    KEY_SWITCH_MENU_HIDDEN , // 关闭切换弹窗
    KEY_PIN_SHOW ,  // PIN 按钮是否显示
    KEY_PIN_HIDDEN , // PIN 按钮是否隐藏
    KEY_SETTING_GLOBAL_SHOW,
    KEY_SETTING_GLOBAL_HIDDEN,

    KEY_SUBTITIESHISTORY_LINE_SHOW,
    KEY_SUBTITIESHISTORY_LINE_HIDDEN,
    KEY_WHITEBOARDEDIT_SHOW,
    KEY_WHITEBOARDEDIT_HIDDEN,
}
