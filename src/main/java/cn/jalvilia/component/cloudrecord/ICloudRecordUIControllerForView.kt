/*
 * Narrows the controller contract for a view: the view supplies start, pause, resume, getState,
 * initController and release, while every controller-only method here throws
 * IllegalAccessException unless overridden.
 */
package cn.jalvilia.component.cloudrecord

interface ICloudRecordUIControllerForView : ICloudRecordUIController {
    override fun addCloudRecordStateListener(cl: ICloudRecordUIStateListener) {
        throw IllegalAccessException("UI 的实现不允许调用此方法")
    }

    @Throws(IllegalAccessException::class)
    override fun cRuleToCompere() {
        throw IllegalAccessException("UI 的实现不允许调用此方法")
    }

    @Throws(IllegalAccessException::class)
    override fun cRuleToOther() {
        throw IllegalAccessException("UI 的实现不允许调用此方法")
    }

    override fun onPanelStateChange(isExpend: Boolean) {
        throw IllegalAccessException("UI 的实现不允许调用此方法")
    }

    override fun removeCloudRecordStateListener(cl: ICloudRecordUIStateListener) {
        throw IllegalAccessException("UI 的实现不允许调用此方法")
    }

    /**
     * A view may replace this default; FcrCloudRecordingComponent does so for requestStop and
     * forwards it to its controller, but it keeps the throwing stop.
     */
    override fun requestStop() {
        throw IllegalAccessException("UI 的实现不允许调用此方法")
    }

    override fun stop() {
        throw IllegalAccessException("UI 的实现不允许调用此方法")
    }
}
