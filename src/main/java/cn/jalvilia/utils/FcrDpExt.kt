/*
 * Converts density-independent pixel values to pixels with the system display metrics, for Float
 * and Int receivers.
 */
package cn.jalvilia.utils

import android.content.res.Resources
import android.util.TypedValue

val Float.dp: Float
  get() =
    TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      this,
      Resources.getSystem().displayMetrics
    )

val Int.dp: Float
  get() = this.toFloat().dp
