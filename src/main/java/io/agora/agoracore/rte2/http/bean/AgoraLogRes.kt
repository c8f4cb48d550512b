/*
 * Data class holding one integer and five string properties, all mutable.
 */
package io.agora.agoracore.rte2.http.bean

data class AgoraLogRes(
    var vendor: Int, var bucketName: String, var callbackHost: String,
    var callbackBody: String, var callbackContentType: String, var preSignedUrl: String
)
