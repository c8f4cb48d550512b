/*
 * startTime defaults to the current epoch milliseconds when each instance is built, while duration
 * and closeDelay stay null.
 */
package io.agora.agoracore.core2.http.bean

data class FcrAddGroupSchedule(var startTime: Long = System.currentTimeMillis(), var duration: Long? = null, var closeDelay: Long? = null) {
}
