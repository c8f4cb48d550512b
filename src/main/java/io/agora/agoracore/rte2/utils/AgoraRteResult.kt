/*
 * Wraps the RTC result convention, where 0 means success and any other code becomes an
 * AgoraRteError whose message comes from RtcEngine. It also maps numeric stream ids to 32-bit RTC
 * uids.
 */
package io.agora.agoracore.rte2.utils

import io.agora.core.common.error.AgoraRteError
import io.agora.rtc2.RtcEngine

object AgoraRteResult {

    const val localUserId = "0"

    fun successCode(): Int {
        return 0
    }

    fun errorCode(): Int {
        return -1
    }

    fun getVolumeIndication(): Int {
        return 200
    }

    fun getVolumeSmooth(): Int {
        return 2
    }

    fun isSuccess(code: Int): Boolean {
        return code == successCode()
    }

    /**
     * Returns null for 0. Any other code, for example -1, yields an error that carries both the
     * code and the engine's description of it.
     */
    fun handleResult(code: Int): AgoraRteError? {
        return if (isSuccess(code)) {
            null
        } else {
            AgoraRteError(
                code,
                getRtcErrorMsg(code)
            )
        }
    }

    fun getRtcErrorMsg(err : Int): String {
        return RtcEngine.getErrorDescription(err)
    }

    /**
     * toLong throws NumberFormatException on non-numeric text. Only the low 32 bits are kept:
     * "4294967297" gives 1, and "4294967295" gives -1.
     */
    fun uidConvert(streamUuid: String): Int {
        val id = streamUuid.toLong()
        return (id and 0xFFFFFFFFL).toInt()
    }

}
