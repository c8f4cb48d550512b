/*
 * Defines the shared contract for the bottom action bar. Subclasses inflate their own layout,
 * route clicks to actionBarListener and override the state setters to redraw. Every setter here is
 * an empty hook, so a subclass that does not override one simply ignores that update.
 */
package cn.jalvilia.component.bars.actionbar

import android.content.Context
import android.util.AttributeSet

import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.component.audio.data.FcrAudioVideoState

/**
 * 底部操作栏
 * 分为Phone版本和Pad版本，
 * Phone版：
 *  麦克风 摄像头 会议成员 更多选项 屏幕共享 音频
 * Pad版：
 *  离开 摄像头 麦克风 人员 聊天 更多 音频 屏幕共享
 */
open class FcrActionBarBaseComponent : FcrBaseComponent {
    /**
     * Receives the bar's click events. It may be null, in which case the subclass click handlers
     * do nothing.
     */
    internal var actionBarListener: ActionBarListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    /**
     * 更换摄像头的状态
     * @param cameraOn true -> 摄像头开启状态 ： false -> 摄像头关闭状态
     */
    open fun setCameraState(cameraOn: Boolean) {
    }

    /**
     * The Pad bar turns the three flags into one icon; the Phone bar keeps this no-op.
     */
    open fun setSpeakerState(isMute: Boolean, isSpeaker: Boolean, isHeadset: Boolean) {
    }

    open fun setMicrophoneState(micOn: Boolean) {

    }

    open fun setPeopleCount(count: Int) {

    }

    open fun setChatUnreadCount(count: Int) {

    }

    /**
     * Takes no arguments because overrides read the current share permissions from the room
     * instead of being told the state.
     */
    open fun setScreenShareState() {

    }

    open fun setVolumeIndication(volume: Int) {

    }

    open fun setLocalAudioState(state: FcrAudioVideoState) {
    }

    /**
     * action bar 事件监听器
     */
    interface ActionBarListener {

        /**
         * 摄像头开关点击事件
         */
        fun onCameraClick()

        /**
         * 聊天点击事件
         */
        fun onChatClick()

        /**
         * 麦克风开关点击事件
         */
        fun onMicrophoneClick()

        /**
         * 成员列表点击事件
         */
        fun onMemberClick()

        /**
         * 更多的点击事件
         */
        fun onMoreClick()

        /**
         * 分享屏幕
         */
        fun onShareScreenClick()

        fun onSwitchCameraClick()

        fun onEndMeetingClick()

        fun onSwitchSpeakerClick()
        /**
         * 本地音频点击事件
         */
        fun onLocalAudioClick()
    }
}
