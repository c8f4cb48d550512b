/*
 * Concrete observer holder for FcrChatRoomObserver that adds nothing to the AbsAgoraObserver base.
 */
package io.agora.agoracore.core2.control.chat

import io.agora.core.common.obs.AbsAgoraObserver

class FcrChatRoomCallback : AbsAgoraObserver<FcrChatRoomObserver>() {

}
