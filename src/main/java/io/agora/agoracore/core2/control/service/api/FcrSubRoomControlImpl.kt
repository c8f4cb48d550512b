/*
 * Handles sub-room control on top of the shared base room control. A logging observer is attached
 * when the object is built and detached in release, after the base release has run. Both user
 * property update callbacks have empty bodies, so those events cause no action at this level.
 */
package io.agora.agoracore.core2.control.service.api

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.FcrBaseRoomControlImpl
import io.agora.agoracore.core2.control.api.FcrMonitorControl
import io.agora.agoracore.core2.control.api.FcrSubRoomControl
import io.agora.agoracore.core2.control.observer.FcrSubRoomObserver
import io.agora.agoracore.core2.control.observer.log.FcrLogSubRoomObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent

/** [FcrSubRoomControl] 的实现类，用于处理子房间业务 */
internal class FcrSubRoomControlImpl(
  coreEngine: FcrCoreEngine,
  config: AgoraRteSceneConfig,
  monitor: FcrMonitorControl
) : FcrBaseRoomControlImpl<FcrSubRoomObserver>(coreEngine, config, monitor), FcrSubRoomControl {

  /**
   * Kept in a field so that release removes the same instance that init added.
   */
  private val logSubRoomObserver = FcrLogSubRoomObserver()

  init {
    addObserver(logSubRoomObserver)
  }

  override fun release() {
    super.release()
    removeObserver(logSubRoomObserver)
  }

  override fun onUserListPropertiesUpdated(event: AgoraRteUserListPropertiesUpdatedEvent, sceneId: String) {

  }

  override fun onUserPropertiesUpdated(event: AgoraRteUserPropertiesUpdatedEvent, sceneId: String) {

  }

}
