/*
 * Shows a short message centred on screen. The public overloads resolve a string resource to text
 * where needed and pick a background and an optional icon for each level. All of them end in show,
 * which inflates a fresh toast view on every call and displays it. No state is kept between calls,
 * so each call builds and shows an independent toast.
 */
package cn.jalvilia.ui.foundation.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import cn.jalvilia.ui.foundation.R

/**
 * Toasts shown in the middle of the screen with the fcr_ui_toast view: normal has no icon, info
 * and alarm show their icon, and each level has its own background.
 */
object FcrCenterToast {

    fun normal(context: Context, @StringRes textResId: Int, duration: Int = Toast.LENGTH_SHORT) {
        normal(context, context.getString(textResId), duration)
    }

    fun normal(context: Context, text: String, duration: Int = Toast.LENGTH_SHORT) {
        show(context, text, duration, R.drawable.fcr_ui_toast_normal_bg, null)
    }

    fun info(context: Context, @StringRes textResId: Int, duration: Int = Toast.LENGTH_SHORT) {
        info(context, context.getString(textResId), duration)
    }

    fun info(context: Context, text: String, duration: Int = Toast.LENGTH_SHORT) {
        show(context, text, duration, R.drawable.fcr_ui_toast_info_bg, R.mipmap.fcr_v2_tanhao_alart)
    }

    fun alarm(context: Context, @StringRes textResId: Int, duration: Int = Toast.LENGTH_SHORT) {
        alarm(context, context.getString(textResId), duration)
    }

    fun alarm(context: Context, text: String, duration: Int = Toast.LENGTH_SHORT) {
        show(context, text, duration, R.drawable.fcr_ui_toast_alarm_bg, R.mipmap.fcr_v2_toast_alarm_icon)
    }

    @SuppressLint("InflateParams")
    private fun show(
        context: Context,
        text: String,
        duration: Int,
        @DrawableRes background: Int,
        @DrawableRes icon: Int?
    ) {
        // The Toast is built on the application context when there is one, while the view below is
        // inflated with the caller's context so that its theme styles the layout.
        val appContext = context.applicationContext ?: context
        val view = LayoutInflater.from(context).inflate(R.layout.fcr_ui_toast, null)
        // requireViewById throws if the layout lacks the id, so these three views must exist in
        // fcr_ui_toast.
        ViewCompat.requireViewById<View>(view, R.id.agora_toast_layout).setBackgroundResource(background)
        ViewCompat.requireViewById<TextView>(view, R.id.agora_toast_message).text = text
        val iconView = ViewCompat.requireViewById<ImageView>(view, R.id.agora_toast_icon)
        if (icon != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(icon)
        } else {
            // GONE rather than INVISIBLE, so the normal level's text takes the space the icon
            // would use.
            iconView.visibility = View.GONE
        }
        val toast = Toast(appContext)
        toast.duration = duration
        @Suppress("DEPRECATION")
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
