/*
 * Contract between the cloud-recording view and its controller: recording commands, state query,
 * panel and role notifications, listener registration and release; the two role methods declare
 * IllegalAccessException.
 */
package cn.jalvilia.component.cloudrecord

import io.agora.agoracore.core2.bean.FcrRecordingState

interface ICloudRecordUIController {
    fun onPanelStateChange(isExpend: Boolean)
    fun start()
    @Throws(IllegalAccessException::class)
    fun cRuleToOther()
    @Throws(IllegalAccessException::class)
    fun cRuleToCompere()
    fun requestStop()
    fun stop()
    fun initController()
    fun resume()
    fun pause()
    fun getState(): FcrRecordingState
    fun release()
    fun addCloudRecordStateListener(cl: ICloudRecordUIStateListener)
    fun removeCloudRecordStateListener(cl: ICloudRecordUIStateListener)
}
