/*
 * All three forms delegate to the top-level getDp, which converts through the dp extension
 * property.
 */
package cn.jalvilia.utils

/**
 * Dp to pixels with the system display metrics, in the three forms the screens call:
 * getDp(10), 10.getDp() and 10.getDp.
 */
fun getDp(value: Number): Float = value.toFloat().dp

@JvmName("numberGetDp")
fun Number.getDp(): Float = getDp(this)

val Number.getDp: Float
  get() = getDp(this)
