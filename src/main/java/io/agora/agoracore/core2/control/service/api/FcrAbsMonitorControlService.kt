/*
 * Runs a repeating timer on the main thread: startLoopUpload posts the runnable at once, and it
 * then re-posts itself every ten minutes until stopLoopUpload clears the flag and removes pending
 * callbacks. The isRunning guard turns a repeated start or stop into a no-op.
 */
package io.agora.agoracore.core2.control.service.api

import android.os.Handler
import android.os.Looper

import io.agora.agoracore.core2.bean.FcrUploadTagInfo
import io.agora.agoracore.core2.control.observer.FcrMonitorObserver
import io.agora.core.common.obs.AbsAgoraObserver

abstract class FcrAbsMonitorControlService :
  AbsAgoraObserver<FcrMonitorObserver>() {

    var uploadInfo: FcrUploadTagInfo? = null

    private val handler: Handler = Handler(Looper.getMainLooper())
    private var tenMin = 10 * 60 * 1000L // 10 min

    // re-posts itself every tenMin while the loop is running
    private val logRunnable: Runnable = object : Runnable {
        override fun run() {
            // Ends the chain if the runnable still fires after a stop.
            if (!isRunning) return
            handler.postDelayed(this, tenMin)
        }
    }

    private var isRunning: Boolean = false

    fun startLoopUpload() {
        if(isRunning) return
        isRunning = true
        handler.post(logRunnable)
    }

    fun stopLoopUpload() {
        if(!isRunning) return
        isRunning = false
        handler.removeCallbacks(logRunnable)
    }
}
