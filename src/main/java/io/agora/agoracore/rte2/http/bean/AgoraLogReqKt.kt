/*
 * Content type that AgoraLogReq uses by default; Java sees it through AgoraLogReqKt.
 */
@file:JvmName("AgoraLogReqKt")

package io.agora.agoracore.rte2.http.bean

val LOG_CONTENT_TYPE = "application/otcet-stream"
