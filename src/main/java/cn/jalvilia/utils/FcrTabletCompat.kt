package cn.jalvilia.utils

import android.content.Context
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils

object FcrTabletCompat {

  fun getMainRoomChatComponentWidth(context: Context): Int {
    // The ratio is parsed from a string resource. A non-numeric value throws
    // NumberFormatException.
    val widthRatio =
      context.resources.getString(R.string.fcr_table_main_chat_width_ratio).toDouble()
    // Uses the longer screen side. For example, ratio 0.3 on a 2000px side gives 600.
    return (Math.max(
      FcrDeviceUtils.getScreenWidth(context),
      FcrDeviceUtils.getScreenHeight(context)
    ) * widthRatio).toInt()
  }

}
