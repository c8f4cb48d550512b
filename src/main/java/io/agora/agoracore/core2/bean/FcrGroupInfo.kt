/*
 * Group info mapped by Gson; JSON key "groupUuid" fills groupId, and the name, sort and users are
 * optional.
 */
package io.agora.agoracore.core2.bean

import com.google.gson.annotations.SerializedName

data class FcrGroupInfo(
    @SerializedName("groupUuid")
    var groupId: String, @SerializedName("groupName")
    var groupName: String? = null, @SerializedName("sort") var sort: Int? = null, @SerializedName("users") var users: List<FcrGroupUserInfo>? = null)
