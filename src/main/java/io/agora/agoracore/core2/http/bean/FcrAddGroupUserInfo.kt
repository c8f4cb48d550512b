/*
 * Names one group member by its userUuid string.
 */
package io.agora.agoracore.core2.http.bean

data class FcrAddGroupUserInfo(var userUuid :String) {
}
