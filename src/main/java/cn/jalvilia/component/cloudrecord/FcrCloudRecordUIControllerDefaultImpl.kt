/*
 * Drives cloud recording for a room through the room control obtained from the provider, and keeps
 * the UI in step with it. initController builds two observers and registers them. One forwards
 * recording-state changes to notifyState. The other re-checks the local user's recording
 * permission whenever that user's info changes, and switches between the presenter and other-user
 * rules. start toggles on the current recording state, stop, pause and resume call straight
 * through, and release unregisters both observers.
 */
package cn.jalvilia.component.cloudrecord

import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.details.FcrRoomFullScreenManager
import io.agora.agoracore.core2.bean.FcrCloudRecordingConfig
import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.core.common.log.LogX

class FcrCloudRecordUIControllerDefaultImpl(private val provider: IUIProvider): FcrAbstractCloudUIController() {

    /**
     * Set in initController and unregistered in release; being lateinit, it must be assigned by
     * initController before release reads it.
     */
    private lateinit var cloudObserver: FcrBaseRoomObserver

    private lateinit var userControlObserver: FcrUserObserver;

    override fun initController() {
        cloudObserver = object : FcrBaseRoomObserver{

            // Last state this observer received; it starts at STOPPED, so the first callback
            // passes STOPPED to notifyState.
            private var oldCloudRecordingState: FcrRecordingState = FcrRecordingState.STOPPED

            //云录制变化
            override fun onCloudRecordingStateUpdated(
                roomId: String,
                recordingState: FcrRecordingState
            ) {
                super.onCloudRecordingStateUpdated(roomId, recordingState)

                // The state passed here is the one held from the previous callback; the incoming
                // state is stored only after this call.
                notifyState(oldCloudRecordingState)

                oldCloudRecordingState = recordingState;
            }
        }
        userControlObserver = object : FcrUserObserver(){
            //人员信息变化
            override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {

                val localUserId = provider.getBaseRoomControl()?.getUserControl()?.getLocalUser()?.userId

                val modifiedUser = event.modifiedUser

                // A batch can hold other users too; only the entry whose id matches the local user
                // triggers a rule switch.
                for (user in modifiedUser) {

                    if (localUserId == user.userId) {

                        // A null result, from a missing control or permission entry, counts as not
                        // enabled and falls to the other-user branch.
                        val enable = provider.getBaseRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.RECORD_START_CLOUD_RECORDING)?.enable

                        if (enable == true) {
                            //主讲
                            cRuleToCompere();
                        } else {
                            //其他
                            cRuleToOther();
                        }
                    }
                }
            }
        }

        provider.getBaseRoomControl()?.addObserver(
            cloudObserver
        );

        provider.getBaseRoomControl()?.getUserControl()?.addObserver(
            userControlObserver
        );
    }

    override fun start() {
        if (provider.getBaseRoomControl() == null) {
            initController();
        }

        // Acts as a toggle: STOPPED starts, STARTED pauses and PAUSED resumes. Each failure
        // callback reports a state to cDrivenCloudRecordFail; for example, a failed start or
        // resume reports STARTING, and a failed pause reports PAUSED.
        when (provider.getBaseRoomControl()?.getCloudRecordingState()) {
            FcrRecordingState.STOPPED -> {
                provider.getBaseRoomControl()?.startCloudRecording(FcrCloudRecordingConfig(), FailureCall {
                    //开始云录制失败
                    cDrivenCloudRecordFail(FcrRecordingState.STARTING)
                })
            }

            FcrRecordingState.STARTED -> {
                provider.getBaseRoomControl()?.pauseCloudRecording(FailureCall {
                    //暂停云录制失败
                    cDrivenCloudRecordFail(FcrRecordingState.PAUSED)
                })
            }

            FcrRecordingState.PAUSED -> {

                provider.getBaseRoomControl()?.resumeCloudRecording(FailureCall {
                    //继续云录制失败
                    cDrivenCloudRecordFail(FcrRecordingState.STARTING)
                })
            }
            else -> {
                // Any other state, including null when there is no room control, is only logged.
                LogX.i("未处理的状态----> " + "  " + provider.getBaseRoomControl()?.getCloudRecordingState() + " ")
            }
        }
    }

    override fun stop() {
        provider.getBaseRoomControl()?.stopCloudRecording()
    }

    override fun resume() {
        provider.getBaseRoomControl()?.resumeCloudRecording()
    }

    override fun pause() {
        provider.getBaseRoomControl()?.pauseCloudRecording()
    }

    /**
     * The shared full-screen flag is set first; the switch notice is sent only if isFullScreen()
     * then reads the same as isExpend.
     */
    override fun onPanelStateChange(isExpend: Boolean) {
        FcrRoomFullScreenManager.setFullScreen(isExpend)

        if (isExpend) {
            if (FcrRoomFullScreenManager.isFullScreen()) {
                FcrRoomFullScreenManager.notifyRoomFullScreenSwitch()
            }
        } else {
            if (!FcrRoomFullScreenManager.isFullScreen()) {
                FcrRoomFullScreenManager.notifyRoomFullScreenSwitch()
            }
        }
    }

    override fun getState(): FcrRecordingState {
        // Without a room control, the recording counts as STOPPED.
        return provider.getBaseRoomControl()?.getCloudRecordingState() ?: FcrRecordingState.STOPPED
    }

    override fun release() {
        provider.getBaseRoomControl()?.removeObserver(cloudObserver)

        provider.getBaseRoomControl()?.getUserControl()?.removeObserver(userControlObserver)
    }
}
