/*
 * Routes every toast call through one process-wide object to whatever FcrIToast was last passed to
 * inject; until inject runs the calls do nothing, and a later inject replaces the earlier target
 * for all callers.
 */
package cn.jalvilia.ui.foundation.component

object FcrToast : FcrIToast {

  private var toast: FcrIToast? = null

  fun inject(toast: FcrIToast) {
    this.toast = toast
  }

  override fun normal(textResId: Int, duration: Int) {
    toast?.normal(textResId, duration)
  }

  override fun normal(text: String, duration: Int) {
    toast?.normal(text, duration)
  }

  override fun info(textResId: Int, duration: Int) {
    toast?.info(textResId, duration)
  }

  override fun info(text: String, duration: Int) {
    toast?.info(text, duration)
  }

  override fun alarm(textResId: Int, duration: Int) {
    toast?.alarm(textResId, duration)
  }

  override fun alarm(text: String, duration: Int) {
    toast?.alarm(text, duration)
  }
}
