package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.control.observer.FcrSubRoomObserver

/**
 * A sub room has only the base room callbacks, so this logs exactly what the base one logs.
 */
internal class FcrLogSubRoomObserver : FcrLogBaseRoomObserver(), FcrSubRoomObserver
