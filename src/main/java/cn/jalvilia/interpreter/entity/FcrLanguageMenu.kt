package cn.jalvilia.interpreter.entity

/**
 * Language menu: the language the user listens to; label is its abbreviation, null for the original
 * sound.
 */
class FcrLanguageMenu(var label: String?, type: FcrMenuTypeIconEnum, isOpen: Boolean, styleType: Int = 0) :
    FcrBaseRoomSwitchMenu(type, isOpen, styleType)
