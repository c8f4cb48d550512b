/*
 * Waiting room control extends the base room contract with moving users to the main room, by ids
 * or by roles.
 */
package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.control.observer.FcrWaitingRoomObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.obs.FcrCallback

interface FcrWaitingRoomControl: FcrBaseRoomControl<FcrWaitingRoomObserver> {

    /**
     * The callback here is required, not nullable.
     */
    fun moveToMainRoomByUserIds(userIds: ArrayList<String>, callback: FcrCallback<Any>)

    fun moveToMainRoomByUserRoles(userRoles: ArrayList<AgoraRteRole>, callback: FcrCallback<Any>)
}
