/*
 * Observer for interpreter rooms that adds nothing beyond the base room callbacks.
 */
package io.agora.agoracore.core2.control.observer

interface FcrInterpreterRoomObserver : FcrBaseRoomObserver {
}
