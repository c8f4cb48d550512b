/*
 * Declares the interpreter room control, which exposes FcrInterpreterRoomControl through the
 * shared base room logic.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.api.FcrInterpreterRoomControl
import io.agora.agoracore.core2.control.api.FcrMonitorControl
import io.agora.agoracore.core2.control.observer.FcrInterpreterRoomObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig

/**
 * Adds no members; all three constructor arguments pass unchanged to the base class, typed here
 * for FcrInterpreterRoomObserver.
 */
internal class FcrInterpreterRoomControlImpl(
    coreEngine: FcrCoreEngine,
    config: AgoraRteSceneConfig,
    monitor: FcrMonitorControl
) : FcrBaseRoomControlImpl<FcrInterpreterRoomObserver>(
    coreEngine,
    config,
    monitor
), FcrInterpreterRoomControl
