/*
 * Builds the FcrBoard for a scene from boardParams.version; every version value yields an
 * FcrForgeBoard bound to the scene's RTM client.
 */
package io.agora.agoracore.core2.control.board

import android.content.Context

import io.agora.agoracore.core2.control.board.bean.FcrBoardParams
import io.agora.agoracore.core2.control.board.forge.FcrForgeBoard
import io.agora.agoracore.rte2.internal.AgoraRtmClient
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.core.common.log.LogX

class FcrBoardFactory {
    companion object {
        const val VERSION_AGORA = 1
        const val VERSION_FORGE = 2

        fun create(
            context: Context,
            boardParams: FcrBoardParams,
            scene: AgoraRteScene
        ): FcrBoard {
            // Both branches build the same board; a value other than VERSION_FORGE, such as
            // VERSION_AGORA = 1, is only logged as an error first.
            return when (boardParams.version) {
                VERSION_FORGE -> {
                    // The cast throws ClassCastException unless scene.rtmClient is an
                    // AgoraRtmClient.
                    FcrForgeBoard(context, scene.rtmClient as AgoraRtmClient)
                }
                else -> {
                    LogX.e("FcrBoardFactory", "Unknown board version: ${boardParams.version}, defaulting to VERSION_AGORA")
                    FcrForgeBoard(context, scene.rtmClient as AgoraRtmClient)
                }
            }
        }
    }
}
