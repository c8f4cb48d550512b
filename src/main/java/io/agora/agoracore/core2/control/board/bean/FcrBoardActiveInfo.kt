/*
 * Carries a board's active flag, owner user id and an optional, mutable reason code.
 */
package io.agora.agoracore.core2.control.board.bean

data class FcrBoardActiveInfo(val isActive: Boolean,
                              val ownerUserId: String,
                              var reason: Int? = null)
