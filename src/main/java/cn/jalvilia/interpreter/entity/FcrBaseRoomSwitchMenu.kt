/*
 * Base type for room switch menu items, carrying the icon type, open state and style.
 */
package cn.jalvilia.interpreter.entity

abstract class FcrBaseRoomSwitchMenu(val type: FcrMenuTypeIconEnum, val isOpen: Boolean, val styleType: Int)
