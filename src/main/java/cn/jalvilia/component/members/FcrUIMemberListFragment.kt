/*
 * Shows the room's participants in a searchable list, with a bottom bar of host actions and a
 * per-member menu. The fragment builds the adapter and a member data source. It seeds the data
 * source from the room's current users, streams and active whiteboard owner, then keeps it current
 * through observers on users, interpreters, streams, whiteboard, microphone, privileges and
 * spotlight. Each data-source reset is pushed to the adapter, which sorts the members and binds
 * each one to a row holder that draws the avatar, name, role tags and audio/video state. Observers
 * are added in setupView and removed in cleanData from onDestroyView, so the two lists must stay
 * in step.
 */
package cn.jalvilia.component.members

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.helper.FcrChatUIHelper
import cn.jalvilia.component.rename.FcrRenameDialog
import cn.jalvilia.interpreter.constant.FcrInterpreterConstants
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrMemberListItemLayoutBinding
import cn.jalvilia.ui.databinding.FcrMembersListFragmentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.room.FcrRoomControlType
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.ui.share.FcrUISharedSpeakerSpotlightDataSource
import cn.jalvilia.utils.getLocalUser
import cn.jalvilia.utils.setTintColor
import cn.jalvilia.video.window.model.FcrUIVideoWindowSpeakerSpotlightItem
import cn.jalvilia.video.window.remote.SpeakerSpotlightPoolCallback
import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.board.FcrWhiteboardObserver
import io.agora.agoracore.core2.control.board.bean.FcrBoardInactiveReason
import io.agora.agoracore.core2.control.observer.FcrInterpreterObserver
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeControl
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedReason
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus

/**
 * @brief 参会者列表 Fragment
 */
internal class FcrUIMemberListFragment : FcrBizBindingFragment<FcrMembersListFragmentBinding>() {
    companion object {
        private const val TAG = "FcrUIMemberListFragment"
    }

    /**
     * Assigned in setupView; any access before initView has run throws because it is lateinit.
     */
    internal lateinit var adapter: MemberListAdapter
    /**
     * Owns the member list that the adapter shows; its onListReset callback is what drives every
     * list refresh.
     */
    private lateinit var dataSource: FcrUIMemberListDataSource

