/*
 * Concrete observer holder for FcrChatRoomControlObserver that adds nothing to its base.
 */
package io.agora.agoracore.core2.control.chat

import io.agora.core.common.obs.AbsAgoraObserver

class FcrChatRoomControlCallback : AbsAgoraObserver<FcrChatRoomControlObserver>() {
}
