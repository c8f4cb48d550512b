/*
 * Builds the nested start-up parameter map from an optional system config: a "core" section of
 * address lists and an "rte" section with address lists plus internal and external access-point
 * maps. Each missing value becomes an empty list, or an empty domain string, so a null config
 * still yields every key with no null values.
 */
package cn.jalvilia.scene.helper

import cn.jalvilia.http.bean.FcrSystemConfig

/**
 *<p> 构建初始化SDK配置参数 </p>
 */
object FcrLunchConfigParameters {
    fun getLunchConfigParameters(systemConfig: FcrSystemConfig?): HashMap<String, Any> {
        val mapConfig = HashMap<String, Any>()
        //core 配置
        val mapCoreConfig = HashMap<String, Any>()

        val coreIpList = systemConfig?.coreIpList ?: arrayListOf()
        mapCoreConfig["coreIpList"] = coreIpList

        // Unlike the other lists, this one never comes from the system config.
        val netlessBoardIpList = arrayListOf<String>("")
        mapCoreConfig["netlessBoardIpList"] = netlessBoardIpList

        val easemobChatIpList = systemConfig?.easemobChatIpList ?: arrayListOf()
        mapCoreConfig["easemobChatIpList"] = easemobChatIpList

        // The web address list is stored under the "easemobRestIpList" key.
        val easemobRestIpList = systemConfig?.easemobChatWebIpList ?: arrayListOf()
        mapCoreConfig["easemobRestIpList"] = easemobRestIpList

        mapConfig["core"] = mapCoreConfig

        //rte 配置
        val mapRteConfig = HashMap<String, Any>()

        val MRTEIpList = systemConfig?.rteIpList ?: arrayListOf()
        mapRteConfig["rteIpList"] = MRTEIpList

        val rtmIpList = systemConfig?.rtmIpList ?: arrayListOf()
        mapRteConfig["rtmIpList"] = rtmIpList


        // A null access-point config passes null for both arguments, giving an empty server list
        // and empty domain.
        val rtcInternalApConfigMap = getFcrRtcApConfigMap(
            systemConfig?.rtcInternalApConfig?.serverList,
            systemConfig?.rtcInternalApConfig?.verifyDomainName
        )
        mapRteConfig["rtcInternalApConfig"] = rtcInternalApConfigMap


        val rtcExternalApConfigMap = getFcrRtcApConfigMap(
            systemConfig?.rtcExternalApConfig?.serverList,
            systemConfig?.rtcExternalApConfig?.verifyDomainName
        )
        mapRteConfig["rtcExternalApConfig"] = rtcExternalApConfigMap

        mapConfig["rte"] = mapRteConfig

        return mapConfig
    }

    /**
     * Example: (null, null) gives {serverList=[], serverDomain=""}; a non-null list is stored as
     * the same object.
     */
    fun getFcrRtcApConfigMap(
        serverList: ArrayList<String>?,
        serverDomain: String?
    ): HashMap<String, Any> {
        val rtcInternalApConfig = HashMap<String, Any>()
        if (serverList == null) {
            val serverList = ArrayList<String>()
            rtcInternalApConfig["serverList"] = serverList
        } else {
            rtcInternalApConfig["serverList"] = serverList
        }
        if (serverDomain == null) {
            rtcInternalApConfig["serverDomain"] = ""
        } else {
            rtcInternalApConfig["serverDomain"] = serverDomain
        }
        return rtcInternalApConfig
    }
}
