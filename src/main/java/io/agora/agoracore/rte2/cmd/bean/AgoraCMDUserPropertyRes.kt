/*
 * Adds a required fromUser to the property change fields passed on to AgoraCMDRoomPropertyRes.
 */
package io.agora.agoracore.rte2.cmd.bean

 class AgoraCMDUserPropertyRes(
     val fromUser: AgoraUserRes, action: Int,
    changeProperties: Map<String, Any>,
    cause: Map<String, Any>?,
    operator: AgoraUserRes?
):io.agora.agoracore.rte2.cmd.bean.AgoraCMDRoomPropertyRes(action, changeProperties, cause, operator)
