/*
 * Joins the scene's RTM channel and returns its error, or null when there is no RTM client.
 */
package io.agora.agoracore.rte2.pub

import io.agora.core.common.error.AgoraRteError

internal suspend fun joinRtmError(scene: AgoraRteSceneImpl): AgoraRteError? {
    return scene.rtmChannelClient?.let { client ->
        // join rtm by client
        client.join()
    }
}
