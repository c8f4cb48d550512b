package io.agora.agoracore.rte2.pub

/**
 * Leave callback that ignores the result.
 */
object LeaveCallback : Function2<String, Boolean, Unit> {
    /**
     * Both arguments are ignored, so passing this callback discards the leave result.
     */
    override fun invoke(id: String, forceLocal: Boolean) {

    }
}