    override fun getActivityPage(): FragmentActivity = requireActivity()

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrMembersListFragmentBinding {
        return FcrMembersListFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Re-applies the layout when the rotation is handled in place. Orientations other than
     * portrait and landscape leave the current layout unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitLayout()
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeLayout()
        }
    }

    /**
     * setupView must run before either layout call, because both layouts replace the layout
     * manager on the RecyclerView it configures.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setupView()
        getRoomProvider().getBaseRoomControl()
        if (!FcrDeviceUtils.isPortrait(requireContext())) {
            landscapeLayout()
        } else {
            portraitLayout()
        }
    }

    /**
     * Portrait uses a single-column list, and the four bottom buttons share the bar width equally.
     */
    private fun portraitLayout() {
        // Replaces the manager that setupView installed; the item decoration and adapter stay
        // attached.
        binding.rvMemberList.layoutManager = LinearLayoutManager(requireContext())
        // The spacer is hidden and given zero weight so it takes no share of the bar.
        binding.space.visibility = View.GONE
        (binding.space.layoutParams as LinearLayout.LayoutParams).weight = 0f
        (binding.tvMembersMuteAll.layoutParams as LinearLayout.LayoutParams).apply {
            // A zero width with weight 1 lets LinearLayout split the width evenly; with four
            // buttons each gets about a quarter.
            width = 0
            weight = 1f
        }
        (binding.tvMembersApplyAudio.layoutParams as LinearLayout.LayoutParams).apply {
            width = 0
            weight = 1f
        }
        (binding.tvMembersRename.layoutParams as LinearLayout.LayoutParams).apply {
            width = 0
            weight = 1f
        }
        (binding.tvMembersRevoke.layoutParams as LinearLayout.LayoutParams).apply {
            width = 0
            weight = 1f
        }
    }

    /**
     * Landscape uses a two-column grid, and the buttons get fixed widths with a weighted spacer
     * before them.
     */
    private fun landscapeLayout() {
        // The two-column grid places two members side by side in each row.
        binding.rvMemberList.layoutManager = GridLayoutManager(requireContext(), 2)
        // With weight 1 the spacer takes all leftover width, which pushes the fixed-width buttons
        // toward one side.
        binding.space.visibility = View.VISIBLE
        (binding.space.layoutParams as LinearLayout.LayoutParams).weight = 1f
        (binding.tvMembersMuteAll.layoutParams as LinearLayout.LayoutParams).apply {
            // Zero weight makes the dimension-resource width the actual width; the mute-all button
            // uses a narrower dimension than the other three.
            width = resources.getDimensionPixelSize(R.dimen.dp_92)
            weight = 0f
        }
        (binding.tvMembersApplyAudio.layoutParams as LinearLayout.LayoutParams).apply {
            width = resources.getDimensionPixelSize(R.dimen.dp_124)
            weight = 0f
        }
        (binding.tvMembersRename.layoutParams as LinearLayout.LayoutParams).apply {
            width = resources.getDimensionPixelSize(R.dimen.dp_124)
            weight = 0f
        }
        (binding.tvMembersRevoke.layoutParams as LinearLayout.LayoutParams).apply {
            width = resources.getDimensionPixelSize(R.dimen.dp_124)
            weight = 0f
        }
    }

    /**
     * Creates the adapter first, because the data-source callback and the initial sort both use
     * it. Then it seeds the data, wires the controls and search box, sizes the bottom bar, and
     * only after that registers the observers.
     */
    private fun setupView() {
        // An empty click listener makes the root clickable, so taps on blank areas are consumed
        // instead of reaching views underneath.
        binding.root.setOnClickListener { }
        // With no local user available, the adapter starts with the participant role;
        // onUserInfoUpdated changes it later through updateLocalRole.
        val localRole = getRoomProvider().getBaseRoomControl()?.getUserControl()?.getLocalUser()?.role ?: AgoraRteRole.PARTICIPANT
        adapter = MemberListAdapter(requireContext(), localRole, getRoomProvider().getBaseRoomControl()) { userItem ->
            this.onClickUser(userItem)
        }

        // The decoration is added once here, so later layout-manager swaps keep the same item
        // spacing.
        val listItemDecoration = FcrMemberItemDecoration(requireContext())

        binding.rvMemberList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMemberList.addItemDecoration(listItemDecoration)
        binding.rvMemberList.adapter = adapter


        // Only the reset event is handled; the update, add and remove callbacks are empty, so
        // every change reaches the UI as a reset.
        dataSource = FcrUIMemberListDataSource(requireContext(), roomId, object : FcrUIMemberDataSourceObserver {
            override fun onListUpdate(index: UInt) {}
            override fun onListAdded(index: UInt) {}
            override fun onListRemoved(index: UInt) {}
            // While a search is active the adapter keeps its filtered list, and updateListVisible
            // still posts the new member count.
            override fun onListReset() {
                // 数据源回调
                if (!isSearching) adapter.refresh(dataSource.dataList)
                updateListVisible()
            }
        })
        // 数据初始化和显示
        val users = getRoomProvider().getBaseRoomControl()?.getUserControl()?.getUserList() ?: emptyList()
        // When stream control is missing, an empty map is used so the data source still gets a
        // list of users.
        val streamMap = getRoomProvider().getBaseRoomControl()?.getStreamControl()?.getStreams() ?: emptyMap()
        // The board owner is passed only while the board is active; an inactive board yields null,
        // the same value onInactive sends later.
        val curId = getRoomProvider().getBaseRoomControl()?.getBoardControl()?.takeIf {
            it.boardActiveInfo?.isActive == true
        }?.boardActiveInfo?.ownerUserId
        // Seeds the list from a snapshot taken before any observer is registered.
        dataSource.resetList(users, streamMap, curId)

        // 重新排列list顺序
        adapter.sortMemberListAndNotifyDataSetChanged()

        // 全体静音
        binding.tvMembersMuteAll.setOnClickListener { onClickMuteAll() }
        // 全员取消静音
        binding.tvMembersApplyAudio.setOnClickListener { onClickApplyAllUnMute() }
        // 更多
        binding.ivMembersMore.setOnClickListener { onClickMore() }
        // 我要重命名
        binding.tvMembersRename.setOnClickListener { onClickRename() }
        // 撤销主持
        binding.tvMembersRevoke.setOnClickListener { onClickRevokeHostPermission() }

        // 搜索
        binding.fcrMembersSearch.setTextChangedListener {
            // Each text change re-filters from the data source's current list; clearing the text
            // restores the full list.
            searchString(it)
        }
        // 初始化console权限
        updateBottomView(getRoomProvider().getBaseRoomControl()?.getUserControl()?.getLocalUser()?.role)

        // 开启用户监听
        getRoomProvider().getBaseRoomControl()?.getUserControl()?.addObserver(mainRoomUserObserver)
        // 翻译员监听
        if (FcrRoomControlManager.getRoomControlType(roomId) == FcrRoomControlType.MAIN_ROOM) {
            (getRoomProvider().getBaseRoomControl() as? FcrMainRoomControl)?.getInterpreterControl()?.addObserver(interpreterObserver)
        }
        // 流监听
        getRoomProvider().getBaseRoomControl()?.getStreamControl()?.addObserver(streamObserver)
        // 白板监听
        getRoomProvider().getBaseRoomControl()?.getBoardControl()?.addObserver(boardObserver)
        // 音频设备监听
        coreEngine.getMobileMediaControl().addObserver(mediaObserver)
        // 权限监听
        getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.addObserver(permissionObserver)

        //注册访谈模式下的房间观察者
        if (FcrUISharedSettingDataSource.shared().spotLight) {
            // When spotlight is on, it first marks users whose audio stream already appears in the
            // spotlight pool, then registers for later changes. A spotlight item whose audio
            // stream id matches no current stream is skipped.
            FcrUISharedSpeakerSpotlightDataSource.getSpotlightPool(roomId)?.let { pool ->
                pool.spotlights?.let { list ->
                    list.forEach { item ->
                        getRoomProvider().getBaseRoomControl()?.getStreamControl()?.getStreamList()?.find {
                            it.streamId == item.audioStreamId
                        }?.let {
                            adapter.addSpotLightUserId(it.owner.userId)
                        }
                    }
                }
            }
            // 访谈流展示监听注册
            FcrUISharedSpeakerSpotlightDataSource.getSpotlightPool(roomId)?.addSpeakerSpotlightCallback(spotlightObserver)
        }
    }

    // ----------- baseRoomControl监听 -----------
    // user监听
    private val mainRoomUserObserver: FcrUserObserver = object : FcrUserObserver() {
        // Each joined user is added along with the streams already published under that user id.
        override fun onRemoteUsersJoined(
            roomId: String,
            userJoinedList: List<FcrUserJoinedEvent>
        ) {
            // Events are applied one at a time; the data source decides how each one shows up in
            // its reset callback.
            userJoinedList.forEach {
                // 更新数据源
                dataSource.add(
                    it.modifiedUser,
                    getRoomProvider().getBaseRoomControl()?.getStreamControl()?.getStreamsByUserId(it.modifiedUser.userId) ?: emptyList()
                )
            }
        }

        // Removes each departed user from the data source; the adapter follows through the reset
        // callback.
        override fun onRemoteUsersLeft(
            roomId: String,
            userLeftList: List<FcrUserLeftEvent>
        ) {

            userLeftList.forEach {
                // 更新数据源
                dataSource.delete(it.modifiedUser)
            }
        }

        // Updates every changed user. When the local user's role changed, it also re-evaluates the
        // bottom bar and the adapter's click rules.
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            // 判断本地用户角色变更
            val curUser = getRoomProvider().getBaseRoomControl()?.getUserControl()?.getLocalUser()
            // The local user is fetched once before the loop and compared by user id for each
            // modified user.
            event.modifiedUser.forEach {
                // 更新数据源
                dataSource.update(it)

                // 更新本地用户角色 更新底部bar显示
                if (curUser?.userId == it.userId && event.reason == AgoraUserUpdatedReason.ROLE) {
                    // Only a ROLE reason for the local user triggers this; name or other changes
                    // leave the bar alone.
                    updateBottomView(it.role)
                    adapter.updateLocalRole(it.role)
                }
            }
        }

        // Only a change to the interpreterLangCode property refreshes the member, so the
        // interpreter language tag can be redrawn; other property changes are ignored.
        override fun onUserPropertiesUpdated(
            roomId: String,
            event: AgoraRteUserPropertiesUpdatedEvent
        ) {
            super.onUserPropertiesUpdated(roomId, event)
            val properties = event.changedProperties
            // A null changedProperties map evaluates to false here, so the event is ignored.
            if (properties?.containsKey("interpreterLangCode") == true) {
                // 更新数据源
                val userInfo = event.modifiedUser
                if (userInfo != null) {
                    dataSource.update(userInfo)
                }
            }
        }
    }

    // interpreter监听
    private val interpreterObserver: FcrInterpreterObserver = object : FcrInterpreterObserver {
        // Any change to interpreter rooms, state or users refreshes every member, because
        // interpreter tags are computed from the interpreter list at bind time.
        override fun onInterpreterRoomListUpdated(
            roomId: String,
            interpreterRooms: ArrayList<FcrInterpreterRoomInfo>,
            operatorUser: AgoraBaseUserInfo?
        ) {
            super.onInterpreterRoomListUpdated(roomId, interpreterRooms, operatorUser)
            // updateAllUser calls update once per user in the room list.
            updateAllUser()
        }

        override fun onInterpreterStateUpdated(
            roomId: String,
            state: FcrInterpreterState,
            operatorUser: AgoraBaseUserInfo?
        ) {
            super.onInterpreterStateUpdated(roomId, state, operatorUser)
            updateAllUser()
        }

        override fun onInterpreterUsersUpdated(
            roomId: String,
            interpreterUsers: ArrayList<FcrInterpreterUserInfo>,
            operatorUser: AgoraBaseUserInfo?
        ) {
            super.onInterpreterUsersUpdated(roomId, interpreterUsers, operatorUser)
            updateAllUser()
        }
    }

    // stream监听
    private val streamObserver: FcrStreamObserver = object : FcrStreamObserver {
        // Each new stream is passed to the data source, which works out its owner and media state.
        override fun onStreamsAdded(
            roomId: String,
            streamEvents: List<AgoraRteStreamEvent>
        ) {
            // 更新数据源
            streamEvents.forEach {
                // Handled per event, so a batch of streams produces one data-source update each.
                dataSource.updateWithStreamAdd(it.modifiedStream)
            }
        }

        // Clears the media state contributed by each removed stream.
        override fun onStreamsRemoved(
            roomId: String,
            streamEvents: List<AgoraRteStreamEvent>
        ) {
            // 更新数据源
            streamEvents.forEach {
                // The owner's row is redrawn through the data source's reset callback.
                dataSource.updateWithStreamRemove(it.modifiedStream)
            }
        }

        // Applies changed stream attributes, such as audio or video state, to the owning member.
        override fun onStreamsUpdated(
            roomId: String,
            streamEvents: List<AgoraRteStreamEvent>
        ) {
            // 更新数据源
            streamEvents.forEach {
                // This update call takes a stream, unlike the user-taking update used by the user
                // observer.
                dataSource.update(it.modifiedStream)
            }
        }

        // Maps a stream id to its owner's member entry, then updates only that row's volume meter
        // without a full refresh.
        override fun onStreamVolumeIndicationUpdated(roomId: String, streamId: String, volume: Int) {
            // 监听麦位音频音量
            // 查找stream
            val dataModel = getRoomProvider().getBaseRoomControl()?.getStreamControl()?.getStreams()?.values?.firstNotNullOfOrNull { list ->
                list.firstOrNull { stream -> stream.streamId == streamId }
            }?.let { stream ->
                // 查找数据源
                dataSource.dataList.firstOrNull { item -> item.userInfo.userId == stream.owner.userId }
            }

            // Volume reports for unknown streams, or for owners not in the list, are dropped.
            if (dataModel == null) {
                return
            }

            // 更新数据
            runMainThread {
                // The volume redraw is posted to the main thread because it touches views.
                adapter.updateVolume(dataModel, volume, binding.rvMemberList)
            }
        }
    }

    // 白板监听
    private val boardObserver: FcrWhiteboardObserver = object : FcrWhiteboardObserver() {
        // Marks the new board owner, so the data source can reflect it on that member's row.
        override fun onActive(ownerUserId: String, operatorUser: AgoraBaseUserInfo?) {
            super.onActive(ownerUserId, operatorUser)
            // 更新数据源
            dataSource.updateWhiteBoardUserId(ownerUserId)
        }

        override fun onInactive(
            reason: FcrBoardInactiveReason,
            operatorUser: AgoraBaseUserInfo?
        ) {
            super.onInactive(reason, operatorUser)
            // A null owner clears the whiteboard mark from whoever held it.
            dataSource.updateWhiteBoardUserId(null)
        }
    }

    // 音频设备监听
    private val mediaObserver: FcrMobileMediaObserver = object : FcrMobileMediaObserver() {
        // The device microphone level belongs to the local user, so only the entry flagged
        // isLocalUser gets it.
        override fun onMicrophoneVolumeIndicationUpdated(volume: Int) {
            super.onMicrophoneVolumeIndicationUpdated(volume)
            // 查找数据源
            dataSource.dataList.firstOrNull {
                it.isLocalUser
            }?.let {
                // 更新音量
                adapter.updateVolume(it, volume, binding.rvMemberList)
            }
        }
    }

    // 权限监听
    private val permissionObserver: FcrPrivilegeObserver = object : FcrPrivilegeObserver {
        // Only a CHANGE_NAME security change re-checks the bottom bar, because that setting
        // controls whether the rename button is shown.
        override fun onSecurityInfoUpdated(
            roomId: String,
            event: FcrSecurityInfoUpdatedEvent
        ) {
            super.onSecurityInfoUpdated(roomId, event)
            // Other security actions, such as audio ones, do not change the bar here.
            if (event.securityInfo.info.action == FcrSecurityAction.CHANGE_NAME) {
                updateBottomView(getLocalUser()?.role)
            }
        }
    }

    //在访谈模式下监听发言模式的流改变
    private val spotlightObserver: SpeakerSpotlightPoolCallback = object : SpeakerSpotlightPoolCallback {
        // Maps the spotlight item's audio stream to its owner and marks that member. Items with no
        // matching current stream are ignored.
        override fun onSpeakerSpotlightAdded(item: FcrUIVideoWindowSpeakerSpotlightItem) {
            getRoomProvider().getBaseRoomControl()?.getStreamControl()?.getStreamList()?.find {
                it.streamId == item.audioStreamId
            }?.let {
                adapter.addSpotLightUserId(it.owner.userId)
            }
        }

        // Looks up the owner the same way as onSpeakerSpotlightAdded; if the stream is already
        // gone, the member stays marked.
        override fun onSpeakerSpotlightRemoved(item: FcrUIVideoWindowSpeakerSpotlightItem) {
            getRoomProvider().getBaseRoomControl()?.getStreamControl()?.getStreamList()?.find {
                it.streamId == item.audioStreamId
            }?.let {
                adapter.removeSpotLightUserId(it.owner.userId)
            }
        }

    }

    // 弹出设置协调器
    private val settingHandler: FcrMembersSettingDialogCallBack by lazy {
        // Built the first time the More dialog opens and then reused.
        return@lazy SettingDialogCallback(this)
    }

    /**
     * Observers are removed before the view is torn down, so no callback touches the binding
     * afterwards.
     */
    override fun onDestroyView() {
        cleanData()
        super.onDestroyView()
    }

    /**
     * Undoes what setupView registered, after hiding the keyboard and cleaning the data source.
     */
    private fun cleanData() {
        // 主动隐藏搜索框的键盘
        hideSearchKeyBoard()
        // 销毁数据源
        dataSource.clean()
        // room_user删除监听
        getRoomProvider().getBaseRoomControl()?.getUserControl()?.removeObserver(mainRoomUserObserver)
        // 翻译员删除监听
        if (FcrRoomControlManager.getRoomControlType(roomId) === FcrRoomControlType.MAIN_ROOM) {
            (getRoomProvider().getBaseRoomControl() as? FcrMainRoomControl)?.getInterpreterControl()?.removeObserver(interpreterObserver)
        }
        // 流删除监听
        getRoomProvider().getBaseRoomControl()?.getStreamControl()?.removeObserver(streamObserver)
        // 删除音频设备监听
        coreEngine.getMobileMediaControl().removeObserver(mediaObserver)
        // 白板删除监听
        getRoomProvider().getBaseRoomControl()?.getBoardControl()?.removeObserver(boardObserver)
        // 权限删除监听
        getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.removeObserver(permissionObserver)
        // Removal is attempted whether or not the spotlight setting is on, and does nothing when
        // the pool is absent.
        FcrUISharedSpeakerSpotlightDataSource.getSpotlightPool(roomId)?.removeSpeakerSpotlightCallback(spotlightObserver)
    }

    // 撤销主持
    internal fun onClickRevokeHostPermission() {
        // Result handling is left to RevokeHostCallback.
        getRoomProvider().getBaseRoomControl()?.getUserControl()?.revokeHost(RevokeHostCallback())
    }

    /**
     * Opens the mute-all dialog with the room's current settings. On confirm it applies two
     * privilege changes and then mutes audio.
     */
    private fun onClickMuteAll() {
        // Without privilege control the dialog is not shown at all.
        val privilegeControl = getRoomProvider().getBaseRoomControl()?.getPrivilegeControl() ?: return
        // A missing security entry is treated as disabled for the dialog's initial state.
        val allowMute = privilegeControl.getSecurityInfo(FcrSecurityAction.JOIN_WITH_MUTE_AUDIO)?.enable ?: false
        val allowUnMute = privilegeControl.getSecurityInfo(FcrSecurityAction.START_AUDIO)?.enable ?: false

        // The confirm lambda receives the two choices the user made in the dialog.
        FcrUIMembersMuteAllDialog(
            requireContext(),
            allowMute, allowUnMute,
            { joinMute, startAudio ->
                // 权限控制
                getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.allowJoinWithMutedAudio(
                    joinMute, arrayOf(FcrTargetUserType.PARTICIPANT, FcrTargetUserType.CO_HOST),
                    MuteAllFirstCallback()
                )
                // The start-audio choice targets participants only, while the join-muted choice
                // above covers both participants and co-hosts.
                getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.allowStartAudio(
                    startAudio, arrayOf(FcrTargetUserType.PARTICIPANT),
                    MuteAllSecondCallback()
                )
                // 系统静音
                FcrUIMediaCtrlUtil.closeAllAudioMedia(roomId, MuteAllToastAction)
            }
        ).show()
    }

    /**
     * Passes the lazily created settingHandler, so every open of the dialog shares one callback
     * instance.
     */
    private fun onClickMore() {
        FcrUIMemberSettingDialog(
            requireActivity(),
            roomId,
            settingHandler
        ).init().show()
    }

    /**
     * Does nothing if there is no local user; the dialog opens prefilled with the current name.
     */
    private fun onClickRename() {
        val localUser = getLocalUser() ?: return
        // The permission is checked when the user confirms, not when the dialog opens, so a change
        // made while it is open is respected.
        FcrRenameDialog(requireActivity()) { newName ->
            getRoomProvider().getBaseRoomControl()?.let { control ->
                if ((control.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.USER_CHANGE_NAME)?.enable
                        ?: true).not()
                ) {
                    // If the permission info is missing it counts as allowed; the toast appears
                    // only when the entry exists and is disabled.
                    FcrToast.normal(requireActivity().getString(R.string.fmt_additional_label_toast_rename_off))
                    // Leaves the confirm lambda early, so updateUserName is never called.
                    return@FcrRenameDialog
                }
            }
            // The fragment is passed to RenameCallback, which handles the outcome.
            getRoomProvider().getBaseRoomControl()?.getUserControl()?.updateUserName(
                localUser.userId, newName, RenameCallback(this@FcrUIMemberListFragment)
            )
        }.apply {
            setShowClose(true)
            setText(localUser.userName)
            setHint(resources.getString(R.string.fmt_additional_popup_label_enter_nickname))
            setTitle(resources.getString(R.string.fmt_additional_popup_label_change_nickname))
            setBtnText(resources.getString(R.string.fmt_additional_popup_label_enter_nickname_ok))
        }.show()
    }

    /**
     * Sends a single allowStartAudio(true) for participants, with no dialog; its result goes to
     * ApplyAllUnMuteCallback.
     */
    private fun onClickApplyAllUnMute() {
        getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.allowStartAudio(
            true, arrayOf(FcrTargetUserType.PARTICIPANT),
            ApplyAllUnMuteCallback()
        )
    }

    /**
     * Opens a menu in fl_members_menu_container: the self menu for the local user, otherwise the
     * menu for the selected user.
     */
    private fun onClickUser(userItem: FcrUIMemberData) {
        if (userItem.isLocalUser) {
            FcrUIMemberSettingToSelfFragment.show(roomId, requireActivity(), R.id.fl_members_menu_container)
        } else {
            // The trailing lambda is the chat action offered by the other-user menu.
            FcrUIMemberSettingToOtherFragment.show(
                roomId, userItem.userInfo.userId, requireActivity(),
                R.id.fl_members_menu_container
            ) {
                onChatWith(userItem.userInfo)
            }
        }
    }

    /**
     * Opens a private chat only if the local user may send private messages; a missing permission
     * counts as not allowed.
     */
    private fun onChatWith(userInfo: AgoraBaseUserInfo) {
        val permission = getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(
            FcrPermissionAction.CHAT_SEND_PRIVATE
        )
        if (permission?.enable == true) {
            // The fragment helper is dismissed before the chat UI opens.
            FcrFragmentHelper.dismiss(requireActivity())
            FcrChatUIHelper.showChatUI(requireActivity(), userInfo, roomId, getRoomProvider())
        } else {
            // Shown whenever the permission is missing or disabled.
            FcrToast.alarm(R.string.fmt_attendies_tips_chat_off)
        }
    }

    /**
     * While true, data-source resets keep the filtered list on screen; searchString sets and
     * clears it.
     */
    private var isSearching = false

    /**
     * Sends every room user back through the data source so interpreter tags are recomputed; a
     * missing user control means nothing is refreshed.
     */
    private fun updateAllUser() {
        this.getRoomProvider().getBaseRoomControl()?.getUserControl()?.getUserList()?.forEach {
            this.dataSource.update(it)
        }
    }

    /**
     * Always posts the member count for the room; the list and empty state are updated only when
     * no search is active.
     */
    private fun updateListVisible() {
        val list = this.dataSource.dataList
        // The message carries the unfiltered list size, even while a search is active.
        val msg = FcrMessage("msg_room_user_count_changed")
        msg.dataInt = list.size
        // The bus is looked up by roomId, so only listeners of this room receive the count.
        FcrMessageBus.get(roomId).post(msg)

        // 空状态
        if (!isSearching) {
            // The empty state follows the full list here; while searching, searchString sets it
            // from the filtered list instead.
            binding.vEmpty.root.isVisible = list.isEmpty()
            this.adapter.refresh(list)
        }
    }

    /**
     * Shows each bottom button by its own rule, then hides the whole bar if none are shown.
     */
    private fun updateBottomView(localRole: AgoraRteRole?) {
        // With no privilege control, every button and the bar are hidden.
        val privilegeControl = getRoomProvider().getRoomControl()?.getPrivilegeControl()
        // 全体静音
        binding.tvMembersMuteAll.isVisible = privilegeControl?.hasMuteAll() ?: false
        // 解除全员静音
        binding.tvMembersApplyAudio.isVisible = privilegeControl?.hasMuteAll() ?: false
        // 撤销主持
        binding.tvMembersRevoke.isVisible = privilegeControl?.let {
            // Revoke requires USER_REVOKE_ROLE to be enabled and the given role to be something
            // other than HOST; a null role passes the role test.
            it.getLocalUserPermissionInfo(FcrPermissionAction.USER_REVOKE_ROLE)?.enable == true &&
                    localRole != AgoraRteRole.HOST
        } ?: false
        // 重命名权限
        if (localRole == AgoraRteRole.PARTICIPANT) {
            // Rename is offered only to participants, and only while the CHANGE_NAME security
            // setting is enabled.
            binding.tvMembersRename.isVisible = privilegeControl?.getSecurityInfo(FcrSecurityAction.CHANGE_NAME)?.enable ?: false
        } else {
            // Hosts, co-hosts and a null role never see rename.
            binding.tvMembersRename.isVisible = false
        }

        // 更新底部是否显示
        binding.llMembersBottomBar.isVisible = bottomBarIsVisibility()
    }

    /**
     * True when at least one of the four buttons is visible, so it must run after their visibility
     * has been set.
     */
    private fun bottomBarIsVisibility(): Boolean {
        return binding.tvMembersApplyAudio.isVisible
                || binding.tvMembersRename.isVisible
                || binding.tvMembersRevoke.isVisible
                || binding.tvMembersMuteAll.isVisible
    }

    /**
     * Batch-muting counts only when it is enabled and targets both co-hosts and participants. For
     * example, targets of just PARTICIPANT give false.
     */
    private fun FcrPrivilegeControl.hasMuteAll(): Boolean {
        // A missing permission or missing target list gives false.
        return getLocalUserPermissionInfo(FcrPermissionAction.STREAM_BATCH_MUTE_AUDIO)?.let {
            it.enable && it.info?.targetRoles?.contains(FcrTargetUserType.CO_HOST) == true &&
                    it.info?.targetRoles?.contains(FcrTargetUserType.PARTICIPANT) == true
        } ?: false
    }

    /**
     * Hides the soft keyboard for whichever view in the activity has focus.
     */
    private fun hideSearchKeyBoard() {
        val manager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If nothing has focus, a null token is passed.
        manager.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
    }

    /**
     * Filters by a case-insensitive substring of the user name: "an" matches both "Ann" and
     * "JOANNA".
     */
    private fun searchString(str: String) {
        // 搜索不区分大小写
        if (str.isEmpty()) {
            // An empty query leaves search mode, and updateListVisible restores the full list and
            // empty state.
            isSearching = false
            updateListVisible()
        } else {
            // The flag is set before refreshing, so later data-source resets do not overwrite the
            // filtered results.
            isSearching = true
            val list = this.dataSource.dataList
            // The filter runs once on the current list; members who join later show up only after
            // the query changes.
            val tempList = list.filter {
                it.userInfo.userName.lowercase()
                    .contains(str.lowercase())
            }

            // 空状态
            binding.vEmpty.root.isVisible = tempList.isEmpty()
            adapter.refresh(tempList)
        }
    }

    // ------------------------------------数据列表适配------------------------------------
    class MemberListAdapter(
        private val context: Context,
        private var localRole: AgoraRteRole,
        internal val roomControl: FcrBaseRoomControl<*>?,
        val onClickUser: ((FcrUIMemberData) -> Unit)?
    ) :
        RecyclerView.Adapter<UserItemViewHolder>() {
        /**
         * The adapter holds its own sorted copy; refresh replaces it, so callers' lists are never
         * reordered.
         */
        private var dataList = mutableListOf<FcrUIMemberData>()
        /**
         * User ids whose audio stream is in the spotlight; each id appears at most once because
         * add and remove check for it first.
         */
        private var spotLightUserIds: MutableList<String> = mutableListOf()

        /**
         * Every row uses the same layout and the same room control.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserItemViewHolder {
            // The view is inflated without a parent, so the root's XML layout params are lost.
            val binding = FcrMemberListItemLayoutBinding.inflate(LayoutInflater.from(context))
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // These params are set explicitly so each row fills the width and wraps its height.
            binding.root.layoutParams = layoutParams
            return UserItemViewHolder(binding, binding.root, roomControl)
        }

        /**
         * Binds the row data and the spotlight badge, then chooses the click behaviour from the
         * local role and the member's connector type.
         */
        override fun onBindViewHolder(holder: UserItemViewHolder, position: Int) {
            val item = dataList[position]
            val userInfo = item.userInfo
            // 数据配置
            holder.setup(item)
            // The spotlight badge is shown when the row's user id is in spotLightUserIds.
            holder.setupSpotLight(spotLightUserIds.contains(userInfo.userId))

            // 设置点击监听 - 主持人或联席主持人情况下
            if (localRole == AgoraRteRole.HOST || localRole == AgoraRteRole.COHOST) {
                // Hosts and co-hosts can open the menu for every member.
                holder.setOnClickListener { onClickUser?.invoke(item) }
            } else {
                // For other roles, rows for phone, H.323 and SIP members get no click listener,
                // and their more icon is hidden.
                if (item.userInfo.connectorType == AgoraRteRoomConnectorType.PSTN
                    || item.userInfo.connectorType == AgoraRteRoomConnectorType.H323 || item.userInfo.connectorType == AgoraRteRoomConnectorType.SIP)  {
                    // A null listener also hides flMemberMore in the holder.
                    holder.setOnClickListener(null)
                } else {
                    holder.setOnClickListener { onClickUser?.invoke(item) }
                }
            }
        }

        /**
         * Counts the list currently shown, whether that is the full list or a search result.
         */
        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Adds the id once and redraws that member's row in place if it is listed. The list is not
         * re-sorted, so the row moves only on the next sort.
         */
        fun addSpotLightUserId(userId: String) {
            // Repeated adds of the same id are ignored.
            if (spotLightUserIds.contains(userId)) {
                return
            }
            spotLightUserIds.add(userId)
            // indexOfFirst returns -1 when the user is not in the list, such as a user filtered
            // out by search; no row is notified then.
            dataList.indexOfFirst { it.userInfo.userId == userId }.apply {
                if (this != -1) {
                    notifyItemChanged(this)
                }
            }
        }

        /**
         * The mirror of addSpotLightUserId: ids not in the set are ignored, and the row is redrawn
         * without re-sorting.
         */
        fun removeSpotLightUserId(userId: String) {
            if (!spotLightUserIds.contains(userId)) {
                return
            }
            spotLightUserIds.remove(userId)
            dataList.indexOfFirst { it.userInfo.userId == userId }.apply {
                if (this != -1) {
                    notifyItemChanged(this)
                }
            }
        }

        /**
         * Copies the given list, then sorts it and redraws everything.
         */
        fun refresh(list: List<FcrUIMemberData>) {
            // toMutableList makes a copy, so the sort below never reorders the caller's list.
            dataList = list.toMutableList()
            sortMemberListAndNotifyDataSetChanged()
        }

        /**
         * The role only affects click rules in onBindViewHolder, and the full redraw in the sort
         * call re-applies them to every row.
         */
        fun updateLocalRole(role: AgoraRteRole) {
            localRole = role
            // 角色变更触发列表重新排列
            sortMemberListAndNotifyDataSetChanged()
        }

        /**
         * Updates the meter only on a row that is currently attached. A member not in the list, or
         * a row scrolled off screen, has no holder, so the level is dropped.
         */
        fun updateVolume(item: FcrUIMemberData, volume: Int, recyclerView: RecyclerView) {
            // indexOf relies on the item's equality, and gives -1 if the item is not found.
            val pos = dataList.indexOf(item)
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(pos)
            // Holders of any other type, or a null result, end the call.
            if (viewHolder !is UserItemViewHolder) return
            viewHolder.updateVolume(volume)
        }

        /**
         * Orders the rows by four keys: local user first, then by role, then by connector type,
         * then spotlighted before others. For example, local participant A, remote host B, remote
         * co-host on phone C, remote SIP participant D in spotlight, and remote app participant E
         * sort as A, B, C, E, D.
         */
        fun sortMemberListAndNotifyDataSetChanged() {
            // With no local user, the first key is true for everyone and has no effect.
            val localUserId = roomControl?.getUserControl()?.getLocalUser()?.userId
            // 本地用户优先，其次按角色、接入类型和聚焦状态排序
            dataList.sortWith(compareBy<FcrUIMemberData> { it.userInfo.userId != localUserId }
                .thenBy {
                    // HOST ranks 0, COHOST 1, and every other role 2.
                    when (it.userInfo.role) {
                        AgoraRteRole.HOST -> 0
                        AgoraRteRole.COHOST -> 1
                        else -> 2
                    }
                }
                .thenBy {
                    // App users (NONE) rank 0, phone (PSTN) 1, and every other connector 2, so
                    // H.323 and SIP share a rank.
                    when (it.userInfo.connectorType) {
                        AgoraRteRoomConnectorType.NONE -> 0
                        AgoraRteRoomConnectorType.PSTN -> 1
                        else -> 2
                    }
                }
                .thenBy { !spotLightUserIds.contains(it.userInfo.userId) })
            // Redraws the whole list, since any row may have moved.
            notifyDataSetChanged()
        }

    }

    // ------------------------------------数据 holder适配------------------------------------

    class UserItemViewHolder(
        val binding: FcrMemberListItemLayoutBinding,
        itemView: View,
        val roomControl: FcrBaseRoomControl<*>?,
    ) :
        RecyclerView.ViewHolder(itemView) {

        // 设置数据
        fun setup(model: FcrUIMemberData) {
            // Info, audio and video are each set on every bind, because holders are recycled and
            // would otherwise keep another member's state.
            setupInfo(model)
            setupAudioMediaState(model)
            setupVideoMediaState(model)

            // 共享屏幕状态配置
            binding.flMemberScreen.isVisible = model.isShareScreen
            // The recording marker is always hidden here.
            binding.flMemberRecording.isVisible = false
        }

        // 设置点击事件监听
        fun setOnClickListener(l: View.OnClickListener?) {
            // A listener shows the more icon and a null listener hides it, so the icon tells the
            // user whether the row opens a menu.
            if (l != null) {
                binding.root.setOnClickListener(l)
                binding.flMemberMore.visibility = View.VISIBLE
            } else {
                binding.root.setOnClickListener(null)
                binding.flMemberMore.visibility = View.GONE
            }
        }

        /**
         * Shows or hides the spotlight badge for the member in this row.
         */
        fun setupSpotLight(isOn: Boolean) {
            binding.cvMemberSpotLight.isVisible = isOn
        }

        // 音量支持更新
        fun updateVolume(volume: Int) {
            // Scales the volume by 1/100 before passing it to the meter; for example, 50 becomes
            // 0.5.
            binding.avvMemberAudioVolume.updateVolume(volume / 100f)
        }

        /**
         * Draws the avatar for each connector type, the bold name, the role and interpreter tags,
         * and the name's line limit.
         */
        private fun setupInfo(model: FcrUIMemberData) {
            val context = itemView.context
            val userInfo = model.userInfo

            // 处理PSTN用户，显示电话图标
            when (userInfo.connectorType) {
                // App users get a text avatar on the member's own color, parsed from
                // avatarColorStr with Color.parseColor.
                AgoraRteRoomConnectorType.NONE -> {
                    // 普通用户，正常显示
                    binding.ivMemberAvatar.visibility = View.GONE
                    binding.tvMemberAvatar.visibility = View.VISIBLE
                    binding.tvMemberAvatar.text = model.avatarStr
                    binding.cvMemberAvatar.setCardBackgroundColor(Color.parseColor(model.avatarColorStr))
                }
                // Phone members get a phone icon on a fixed green card instead of text.
                AgoraRteRoomConnectorType.PSTN -> {
                    // PSTN用户，显示电话图标
                    binding.tvMemberAvatar.visibility = View.GONE
                    binding.ivMemberAvatar.visibility = View.VISIBLE
                    binding.ivMemberAvatar.setImageResource(R.mipmap.fcr_phonecall2)
                    binding.cvMemberAvatar.setCardBackgroundColor(context.getColor(R.color.fcr_ui_scene_ramp_green6))
                }
                // H.323 and SIP members share one device icon on a fixed purple card.
                AgoraRteRoomConnectorType.H323, AgoraRteRoomConnectorType.SIP -> {
                    // H.323/SIP用户，显示SIP图标
                    binding.tvMemberAvatar.visibility = View.GONE
                    binding.ivMemberAvatar.visibility = View.VISIBLE
                    binding.ivMemberAvatar.setImageResource(R.mipmap.fcr_sipdevice)
                    binding.cvMemberAvatar.setCardBackgroundColor(context.getColor(R.color.fcr_ui_scene_ramp_purple6))
                }
                else -> {
                    binding.ivMemberAvatar.visibility = View.GONE
                    binding.tvMemberAvatar.visibility = View.VISIBLE
                    binding.tvMemberAvatar.text = model.avatarStr
                    binding.cvMemberAvatar.setCardBackgroundColor(Color.parseColor(model.avatarColorStr))
                }
            }

            // 设置用户名称（加粗）
            val userName = userInfo.userName
            // The local user's name has a localized suffix appended after it.
            val nameStr = if (model.isLocalUser) {
                SpannableString(userName + context.getString(R.string.fmt_attendies_labels_setting_mine))
            } else {
                SpannableString(userName)
            }
            // Bold covers only the name itself; for "Ann" plus the suffix, indices 0 to 3 are bold
            // and the suffix stays regular.
            nameStr.setSpan(StyleSpan(Typeface.BOLD), 0, userName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvMemberName.text = nameStr

            // 判断主持人/联席主持人/翻译员 tag显示
            val isHost = (userInfo.role == AgoraRteRole.HOST)
            val isCoHost = (userInfo.role == AgoraRteRole.COHOST)
            var isInterpreter = false
            // Each tag's visibility is set on every bind, so a recycled row never keeps another
            // member's tag.
            binding.cardHost.fcrCardHost.isVisible = isHost
            binding.cardCoHost.fcrCardCoHost.isVisible = isCoHost
            binding.cvMemberCloud.isVisible = false// 先不考虑

            // 翻译员判断
            val roomId = roomControl?.getRoomInfo()?.roomId ?: ""
            // Interpreter tags exist only in main rooms. Elsewhere isInterpreter stays false, and
            // the tag is hidden further down.
            if (FcrRoomControlManager.getRoomControlType(roomId) == FcrRoomControlType.MAIN_ROOM) {
                val mainRoomControl = roomControl as? FcrMainRoomControl
                val list = mainRoomControl?.getInterpreterControl()?.getInterpreterUserList()
                // Scans the interpreter list for this user. An entry with no string
                // interpreterLangCode property is skipped without showing the tag.
                list?.forEach {
                    if (it.userId == userInfo.userId) {
                        // The property is read by key path for this user id, and non-string values
                        // count as missing.
                        val lanCode = (roomControl?.getUserControl()?.getUserPropertiesByKeyPath(
                            "interpreterLangCode", userInfo.userId
                        ) as? String) ?: return@forEach
                        val language = FcrLanguage.getLanguage(lanCode)
                        binding.interpreter.root.isVisible = true
                        binding.interpreter.tvTargetLanguage.text =
                            FcrInterpreterConstants.fetchLanguageAbbreviation(language, binding.root.context.resources)
                        isInterpreter = true

                    }
                }
            }

            // With no tags, the name may use two lines; with any tag shown, the name is limited to
            // one line.
            if (!isHost && !isCoHost && !isInterpreter) {
                binding.llMemberMarks.isVisible = false
                binding.tvMemberName.maxLines = 2
            } else {
                binding.llMemberMarks.isVisible = true
                binding.tvMemberName.maxLines = 1
            }

            // Hides an interpreter tag that a recycled holder may still show from its previous
            // member.
            if (!isInterpreter) {
                binding.interpreter.root.isVisible = false
            }
        }

        /**
         * Chooses among three audio layouts: app audio (SOFT_WARE), phone audio (HARD_WARE), and
         * any other device state. The phone animation is stopped whenever it is not the one shown.
         */
        private fun setupAudioMediaState(model: FcrUIMemberData) {
            val context = itemView.context

            // App audio shows the audio icon frame. It is green with a live volume meter when on,
            // and red with the mute icon when off.
            if (model.audioDevice == MediaDeviceType.SOFT_WARE) {
                // Stops a phone animation left running on this recycled row before it is hidden.
                val anim = binding.ivMemberMobile.background as? AnimationDrawable
                anim?.stop()
                binding.flMemberMobile.isVisible = false
                binding.flMemberAudio.isVisible = true
                if (model.isAudioOn) {
                    binding.sivMemberAudioColor.setBackgroundColor(context.getColor(R.color.fcr_ui_scene_ramp_green6))
                    binding.ivMemberAudioState.isVisible = false
                    binding.avvMemberAudioVolume.isVisible = true
                } else {
                    binding.sivMemberAudioColor.setBackgroundColor(context.getColor(R.color.fcr_ui_scene_ramp_red6))
                    binding.ivMemberAudioState.setImageResource(R.mipmap.fcr_nomute)
                    binding.ivMemberAudioState.setTintColor(R.color.fcr_ui_scene_white10)
                    binding.ivMemberAudioState.isVisible = true
                    binding.avvMemberAudioVolume.isVisible = false
                }
            } else if (model.audioDevice == MediaDeviceType.HARD_WARE) {
                // Phone audio shows the phone icon frame instead of the app audio frame.
                binding.flMemberMobile.isVisible = true
                binding.flMemberAudio.isVisible = false
                if (model.isAudioOn) {
                    // Clearing the image lets the animated background show through.
                    binding.ivMemberMobile.setImageResource(0)
                    binding.ivMemberMobile.setBackgroundResource(R.drawable.fcr_members_item_mobile_on)
                    // The background set just above is the animation drawable that is started
                    // here.
                    val anim = binding.ivMemberMobile.background as AnimationDrawable
                    anim.start()
                    binding.sivMemberMobileColor.setBackgroundColor(context.getColor(R.color.fcr_ui_scene_ramp_green6))
                } else {
                    val anim = binding.ivMemberMobile.background as? AnimationDrawable
                    anim?.stop()
                    // The animation background is removed and replaced with the silent-phone
                    // image.
                    binding.ivMemberMobile.setBackgroundResource(0)
                    binding.ivMemberMobile.setImageResource(R.mipmap.fcr_phonecall_silence)
                    binding.sivMemberMobileColor.setBackgroundColor(context.getColor(R.color.fcr_ui_scene_ramp_red6))
                    binding.ivMemberMobile.setTintColor(R.color.fcr_ui_scene_white10)
                }
            } else {
                // For any other device state, the row shows the crash icon on a neutral color and
                // hides the meter.
                val anim = binding.ivMemberMobile.background as? AnimationDrawable
                anim?.stop()
                binding.flMemberMobile.isVisible = false
                binding.flMemberAudio.isVisible = true
                binding.sivMemberAudioColor.setBackgroundColor(context.getColor(R.color.fcr_ui_scene_btn2))
                binding.ivMemberAudioState.setImageResource(R.mipmap.fcr_mutecrash)
                binding.ivMemberAudioState.setTintColor(R.color.fcr_ui_scene_icontext2)
                binding.ivMemberAudioState.isVisible = true
                binding.avvMemberAudioVolume.isVisible = false
            }
        }

        /**
         * Only NONE, H.323 and SIP members show a video icon. Its state is picked in this order:
         * ERROR first, then on, then off.
         */
        private fun setupVideoMediaState(model: FcrUIMemberData) {
            val context = itemView.context

            // 根据用户类型设置视频状态显示
            when (model.userInfo.connectorType) {
                // Device-based members (H.323 and SIP) use the same video states as app users.
                AgoraRteRoomConnectorType.NONE,
                AgoraRteRoomConnectorType.H323,
                AgoraRteRoomConnectorType.SIP-> {
                    // 普通用户和专业设备都显示视频图标
                    binding.flMemberVideo.isVisible = true
                    // An ERROR device shows the camera crash icon even if isVideoOn is true.
                    if (model.videoDevice == MediaDeviceType.ERROR) {
                        binding.sivMemberVideoColor.setBackgroundColor(context.getColor(R.color.fcr_ui_scene_btn2))
                        binding.ivMemberVideo.setImageResource(R.mipmap.fcr_cameracrash)
                        binding.ivMemberVideo.setTintColor(R.color.fcr_ui_scene_icontext2)
                    } else if (model.isVideoOn) {
                        binding.sivMemberVideoColor.setBackgroundColor(context.getColor(R.color.fcr_ui_scene_ramp_purple6))
                        binding.ivMemberVideo.setImageResource(R.mipmap.fcr_camera)
                        binding.ivMemberVideo.setTintColor(R.color.fcr_ui_scene_white10)
                    } else {
                        binding.sivMemberVideoColor.setBackgroundColor(context.getColor(R.color.fcr_ui_scene_ramp_red6))
                        binding.ivMemberVideo.setImageResource(R.mipmap.fcr_cameraoff1)
                        binding.ivMemberVideo.setTintColor(R.color.fcr_ui_scene_white10)
                    }
                }
                // Phone members never show a video icon.
                AgoraRteRoomConnectorType.PSTN -> {
                    // PSTN用户不显示视频图标
                    binding.flMemberVideo.isVisible = false
                }
                else -> {}
            }
        }
    }
}
