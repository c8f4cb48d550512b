package io.agora.agoracore.core2.bean

import com.google.gson.annotations.SerializedName

/**
 * Class FcrPhoneConnectorSessionParams
 */
data class FcrPhoneConnectorSessionParams(
    @SerializedName("callNumber")
    val phoneNumber: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userUuid")
    val phoneUserId: String? = null
)
