package io.agora.agoracore.core2.http.bean

/**
 * Cloud Recording configuration during class
 *
 */
data class FcrRecordConfigRequest(
    var webRecordConfig: FcrRecordWebRecordConfig
)
