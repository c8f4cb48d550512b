/*
 * Declares the contract for reading room security settings and local user permissions, and for
 * switching room-wide permissions on or off per target role. It extends an observer holder typed
 * to FcrPrivilegeObserver, so the same object handles privilege data and observer registration.
 * Each switch method takes an enable flag, an array of target user types and a callback that
 * receives the shared HTTP base response. allowSendChat and allowWatermark also take one optional
 * extra each, and both default it to null.
 */
package io.agora.agoracore.core2.control.privilege

import io.agora.agoracore.core2.bean.FcrLineType
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.FcrCallback

abstract class FcrPrivilegeControl : AbsAgoraObserver<FcrPrivilegeObserver>(){

    abstract fun init()

    /**
     * The result is nullable, so callers must handle a missing entry for the action; the list
     * getters below may also return null rather than an empty list.
     */
    abstract fun getSecurityInfo(action: FcrSecurityAction): FcrSecurityInfo?

    abstract fun getAllSecurityInfo(): List<FcrSecurityInfo>?

    abstract fun getLocalUserPermissionInfo(action: FcrPermissionAction): FcrPermissionInfo?

    abstract fun getAllLocalUserPermissionInfo(): List<FcrPermissionInfo>?

    abstract fun allowStartAudio(enable: Boolean,
                                 targetRoles: Array<FcrTargetUserType>,
                                 callback: FcrCallback<HttpBaseRes<Any>>)

    abstract fun allowStartVideo(enable: Boolean,
                                 targetRoles: Array<FcrTargetUserType>,
                                 callback: FcrCallback<HttpBaseRes<Any>>)

    abstract fun allowWriteBoard(enable: Boolean,
                                 targetRoles: Array<FcrTargetUserType>,
                                 callback: FcrCallback<HttpBaseRes<Any>>)

    /**
     * payload defaults to null but sits before callback, so a caller that leaves payload out must
     * pass callback by name.
     */
    abstract fun allowSendChat(enable: Boolean,
                               targetRoles: Array<FcrTargetUserType>,
                               payload: Map<String,Any>? = null,
                               callback: FcrCallback<HttpBaseRes<Any>>)

    abstract fun allowJoinWithMutedAudio(enable: Boolean,
                                         targetRoles: Array<FcrTargetUserType>,
                                         callback: FcrCallback<HttpBaseRes<Any>>)

    abstract fun enableLockedRoom(enable: Boolean,
                                  targetRoles: Array<FcrTargetUserType>,
                                  callback: FcrCallback<HttpBaseRes<Any>>)

    abstract fun allowChangeUserName(enable: Boolean,
                                     targetRoles: Array<FcrTargetUserType>,
                                     callback: FcrCallback<HttpBaseRes<Any>>)

    abstract fun allowShare(enable: Boolean,
                                  targetRoles: Array<FcrTargetUserType>,
                                  callback: FcrCallback<HttpBaseRes<Any>>)

    /**
     * lineType defaults to null and sits before callback, so a caller that leaves lineType out
     * must pass callback by name.
     */
    abstract fun allowWatermark(enable: Boolean,
                                targetRoles: Array<FcrTargetUserType>,
                                lineType: FcrLineType? = null,
                                callback: FcrCallback<HttpBaseRes<Any>>)
}
