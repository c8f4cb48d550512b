/*
 * Contract for turning a JSON security payload into FcrPrivilegeSecurityData.
 */
package io.agora.agoracore.core2.control.privilege

interface FcrPrivilegeSecurityParser {
    fun parseSecurityInfo(json: String): FcrPrivilegeSecurityData
}
