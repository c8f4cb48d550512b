/*
 * Writes one info-level LogX line per privilege callback, with the room id and the event, and has
 * no other effect. It implements FcrPrivilegeObserver as an interface, while most log observers
 * here extend a class.
 */
package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.core.common.log.LogX

/**
 * Only logs each security and permission callback.
 */
internal class FcrLogPrivilegeObserver : FcrPrivilegeObserver {

    val TAG = "FcrPrivilegeObserver"

    override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
        LogX.i(TAG, "onSecurityInfoUpdated: roomId=$roomId || event=$event")
    }

    /**
     * Added and deleted permission events are logged separately, so grants and removals for the
     * local user can be told apart in the log.
     */
    override fun onLocalUserPermissionInfoAdded(roomId: String, event: FcrPermissionInfoAddedEvent) {
        LogX.i(TAG, "onLocalUserPermissionInfoAdded: roomId=$roomId || event=$event")
    }

    override fun onLocalUserPermissionInfoDeleted(roomId: String, event: FcrPermissionInfoDeletedEvent) {
        LogX.i(TAG, "onLocalUserPermissionInfoDeleted: roomId=$roomId || event=$event")
    }
}
