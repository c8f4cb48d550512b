/*
 * Small helpers for null-checked blocks and tinted drawables.
 */
package cn.jalvilia.ui.foundation.utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Runs block only when every arg is non-null, and a call with zero args runs it too.
 */
inline fun <R : Any?> notNull(
    vararg args: Any?,
    block: () -> R
): R? {
    return if (args.filterNotNull().size == args.size) {
        block()
    } else {
        null
    }
}

/**
 * tintColor is a color resource id, and a missing drawable throws via !!.
 */
fun Context.getDrawable(id: Int, tintColor: Int): Drawable {
    return (ContextCompat.getDrawable(this, id)!!).let {
        var wrappedDrawable = DrawableCompat.wrap(it);
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, tintColor))
        wrappedDrawable
    }
}
