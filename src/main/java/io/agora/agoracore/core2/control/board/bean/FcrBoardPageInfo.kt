/*
 * Pairs the index of the page being shown with the total page count.
 */
package io.agora.agoracore.core2.control.board.bean

data class FcrBoardPageInfo(val showIndex: Int,
                            val count: Int)
