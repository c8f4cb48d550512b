/*
 * Maintains an ordered list of video window models and at most one whiteboard window for a single
 * room. It builds them from the room's stream list at construction, then patches them from stream,
 * user, board, privilege, camera, interpreter, message-bus and shared-setting callbacks. Stream
 * events become window models and pass through add, update and delete, which fold a phone-dialed
 * (PSTN) audio stream into the same user's camera window so both show as one tile, and split them
 * apart when either side goes away. Spotlight and pin state live in room-wide pools keyed by room
 * id, and this class mirrors their flags onto windows. Listeners get per-item added, updated and
 * removed calls plus a set-changed call after each batch, and release unregisters the observers
 * and clears state.
 */
package cn.jalvilia.video.window.remote

import cn.jalvilia.interpreter.repository.FcrInterpreterRemoteDataSource
import cn.jalvilia.interpreter.repository.FcrOnInterpreterDataSourceListener
import cn.jalvilia.stream.FcrVideoStream
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.ui.share.FcrUISharedSettingListener
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinDataSource
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinListener
import cn.jalvilia.ui.share.FcrUISharedSpeakerSpotlightDataSource
import cn.jalvilia.video.window.model.FcrUIBoardWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowSpeakerSpotlightItem

import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.api.FcrMobileMediaControl
import io.agora.agoracore.core2.control.board.FcrWhiteboardObserver
import io.agora.agoracore.core2.control.board.bean.FcrBoardInactiveReason
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import io.agora.core.common.log.LogX

/**
 * Any of the room's stream, user, board or privilege controls may be null, and each call on one is
 * null-safe, so that source is simply skipped. mobileMediaControl stops the local camera preview
 * and reports camera state changes.
 */
