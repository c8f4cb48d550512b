/*
 * RTM region codes: AREA_GLOBAL is -1, and the others are single-bit powers of two.
 */
package io.agora.agoracore.rte2.internal.bean

enum class AgoraRteRtmRegion(val value: Int) {
        AREA_GLOBAL(-1),
        AREA_NA(2),
        AREA_EUR(4),
        AREA_AS(8)
}
