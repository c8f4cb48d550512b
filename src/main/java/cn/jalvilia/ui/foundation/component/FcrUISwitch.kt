/*
 * Shows a label-free switch as a CheckBox whose button image is an open or closed switch mipmap,
 * each given a color resource, selected by checked state; the two constructors set up identical
 * drawables.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.CheckBox

import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.utils.getDrawable

class FcrUISwitch : CheckBox {

  constructor(context: Context) : super(context) {
    text = ""
    val drawable = StateListDrawable().apply {
      // Listed before the empty-state entry, which matches anything, because the drawable picks
      // the first matching entry.
      addState(
        intArrayOf(android.R.attr.state_checked),
        context.getDrawable(R.mipmap.fcr_switch_mobile_open, R.color.fcr_ui_scene_ramp_brand6)
      )
      addState(
        intArrayOf(),
        context.getDrawable(R.mipmap.fcr_switch_mobile_close, R.color.fcr_ui_scene_icontext3)
      )
    }
    buttonDrawable = drawable
  }

  constructor(context: Context, attr: AttributeSet) : super(context, attr) {
    // Clears any label the XML text attribute set during the super constructor.
    text = ""
    val drawable = StateListDrawable().apply {
      addState(
        intArrayOf(android.R.attr.state_checked),
        context.getDrawable(R.mipmap.fcr_switch_mobile_open, R.color.fcr_ui_scene_ramp_brand6)
      )
      addState(
        intArrayOf(),
        context.getDrawable(R.mipmap.fcr_switch_mobile_close, R.color.fcr_ui_scene_icontext3)
      )
    }
    buttonDrawable = drawable
  }

}
