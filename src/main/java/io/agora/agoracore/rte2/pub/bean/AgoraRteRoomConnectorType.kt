/*
 * Connector types, each with an integer code and a name; converting a code falls back to NONE.
 */
package io.agora.agoracore.rte2.pub.bean

enum class AgoraRteRoomConnectorType(var value: Int, var content: String) {
    NONE(0, "sdk"),
    PSTN(1, "pstn"),
    H323(2, "h323"),
    SIP(3, "sip")
    ;

    companion object {
        fun getConnectorType(value: Int?): AgoraRteRoomConnectorType {
            // A null code or an unknown one such as 5 falls through to NONE.
            when (value) {
                NONE.value -> return NONE
                PSTN.value -> return PSTN
                H323.value -> return H323
                SIP.value -> return SIP
                else -> return NONE
            }
        }
    }
}
