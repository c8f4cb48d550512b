/*
 * Menu button types, each with a string key and a sort order from 1 to 4.
 */
package cn.jalvilia.interpreter.entity

enum class FcrMenuTypeIconEnum (val type : String, val order: Int){
    WRITEBOARD("fcr_mobile_whiteboardedit", 1),
    SUBTITIESHISTORY("fcr_subtitieshistory_line", 2),
    SETTING_GLOBAL("fcr_SETTING_GLOBAL", 3),
    UNPINPAGE("fcr_unpinpage", 4),
}
