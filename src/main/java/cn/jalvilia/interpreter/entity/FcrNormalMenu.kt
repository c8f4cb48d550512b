package cn.jalvilia.interpreter.entity

/**
 * 正常UI模式 / 普通menu
 */
class FcrNormalMenu(type: FcrMenuTypeIconEnum, isOpen: Boolean, styleType: Int = 0) : FcrBaseRoomSwitchMenu(type, isOpen, styleType)
