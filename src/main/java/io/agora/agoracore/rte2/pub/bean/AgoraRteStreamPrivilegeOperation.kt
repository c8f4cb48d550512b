/*
 * A plain enum that carries no codes, only its three constants.
 */
package io.agora.agoracore.rte2.pub.bean

/**
 * What an update does to a publish privilege: grant it, revoke it, or leave it as it is.
 */
enum class AgoraRteStreamPrivilegeOperation {
    NO_PRIVILEGE,
    NO_OPERATION,
    HAS_PRIVILEGE
}
