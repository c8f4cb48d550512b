/*
 * Positional order is video then audio; both nullable integers default to null.
 */
package io.agora.agoracore.rte2.http.bean

data class AgoraUpdateStreamState(var videoState: Int? = null, var audioState: Int? = null)
