/*
 * Drives screen sharing and shared audio for one room through a room control and a screen share
 * manager, either of which may be null, in which case calls do nothing or only log. A listener
 * registered in init turns manager state changes into the screen share LiveData and clears the
 * audio flag on close. A message bus observer, keyed by room id, stops audio sharing when a
 * close-mic message arrives. onCleared detaches both, so they stay attached until the ViewModel is
 * cleared.
 */
package cn.jalvilia.video.window.share

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.jalvilia.stream.FcrVideoStream

import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteScreenCaptureParams
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

class FcrScreenShareViewModel(
    private val roomControl: FcrBaseRoomControl<*>?,
    private val screenShareManager: FcrScreenShareManager?
) : ViewModel() {

    companion object {
        const val TAG = "FcrScreenShareViewModel"
    }

    //音频共享状态
    private var audioSharedStateDefault = false
    /**
     * Starts at false; every later write uses postValue, so updates may come from any thread and
     * only the last of several quick posts reaches observers.
     */
    private val _audioSharedState = MutableLiveData<Boolean>(audioSharedStateDefault)
    val audioSharedState: LiveData<Boolean> = _audioSharedState

    /**
     * Holds no value until the manager first reports a state.
     */
    private val _screenShareState = MutableLiveData<AgoraRteMediaSourceState>()
    val screenShareState: LiveData<AgoraRteMediaSourceState> = _screenShareState

    private val stopAudioListener: FcrMessageObserver =
        FcrMessageObserver { stopShareAudio() }

    private val screenShareStateObserver = object : OnScreenShareStateChangedListener{
        override fun onStateChanged(state: AgoraRteMediaSourceState) {
            LogX.i("$TAG FcrMediaSourceState state change:$state")
            _screenShareState.postValue(state)
            // Audio sharing depends on the screen capture, so a closed share also marks audio as
            // no longer shared.
            if (state == AgoraRteMediaSourceState.CLOSE) {
                _audioSharedState.postValue(false)
            }
        }
    }

    init {
        screenShareManager?.registerScreenShareStateListener(screenShareStateObserver)
        // This key must match the one built in onCleared, or the observer is never removed from
        // the bus.
        FcrMessageBus.get(roomControl?.getRoomInfo()?.roomId ?: "")
            .addObserver("msg_id_close_mic_device", stopAudioListener)
    }

    fun startScreenShare(context: Context, params: AgoraRteScreenCaptureParams) {
        screenShareManager?.startScreenShare(context, params, object : FcrCallback<Any?> {
            override fun onSuccess(res: Any?) {
                LogX.i(TAG, "succeed to start screen share")
            }
        })
    }

    fun stopLocalScreenShare() {
        // Without a local user id the method returns with nothing stopped and nothing logged.
        val localUserId = roomControl?.getUserControl()?.getLocalUser()?.userId ?: return
        val localScreenStream = roomControl?.getStreamControl()?.getStreamsByUserId(localUserId)
            ?.filter { it.videoSourceType == AgoraRteVideoSourceType.SCREEN }
        if (!localScreenStream.isNullOrEmpty()) {
            // Only the local user's SCREEN streams are kept, and if there are several the last one
            // is stopped; the audio flag is reset only once the stop succeeds.
            screenShareManager?.stopScreenShare(localScreenStream.last().streamId,
                object : FcrCallback<Any?> {
                    override fun onSuccess(res: Any?) {
                        _audioSharedState.postValue(false)
                        LogX.i(TAG, "succeed to stop screen share")
                    }
                })
        } else {
            LogX.e(TAG, "failed to stop screen share, not found screen stream")
        }
    }

    private fun findRoomScreenShareStreamId(): String? {
        // getStreams yields lists as map values, so they are flattened and the first SCREEN stream
        // of any user is taken.
        return roomControl?.getStreamControl()?.getStreams()?.flatMap { it.value }
            ?.find { it.videoSourceType == AgoraRteVideoSourceType.SCREEN }?.streamId
    }

    fun stopRoomScreenShare(callback: FcrCallback<Any?>) {
        val streamId = findRoomScreenShareStreamId()
        if (streamId == null){
            LogX.e(TAG, "failed to stop room screen share, not found screen share stream")
            // Returning here never invokes the callback, so the caller gets no reply when no
            // screen stream exists.
            return
        }
        screenShareManager?.stopScreenShare(streamId, callback)
    }

    fun startShareAudio(context: Context) {
        if (screenShareManager != null) {
            innerStartShareAudio()
        }
    }

    private fun innerStartShareAudio(){
        screenShareManager?.startShareAudio()
        // The flag is set as soon as the request is made, without waiting for any result from the
        // manager.
        _audioSharedState.postValue(true)
    }

    fun stopShareAudio() {
        screenShareManager?.stopShareAudio()
        _audioSharedState.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        screenShareManager?.unregisterScreenShareStateListener(screenShareStateObserver)
        // Builds the same key as init so the observer added there is the one removed.
        FcrMessageBus.get(roomControl?.getRoomInfo()?.roomId ?: "")
            .removeObserver("msg_id_close_mic_device", stopAudioListener)
    }

    fun getShareOwnerUsername(default: String): String {
        // Falls back to default when no stream passes FcrVideoStream.isScreenSharing or when the
        // matching stream has no owner user name.
        return roomControl?.getStreamControl()?.getStreamList()?.find {
            FcrVideoStream.isScreenSharing(it)
        }?.owner?.userName ?: default
    }
}
