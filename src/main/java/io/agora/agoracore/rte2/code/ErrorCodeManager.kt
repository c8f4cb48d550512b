/*
 * Builds nine-digit error codes by stacking a service digit, a module block and a detail code, and
 * builds log strings that start with an API tag and carry a domain name. Server codes skip the
 * module block, and an unknown HTTP code maps to a fixed client engine code.
 */
package io.agora.agoracore.rte2.code

import android.text.TextUtils

object ErrorCodeManager {

    const val HTTP_UNKNOW_CODE = -1;
    // domain    module    xxxx     xxxx
    // 第9位：域         1-9位：error code
    fun getCode(type: ErrorCodeService, module: ErrorCodeModule, code: Int): Int {
        // The service digit fills the hundred-millions place, e.g. Fcr_Client 6 gives 600_000_000.
        val result = type.value * 100_000_000
        val appendModule = convertThree(module.value)
        // Keep original value when code from server
        if (type == ErrorCodeService.Rte_Server || type == ErrorCodeService.Fcr_Server) {
            // With -1, Rte_Server yields 100_001_000 and Fcr_Server yields 600_001_000.
            if (code == HTTP_UNKNOW_CODE) {
                return when (type) {
                    ErrorCodeService.Rte_Server -> getRteUnknownCode()
                    else -> getFcrUnknownCode()
                }
            }
            return result + code
        }
        // Fcr_Client, Fcr_Room 20, code 5: 600_000_000 + 2_000 + 5 = 600_002_005.
        return result + appendModule + code
    }

    fun getFcrUnknownCode(): Int {
        return getCode(ErrorCodeService.Fcr_Client, ErrorCodeModule.Fcr_Engine, 0)
    }

    fun getRteUnknownCode(): Int {
        return getCode(ErrorCodeService.Rte_Client, ErrorCodeModule.Rte_Engine, 0)
    }

    // Format: [API Call][parameters:...][duration:...][message:...]
    fun getMessage(
        type: ErrorCodeService,
        message: String? = null,
        tag: APITag? = null,
        parameters: String? = null,
        duration: Long? = null,
    ): String {
        // A missing tag defaults to API Call, and null or empty parameters and message are left
        // out, e.g. RTC_SDK, "ok", duration 12 gives domain:RTC, info:[API
        // Call][duration:12][message:ok].
        val tag = tag?.value ?: APITag.API_CALL.value
        val buffer = StringBuffer(tag)
        if (!TextUtils.isEmpty(parameters)) {
            buffer.append("[parameters:${parameters}]")
        }
        if (duration != null) {
            buffer.append("[duration:${duration}]")
        }
        if (!TextUtils.isEmpty(message)) {
            buffer.append("[message:${message}]")
        }
        return formatMessage(type, buffer.toString())
    }

    private fun formatMessage(type: ErrorCodeService, message: String): String {
        // The when covers all six services with no else, so a new service won't compile until it
        // is mapped here.
        return when (type) {
            ErrorCodeService.RTC_SDK -> {
                "domain:RTC, info:$message"
            }

            ErrorCodeService.RTM_SDK -> {
                "domain:RTM, info:$message"
            }

            ErrorCodeService.Rte_Server -> {
                "domain:RTE-SRV, info:$message"
            }

            ErrorCodeService.Fcr_Client -> {
                "domain:FCR-CLIENT, info:$message"
            }

            ErrorCodeService.Fcr_Server -> {
                "domain:FCR-SER, info:$message"
            }

            ErrorCodeService.Rte_Client -> {
                "domain:RTE-CLIENT, info:$message"
            }
        }
    }

    /**
     * Scales a module id to thousands: 5 to 5_000, 20 to 2_000; three or more digits pass through
     * unchanged.
     */
    private fun convertThree(num: Int): Int {
        return if (num < 10) {
            num * 1000
        } else if (num < 100) {
            num * 100
        } else {
            return num
        }
    }
}
