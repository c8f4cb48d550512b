/*
 * Keeps a list of UI state listeners and sends each recording event to all of them in registration
 * order. Subclasses supply getState() and call notifyState or cDrivenCloudRecordFail when
 * recording changes. requestStop and the two rule calls broadcast directly. Adding the same
 * listener twice delivers every event to it twice, and remove drops only one copy.
 */
package cn.jalvilia.component.cloudrecord

import io.agora.agoracore.core2.bean.FcrRecordingState

abstract class FcrAbstractCloudUIController: ICloudRecordUIController {
    private val cloudRecordStateListeners = mutableListOf<ICloudRecordUIStateListener>()

    override fun addCloudRecordStateListener(cl: ICloudRecordUIStateListener) {
        cloudRecordStateListeners.add(cl)
    }

    override fun removeCloudRecordStateListener(cl: ICloudRecordUIStateListener) {
        cloudRecordStateListeners.remove(cl)
    }

    /**
     * Listeners get the current state from getState() and the previous state passed in here.
     */
    protected fun notifyState(oldCloudRecordingState: FcrRecordingState) {
        cloudRecordStateListeners.forEach {cl ->
            cl.onStateChange(getState(), oldCloudRecordingState)
        }
    }

    override fun requestStop() {
        cloudRecordStateListeners.forEach {cl ->
            cl.onRequestStop()
        }
    }

    override fun cRuleToCompere() {
        cloudRecordStateListeners.forEach {cl ->
            cl.ruleToCompere()
        }
    }

    override fun cRuleToOther() {
        cloudRecordStateListeners.forEach {cl ->
            cl.ruleToOther()
        }
    }

    protected fun cDrivenCloudRecordFail(state: FcrRecordingState) {
        cloudRecordStateListeners.forEach {cl ->
            cl.onDrivenCloudRecordFailure(state)
        }
    }
}
