/*
 * Sub-room control is exactly FcrBaseRoomControl typed with FcrSubRoomObserver.
 */
package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.control.observer.FcrSubRoomObserver

interface FcrSubRoomControl: FcrBaseRoomControl<FcrSubRoomObserver>{

}
