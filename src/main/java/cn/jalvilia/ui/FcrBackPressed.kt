/*
 * One method; a false result leaves the back key to the caller.
 */
package cn.jalvilia.ui

/**
 * A screen that handles the back key itself. Returns true when it consumed the key.
 */
interface FcrBackPressed {
    fun onBackPressed(): Boolean
}
