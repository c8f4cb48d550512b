package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.core.common.utils.CoroutinesHelper

/**
 * @Description rtm channel message report information
 */
internal class ChannelMessageHandler(val scene: AgoraRteSceneImpl) : Function1<AgoraRteMessage, Unit> {
    override fun invoke(info: AgoraRteMessage) {
        // The message is handed to the main thread; sceneId is read when that block runs, not when
        // the message arrives.
        CoroutinesHelper.runMainThread {
            scene.forEachObserver {
                // notify observers on the main thread
                it.onSceneMessageReceived(info, scene.sceneConfig.sceneId)
            }
        }
    }

}
