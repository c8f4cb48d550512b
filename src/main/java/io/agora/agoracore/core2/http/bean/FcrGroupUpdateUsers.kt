/*
 * Holds one group uuid plus optional add and remove user lists, all defaulting to null.
 */
package io.agora.agoracore.core2.http.bean

data class FcrGroupUpdateUsers(
    var groupUuid: String,
    var addUsers: List<String>? = null,
    var removeUsers: List<String>? = null,
    var inProgress: Boolean? = null
)
