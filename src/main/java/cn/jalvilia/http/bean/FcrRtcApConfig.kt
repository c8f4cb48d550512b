/*
 * Holds a nullable list of server strings and a nullable verifyDomainName.
 */
package cn.jalvilia.http.bean

data class FcrRtcApConfig(
    val serverList: ArrayList<String>?,
    val verifyDomainName: String?
)
