/*
 * Network quality levels ordered by value, from 0 UNKNOWN and 1 EXCELLENT through 6 DOWN, with a
 * lookup from the raw int.
 */
package io.agora.agoracore.core2.bean

enum class FcrNetworkQuality(var value: Int) {

    UNKNOWN(0),

    EXCELLENT(1),

    GOOD(2),

    POOR(3),

    BAD(4),

    VERY_BAD(5),

    DOWN(6);

    companion object {
        /**
         * Values outside 0..6, such as 7 or -1, map to UNKNOWN instead of throwing.
         */
        fun getNetworkQuality(value: Int) = when (value) {
            0 -> UNKNOWN
            1 -> EXCELLENT
            2 -> GOOD
            3 -> POOR
            4 -> BAD
            5 -> VERY_BAD
            6 -> DOWN
            else -> UNKNOWN
        }
    }

}
