/*
 * Carries the data for one notification card, including up to two optional buttons, each with its
 * own text, style and click callback; only notifyType is immutable.
 */
package cn.jalvilia.ui.foundation.component.notify

data class FcrUINotifyBean(
    val notifyType: Int,
    var avatarColor: Int?,
    var icon: Int,
    var title: String?,
    var content: String?,
    var btnFirstText: String? = null,
    var btnFirstStyle: Int? = null,
    var btnSecondText: String? = null,
    var btnSecondStyle: Int? = null,
    var btnFirstClickListener: (()->Unit)? = null,
    var btnSecondClickListener: (()->Unit)? = null
)
