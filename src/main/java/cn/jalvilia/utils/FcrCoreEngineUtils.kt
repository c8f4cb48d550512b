/*
 * Top-level helpers that resolve the main and waiting room ids through FcrSceneRoomManager, look
 * up each room's control through FcrRoomControlManager, and read users, privileges and streams
 * from it. Missing rooms or controls fall back to an empty string, empty list, false, zero or
 * null. Waiting-room membership is found by filtering the waiting room's users against target
 * roles taken from the main room's waiting-room security info, so both rooms must be registered
 * for those members to appear.
 */
package cn.jalvilia.utils

import cn.jalvilia.scene.FcrSceneRoomManager
import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.api.FcrStreamControl
import io.agora.agoracore.core2.control.api.FcrWaitingRoomControl
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo

fun getMainLocalUserId(): String {
    // With no main room id the lookup stops early, so "no room" and "no local user" both yield an
    // empty string.
    val roomId = FcrSceneRoomManager.getMainRoomId() ?: return String()
    val roomControl = FcrRoomControlManager.getRoomControl(roomId = roomId)
    return roomControl?.getUserControl()?.getLocalUser()?.userId ?: String()
}
fun getLocalUserId(roomId: String): String {
    val roomControl = FcrRoomControlManager.getRoomControl(roomId = roomId)
    return roomControl?.getUserControl()?.getLocalUser()?.userId ?: String()
}
//是否不是本地用户
fun notMe(roomId: String, userId: String): Boolean{
   // An unknown local user gives an empty id, so any non-empty userId then counts as not the local
   // user.
   return getLocalUserId(roomId) != userId
}
//等候室成员数是否大于0
fun waitingRoomCountGreaterThanZero(includeSelf: Boolean = false): Boolean{
    // Unless includeSelf is true, the main room's local user is dropped before counting; e.g. two
    // members, one of them the local user, leaves 1, so the result is true.
    return getWaitingRoomMembersList()?.filter { includeSelf || it.userId != getMainLocalUserId() }?.size?.let { it > 0 } ?: false
}
//等候室成员数
fun waitingRoomCount(includeSelf: Boolean = false): Int{
    // Same filter as the check above; a null member list gives 0.
    return getWaitingRoomMembersList()?.filter { includeSelf || it.userId != getMainLocalUserId() }?.size?.let { it } ?: 0
}
//是否显示等候室tab
fun isShowWaitingRoomTab(): Boolean {
    // Needs both the waiting-room enable permission and at least one member other than the local
    // user.
    return  isWaitingRoomPrivilege() && waitingRoomCountGreaterThanZero()
}
//主用户有权限开启等候室
fun isWaitingRoomPrivilege(): Boolean {
    // A missing control or permission entry makes the result false.
    val roomId = getMainRoomId()
    val roomControl = FcrRoomControlManager.getRoomControl(roomId = roomId)
    return roomControl?.getPrivilegeControl()
        ?.getLocalUserPermissionInfo(action = FcrPermissionAction.WAITING_ROOM_ENABLE)?.enable ?: false
}
//是否在等候室界面
fun isInWaitingRoomUI(): Boolean {
    val waitingRoomId = FcrSceneRoomManager.getWaitingRoomId() ?: return false
    // True only when the waiting room is registered, its control is a waiting-room control and the
    // local user lacks the enable permission.
    return FcrRoomControlManager.getRoomControl(roomId = waitingRoomId) is FcrWaitingRoomControl
            && !isWaitingRoomPrivilege()
}
//获取上台成员
fun getHostCoHostUserList(roomId: String): List<AgoraBaseUserInfo>? {
    val roomControl = FcrRoomControlManager.getRoomControl(roomId = roomId)
    // Only HOST and COHOST pass; the result is null when the control or user list is missing.
    return roomControl?.getUserControl()?.getUserList()?.filter { it.role == AgoraRteRole.COHOST || it.role == AgoraRteRole.HOST }
}
//传入的id是否是主房间
fun rooIdIsMainRoom(roomId: String): Boolean {
    // Decided by the control's type, so an unregistered id gives false.
    return FcrRoomControlManager.getRoomControl(roomId = roomId) is FcrMainRoomControl
}
//传入的id是否是等候室
fun rooIdIsWaitingRoom(roomId: String): Boolean {
    return FcrRoomControlManager.getRoomControl(roomId = roomId) is FcrWaitingRoomControl
}
//获取等候室内成员
fun getWaitingRoomMembersList(): List<AgoraBaseUserInfo>? {
    // Role strings come from the main room, so with no main-room security info every member is
    // filtered out.
    val rolesString = getWaitingRoomTargetRolesString()

    return getWaitingRoomControl()?.getUserControl()?.getUserList()?.filter {
        rolesString.contains(it.role.value)
    }

}

//等候室权限列表
fun getWaitingRoomTargetRolesString(): List<String>{
    val roomId = getMainRoomId()
    val roomControl = FcrRoomControlManager.getRoomControl(roomId = roomId)
    val roles = roomControl?.getPrivilegeControl()
        ?.getSecurityInfo(action = FcrSecurityAction.WAITING_ROOM)?.info?.targetRoles
    // Roles become their value strings so they can be matched against each user's role value.
    return roles?.map { it.value } ?: emptyList()
}
//获取等候室Id
fun getWaitingRoomId(): String? {
    val roomId = getMainRoomId()
    val roomControl = FcrRoomControlManager.getRoomControl(roomId = roomId)
    // Prefers roomUuid from the security payload; a missing, non-string or empty value falls back
    // to the scene manager's waiting room id.
    return (roomControl?.getPrivilegeControl()
        ?.getSecurityInfo(action = FcrSecurityAction.WAITING_ROOM)?.info?.payload?.get("roomUuid") as? String)?.takeIf { it.isNotEmpty() } ?: FcrSceneRoomManager.getWaitingRoomId()
}

fun getMainRoomId(): String{
    return FcrSceneRoomManager.getMainRoomId() ?: String()
}

fun getLocalUser(): AgoraBaseUserInfo? {
    val roomId = getMainRoomId()
    val roomControl = FcrRoomControlManager.getRoomControl(roomId = roomId)
    return roomControl?.getUserControl()?.getLocalUser()
}

fun getWaitingRoomControl(): FcrWaitingRoomControl? {
    // Reads the scene manager's id directly rather than the payload id, and gives null if the
    // control is of another type.
    val waitingRoomId = FcrSceneRoomManager.getWaitingRoomId() ?: return null
    return FcrRoomControlManager.getRoomControl(roomId = waitingRoomId) as? FcrWaitingRoomControl
}

fun getStreamControl(): FcrStreamControl? {
    val roomId = getMainRoomId()
    val roomControl = FcrRoomControlManager.getRoomControl(roomId = roomId)
    return roomControl?.getStreamControl()
}
//获取主房间的所有流
fun getStreamList(): List<AgoraRteStreamInfo>? {
    // Null when the main room has no control.
    return getStreamControl()?.getStreamList()
}
