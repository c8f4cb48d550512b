package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.control.observer.FcrInterpreterRoomObserver

/**
 * 口译房间 Control
 */
interface FcrInterpreterRoomControl : FcrBaseRoomControl<FcrInterpreterRoomObserver> {
}
