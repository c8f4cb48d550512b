package io.agora.agoracore.rte2.utils

/**
 * Keys for access-address lists and RTC config entries. The private log key is "env".
 */
object AgoraRteConstants {

    /**
     * rtm 接入地址集合
     */
    const val KEY_RTM_IP_LIST = "rtmIpList"

    /**
     * rte 接入地址集合
     */
    const val KEY_RTE_IP_LIST = "rteIpList"

    /**
     * 内部声网的 RTC 的配置信息
     */
    const val KEY_INTERNAL_RTC_CONFIG = "rtcInternalApConfig"

    /**
     * 外部声网的 RTC 的配置信息
     */
    const val KEY_EXTERNAL_RTC_CONFIG = "rtcExternalApConfig"

    /**
     * 私有日志配置信息的 Key
     */
    const val KEY_PRIVATE_LOG = "env"

}
