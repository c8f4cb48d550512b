/*
 * Holds process-wide settings and string keys in one singleton object: two mutable flags, a fixed
 * lookup from string codes to FcrHttpEnv values, and constant key names grouped by topic.
 * setDebugMode is the only method, and it writes both flags together.
 */
package io.agora.core.common.utils

import io.agora.core.common.http.utils.FcrHttpEnv

object CommonConstants {
    var isShowRteMethodPrint = false

    /**
     * Only the five codes "0" through "4" are present, so any other code, such as "5", gives null
     * from a get.
     */
    val environmentMap: Map<String, FcrHttpEnv> = hashMapOf(
        "0" to FcrHttpEnv.DEV,
        "1" to FcrHttpEnv.TEST,
        "2" to FcrHttpEnv.PRE,
        "3" to FcrHttpEnv.PROD,
        "4" to FcrHttpEnv.PRIVATE
    )

    const val KEY_ENVIRONMENT = "environment"
    const val KEY_RTM_REGION = "rtmRegion"
    const val KEY_RTC_REGION = "rtcRegion"

    const val KEY_RTC_IP_LIST = "rtcIpList"
    const val KEY_CORE_IP_LIST = "coreIpList"
    const val KEY_RTE_IP_LIST = "rteIpList"
    const val KEY_RTM_IP_LIST = "rtmIpList"
    const val KEY_EASE_MOB_CHAT_IP_LIST = "easemobChatIpList"
    const val KEY_EASE_MOB_REST_IP_LIST = "easemobRestIpList"
    const val KEY_NET_LESS_BOARD_IP_LIST = "netlessBoardIpList"

    const val KEY_RTC_VERIFY_DOMAIN_NAME = "rtcVerifyDomainName"

    const val KEY_CORE = "core"
    const val KEY_CONSOLE = "console"
    const val KEY_RTE = "rte"

    const val KEY_SP_THEME = "io.agora.core.common.theme"
    const val KEY_SP_FAST = "io.agora.core.common.fast.room"
    const val KEY_SP_ENV = "io.agora.core.common.env"
    const val KEY_SP_NIGHT = "io.agora.core.common.night"
    const val KEY_SP_PRIVACY_POLICY = "io.agora.core.common.privacy"

    const val KEY_SP_USE_OPEN_TEST_MODE = "io.agora.core.common.test"


    const val KEY_SP_IS_NOT_NEED_LOGIN = "io.agora.core.common.need.login"

    const val KEY_SP_ACCESS_TOKEN = "io.agora.core.common.atx"
    const val KEY_SP_REFRESH_TOKEN = "io.agora.core.common.rtx"

    const val KEY_SP_PRIVACY_POLICY_FIRST = "io.agora.core.common.privacy.first"

    /**
     * Starts true, unlike isShowRteMethodPrint, until setDebugMode gives both flags the same
     * value.
     */
    var isWriteHTTPToFile: Boolean = true


    fun setDebugMode(isDebug: Boolean) {
        isShowRteMethodPrint = isDebug
        isWriteHTTPToFile = isDebug
    }
}
