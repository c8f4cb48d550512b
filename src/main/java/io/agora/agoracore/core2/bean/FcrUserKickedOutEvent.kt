/*
 * Event payload for a kick-out, carrying only its kick-out type.
 */
package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.cmd.bean.AgoraUserKickOutType

data class FcrUserKickedOutEvent(var type: AgoraUserKickOutType)
