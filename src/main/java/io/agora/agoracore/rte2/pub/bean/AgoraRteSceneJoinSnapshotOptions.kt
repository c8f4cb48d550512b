/*
 * Bundles what joining a scene from an entry snapshot needs: snapshot and timestamp must be given,
 * encryption defaults to null and latency to ULTRALOW.
 */
package io.agora.agoracore.rte2.pub.bean

import io.agora.agoracore.rte2.http.bean.AgoraEntryRes
import io.agora.agoracore.rte2.internal.bean.AgoraEncryptionConfig

data class AgoraRteSceneJoinSnapshotOptions(
    var snapshot                : AgoraEntryRes,
    var streamEncryptionConfig  : AgoraEncryptionConfig? = null,
    val latencyLevel            : AgoraRteStreamLatencyLevel = AgoraRteStreamLatencyLevel.ULTRALOW,
    var timestamp               : Long
)
