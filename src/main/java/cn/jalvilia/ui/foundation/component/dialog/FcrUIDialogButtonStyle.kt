/*
 * Two button looks, held as plain values with no state or behaviour of their own.
 */
package cn.jalvilia.ui.foundation.component.dialog

/**
 * Button look applied by FcrUIDialogBuilder: NORMAL keeps the layout's style, LEFT_RED makes the
 * first button red and the second blue.
 */
enum class FcrUIDialogButtonStyle {
    NORMAL, LEFT_RED
}
