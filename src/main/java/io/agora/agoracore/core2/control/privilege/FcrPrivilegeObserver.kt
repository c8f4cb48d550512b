package io.agora.agoracore.core2.control.privilege

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 */
interface FcrPrivilegeObserver {
    /**
     * 安全信息更新回调
     *
     * @param roomId 房间 ID
     * @param event 包含更新后的安全信息的事件对象
     */
    fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {}

    /**
     * 本地用户权限信息添加回调
     *
     * @param roomId 房间 ID
     * @param event 包含新增权限信息的事件对象
     */
    fun onLocalUserPermissionInfoAdded(roomId: String, event: FcrPermissionInfoAddedEvent) {}

    /**
     * 本地用户权限信息删除回调
     *
     * @param roomId 房间 ID
     * @param event 包含被删除权限信息的事件对象
     */
    fun onLocalUserPermissionInfoDeleted(roomId: String, event: FcrPermissionInfoDeletedEvent) {}
}
