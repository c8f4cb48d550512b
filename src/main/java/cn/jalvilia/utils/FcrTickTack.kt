/*
 * Rate limiter: needToNotify returns true only once more than interval ms have passed since the
 * last true.
 */
package cn.jalvilia.utils

import android.os.SystemClock

class FcrTickTack(private val interval: Long) {

  private var mLastStamp: Long = 0L

  fun needToNotify(): Boolean {
    val now = SystemClock.elapsedRealtime()
    return if (now - mLastStamp > interval) {
      mLastStamp = now
      true
    } else {
      false
    }
  }
}