class FcrWindowDataSource(val roomControl: FcrBaseRoomControl<*>, private val mobileMediaControl: FcrMobileMediaControl) :
    FcrIWindowDataSource {

    companion object {
        const val TAG = "VideoWindowLocalDataSource"
    }

    /**
     * Set only while the board is active, by resetList or addBoardWindow. Cleared when the board
     * goes inactive or on release.
     */
    var boardWindow: FcrUIBoardWindowData? = null
    /**
     * Window order is insertion order. The code treats a window whose streamId differs from its
     * audioStreamId as a camera window merged with another stream's audio.
     */
    val windows = ArrayList<FcrUIVideoWindowData>()

    /**
     * Kept apart from boardWindow so that a board window built later inherits the current mode in
     * buildBoardWindow. It resets to false when the board window is removed.
     */
    private var boardEditMode = false

    fun isBoardEditMode(): Boolean {
        return boardEditMode
    }

    private val listeners: MutableList<FcrOnUIWindowDataSourceListener> = ArrayList()

    /**
     * Falls back to an empty string when the room has no id. Used as the key for both shared pools
     * and the pin listener.
     */
    private val roomId = roomControl.getRoomInfo().roomId ?: ""

    /**
     * An empty value means no screen-share owner is known. It is compared against owner ids to set
     * hasSharingOwner.
     */
    private var screenSharingOwnerUserId: String = ""
    /**
     * Both pools may be null. Every use goes through ?. or a null check, so spotlight and pin
     * features then do nothing.
     */
    private val speakerSpotlightPool: FcrUISpeakerSpotlightPool? =
        FcrUISharedSpeakerSpotlightDataSource.getSpotlightPool(roomId)
    private val speakerPinPool: FcrUISpeakerPinPool? = FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.fcrUISpeakerPinPool

    /**
     * Spotlight counts as open only when the user count is strictly greater than this. With 2, a
     * room needs at least 3 users.
     */
    private val spotLightMinUserCount = 2

    /**
     * Joins and leaves only re-evaluate spotlight, because its threshold depends on the user
     * count.
     */
    private val fcrUserObserver = object : FcrUserObserver() {
        override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {
            onUserCountChanged()
        }

        override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
            onUserCountChanged()
        }

        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            // find returns the first window whose userId matches. A user with several windows gets
            // the name and role copied into that first one only.
            event.modifiedUser.forEach { userInfo ->
                windows.find { it.userId == userInfo.userId }?.let { video ->
                    video.userName = userInfo.userName
                    video.ownerRoleType = userInfo.role
                    listeners.forEach {
                        it.onUIWindowDataUpdated(video)
                    }
                }
                boardWindow?.let {
                    if (it.userId == userInfo.userId) {
                        it.userName = userInfo.userName
                        it.ownerRoleType = userInfo.role
                        listeners.forEach { listener ->
                            listener.onUIWindowDataUpdated(it)
                        }
                    }
                }
            }
            // Sent once after the whole batch, even when no window matched.
            listeners.forEach {
                it.onUIWindowDataSetChanged()
            }
        }
    }

    private val fcrStreamObserver: FcrStreamObserver = object : FcrStreamObserver {
        override fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {
            event.forEach {
                LogX.i(TAG, "onStreamAdded:$it")
                // The local user's own screen share never becomes a tile.
                if (isLocalScreenSharingStream(it.modifiedStream)) return@forEach
                add(convertToWindow(it.modifiedStream))
            }
            listeners.forEach { it.onUIWindowDataSetChanged() }
        }

        override fun onStreamsUpdated(roomId: String, event: List<AgoraRteStreamEvent>) {
            event.forEach {
                LogX.i(TAG, "onStreamUpdated:$it")
                // update returns without effect when no stored window matches the converted
                // stream.
                update(convertToWindow(it.modifiedStream))
            }
            listeners.forEach { it.onUIWindowDataSetChanged() }
        }

        override fun onStreamsRemoved(roomId: String, event: List<AgoraRteStreamEvent>) {
            event.forEach {
                LogX.i(TAG, "onStreamRemoved:${it.modifiedStream}")
                // A fresh model is built from the event's stream, and delete locates the stored
                // window by stream id or audio stream id.
                delete(convertToWindow(it.modifiedStream))
            }
            listeners.forEach { it.onUIWindowDataSetChanged() }
        }

        override fun onStreamVolumeIndicationUpdated(roomId: String, streamId: String, volume: Int) {
            // Only audible volume on a non-sharing window feeds the pool. The pool decides when to
            // call back with a spotlight item.
            if (volume > 0) {
                val videoWindow = findVideoWindowByAudioStreamId(streamId) ?: return
                if (!videoWindow.isSharing) {
                    speakerSpotlightPool?.add(streamId)
                }
            }
        }
    }

    private val roomLocalSettingListener = object : FcrUISharedSettingListener() {
        override fun onSpotLightChanged(on: Boolean) {
            // The passed flag is ignored and recomputed with the user count, so the setting alone
            // cannot open spotlight in a small room.
            this@FcrWindowDataSource.onSpotLightChanged(isSpotLightOpen())
        }

        override fun onHideNoVideoMemberChanged(on: Boolean) {
            onVideoWindowDataSetChanged()
        }

        override fun onHideMyVideoChanged(on: Boolean) {
            onVideoWindowDataSetChanged()
        }

        // These settings only trigger a redraw, and the window list itself is not filtered here.
        private fun onVideoWindowDataSetChanged() {
            listeners.forEach {
                it.onUIWindowDataSetChanged()
            }
        }
    }

    private val pinListener = object : FcrUISharedSpeakerPinListener {
        override fun onPinUserChanged(userId: String?) {
            // The current pin is removed first, then the first non-sharing window of the new user
            // is pinned. A null userId therefore just clears the pin.
            speakerPinPool?.getPinStreamId()?.let { deletePin(it) }
            userId?.let { uid ->
                windows.firstOrNull {
                    uid == it.userId && !it.isSharing
                }?.let {
                    addPin(it.streamId)
                }
            }
            listeners.forEach { it.onUIWindowDataSetChanged() }
        }
    }

    private val fcrBoardRoomObserver = object : FcrWhiteboardObserver() {
        override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {
            super.onConnectionStateUpdated(state)
            LogX.i(TAG, state.name)
            // Only CONNECTED and DISCONNECTED change isConnected, and all other states are logged
            // and ignored.
            when (state) {
                AgoraRteConnectionState.CONNECTED -> {
                    boardWindow?.let {
                        it.isConnected = true
                        listeners.forEach { listener ->
                            listener.onUIWindowDataUpdated(it)
                            listener.onUIWindowDataSetChanged()
                        }
                    }
                }

                AgoraRteConnectionState.DISCONNECTED -> {
                    boardWindow?.let {
                        it.isConnected = false
                        listeners.forEach { listener ->
                            listener.onUIWindowDataUpdated(it)
                            listener.onUIWindowDataSetChanged()
                        }
                    }
                }
                else -> {}
            }
        }

        override fun onActive(ownerId: String, operatorUser: AgoraBaseUserInfo?) {
            super.onActive(ownerId, operatorUser)
            // A repeated activation while a board window exists is ignored, so the existing window
            // keeps its owner.
            if (boardWindow != null) return
            addBoardWindow(ownerId)
        }

        override fun onInactive(reason: FcrBoardInactiveReason, operatorUser: AgoraBaseUserInfo?) {
            super.onInactive(reason, operatorUser)
            boardWindow?.let {
                // Removal uses the stored window's owner, not the event. A board window without a
                // userId stays in place.
                val ownerUserId = it.userId ?: return
                removeBoardWindow(ownerUserId)
            }
        }
    }

    /**
     * Audio stream id of the window currently highlighted by the spotlight pool. An empty string
     * means none.
     */
    private var speakerSpotlightAudioId = ""
    private val speakerSpotlightPoolCallback = object : SpeakerSpotlightPoolCallback {
        override fun onSpeakerSpotlightAdded(spotlightItem: FcrUIVideoWindowSpeakerSpotlightItem) {
            LogX.i(
                TAG,
                "onSpeakerSpotlightAdded audioId:${spotlightItem.audioStreamId}-${spotlightItem.countdown} "
            )
            // The previous highlight is cleared only when a different stream takes over. The same
            // stream firing again just re-marks it.
            if (speakerSpotlightAudioId.isNotEmpty() && speakerSpotlightAudioId != spotlightItem.audioStreamId) {
                findVideoWindowByAudioStreamId(speakerSpotlightAudioId)?.let {
                    it.isSpeakerSpotlight = false
                    it.canShowSpeakerSpotlight = false
                    notifyItemChanged(it)
                }
            }
            // If no window carries the new audio id, this returns before speakerSpotlightAudioId
            // is updated, even though the old highlight may already have been cleared above.
            val videoWindow = findVideoWindowByAudioStreamId(spotlightItem.audioStreamId) ?: return
            videoWindow.isSpeakerSpotlight = true
            videoWindow.canShowSpeakerSpotlight = true
            speakerSpotlightAudioId = videoWindow.audioStreamId
            notifyItemChanged(videoWindow)
            listeners.forEach {
                it.onUIWindowDataSetChanged()
            }
        }

        override fun onSpeakerSpotlightRemoved(spotlightItem: FcrUIVideoWindowSpeakerSpotlightItem) {
            findVideoWindowByAudioStreamId(spotlightItem.audioStreamId)?.let {
                it.canShowSpeakerSpotlight = false
                // When an item expires, the badge is hidden but isSpeakerSpotlight stays true
                // while spotlight remains open.
                it.isSpeakerSpotlight = isSpotLightOpen()
                notifyItemChanged(it)
                listeners.forEach { listener ->
                    listener.onUIWindowDataSetChanged()
                }
            }
        }
    }

    private val privilegeControlObserver = object : FcrPrivilegeObserver {
        override fun onLocalUserPermissionInfoAdded(
            roomId: String,
            event: FcrPermissionInfoAddedEvent
        ) {
            // Only a BOARD_WRITE entry toggles allowWrite. Other permission changes, or a missing
            // board window, are ignored.
            val boardWritePermission = event.permissionInfo.find { permissionInfo ->
                permissionInfo.info?.action == FcrPermissionAction.BOARD_WRITE
            }
            if (boardWritePermission != null) {
                boardWindow?.let {
                    it.allowWrite = true
                    listeners.forEach { listener ->
                        listener.onUIWindowDataUpdated(it)
                        listener.onUIWindowDataSetChanged()
                    }
                }
            }
        }

        override fun onLocalUserPermissionInfoDeleted(
            roomId: String,
            event: FcrPermissionInfoDeletedEvent
        ) {
            val boardWritePermission = event.permissionInfo.find { permissionInfo ->
                permissionInfo.info?.action == FcrPermissionAction.BOARD_WRITE
            }
            if (boardWritePermission != null) {
                boardWindow?.let {
                    it.allowWrite = false
                    listeners.forEach { listener ->
                        listener.onUIWindowDataUpdated(it)
                        listener.onUIWindowDataSetChanged()
                    }
                }
            }
        }

        override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {

        }
    }

    /**
     * Any "msg_id_window_reload" message on the default bus only asks listeners to redraw.
     */
    private val windowSetChangedObserver = FcrMessageObserver {
        listeners.forEach {listener ->
            listener.onUIWindowDataSetChanged()
        }
    }

    /**
     * Assigned only for a main room that has an interpreter control. convertToWindow checks
     * isInitialized, and the listener below is registered only after assignment, so its callbacks
     * always find it set.
     */
    private lateinit var interpreterDataSource: FcrInterpreterRemoteDataSource
    private val interpreterDataSourceListener = object : FcrOnInterpreterDataSourceListener {
        override fun onInterpreterStateUpdated(state: FcrInterpreterState, operatorUser: AgoraBaseUserInfo?) {
            // Disabling clears every window's interpreter flag. Enabling changes nothing here and
            // waits for onInterpreterUsersUpdated.
            if (state.enable.not()) {
                windows.forEach {
                    it.isInterpreter = false
                }
                listeners.forEach {
                    it.onUIWindowDataSetChanged()
                }
            }
        }

        // Every window is recomputed from the data source, not from the passed users list.
        override fun onInterpreterUsersUpdated(users: List<FcrInterpreterUserInfo>, operatorUser: AgoraBaseUserInfo?) {
            windows.forEach {
                it.isInterpreter = interpreterDataSource.isInterpreter(it.userId)
            }
            listeners.forEach {
                it.onUIWindowDataSetChanged()
            }
        }
    }

    private val mobileMediaObserver = object : FcrMobileMediaObserver() {
        override fun onCameraStateUpdated(state: AgoraRteMediaSourceState) {
            super.onCameraStateUpdated(state)
            listeners.forEach {
                it.onUIWindowDataSetChanged()
            }
        }
    }

    /**
     * Last applied spotlight state, starting false. onSpotLightChanged compares against it so that
     * repeated equal states are dropped.
     */
    private var isSpotlightOpen = false

    init {
        // The observers are registered before the initial list is built from the stream list.
        roomControl.getStreamControl()?.addObserver(fcrStreamObserver)

        roomControl.getUserControl()?.addObserver(fcrUserObserver)

        roomControl.getBoardControl()?.addObserver(fcrBoardRoomObserver)

        roomControl.getPrivilegeControl()?.addObserver(privilegeControlObserver)

        mobileMediaControl.addObserver(mobileMediaObserver)

        if (roomControl is FcrMainRoomControl) {
            roomControl.getInterpreterControl()?.let {
                interpreterDataSource = FcrInterpreterRemoteDataSource(it)
                interpreterDataSource.setOnInterpreterDataSourceListener(interpreterDataSourceListener)
            }
        }

        FcrMessageBus.default.addObserver("msg_id_window_reload", windowSetChangedObserver)

        // screenSharingOwnerUserId must be set before resetList, because convertToWindow reads it
        // to fill hasSharingOwner.
        val streamList = roomControl.getStreamControl()?.getStreamList() ?: arrayListOf()
        // Takes the first screen-sharing stream, including a local one, as the sharing owner.
        streamList.find { FcrVideoStream.isScreenSharing(it) }?.let {
            screenSharingOwnerUserId = it.owner.userId
        }
        resetList(streamList.filterNot {
            isLocalScreenSharingStream(it)
        })

        FcrUISharedSettingDataSource.shared().addListener(roomLocalSettingListener)

        FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.run {
            listener?.add(pinListener)
        }

        // Same formula as isSpotLightOpen. Since isSpotlightOpen starts false, a false result here
        // does nothing.
        onSpotLightChanged(FcrUISharedSettingDataSource.shared().spotLight && getUserCount() > spotLightMinUserCount)
    }

    private fun getUserId(): String {
        // Returns an empty string when there is no user control or local user.
        return roomControl.getUserControl()?.getLocalUser()?.userId ?: ""
    }

    private fun getUserCount(): Int {
        return roomControl.getUserControl()?.getAllUserCount() ?: 0
    }

    private fun convertToWindow(streamInfo: AgoraRteStreamInfo): FcrUIVideoWindowData {
        val videoWindowData = FcrUIVideoWindowData.from(streamInfo)
        // These flags are fixed at conversion time. hasSharingOwner reflects whatever owner id is
        // stored when the model is built.
        videoWindowData.isLocalWindow = streamInfo.owner.userId == getUserId()

        videoWindowData.hasSharingOwner = streamInfo.owner.userId == screenSharingOwnerUserId
        // The isInitialized guard keeps rooms without an interpreter control from reading the
        // lateinit field.
        videoWindowData.isInterpreter = ::interpreterDataSource.isInitialized && interpreterDataSource.isInterpreter(streamInfo.owner.userId)
        return videoWindowData
    }

    private fun isLocalScreenSharingStream(stream: AgoraRteStreamInfo): Boolean {
        return FcrVideoStream.isScreenSharing(stream) && stream.owner.userId == roomControl.getUserControl()?.getLocalUser()?.userId
    }

    private fun isSpotLightOpen(): Boolean {
        return FcrUISharedSettingDataSource.shared().spotLight && getUserCount() > spotLightMinUserCount
    }

    private fun onSpotLightChanged(isOpen: Boolean) {
        // For example, open then open again returns here without re-registering the callback or
        // notifying.
        if (isSpotlightOpen == isOpen) return
        isSpotlightOpen = isOpen
        if (isOpen) {
            // The callback is removed before it is added, so it is never registered twice.
            speakerSpotlightPool?.removeSpeakerSpotlightCallback(speakerSpotlightPoolCallback)
            speakerSpotlightPool?.addSpeakerSpotlightCallback(speakerSpotlightPoolCallback)
        } else {
            speakerSpotlightPool?.removeSpeakerSpotlightCallback(speakerSpotlightPoolCallback)
            // Closing clears the highlight on each marked window and sends a per-item update for
            // it.
            windows.forEach {
                if (it.isSpeakerSpotlight) {
                    it.isSpeakerSpotlight = false
                    it.canShowSpeakerSpotlight = false
                    notifyItemChanged(it)
                }
            }
        }
        listeners.forEach {
            it.onUIWindowDataSetChanged()
        }
    }

    private fun onUserCountChanged() {
        // Routed through the setting listener, so spotlight is recomputed with the new count. For
        // example, with the setting on and users dropping from 3 to 2, spotlight closes.
        roomLocalSettingListener.onSpotLightChanged(FcrUISharedSettingDataSource.shared().spotLight)
    }

    /**
     * Clears the owner flag on the owner's first window, resets edit mode, then reports the
     * removed board.
     */
    private fun removeBoardWindow(ownerUserId: String) {
        boardWindow?.let {
            windows.find { item ->
                item.userId == ownerUserId
            }?.hasSharingOwner = false
            boardWindow = null
            boardEditMode = false
            listeners.forEach { listener ->
                listener.onUIWindowDataRemoved(it)
                listener.onUIWindowDataSetChanged()
            }
        }
    }

    private fun addBoardWindow(ownerUserId: String) {
        // buildBoardWindow returns null when the owner is unknown. Nothing is then notified and
        // boardWindow stays null, so a later onActive can try again.
        boardWindow = buildBoardWindow(ownerUserId)
        LogX.i(TAG, boardWindow.toString())
        boardWindow?.let {
            windows.find { item ->
                item.userId == ownerUserId
            }?.hasSharingOwner = true
            listeners.forEach { listener ->
                listener.onUIWindowDataAdded(it)
                listener.onUIWindowDataSetChanged()
            }
        }
    }

    private fun buildBoardWindow(userId: String): FcrUIBoardWindowData? {
        // Null when the user control is missing or does not know userId.
        return roomControl.getUserControl()?.getUser(userId)?.run {
            val data = FcrUIBoardWindowData.from(
                this,
                roomControl.getUserControl()?.getLocalUser()?.userId
            )
            val isAllowWrite =
                roomControl.getPrivilegeControl()
                    ?.getLocalUserPermissionInfo(FcrPermissionAction.BOARD_WRITE)?.enable ?: false
            data.allowWrite = isAllowWrite
            data.isConnected = roomControl.getBoardControl()?.connectionState == AgoraRteConnectionState.CONNECTED
            data.editMode = this@FcrWindowDataSource.boardEditMode
            data
        }
    }

    fun findLocalUserWindow(): FcrUIVideoWindowData? {
        return windows.find {
            // Skips sharing windows, so this returns the local user's camera or phone window.
            !it.isSharing && it.userId == getUserId()
        }
    }

    fun findVideoWindowByAudioStreamId(audioStreamId: String): FcrUIVideoWindowData? {
        return windows.find {
            it.audioStreamId == audioStreamId
        }
    }

    /**
     * Appends to windows and does not clear it first. PSTN streams are grouped by owner, and a
     * later one for the same owner replaces an earlier one. Other streams keep their order, and a
     * plain camera stream absorbs its owner's PSTN stream. Leftover PSTN streams go last, so [A
     * camera, B camera, A pstn, C pstn] gives [A camera with A's phone audio, B camera, C pstn].
     * Listeners are not notified.
     */
    override fun resetList(streams: List<AgoraRteStreamInfo>) {
        LogX.i(TAG, "streams:${streams.size}")

        val phoneStreamMap = HashMap<String, AgoraRteStreamInfo>()
        val normalWindows = ArrayList<AgoraRteStreamInfo>()
        streams.forEach {
            LogX.i(TAG, it.toString())
            if (it.connectorType == AgoraRteRoomConnectorType.PSTN) {
                phoneStreamMap[it.owner.userId] = it
            } else {
                normalWindows.add(it)
            }
        }

        for (stream in normalWindows) {
            val window = convertToWindow(stream)
            // Only a camera stream with connector NONE can absorb a phone stream. Screen shares
            // and other sources stay separate.
            if (stream.videoSourceType == AgoraRteVideoSourceType.CAMERA && stream.connectorType == AgoraRteRoomConnectorType.NONE && phoneStreamMap.size > 0) {
                if (phoneStreamMap.containsKey(stream.owner.userId)) {
                    val info = phoneStreamMap[stream.owner.userId] ?: continue
                    val subWindow = convertToWindow(info)
                    merge(window, subWindow)
                    // Removed from the map so the absorbed phone stream is not appended again
                    // below.
                    phoneStreamMap.remove(stream.owner.userId)
                }
            }
            windows.add(window)
        }

        phoneStreamMap.values.forEach {
            windows.add(convertToWindow(it))
        }

        // An already active board gets its window built here without notification. Its owner's
        // windows are flagged as sharing owners.
        val activeInfo = roomControl.getBoardControl()?.boardActiveInfo
        if (activeInfo != null && activeInfo.isActive) {
            boardWindow = buildBoardWindow(activeInfo.ownerUserId)

            for (item in windows) {
                if (item.userId == boardWindow?.userId) {
                    item.hasSharingOwner = true
                }
            }
        }
        LogX.i(TAG, "window: ${windows.size}")
    }

    /**
     * Marks the new share window and re-flags every window of the sharing owner with a per-item
     * update each.
     */
    private fun newScreenSharing(window: FcrUIVideoWindowData) {
        window.isNewSharing = true
        window.hasSharingOwner = true
        windows.filter {
            it.userId == screenSharingOwnerUserId
        }.forEach {
            it.hasSharingOwner = true
            notifyItemChanged(it)
        }
    }

    private fun notifyItemInsert(window: FcrUIVideoWindowData) {
        // Deduplicated by streamId. A duplicate insert is dropped without any callback.
        if (windows.find { it.streamId == window.streamId } == null) {
            LogX.i(TAG, "windows add ${window.streamId}")

            windows.add(window)
            listeners.forEach { it.onUIWindowDataAdded(window) }

            LogX.i(TAG, "windows size ${windows.size}")
        }
    }

    private fun notifyItemChanged(window: FcrUIVideoWindowData) {
        listeners.forEach { it.onUIWindowDataUpdated(window) }
    }

    private fun notifyItemRemoved(window: FcrUIVideoWindowData) {
        // Removal also drops the window's audio id from the spotlight pool and its stream id from
        // the pin pool.
        if (speakerSpotlightAudioId == window.audioStreamId) {
            speakerSpotlightAudioId = ""
        }
        speakerSpotlightPool?.delete(window.audioStreamId)
        speakerPinPool?.delete(window.streamId)

        listeners.forEach { it.onUIWindowDataRemoved(window) }
    }

    /**
     * The sharing owner is stored before merging so that later conversions see it. A PSTN window
     * joins the same user's plain camera window or is inserted alone. Any other window first
     * absorbs the user's standalone PSTN tile, but only when it is a plain camera window, and is
     * then inserted.
     */
    override fun add(window: FcrUIVideoWindowData) {
        if (window.isSharing) {
            screenSharingOwnerUserId = window.userId
            newScreenSharing(window)
        }

        if (window.isPSTN()) {
            val rawStream = windows.find {
                it.userId == window.userId
                        && it.videoSourceType == AgoraRteVideoSourceType.CAMERA
                        && it.audioStreamConnectorType == AgoraRteRoomConnectorType.NONE
            }
            if (rawStream != null) {
                merge(rawStream, window)
                notifyItemChanged(rawStream)
            } else {
                notifyItemInsert(window)
            }
        } else {
            val pstnStream = windows.find { it.isPSTN() && window.userId == it.userId }
            if (pstnStream != null) {
                if (window.audioStreamConnectorType == AgoraRteRoomConnectorType.NONE && window.videoSourceType == AgoraRteVideoSourceType.CAMERA) {
                    merge(window, pstnStream)
                    // The phone tile leaves the list before notifyItemRemoved clears its pool
                    // entries. merge has already moved any pin onto the camera stream id.
                    windows.remove(pstnStream)
                    notifyItemRemoved(pstnStream)
                }
            }
            notifyItemInsert(window)
        }
    }

    override fun update(window: FcrUIVideoWindowData) {
        // Lookup by audio id comes first, so an update to an absorbed phone stream finds the
        // merged camera window.
        val target = findVideoWindowByAudioStreamId(window.audioStreamId) ?: findVideoWindowById(window.streamId) ?: return

        // Rendering stops when the stored window could render and the incoming one cannot. The
        // incoming model's streamId and isLocalWindow pick local or remote stopping.
        if (target.enableRenderVideo() && window.enableRenderVideo().not()) {
            stopRenderVideoStream(window)
        }

        // For a merged target, a same-user phone update refreshes its audio fields. A same-user
        // camera update absorbs the phone fields, keeps the merged audio id and copies everything
        // into target. A different user splits target back to its own stream and inserts the new
        // window.
        if (target.streamId != target.audioStreamId) {
            if (target.userId == window.userId) {
                if (window.isPSTN()) {
                    merge(target, window)
                } else {
                    merge(window, target)
                    window.audioStreamId = target.audioStreamId
                    modifier(target, window)
                }
                notifyItemChanged(target)
            } else {
                unMerge(target, window)
                notifyItemChanged(target)
                notifyItemInsert(window)
            }
        } else {
            // A plain window copies the incoming fields. Its identity and pin and spotlight flags
            // are kept.
            modifier(target, window)
            notifyItemChanged(target)
        }
    }

    /**
     * Copies display fields from source into target in place. streamId, isPin, isInterpreter and
     * the spotlight flags are not copied, so target keeps its identity and those states.
     */
    private fun modifier(target: FcrUIVideoWindowData, source: FcrUIVideoWindowData) {
        target.apply {
            userId = source.userId
            audioStreamId = source.audioStreamId
            isZoomOut = source.isZoomOut
            ownerRoleType = source.ownerRoleType
            hasMicrophoneAudioStreamPermission = source.hasMicrophoneAudioStreamPermission
            hasVideoStream = source.hasVideoStream
            userName = source.userName
            videoSourceType = source.videoSourceType
            audioSourceType = source.audioSourceType
            audioStreamConnectorType = source.audioStreamConnectorType
            isSharing = source.isSharing
            hasSharingOwner = source.hasSharingOwner
            isLocalWindow = source.isLocalWindow
            isNewSharing = source.isNewSharing
        }
    }

    /**
     * Rebuilds fields from the live stream list, undoing merged audio fields. It does nothing if
     * the stream is no longer listed.
     */
    private fun resetVideoWindow(window: FcrUIVideoWindowData) {
        findStreamById(window.streamId)?.run {
            modifier(window, convertToWindow(this))
        }
    }

    /**
     * Searches the control's current stream list, not the local windows. Null without a stream
     * control.
     */
    private fun findStreamById(streamId: String): AgoraRteStreamInfo? {
        return roomControl.getStreamControl()?.getStreamList()?.find {
            it.streamId == streamId
        }
    }

    private fun stopRenderVideoStream(window: FcrUIVideoWindowData) {
        // A local window stops the camera preview on every canvas. A remote one stops rendering
        // only its stream id.
        if (window.isLocalWindow) {
            mobileMediaControl.stopCameraPreviewOnAllCanvas()
        } else {
            roomControl.getStreamControl()
                ?.stopRenderRemoteVideoStreamOnAllCanvas(window.streamId)
        }
    }

    override fun delete(window: FcrUIVideoWindowData) {

        // Rendering is stopped even when no window matches the removed stream, except for the
        // local user's own screen share.
        if (!(window.isLocalWindow && window.isSharing)) stopRenderVideoStream(window)

        LogX.d(TAG, "delete ${window.streamId} connectorType:${window.audioStreamConnectorType}")
        // Matching by either id lets a removed phone stream find the camera window it was merged
        // into.
        val target =
            windows.find { it.streamId == window.streamId || it.audioStreamId == window.audioStreamId }
                ?: return

        LogX.d(
            TAG,
            "target ${target.streamId} connectorType:${target.audioStreamConnectorType}"
        )
        // For a merged target, a removed phone stream restores the camera window's own audio. A
        // removed camera stream re-inserts the phone stream as its own tile if it is still listed,
        // then drops the merged window.
        if (target.streamId != target.audioStreamId) {
            if (window.isPSTN()) {
                LogX.i(TAG, "delete window pstn:${window.streamId}")
                resetVideoWindow(target)

                LogX.d(
                    TAG,
                    "updated target  ${target.streamId}  connectorType:${target.audioStreamConnectorType}"
                )

                notifyItemChanged(target)
            } else {
                findStreamById(target.audioStreamId)?.let {
                    LogX.i(TAG, "added window pstn:${window.streamId}")
                    // The phone tile is inserted before the merged window is removed.
                    // notifyItemInsert skips it if a window with that streamId already exists.
                    notifyItemInsert(convertToWindow(it))
                }

                windows.remove(target)
                LogX.i(TAG, "removed ${target.streamId}")
                notifyItemRemoved(target)
            }
        } else {
            // A plain window is removed only on an exact streamId match. A target found only by
            // audio id stays in the list.
            findVideoWindowById(window.streamId)?.apply {
                windows.remove(this)
                LogX.i(TAG, "removed ${target.streamId}")
                notifyItemRemoved(this)
            }
        }

        // When a share ends, every window of the owner loses the sharing-owner flag, and the owner
        // id is reset to empty.
        if (window.isSharing) {
            windows.filter {
                it.userId == screenSharingOwnerUserId
            }.forEach {
                it.hasSharingOwner = false
                notifyItemChanged(it)
            }
            screenSharingOwnerUserId = ""
        }
    }

    private fun findVideoWindowById(streamId: String?): FcrUIVideoWindowData? {
        return streamId?.let { windows.find { it.streamId == streamId } }
    }

    /**
     * mainWindow takes subWindow's streamId as its audio stream, along with its audio source and
     * microphone permission. Spotlight flags are ORed, and a pin on the sub stream moves to
     * mainWindow's streamId. mainWindow's own streamId and video fields are unchanged, and
     * subWindow is not modified.
     */
    override fun merge(
        mainWindow: FcrUIVideoWindowData,
        subWindow: FcrUIVideoWindowData
    ) {
        LogX.i(
            TAG,
            "mainWindow:${mainWindow.streamId} subWindow:${subWindow.streamId}-${subWindow.audioStreamId}"
        )
        mainWindow.apply {
            audioStreamId = subWindow.streamId
            audioSourceType = subWindow.audioSourceType
            hasMicrophoneAudioStreamPermission = subWindow.hasMicrophoneAudioStreamPermission
            isSpeakerSpotlight = isSpeakerSpotlight || subWindow.isSpeakerSpotlight
            canShowSpeakerSpotlight =
                canShowSpeakerSpotlight || subWindow.canShowSpeakerSpotlight
            if (speakerPinPool?.isPin(subWindow.streamId) == true) {
                speakerPinPool.delete(subWindow.streamId)
                speakerPinPool.add(streamId)
            }
        }
    }

    /**
     * subWindow is unused. mainWindow is restored from its own live stream info.
     */
    override fun unMerge(
        mainWindow: FcrUIVideoWindowData,
        subWindow: FcrUIVideoWindowData
    ) {
        resetVideoWindow(mainWindow)
    }

    override fun addPin(streamId: String) {
        // Unknown or sharing windows are ignored. The flag is set only when the pool accepts the
        // stream id.
        val window = findVideoWindowById(streamId) ?: return
        if (!window.isSharing) {
            val ret = speakerPinPool?.add(streamId) ?: false
            if (ret) {
                window.isPin = true
                notifyItemChanged(window)
            }
        }
    }

    /**
     * Mirrors addPin. The flag clears only when the pool reports a removal.
     */
    override fun deletePin(streamId: String) {
        val window = findVideoWindowById(streamId) ?: return
        if (!window.isSharing) {
            val ret = speakerPinPool?.delete(streamId) ?: false
            if (ret) {
                window.isPin = false
                notifyItemChanged(window)
            }
        }
    }

    /**
     * Does nothing when no board window exists.
     */
    override fun setBoardExpanded(expanded: Boolean) {
        boardWindow?.let {
            it.expanded = expanded
            listeners.forEach { listener ->
                listener.onUIWindowDataUpdated(it)
                listener.onUIWindowDataSetChanged()
            }
        }
    }

    override fun setBoardEditMode(editMode: Boolean) {
        // Stored even without a board window, so the next one built inherits it.
        boardEditMode = editMode

        boardWindow?.let {
            it.editMode = editMode
            listeners.forEach { listener ->
                listener.onUIWindowDataUpdated(it)
                listener.onUIWindowDataSetChanged()
            }
        }
    }

    /**
     * Unregisters the observers and listeners, then clears state. No removed callbacks are sent
     * for the cleared windows, because listeners are cleared first.
     */
    override fun release() {
        mobileMediaControl.removeObserver(mobileMediaObserver)

        roomControl.getUserControl()?.removeObserver(fcrUserObserver)

        roomControl.getStreamControl()?.removeObserver(fcrStreamObserver)

        roomControl.getBoardControl()?.removeObserver(fcrBoardRoomObserver)

        roomControl.getPrivilegeControl()?.removeObserver(privilegeControlObserver)

        FcrUISharedSettingDataSource.shared().removeListener(roomLocalSettingListener)

        FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.run {
            listener?.remove(pinListener)
        }
        FcrMessageBus.default.removeObserver("msg_id_window_reload", windowSetChangedObserver)

        speakerSpotlightPool?.removeSpeakerSpotlightCallback(speakerSpotlightPoolCallback)

        listeners.clear()
        windows.clear()
        boardWindow = null
    }

    /**
     * Duplicate registrations are ignored. Every registered listener, not only the new one, then
     * receives a set-changed call.
     */
    fun registerOnVideoWindowDataSourceListener(listener: FcrOnUIWindowDataSourceListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        // 注册时刷新一次，view 进行更新
        listeners.forEach { it.onUIWindowDataSetChanged() }
    }

    fun unRegisterOnVideoWindowDataSourceListener(listener: FcrOnUIWindowDataSourceListener) {
        listeners.remove(listener)
    }

    override fun findPinWindow(): FcrUIVideoWindowData? {
        // Returns null when there is no pool, no pinned stream, or no window with that stream id.
        return findVideoWindowById(speakerPinPool?.getPinStreamId())
    }
}
