package io.agora.agoracore.core2.bean

/**
 * Enum class FcrRecordingState
 * value type Int
 *
 * @property value Int
 */
enum class FcrRecordingState(
    val value: Int
) {
    STARTING(1),
    STARTED(2),
    PAUSED(3),
    STOPPED(4)

    ;

    companion object {
        /**
         * Method get state
         *
         * @param state Int
         * @return FcrRecordingState
         */
        fun getState(state: Int): FcrRecordingState {
            // Server value 0 and any value not listed here, including 3 and 4, map to STOPPED.
            return when (state) {
                0 -> STOPPED
                1 -> STARTING
                2 -> STARTED
                else -> STOPPED
            }
        }
    }
}
