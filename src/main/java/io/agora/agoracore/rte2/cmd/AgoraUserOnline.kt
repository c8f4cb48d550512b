/*
 * Schedules a delayed online check for the local user on the main thread. If the user still looks
 * offline when the check fires, it reports the user as online to the server. The check runs only
 * when setCheckOnLine received 1 and the room has not been exited. Each new report cancels any
 * check still pending, so only the latest one fires.
 */
package io.agora.agoracore.rte2.cmd

import android.os.Handler
import android.os.Looper
import io.agora.agoracore.rte2.http.AgoraRteRequestManager
import io.agora.agoracore.rte2.http.AgoraRteUserService
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX

internal class AgoraUserOnline {

    companion object {
        const val TAG = "AgoraUserOnline"
    }

    private var isExitRoom: Boolean = false

    fun setExitRoom(isExitRoom: Boolean) {
        LogX.i(TAG, "isExitRoom=$isExitRoom")
        this.isExitRoom = isExitRoom
    }

    //是否需要检查我在线
    private var isNeedCheckOnLine = false

    //检查我是否在线
    private var isLocalOnLine: Boolean = true //本地是否在线

    fun setLocalOnLine(isLocalOnLine: Boolean) {
        this.isLocalOnLine = isLocalOnLine
        LogX.i(TAG, "isLocalOnLine=$isLocalOnLine")
    }

    //在线状态延时检查时间
    private var onlineStateEnsureDelay: Long = 3000L
    private val handler = Handler(Looper.getMainLooper())

    fun setCheckOnLine(subscribe: Int) {
        isNeedCheckOnLine = subscribe == 1
        LogX.i(TAG, "isNeedCheckOnLine=$isNeedCheckOnLine")
    }

    /**
     * A null delay keeps the current value, which is 3000 ms by default.
     */
    fun setOnlineStateEnsureDelay(onlineDelay: Long?) {
        onlineDelay?.let {
            onlineStateEnsureDelay = it
            LogX.i(TAG, "onlineStateEnsureDelay=$it")
        }
    }

    fun reportOnlineStatus(roomUid: String, userUuid: String?) {
        userUuid?.let {
            reportOnlineStatus(roomUid, userUuid, onlineStateEnsureDelay)
        }
    }

    private fun reportOnlineStatus(roomUid: String, userUuid: String, delayTime: Long) {
        if (isNeedCheckOnLine && isExitRoom.not()) {
            // Passing null clears everything queued on this handler, so repeated calls within the
            // delay collapse into one check.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                // isLocalOnLine and isExitRoom are read when the delayed block runs, not when it
                // is scheduled, so changes made during the delay take effect.
                if (!this.isLocalOnLine) {
                    if (this.isExitRoom.not()) {
                        LogX.w(TAG, "I'm offline , report online $roomUid")
                        val call = AgoraRteRequestManager.getService(AgoraRteUserService::class.java)
                            .reportOnlineStatus(AgoraRteUtils.getAppId(), roomUid, userUuid)
                        // Both the result and any error of the report are ignored.
                        AgoraRteRequestManager.exc(call, object : HttpCallback<HttpBaseRes<Any>>() {
                            override fun onSuccess(result: HttpBaseRes<Any>?) {
                            }

                            override fun onError(httpCode: Int, code: Int, message: String?) {

                            }

                        })
                    }

                } else {
                    LogX.i(TAG, "I'm online $roomUid")
                }
            }, delayTime)

        }
    }

}
