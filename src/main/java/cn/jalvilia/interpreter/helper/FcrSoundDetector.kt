/*
 * Tracks speech versus silence: each speech() call marks speaking and restarts a main-scope
 * coroutine timer, and if no call follows within silenceThreshold milliseconds the flag clears and
 * the listener is told.
 */
package cn.jalvilia.interpreter.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 说话声音/沉默状态检测
 * @param silenceThreshold 距离上次声音检测，多久后为沉默状态，毫秒
 */
class FcrSoundDetector constructor(private val silenceThreshold: Long = SILENCE_THRESHOLD,
                                   private val listener: FcrOnFcrSilentDetectorListener) {

   private val mainScope = MainScope()

    private var job: Job? = null

    // 初始为不说话状态
    var isSpeaking: Boolean = false
        private set

    fun speech() {
        // Only the first call after silence notifies the listener; later calls only push the
        // deadline back.
        if (!isSpeaking) {
            isSpeaking = true
            listener.onSoundDetected()
        }
        resetTimer()
    }

    fun stopDetector() {
        job?.cancel()
        listener.onDetectorStopped()
    }

    private fun resetTimer() {
        // Cancelling first keeps one pending timer: with 6000 ms, calls at 0 and 4000 ms give
        // silence at 10000 ms.
        job?.cancel()
        job = mainScope.launch {
            delay(silenceThreshold)
            isSpeaking = false
            listener.onSilenceDetected()
        }
    }

    interface FcrOnFcrSilentDetectorListener {
        fun onSoundDetected() {}
        fun onSilenceDetected() {}
        fun onDetectorStopped() {}
    }

    companion object{
        const val SILENCE_THRESHOLD = 6000L     //沉默时长
    }
}
