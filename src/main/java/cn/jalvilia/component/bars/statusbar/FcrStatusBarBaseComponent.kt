/*
 * Base status bar view in which every setter is an empty open method, so calling one on this class
 * itself changes nothing and a subclass overrides only the updates its layout shows. Taps on the
 * bar's controls go out through the listener field. That field stays null until code in the same
 * module assigns it, so callers reach it with null-safe calls.
 */
package cn.jalvilia.component.bars.statusbar

import android.content.Context
import android.util.AttributeSet

import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.component.audio.data.FcrAudioVideoState

import io.agora.agoracore.core2.bean.FcrLiveStreamingState
import io.agora.agoracore.core2.bean.FcrNetworkQuality
import io.agora.agoracore.core2.bean.FcrRecordingState

open class FcrStatusBarBaseComponent : FcrBaseComponent {

    /**
     * Internal, so only code in this module can assign it; while it is null, the `?.` calls in
     * subclasses drop every click.
     */
    internal var statusBarListener: StatusBarListener?= null

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    open fun setDuration(elapsedTime: String, scheduleTime: String) {}
    open fun setSpeakerState(isMute: Boolean, isSpeaker: Boolean, isHeadset: Boolean) {}
    open fun setLocalAudioState(state: FcrAudioVideoState) {}
    open fun setVolumeIndication(volume: Int) {}
    open fun setPeopleCount(count: Int) {}
    open fun setRoomLocked(locked: Boolean) {}
    open fun setChatUnreadCount(count: Int) {}
    open fun setRecordingState(recordingState: FcrRecordingState?) {}
    open fun setLiveStreamState(liveState: FcrLiveStreamingState?) {}
    open fun updateNetworkStatus(type: FcrNetworkQuality) {}
    open fun setMicrophoneState(micOn: Boolean) {}
    open fun setCameraState(cameraOn: Boolean) {}

    /**
     * Callbacks for taps on the bar's controls; the pad subclass below fires only onDetailClick
     * and onSwitchCameraClick.
     */
    interface StatusBarListener {
        fun onEndMeetingClick()
        fun onMemberClick()
        fun onDetailClick()
        fun onMoreClick()
        fun onLocalAudioClick()
        fun onSwitchSpeakerClick()
        fun onShareClick()
        fun onMicrophoneClick()
        fun onCameraClick()
        fun onSwitchCameraClick()
    }
}
