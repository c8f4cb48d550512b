/*
 * Describes one board page: content height and width, content URL, name and an optional preview
 * URL.
 */
package io.agora.agoracore.core2.control.board.bean

data class FcrBoardPage(val contentHeight: Double,
                        val contentWidth: Double,
                        val contentUrl: String,
                        val name: String,
                        val previewUrl: String?)
