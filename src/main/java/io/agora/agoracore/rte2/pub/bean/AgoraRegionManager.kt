/*
 * Converts between integer region indexes, FcrRegion values and the region codes used by the RTC
 * and RTM SDKs.
 */
package io.agora.agoracore.rte2.pub.bean

import io.agora.core.common.http.bean.FcrRegion
import io.agora.rtm.RtmConstants

/**
 * rtc/rtm sdk 通用地区转换工具类
 */
object AgoraRegionManager {
    /**
     * Compares the input with each region's index. A null or unmatched value returns null rather
     * than throwing.
     */
    fun getRegion(region : Int?) : FcrRegion? {
        return when(region){
            FcrRegion.CN.index -> FcrRegion.CN
            FcrRegion.NA.index -> FcrRegion.NA
            FcrRegion.EU.index -> FcrRegion.EU
            FcrRegion.AP.index -> FcrRegion.AP
            else -> null
        }
    }

    fun getRtcRegion(region : FcrRegion) : Int {
        // The when has no else branch, so adding a region requires a new branch here and in
        // getRtmRegion.
        return when(region){
            FcrRegion.CN -> 1
            FcrRegion.NA -> 2
            FcrRegion.EU -> 4
            // AP maps to -1 here, while getRtmRegion maps it to GLOB.
            FcrRegion.AP -> -1
        }
    }

    fun getRtmRegion(region : FcrRegion) : RtmConstants.RtmAreaCode {
        return when(region){
            FcrRegion.CN -> RtmConstants.RtmAreaCode.CN
            FcrRegion.NA -> RtmConstants.RtmAreaCode.NA
            FcrRegion.EU -> RtmConstants.RtmAreaCode.EU
            FcrRegion.AP -> RtmConstants.RtmAreaCode.GLOB
        }
    }
}
