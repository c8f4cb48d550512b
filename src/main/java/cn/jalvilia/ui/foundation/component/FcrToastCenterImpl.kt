/*
 * Adapts FcrIToast onto FcrCenterToast, handing each call the context given at construction along
 * with the same text or resource id and duration.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context

import java.lang.ref.WeakReference

class FcrToastCenterImpl(context: Context) : FcrIToast {

  /**
   * Held weakly so this object does not keep the context alive; once it is collected, getContext
   * returns null and every method below drops the toast without error.
   */
  private val weakContext = WeakReference(context)

  private fun getContext(): Context? {
    return weakContext.get()
  }

  override fun normal(textResId: Int, duration: Int) {
    getContext()?.let { FcrCenterToast.normal(it, textResId, duration) }
  }

  override fun normal(text: String, duration: Int) {
    getContext()?.let { FcrCenterToast.normal(it, text, duration) }
  }

  override fun info(textResId: Int, duration: Int) {
    getContext()?.let { FcrCenterToast.info(it, textResId, duration) }
  }

  override fun info(text: String, duration: Int) {
    getContext()?.let { FcrCenterToast.info(it, text, duration) }
  }

  override fun alarm(textResId: Int, duration: Int) {
    getContext()?.let { FcrCenterToast.alarm(it, textResId, duration) }
  }

  override fun alarm(text: String, duration: Int) {
    getContext()?.let { FcrCenterToast.alarm(it, text, duration) }
  }

}
