/*
 * Wraps one room handler for a single interpretation language and turns its callback-based join,
 * mute, unMute and local-stream calls into suspend functions that resume once the callback fires.
 * A local joined flag is set only by a successful join and cleared by leave, and join skips the
 * underlying call while the flag is set. The other methods pass straight through to the wrapped
 * handler. Each step is logged with the language.
 */
package cn.jalvilia.interpreter.repository.model

import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalStreamCreateConfig
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * 同声传译房间处理类
 */
class FcrInterpreterRoomHandler(
    val language: FcrLanguage,
    baseRoomControl: FcrBaseRoomControl<*>,
) {


    companion object {
        const val TAG = "FcrInterpreterRoomHandler"
    }

    /**
     * Set true only in join's success callback and reset in leave; isJoined, cancel and the early
     * return in join all read it.
     */
    private var joined = false
    /**
     * Built from the given room control and private to this object, so every room operation here
     * goes through this one instance.
     */
    private val roomHandler = FcrRoomHandler(baseRoomControl)


    /**
     * Suspends until the wrapped join reports back: success sets joined and resumes normally, and
     * failure resumes with a Throwable carrying only the error message. If joined is already true,
     * it resumes at once without calling the handler. Each callback must fire at most once,
     * because resuming a continuation twice throws IllegalStateException.
     */
    suspend fun join(
        options: FcrRoomJoinOptions
    ) {
        LogX.d(TAG, "${language} join")
        return suspendCoroutine { continuation ->
            if (joined) {
                LogX.d(TAG, "${language} onJoined")
                // 已经join了
                continuation.resume(Unit)
            } else {
                roomHandler.join(
                    options,
                    object : FcrCallback<Unit> {
                        override fun onSuccess(res: Unit?) {
                            LogX.d(TAG, "onSuccess ${language} onJoined")
                            joined = true
                            continuation.resume(Unit)
                        }

                        override fun onFailure(error: AgoraRteError) {
                            LogX.d(TAG, "onFailure ${language} error:$error")
                            continuation.resumeWithException(Throwable(error.message))
                        }
                    }
                )
            }
        }
    }


    fun isJoined() = joined

    /**
     * Calls leave only while joined is false, so after a successful join this does nothing and the
     * room must be exited with leave.
     */
    fun cancel() {
        if (!isJoined()) {
            leave()
        }
    }

    /**
     * Clears the flag before delegating, so the next join call goes through the handler again.
     */
    fun leave() {
        joined = false
        roomHandler.leave()
    }

    fun getRoomInfo() = roomHandler.getRoomInfo()

    override fun toString(): String {
        return "FcrUIInterpreterRoomHandler(language=$language, joined=$joined)"
    }

    /**
     * Starts remote audio playback without checking joined.
     */
    fun subscribe() {
        LogX.d(TAG, "${language} subscribe")
        roomHandler.playAudio()
    }

    /**
     * Stops playback first, then removes the volume listener, so this room no longer reports any
     * volume after unsubscribing.
     */
    fun unSubscribe() {
        LogX.d(TAG, "${language} unSubscribe")
        roomHandler.stopPlayAudio()
        unRegisterVolumeListener()
    }

    /**
     * 静音音频流。
     *
     */
    suspend fun mute() {
        // Resumes on the handler's success callback, whatever its result. A failure becomes a
        // Throwable holding only the error message.
        return suspendCoroutine { continuation ->
            LogX.d(TAG, "${language} mute")
            roomHandler.mute(object : FcrCallback<Any> {
                override fun onSuccess(res: Any?) {
                    LogX.d(TAG, "${language} mute onSuccess")
                    continuation.resume(Unit)
                }

                override fun onFailure(error: AgoraRteError) {
                    LogX.d(TAG, "${language} mute onFailure:$error")
                    continuation.resumeWithException(Throwable(error.message))
                }
            })
        }
    }

    /**
     * 取消静音音频流。
     *
     */
    suspend fun unMute() {
        // Works like mute: it resumes on success and throws a Throwable built from the error
        // message on failure.
        return suspendCoroutine { continuation ->
            LogX.d(TAG, "${language} unMute")
            roomHandler.unMute(object : FcrCallback<Any> {
                override fun onSuccess(res: Any?) {
                    LogX.d(TAG, "${language} unMute onSuccess")
                    continuation.resume(Unit)
                }

                override fun onFailure(error: AgoraRteError) {
                    LogX.d(TAG, "${language} unMute onFailure:$error")
                    continuation.resumeWithException(Throwable(error.message))
                }
            })
        }
    }

    fun updateUserProperties(properties: HashMap<String, Any>) {
        roomHandler.updateUserProperties(properties)
    }

    fun registerVolumeListener(volumeIndicationUpdateListener: FcrOnVolumeIndicationUpdateListener) {
        roomHandler.registerVolumeListener(volumeIndicationUpdateListener)
    }


    fun unRegisterVolumeListener() {
        roomHandler.unRegisterVolumeListener()
    }

    fun hasLocalAudioStream(): Boolean {
        return roomHandler.hasLocalAudioStream()
    }

    /**
     * Bridges the callback the same way as mute, but without logging; the success value is
     * ignored.
     */
    suspend fun addLocalAudioStream(configs: List<AgoraRteLocalStreamCreateConfig>) {
        return suspendCoroutine { continuation ->
            roomHandler.addLocalAudioStream(
                configs, object : FcrCallback<Any> {
                    override fun onSuccess(res: Any?) {
                        continuation.resume(Unit)
                    }

                    override fun onFailure(error: AgoraRteError) {
                        continuation.resumeWithException(Throwable(error.message))
                    }
                }
            )
        }
    }
}
