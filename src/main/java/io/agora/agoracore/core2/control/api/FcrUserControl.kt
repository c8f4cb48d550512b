package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.rte2.cmd.bean.AgoraUserKickOutType
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPageParams
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPageResponse
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.FcrCallback

/**
 * FcrUserObserver handling is inherited from AbsAgoraObserver, and subclasses implement the user
 * operations.
 */
abstract class FcrUserControl: AbsAgoraObserver<FcrUserObserver>() {

    /**
     * This is non-null, unlike getUser, so an implementation must always have a local user to
     * return.
     */
    abstract fun getLocalUser(): AgoraBaseUserInfo?

    abstract fun getUserList(): List<AgoraBaseUserInfo>

    abstract fun getAllUserCount() : Int

    abstract fun getUsers() : Map<String, AgoraBaseUserInfo>

    /**
     * A null result means no user is known under userId.
     */
    abstract fun getUser(userId: String): AgoraBaseUserInfo?

    abstract fun updateUserName(userId: String, userName: String, callback: FcrCallback<Any>?)

    /**
     * An ArrayList is required here rather than any List, so callers must convert before calling.
     */
    abstract fun kickOutByUserIds(
        userIds: ArrayList<String>,
        type: AgoraUserKickOutType,
        callback: FcrCallback<Any>? = null
    )

    /**
     * Elements of userRoles may be null, unlike the role list in FcrWaitingRoomControl.
     */
    abstract fun kickOutByUserRoles(
        userRoles: ArrayList<AgoraRteRole>,
        type: AgoraUserKickOutType,
        callback: FcrCallback<Any>? = null
    )

    /**
     * @param userId User ID
     * @param type Kickout type
     * @param callback Callback
     */
    abstract fun kickOut(userId: String, type: AgoraUserKickOutType, callback: FcrCallback<Any>? = null)

    /**
     * Paging is driven by params, and the response passed to callback may be null.
     */
    abstract fun fetchUserList(params: AgoraRteUserPageParams, callback: FcrCallback<AgoraRteUserPageResponse>)

    abstract fun revokeHost(callback: FcrCallback<Any>? = null)

    /** Add/Filter/Update user's properties
     * @param properties Custom states
     * @param cause Custom CMD
     * @param userId User's ID
     * @param callback Callback
     */
    abstract fun updateUserProperties(properties: Map<String, Any>, cause: Map<String, Any>? = null, userId: String, callback: FcrCallback<Any>? = null)

    /**
     * Keys are removed by key path, and other properties of the user stay untouched.
     */
    abstract fun deleteUserProperties(userId: String, keyPaths: List<String>, cause: Map<String, Any>? = null, callback: FcrCallback<Any>? = null)

    /**
     * Each value is an Int amount applied to the property at its key.
     */
    abstract fun updateIncrementUserProperties(increment: Map<String, Int>, cause: Map<String, Any>? = null, userId: String, callback: FcrCallback<Any>? = null)

    /** Get user's properties
     * @param userId User's ID
     * @return Custom states
     */
    abstract fun getUserPropertiesByUserId(userId: String): Map<String, Any?>?

    /**
     * @param userId User ID
     * @param userRole User role
     * @param callback Callback
     */
    abstract fun updateRemoteUserRole(userId: String, userRole: AgoraRteRole, callback: FcrCallback<Any>? = null)

    /**
     * Unlike getUserPropertiesByUserId, this takes no userId: it reads the local user.
     */
    abstract fun getUserProperties(): Map<String, Any?>?

    abstract fun getUserPropertiesByKeyPath(keyPath: String, userId: String): Any?

    abstract fun mergeAudioStream(userId: String, callback: FcrCallback<Any>? = null)

    abstract fun splitAudioStream(userId: String, callback: FcrCallback<Any>? = null)
}
