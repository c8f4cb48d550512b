/*
 * Describes an RTC access point as a domain to verify plus a server list. It can check that
 * servers exist and return the list with ports removed.
 */
package io.agora.agoracore.rte2.internal.bean

data class AgoraRtcAccessPointConfig(
    val verifyDomainName: String,
    val serverList: ArrayList<String>,
) {
    fun isValidate(): Boolean {
        return serverList.isNotEmpty()
    }

    /** 去掉服务器地址中的端口部分 */
    fun serverListFilterPoint(): ArrayList<String> {
        val servers = arrayListOf<String>()
        serverList.forEach {
            if (it.contains(":")) {
                // Keeps only the text before the first colon, so "host:443" becomes "host".
                servers.add(it.split(":")[0])
            } else {
                servers.add(it)
            }
        }
        return servers
    }
}
