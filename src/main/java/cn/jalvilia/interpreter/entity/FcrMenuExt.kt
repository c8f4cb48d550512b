/*
 * Maps each menu type to its mipmap icon; because the when is exhaustive, a new enum constant will
 * not compile until it gets an icon here.
 */
package cn.jalvilia.interpreter.entity

import cn.jalvilia.ui.R

fun FcrMenuTypeIconEnum.fetchIcon(): Int {
    return when(this){
        FcrMenuTypeIconEnum.WRITEBOARD -> R.mipmap.fcr_mobile_whiteboardedit
        FcrMenuTypeIconEnum.SUBTITIESHISTORY -> R.mipmap.fcr_subtitieshistory_line
        FcrMenuTypeIconEnum.SETTING_GLOBAL -> R.mipmap.fcr_setting_global
        FcrMenuTypeIconEnum.UNPINPAGE -> R.mipmap.fcr_unpinpage
    }
}
