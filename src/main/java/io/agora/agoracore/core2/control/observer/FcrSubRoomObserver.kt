/*
 * Adds no callbacks to FcrBaseRoomObserver and only names a sub-room observer type.
 */
package io.agora.agoracore.core2.control.observer

interface FcrSubRoomObserver : FcrBaseRoomObserver {
}
