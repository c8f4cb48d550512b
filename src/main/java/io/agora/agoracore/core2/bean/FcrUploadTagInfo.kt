/*
 * Upload tag details: userUuid is required, and the room and user fields stay null until set.
 */
package io.agora.agoracore.core2.bean

data class FcrUploadTagInfo(
    val userUuid: String
){
    var roomUuid: String? = null
    var roomName: String? = null
    var userName: String? = null
    var role: Int? = null
    var roomType: Int? = null
}
