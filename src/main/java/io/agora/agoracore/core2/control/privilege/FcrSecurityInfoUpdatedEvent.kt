/*
 * Update event with new security info, optional operator and optional cause data.
 */
package io.agora.agoracore.core2.control.privilege

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

data class FcrSecurityInfoUpdatedEvent(
    val securityInfo: FcrSecurityInfo,
    val operatorUser: AgoraBaseUserInfo?,
    val cause: Map<String, Any>?,
)
