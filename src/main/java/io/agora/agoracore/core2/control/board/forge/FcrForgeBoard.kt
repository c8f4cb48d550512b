/*
 * Connects a whiteboard room to the Forge SDK, using the app's RTM client as the socket transport.
 * init stores the app identifier and converted region that join reads, so init must run first.
 * join builds and joins a Room, then launches one whiteboard app; the caller gets a main window
 * when the app manager reports the launch, or a failure if joining or launching fails. leave and
 * destroy share one teardown that releases the whiteboard and leaves the room.
 */
package io.agora.agoracore.core2.control.board.forge

import android.content.Context

import io.agora.agoracore.core2.control.board.FcrBoard
import io.agora.agoracore.core2.control.board.FcrBoardListener
import io.agora.agoracore.core2.control.board.FcrBoardMainWindow
import io.agora.agoracore.core2.control.board.bean.FcrBoardRegion
import io.agora.agoracore.core2.control.board.bean.FcrBoardRoomJoinConfig
import io.agora.agoracore.rte2.internal.AgoraRtmClient
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.board.forge.ApplicationManager
import io.agora.board.forge.LoggerOptions
import io.agora.board.forge.Room
import io.agora.board.forge.RoomCallback
import io.agora.board.forge.RoomError
import io.agora.board.forge.RoomOptions
import io.agora.board.forge.rtm.RtmSocketProvider
import io.agora.board.forge.whiteboard.WhiteboardApplication
import io.agora.board.forge.whiteboard.WhiteboardFactory
import io.agora.board.forge.whiteboard.WhiteboardToolType
import io.agora.board.forge.whiteboard.launchWhiteboard
import io.agora.board.forge.whiteboard.WhiteboardOption
import io.agora.board.forge.whiteboard.WhiteboardToolInfoOptions
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import io.agora.rtm.RtmClient

import java.io.File

import kotlinx.coroutines.runBlocking

/**
 * Forge Board 实现
 *
 * 封装 Agora Forge Board SDK 的核心功能
 */
class FcrForgeBoard(
    val context: Context,
    agoraRtmClient: AgoraRtmClient,
) : FcrBoard {

    /**
     * Fetched once at construction and wrapped in a new RtmSocketProvider each time join builds a
     * room.
     */
    private val rtmClient: RtmClient = agoraRtmClient.getRtmClient()
    private var listener: FcrBoardListener? = null

    private lateinit var room: Room
    /**
     * Set by init and read by join, so calling join before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appId: String
    private lateinit var region: String
    /**
     * Set when the launch listener sees a WhiteboardApplication and cleared by leaveForge.
     */
    private var whiteboardApp: WhiteboardApplication? = null

    override fun init(appId: String, region: FcrBoardRegion) {
        this.appId = appId
        this.region = FcrForgeBoardConverter.toForgeRegion(region)
    }

    override fun join(config: FcrBoardRoomJoinConfig, callback: FcrCallback<FcrBoardMainWindow>) {
        LogX.i(TAG, "Joining board with config: $config")

        // userId!! throws NullPointerException when the config has no user id; Forge logs go to a
        // forge subfolder of the shared log directory.
        val roomOptions =
            RoomOptions(context, config.roomId, config.roomToken, config.userId!!)
                .socketProvider(RtmSocketProvider(rtmClient))
                .region(region)
                .appIdentifier(this.appId)
                .loggerOptions(LoggerOptions().apply { filePath = "${LogX.logDir}${File.separator}forge" })

        room = Room(roomOptions)
        // Registered before joining, so the factory is in place when launchWhiteboard runs in the
        // join callback.
        room.appManager.registerAppFactory("whiteboard", WhiteboardFactory(context))

        // This listener, not the launch callback, hands the main window to the caller; the launch
        // callback only logs success.
        room.appManager.addListener(object : ApplicationManager.Listener {
            override fun onAppLaunch(appId: String) {
                LogX.i(TAG, "Whiteboard launched: $appId")

                // Here appId is the launched app's id, shadowing the board's field; apps that are
                // not a WhiteboardApplication produce no callback.
                room.appManager.getRoomApp(appId)?.let { app ->
                    (app as? WhiteboardApplication)?.let { whiteboard ->
                        whiteboardApp = whiteboard
                        val mainWindow = FcrForgeBoardMainWindow(whiteboard, context, config.userId!!)

                        // The privilege result is only logged, and the window is passed on without
                        // waiting for it.
                        mainWindow.updateOperationPrivilege(config.hasOperationPrivilege, object : FcrCallback<Boolean> {
                            override fun onSuccess(res: Boolean?) {
                                LogX.i(TAG, "Privilege updated: $res")
                            }

                            override fun onFailure(error: AgoraRteError) {
                                LogX.e(TAG, "Privilege update failed: ${error.message}")
                            }
                        })

                        callback.onSuccess(mainWindow)
                    }
                }
            }

            override fun onAppTerminate(appId: String) {
                LogX.i(TAG, "Whiteboard terminated: $appId")
                // Any app termination is reported as DISCONNECTED, and only if a listener was set.
                listener?.onConnectionStateUpdated(AgoraRteConnectionState.DISCONNECTED)
            }
        })

        room.joinRoom(object : RoomCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // Height follows the configured ratio against the fixed width, e.g. a boardRatio
                // of 0.5625 gives 0.5625 * 1920 = 1080.
                val whiteboardOption = WhiteboardOption(
                    WHITEBOARD_DEFAULT_WIDTH,
                    (config.boardRatio * WHITEBOARD_DEFAULT_WIDTH).toInt(),
                    defaultToolbarStyle = WhiteboardToolInfoOptions(WHITEBOARD_DEFAULT_TOOL)
                )
                // Launch failures reach the caller here, while success is delivered through the
                // app manager listener.
                room.launchWhiteboard(whiteboardOption, WHITEBOARD_APP_ID, object : RoomCallback<WhiteboardApplication> {
                    override fun onSuccess(result: WhiteboardApplication?) {
                        LogX.i(TAG, "Whiteboard launched successfully")
                    }

                    override fun onFailure(error: RoomError) {
                        LogX.e(TAG, "Failed to launch whiteboard: ${error.message}")
                        callback.onFailure(AgoraRteError(errorMsg = error.message))
                    }
                })
            }

            override fun onFailure(error: RoomError) {
                LogX.e(TAG, "Failed to join room: ${error.message}")
                callback.onFailure(AgoraRteError(errorMsg = error.message))
            }
        })
    }

    override fun leave() {
        LogX.i(TAG, "Leaving board")
        leaveForge()
    }

    override fun destroy() {
        LogX.i(TAG, "Destroying board")
        leaveForge()
    }

    private fun leaveForge() {
        // runBlocking holds the calling thread until release and leaveRoom have finished.
        runBlocking {
            whiteboardApp?.release()
            // Cleared first so a later leave or destroy skips release.
            whiteboardApp = null
            // join() may never have created the room
            if (this@FcrForgeBoard::room.isInitialized) {
                room.leaveRoom()
            }
        }
    }

    override fun setBoardListener(listener: FcrBoardListener) {
        this.listener = listener
    }

    companion object {
        const val TAG = "FcrForgeBoard"
        const val WHITEBOARD_APP_ID = "MainWhiteboard"
        const val WHITEBOARD_DEFAULT_WIDTH = 1920
        private val WHITEBOARD_DEFAULT_TOOL = WhiteboardToolType.CURVE
    }
}
