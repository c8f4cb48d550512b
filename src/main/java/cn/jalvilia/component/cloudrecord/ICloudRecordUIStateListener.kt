/*
 * Callbacks a cloud-recording UI uses to report recording state changes and stop requests; three
 * callbacks default to doing nothing.
 */
package cn.jalvilia.component.cloudrecord

import io.agora.agoracore.core2.bean.FcrRecordingState

interface ICloudRecordUIStateListener {

    fun onStateChange(newState: FcrRecordingState, oldState: FcrRecordingState? = null)

    fun onRequestStop()

    fun onDrivenCloudRecordFailure(state: FcrRecordingState) = Unit

    fun ruleToOther() = Unit

    fun ruleToCompere() = Unit
}
