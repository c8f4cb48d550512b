/*
 * Models a toast message as one of three data variants that share a text source and display
 * duration, and turns that source into a displayable string. getMessage prefers a string resource,
 * formatted with params when both are present, then falls back to literal content, then to an
 * empty string.
 */
package cn.jalvilia.ui.foundation.component.toast

import android.content.Context

sealed class FcrUIToastItemData {
    abstract val content: String?
    abstract val resId: Int?
    abstract val params: List<Any>?
    abstract val duration: Long

    fun getMessage(context: Context): String {
        // Params are ignored without a resource id; for example, resId null, params [3] and
        // content "x" yields "x".
        return if (params != null && resId != null) {
            // The params list is spread as varargs format arguments.
            context.resources.getString(resId!!, *params!!.toTypedArray())
        } else if (resId != null) {
            context.resources.getString(resId!!)
        } else {
            content ?: ""
        }
    }

    /**
     * 普通类型
     */
    data class FcrUIToastNormalData(
        override val content: String? = null,
        override val resId: Int? = null,
        override val params: List<Any>? = null,
        override val duration: Long,
    ) : FcrUIToastItemData()

    /**
     * 信息类型
     */
    data class FcrUIToastInfoData(
        override val content: String? = null,
        override val resId: Int? = null,
        override val params: List<Any>? = null,
        override val duration: Long,
    ) : FcrUIToastItemData()

    /**
     * 警告类型
     */
    data class FcrUIToastAlarmData(
        override val content: String? = null,
        override val resId: Int? = null,
        override val params: List<Any>? = null,
        override val duration: Long,
    ) : FcrUIToastItemData()
}
