/*
 * Draws a checkbox with no label whose box image switches between a checked and an unchecked
 * mipmap, each paired with a color resource, through a StateListDrawable; both constructors build
 * the same drawable.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.CheckBox

import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.utils.getDrawable

class FcrUICheckBox : CheckBox {

  constructor(context: Context) : super(context) {
    text = ""
    val drawable = StateListDrawable().apply {
      // Order matters: the drawable uses the first entry that matches, and the empty state set
      // below matches every state, so the checked entry must come first.
      addState(
        intArrayOf(android.R.attr.state_checked),
        context.getDrawable(R.mipmap.fcr_mobile_check1, R.color.fcr_ui_scene_icontext7)
      )
      addState(
        intArrayOf(),
        context.getDrawable(R.mipmap.fcr_mobile_check0, R.color.fcr_ui_scene_icontext3)
      )
    }
    buttonDrawable = drawable
  }

  constructor(context: Context, attr: AttributeSet) : super(context, attr) {
    text = ""
    val drawable = StateListDrawable().apply {
      addState(
        intArrayOf(android.R.attr.state_checked),
        context.getDrawable(R.mipmap.fcr_mobile_check1, R.color.fcr_ui_scene_icontext7)
      )
      addState(
        intArrayOf(),
        context.getDrawable(R.mipmap.fcr_mobile_check0, R.color.fcr_ui_scene_icontext3)
      )
    }
    buttonDrawable = drawable
  }

}
