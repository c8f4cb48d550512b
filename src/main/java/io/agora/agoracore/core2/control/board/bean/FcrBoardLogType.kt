/*
 * Declares three severity levels: Info, Warning and Error.
 */
package io.agora.agoracore.core2.control.board.bean

enum class FcrBoardLogType {
    Info, Warning, Error
}
