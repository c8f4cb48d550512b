/*
 * Login states as plain enum entries with no attached values.
 */
package io.agora.agoracore.core2.bean

enum class LoginState {
    OUT, ING, FINISH,UNKNOWN
}
