package cn.jalvilia.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * Dp to pixels with the system display metrics, in the three forms the screens call:
 * getDp(10), 10.getDp() and 10.getDp.
 */
fun getDp(value: Number): Float =
  TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value.toFloat(),
    Resources.getSystem().displayMetrics
  )

@JvmName("numberGetDp")
fun Number.getDp(): Float = getDp(this)

val Number.getDp: Float
  get() = getDp(this)
