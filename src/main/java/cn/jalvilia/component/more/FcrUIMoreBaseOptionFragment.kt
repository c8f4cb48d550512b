/*
 * Shows a room's "more" panel as a four-column grid of option tiles plus a host-only section, and
 * sends each tile tap to chat, cloud recording, interpreter, beauty/background, window layout or
 * audio actions. An inner RecyclerView adapter owns the tile list. insert keeps that list ordered
 * by each type's numeric value. Update methods rebuild single tiles from the permission,
 * recording, board, interpreter and audio state read through the room provider. setupView creates
 * the adapter and seeds the fixed tiles, then runs those updates and registers user,
 * cloud-recording and whiteboard observers that re-run them on change. onDestroyView removes the
 * observers again, and actions that finish or open another screen call onDismissListener so the
 * host can close the panel.
 */
package cn.jalvilia.component.more

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.component.beauty.fragment.FcrUIBeautyBackgroundFragment
import cn.jalvilia.component.cloudrecord.FcrCloudRecordUIControllerFactory
import cn.jalvilia.component.helper.FcrChatUIHelper
import cn.jalvilia.component.members.FcrUIMediaCtrlUtil
import cn.jalvilia.component.members.FcrUIMembersMuteAllDialog
import cn.jalvilia.interpreter.FcrInterpreterSettingFragment
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrMoreBaseOptionsFragmentBinding
import cn.jalvilia.ui.databinding.FcrMoreOptionsItemLayoutBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.room.FcrRoomControlType
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.utils.setTintColor
import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.board.FcrWhiteboardObserver
import io.agora.agoracore.core2.control.board.bean.FcrBoardInactiveReason
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeControl
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

/**
 * onClickSecurity runs when the security row is tapped; when it is null, that tap does nothing.
 */
class FcrUIMoreBaseOptionFragment(private val onClickSecurity:(()->Unit)? = null)
    : FcrBizBindingFragment<FcrMoreBaseOptionsFragmentBinding>() {

    companion object {
        const val TAG = "FcrUIMoreBaseOptionFragment"
    }

    /**
     * Display state of one tile. type identifies the tile for lookup, update and sorting. The
     * tints are color resource ids, and imageForeground, when non-null, is drawn over the
     * background icon. The fragment's update methods check hasOptionItemType before inserting, so
     * they do not add a type twice.
     */
    internal data class OptionItemModel(val type:OptionItemType,
                                        var imageBackground:Int,
                                        var title:String,
                                        var enabled:Boolean = true,
                                        var imageForeground:Int? = null,
                                        var imageForegroundTint:Int = R.color.fcr_ui_scene_icontext5,
                                        var imageBackgroundTint:Int = R.color.fcr_ui_scene_icontext5)

    /**
     * value sets the on-screen order because insert sorts by it: RECORD(1) lands between CHAT(0)
     * and BEAUTY(3). Renumbering entries reorders the grid.
     */
    internal enum class OptionItemType(val value:Int) {
        CHAT(0),
        RECORD(1),
        INTERPRETER(2),
        BEAUTY(3),
        DISCONNECT_AUDIO_OPTION(4),
        CONNECT_AUDIO_OPTION(5),
        WINDOW_STYLE(6),
        SITES(7),
        MINI_MEETING(8),
        SHARE(9)

    }

    private class OptionItemViewHolder(val binding: FcrMoreOptionsItemLayoutBinding): RecyclerView.ViewHolder(binding.root)

    private class OptionItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds the dp_20 dimension above every tile, including the first row, which gives the
            // vertical gap between grid rows.
            outRect.top = context.resources.getDimensionPixelOffset(R.dimen.dp_20)
        }
    }

    /**
     * Holds the mutable tile list and the chat unread count. Every mutation goes through these
     * methods so the matching notify call is issued. onClickItem only receives taps on enabled
     * tiles.
     */
    private class OptionsListAdapter(private val context: Context,
                                     private val roomId: String,
                                     val onClickItem:((OptionItemModel)->Unit)?) : RecyclerView.Adapter<OptionItemViewHolder>() {
        /**
         * Unread chat count, drawn as a badge on the CHAT tile only.
         */
        private var redDotNum: Int = 0
        private var dataList: MutableList<OptionItemModel> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionItemViewHolder {
            val binding = FcrMoreOptionsItemLayoutBinding.inflate(
                LayoutInflater.from(context)
            )
            return OptionItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: OptionItemViewHolder, position: Int) {
            val optionItem = dataList.get(position)

            // Enabled tiles get the normal text color and disabled ones the dimmed icontext3
            // color.
            if (optionItem.enabled) {
                holder.binding.ivMoreOptionBackground.setTintColor(R.color.fcr_ui_scene_icontext5)
                holder.binding.tvMoreOption.setTextColor(
                    holder.binding.root.context.getColor(R.color.fcr_ui_scene_icontext1)
                )
            } else {
                holder.binding.ivMoreOptionBackground.setTintColor(R.color.fcr_ui_scene_icontext3)
                holder.binding.tvMoreOption.setTextColor(
                    holder.binding.root.context.getColor(R.color.fcr_ui_scene_icontext3)
                )
            }
            // Holders are recycled, so a tile without a foreground must clear the image; otherwise
            // it keeps the icon of the tile previously bound to this holder.
            optionItem.imageForeground?.let {
                holder.binding.ivMoreOptionForeground.setImageResource(it)
                holder.binding.ivMoreOptionForeground.setTintColor(optionItem.imageForegroundTint)
            } ?: run {
                holder.binding.ivMoreOptionForeground.setImageDrawable(null)
            }

            holder.binding.ivMoreOptionBackground.setImageResource(optionItem.imageBackground)
            holder.binding.tvMoreOption.text = optionItem.title
            // The listener captures this bind's model. A tap on a disabled tile never reaches
            // onClickItem, and only WINDOW_STYLE explains the refusal with a toast.
            holder.binding.flMoreOption.setOnClickListener {
                if (optionItem.enabled) {
                    onClickItem?.invoke(optionItem)
                } else {
                    when(optionItem.type) {
                        OptionItemType.WINDOW_STYLE -> {
                            FcrToast.normal(R.string.fmt_screenshare_disablelayout_while_share)
                        }
                        else -> {}
                    }
                }
            }

            // This runs after the enabled branch, so the model's imageBackgroundTint is the last
            // tint applied to the background. updateAdapterAudioOption uses it to dim the audio
            // tile when disabling it.
            holder.binding.ivMoreOptionBackground.setTintColor(optionItem.imageBackgroundTint)

            // Badge example: 0 hides it, 7 shows "7", and 150 shows "···" because counts above 99
            // are collapsed. Other tiles always hide the badge, since the holder may have shown a
            // CHAT tile before.
            if (optionItem.type == OptionItemType.CHAT) {
                holder.binding.tvMoreRedDot.visibility = if (redDotNum > 0) View.VISIBLE else View.GONE
                holder.binding.tvMoreRedDot.text = if (redDotNum > 99) "···" else redDotNum.toString()
            } else {
                holder.binding.tvMoreRedDot.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Replaces the whole list in the given order without sorting, so callers pass a list
         * already ordered by type value.
         */
        fun refresh(list: List<OptionItemModel>) {
            dataList.clear()
            dataList.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Stores the count and rebinds only the first CHAT tile. Any later bind of that tile also
         * reads the stored count.
         */
        fun updateChatRedDot(num: Int) {
            redDotNum = num
            notifyItemChanged(dataList.indexOfFirst { it.type == OptionItemType.CHAT })
        }

        fun hasOptionItemType(type: OptionItemType):Boolean {
            return dataList.any { it.type == type }
        }
        /**
         * Places the item at index exactly as given, without the type-value sort that insert
         * applies. index must lie within 0..size.
         */
        fun insertItem(index:Int, optionItem: OptionItemModel) {
            dataList.add(index, optionItem)
            notifyItemInserted(index)
        }
        /**
         * Appends the item and sorts by type value. It then redraws everything, since the new
         * item's final position is not tracked.
         */
        fun insert(optionItem: OptionItemModel) {
            dataList.add(optionItem)
            sort()
            notifyDataSetChanged()
        }
        private fun sort() {
            dataList.sortBy { it.type.value }
        }
        /**
         * Swaps in the new model for each tile of the same type and rebinds only those positions.
         * If no tile matches, nothing changes, so callers insert first when the type may be
         * missing.
         */
        fun updateItemForOptionItemModel(inputOption: OptionItemModel) {
            dataList.forEachIndexed { index, optionItemModel ->
                if (optionItemModel.type == inputOption.type){
                    dataList[index] = inputOption
                    notifyItemChanged(index)
                }
            }
        }

        /**
         * Mutates the existing model in place instead of replacing it, so its other fields are
         * kept.
         */
        fun updateItemEnable(inputType:OptionItemType, enable:Boolean) {
            dataList.forEachIndexed { index, optionItemModel ->
                if (optionItemModel.type == inputType){
                    optionItemModel.enabled = enable
                    notifyItemChanged(index)
                }
            }
        }
        /**
         * Removing a type that is not present changes nothing, but the full redraw still runs.
         */
        fun removeItemForType(type: OptionItemType) {
            dataList.removeIf { it.type == type }
            notifyDataSetChanged()
        }
    }

    /**
     * Created in setupView. The update methods and observers all touch it, so none of them may run
     * before that.
     */
    private lateinit var adapter: OptionsListAdapter

    /**
     * Set by the host and called after actions that open another screen or finish a change, so the
     * panel can be closed.
     */
    var onDismissListener:(()->Unit)? = null

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        setupView()
    }

    override fun onDestroyView() {
        // Observers are removed before the view is torn down, so their callbacks stop touching the
        // adapter and binding.
        cleanData()
        super.onDestroyView()
    }

    private fun setupView() {
        adapter = OptionsListAdapter(requireContext(), roomId) { onClickOption(it) }
        // Four tiles per row.
        binding.rvMoreOptions.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvMoreOptions.addItemDecoration(OptionItemDecoration(requireContext()))
        binding.rvMoreOptions.adapter = adapter

        // The fixed tiles are seeded in type-value order (0, 3, 4, 5). RECORD, INTERPRETER and
        // WINDOW_STYLE are added later through insert, which sorts them into place.
        val chatOption = OptionItemModel(OptionItemType.CHAT,
            R.mipmap.fcr_mobile_chat,
            resources.getString(R.string.fmt_screenshare_controlbar_button_more_chat))
        val beautyOption = OptionItemModel(OptionItemType.BEAUTY,
            R.mipmap.fcr_background2,
            resources.getString(R.string.fmt_internalsetting_beauty_background))

        val disconnectAudioOption = OptionItemModel(OptionItemType.DISCONNECT_AUDIO_OPTION,
            R.mipmap.fcr_web_connectsound_a,
            resources.getString(R.string.fmt_internalsetting_disconnect_audio))

        val connectAudioOption = OptionItemModel(OptionItemType.CONNECT_AUDIO_OPTION,
            R.mipmap.fcr_connectsound_choice,
            resources.getString(R.string.fmt_internalsetting_select_audio))
        adapter.refresh(mutableListOf(chatOption,
            beautyOption,
            disconnectAudioOption,
            connectAudioOption
        ))
        // Cached for userObserver, which reads it later. The ROOM_LOCK permission decides whether
        // the host section is shown.
        privilegeControl = getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()
        val enable = privilegeControl?.getLocalUserPermissionInfo(FcrPermissionAction.ROOM_LOCK)?.enable == true
        updateBottomView(enable)
        updateAdapterCloudRecordItems()
        updateAdapterInterpreterItems()
        updateWindowStyleItems()
        // 操作禁音等信息
        binding.llMoreSecurity.setOnClickListener {
            onClickSecurity?.invoke()
        }
        binding.tvMoreDisconnectAudio.setOnClickListener {
            onClickDisconnectAudio()
        }
        binding.llMoreMuteAll.setOnClickListener {
            onClickMuteAll()
        }
        binding.llMoreHands.setOnClickListener{
            onClickRaiseHands()
        }

        // The current unread count is applied once before observing, so the badge is correct even
        // before the LiveData emits.
        FcrChatRoomViewModel.scope {
            // 初始化一下未读数量
            adapter.updateChatRedDot(totalUnreadCount)
            totalUnreadCountLiveData.observe(this@FcrUIMoreBaseOptionFragment) {
                adapter.updateChatRedDot(it)
            }
        }

        // Registered only after the adapter and the initial tiles exist, since each callback
        // rebuilds tiles. cleanData removes these same three objects.
        getRoomProvider().getBaseRoomControl()?.getUserControl()?.addObserver(userObserver)
        getRoomProvider().getBaseRoomControl()?.addObserver(cloudObserver)
        getRoomProvider().getBaseRoomControl()?.getBoardControl()?.addObserver(boardRoomObserver)
        // The audio tile follows the device provider's LiveData, and the current state is also
        // applied right away.
        FcrUIDeviceProvider.scope {
            audioLocalStateLiveData.observe(this@FcrUIMoreBaseOptionFragment) {
                updateAdapterAudioOption(it)
            }
            updateAdapterAudioOption(getAudioLocalState())
        }
    }

    /**
     * The tile names the layout a tap would switch to, not the current one. From the big-window
     * style it offers top (portrait) or left (landscape); from any other style it offers big
     * window. onConfigurationChanged re-runs this so the label follows rotation.
     */
    private fun updateWindowStyleItems() {
        val windowStyle = FcrUISharedSettingDataSource.shared().windowStyle

        val windowStyleTips = when(windowStyle) {
            FcrUISharedSettingDataSource.WINDOW_STYLE_BIG_WINDOW -> {
                if (FcrDeviceUtils.isPortrait(requireContext())) {
                    Pair(R.mipmap.fcr_topwindows, R.string.fmt_internalsetting_room_window_top)
                } else {
                    Pair(R.mipmap.fcr_leftwindows, R.string.fmt_internalsetting_room_window_left)
                }
            }
            FcrUISharedSettingDataSource.WINDOW_STYLE_TOP_WINDOW -> {
                Pair(R.mipmap.fcr_bigwindows, R.string.fmt_internalsetting_room_window_big)
            }
            else -> {
                Pair(R.mipmap.fcr_bigwindows, R.string.fmt_internalsetting_room_window_big)
            }
        }
        val windowStyleItem = OptionItemModel(
            OptionItemType.WINDOW_STYLE,
            windowStyleTips.first,
            resources.getString(windowStyleTips.second),
            isWindowStyleEnable()
        )
        // Updating or inserting keeps a single WINDOW_STYLE tile across repeated calls.
        if (adapter.hasOptionItemType(OptionItemType.WINDOW_STYLE)) {
            adapter.updateItemForOptionItemModel(windowStyleItem)
        } else {
            adapter.insert(windowStyleItem)
        }
    }

    /**
     * Returns true when no board info exists or the board is inactive, and false only when the
     * board is active and owned by the local user. The expression reduces to !(isActive &&
     * ownerUserId == localUserId): an active board with another owner gives true.
     */
    private fun isWindowStyleEnable():Boolean {
        val boardActiveInfo = getRoomProvider().getBaseRoomControl()?.getBoardControl()?.boardActiveInfo ?: return true
        val localUser = getRoomProvider().getBaseRoomControl()?.getUserControl()?.getLocalUser()
        return !(boardActiveInfo.isActive && (!boardActiveInfo.isActive || boardActiveInfo.ownerUserId == localUser?.userId))
    }

    /**
     * Maps recording state to the tile's look. STARTED gives a stop icon tinted red with the stop
     * label, and PAUSED gives a play icon with the restore label. STARTING keeps the default icon
     * with the starting label, and any other state, including null, gives the default record icon
     * and label.
     */
    private fun updateAdapterCloudRecordItems() {
        val cloudRecordingState = getRoomProvider().getBaseRoomControl()?.getCloudRecordingState()
        var iconResourced = when(cloudRecordingState) {
            FcrRecordingState.STARTED -> R.mipmap.fcr_stop3
            FcrRecordingState.PAUSED -> R.mipmap.fcr_recording_play2
            else -> R.mipmap.fcr_cloudrecord2
        }
        var iconTint = when(cloudRecordingState) {
            FcrRecordingState.STARTED -> {
                R.color.fcr_web_ui_scene_mainicon3_red
            }
            else -> {
                R.color.fcr_ui_scene_icontext5
            }
        }

        var textResourced = when(cloudRecordingState) {
            FcrRecordingState.STARTING -> R.string.fmt_record_record_starting2
            FcrRecordingState.STARTED -> R.string.fmt_record_button_Cloudrecording_stop
            FcrRecordingState.PAUSED -> R.string.fmt_record_button_Cloudrecording_restore
            else -> R.string.fmt_record_button_Cloudrecording

        }
        val cloudRecordItem = OptionItemModel(OptionItemType.RECORD, iconResourced, resources.getString(textResourced),
            imageBackgroundTint = iconTint)
        // 有开始云录制的权限时才显示录制选项
        val canRecord = getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.RECORD_START_CLOUD_RECORDING)?.enable
        // A permission value of false or null removes the tile, so losing the permission hides it
        // on the next refresh.
        if (canRecord == true) {
            if (adapter.hasOptionItemType(OptionItemType.RECORD)) {
                adapter.updateItemForOptionItemModel(cloudRecordItem)
            } else {
                adapter.insert(cloudRecordItem)
            }
        } else {
            adapter.removeItemForType(OptionItemType.RECORD)
        }
    }
    private fun updateAdapterInterpreterItems() {
        // Only rooms whose control type is MAIN_ROOM get an interpreter tile. For any other room
        // the method logs and leaves the list untouched.
        if (FcrRoomControlManager.getRoomControlType(roomId) != FcrRoomControlType.MAIN_ROOM) {
            LogX.w(tag, "${FcrRoomControlManager.getRoomControlType(roomId)} not support interpreter")
            return
        }
        val roomControl =  getRoomProvider().getRoomControl()
        // If the room control is not a FcrMainRoomControl, state stays null and the off icon is
        // used.
        val mainRoomControl = roomControl as? FcrMainRoomControl
        val interpreterControl = mainRoomControl?.getInterpreterControl()
        val state = interpreterControl?.getState()
        val interpreterIcon = if (state?.enable == true) R.mipmap.fcr_simultaneousinterpretation_on else R.mipmap.fcr_simultaneousinterpretation_off
        val interpretItem = OptionItemModel(OptionItemType.INTERPRETER, interpreterIcon, resources.getString(R.string.fmt_interpretation_mobile_setting_controller_option_interpret))

        // 翻译权限
        val interpreterStartPrivilege = getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.INTERPRETER_START)
        // Same show, update or remove pattern as recording, driven by the INTERPRETER_START
        // permission.
        if (interpreterStartPrivilege?.enable == true) {
            if (adapter.hasOptionItemType(OptionItemType.INTERPRETER)) {
                adapter.updateItemForOptionItemModel(interpretItem)
            } else {
                adapter.insert(interpretItem)
            }
        } else {
            adapter.removeItemForType(OptionItemType.INTERPRETER)
        }
    }

    /**
     * Rebuilds the disconnect-audio tile from the device audio state. CONNECTED enables it with a
     * red foreground, and DISCONNECTED or ERROR disable it with dimmed tints. Any other state also
     * disables it and falls back to the icontext5 tints through the elvis operators. Only the
     * DISCONNECT_AUDIO_OPTION tile is replaced; the connect tile stays as seeded.
     */
    internal fun updateAdapterAudioOption(state: FcrAudioVideoState) {
        val (enable, foregroundTint, backgroundTint) = when(state){
            FcrAudioVideoState.CONNECTED -> {
                Triple(true, R.color.fcr_ui_scene_ramp_red6, R.color.fcr_ui_scene_icontext5)
            }
            FcrAudioVideoState.DISCONNECTED,
            FcrAudioVideoState.ERROR -> {
                // 不能点击
                Triple(false, R.color.fcr_ui_scene_icontext3, R.color.fcr_ui_scene_icontext3)
            }
            else -> Triple(false, null, null)
        }

        // Holds the background icon, foreground icon and label id, read as first, second and
        // third.
        val resource = Triple(R.mipmap.fcr_web_connectsound_a, R.mipmap.fcr_web_connectsound_off2, R.string.fmt_internalsetting_disconnect_audio)
        val item = OptionItemModel(OptionItemType.DISCONNECT_AUDIO_OPTION, resource.first, resources.getString(resource.third), enable,
            resource.second, foregroundTint ?: R.color.fcr_ui_scene_icontext5, backgroundTint ?: R.color.fcr_ui_scene_icontext5)
        adapter.updateItemForOptionItemModel(item)
    }

    /**
     * Shows or hides the separator and the host function row together.
     */
    private fun updateBottomView(hostPrivilege:Boolean){
        binding.vMoreBottomSep.isVisible = hostPrivilege
        binding.llMoreHostFunc.isVisible = hostPrivilege
    }

    private fun cleanData(){
        getRoomProvider().getBaseRoomControl()?.getUserControl()?.removeObserver(userObserver)
        getRoomProvider().getBaseRoomControl()?.removeObserver(cloudObserver)
        getRoomProvider().getBaseRoomControl()?.getBoardControl()?.removeObserver(boardRoomObserver)
    }

    /**
     * Receives only enabled tiles from the adapter. CHAT and BEAUTY dismiss the panel, BEAUTY
     * doing so before showing its fragment. RECORD always dismisses inside its handler, and
     * WINDOW_STYLE only when it actually switches. INTERPRETER and the audio options leave the
     * panel open.
     */
    private fun onClickOption(optionItem: OptionItemModel){
        when (optionItem.type) {
            OptionItemType.CHAT -> {
                FcrChatRoomViewModel.scope {
                    FcrChatUIHelper.showChatUI(requireActivity(), getChatTargetUser(roomId), roomId, getRoomProvider())
                }
                onDismissListener?.invoke()
            }
            OptionItemType.RECORD -> {
                cloudRecordClick()
            }
            OptionItemType.BEAUTY -> {
                onDismissListener?.invoke()
                FcrUIBeautyBackgroundFragment.show(requireActivity(),
                    R.id.fragment_container,
                    coreEngine,
                    roomId = roomId)
            }
            OptionItemType.WINDOW_STYLE -> {
                // Rechecked against the current board state at tap time, independently of the
                // tile's stored enabled flag.
                if (isWindowStyleEnable()) {
                    switchWindowStyle()
                } else {
                    FcrToast.normal(R.string.fmt_internalsetting_room_window_tip)
                }

            }
            OptionItemType.INTERPRETER -> {
                FcrFragmentHelper.show(requireActivity(),
                    R.id.fragment_container,
                    FcrFragmentHelper.bindRoomId(FcrInterpreterSettingFragment(), roomId))
            }
            OptionItemType.CONNECT_AUDIO_OPTION -> {
                FcrUIDeviceProvider.scope {
                    preConnectAudio(requireActivity())
                }
            }
            OptionItemType.DISCONNECT_AUDIO_OPTION -> {
                FcrUIDeviceProvider.scope {
                    disconnectAudio()
                }
            }
            else -> {}
        }
    }

    /**
     * Moves the recording on through the default controller: STOPPED starts it, STARTED requests a
     * stop and PAUSED resumes it. Other states only log. Once a room control exists, the panel is
     * dismissed in every case.
     */
    private fun cloudRecordClick() {
        val roomControl = getRoomProvider().getBaseRoomControl() ?: return
        when(roomControl.getCloudRecordingState()) {
            FcrRecordingState.STOPPED -> {
                FcrCloudRecordUIControllerFactory.getDefaultController(getRoomProvider())?.start()
            }
            FcrRecordingState.STARTED -> {
                FcrCloudRecordUIControllerFactory.getDefaultController(getRoomProvider())?.requestStop()
            }
            FcrRecordingState.PAUSED -> {
                FcrCloudRecordUIControllerFactory.getDefaultController(getRoomProvider())?.resume()
            }
            else -> LogX.i("未处理状态")
        }
        onDismissListener?.invoke()
    }

    /**
     * Toggles between the two styles: big window goes to top window, and any other value goes to
     * big window. The toast fills the switched template with the new style's name, using left
     * instead of top in landscape.
     */
    private fun switchWindowStyle() {
        if (FcrUISharedSettingDataSource.shared().windowStyle ==
            FcrUISharedSettingDataSource.WINDOW_STYLE_BIG_WINDOW) {
            FcrUISharedSettingDataSource.shared().windowStyle =
                FcrUISharedSettingDataSource.WINDOW_STYLE_TOP_WINDOW
            val template = resources.getString(R.string.fmt_internalsetting_room_window_switched)
            val strTarget = if (FcrDeviceUtils.isPortrait(requireContext())) {
                resources.getString(R.string.fmt_internalsetting_room_window_top)
            } else {
                resources.getString(R.string.fmt_internalsetting_room_window_left)
            }
            FcrToast.normal(String.format(template, strTarget))
        } else {
            FcrUISharedSettingDataSource.shared().windowStyle =
                FcrUISharedSettingDataSource.WINDOW_STYLE_BIG_WINDOW
            val template = resources.getString(R.string.fmt_internalsetting_room_window_switched)
            FcrToast.normal(String.format(template, resources.getString(R.string.fmt_internalsetting_room_window_big)))
        }
        onDismissListener?.invoke()

    }

    private fun onClickDisconnectAudio() {
    }

    private fun onClickMuteAll() {
        // Opens the mute-all dialog pre-filled with the current join-muted and start-audio
        // security flags, each taken as false when absent. On confirm it sends join-muted to
        // participants and co-hosts and start-audio to participants only, then closes all audio in
        // the room. The request results are not acted on.
        val privilegeControl = getRoomProvider().getBaseRoomControl()?.getPrivilegeControl() ?: return
        val joinMuted = (privilegeControl.getSecurityInfo(FcrSecurityAction.JOIN_WITH_MUTE_AUDIO)?.enable) ?: false
        val startAudio = (privilegeControl.getSecurityInfo(FcrSecurityAction.START_AUDIO)?.enable) ?: false
        FcrUIMembersMuteAllDialog(requireContext(), joinMuted, startAudio,
            { allowJoinMuted: Boolean, allowMicUseable: Boolean ->
                getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.allowJoinWithMutedAudio(allowJoinMuted,
                    arrayOf(FcrTargetUserType.PARTICIPANT, FcrTargetUserType.CO_HOST),
                    object : FcrCallback<HttpBaseRes<Any>> {
                        override fun onSuccess(res: HttpBaseRes<Any>?) {}
                        override fun onFailure(error: AgoraRteError) {}
                    }
                )
                getRoomProvider().getBaseRoomControl()?.getPrivilegeControl()?.allowStartAudio(allowMicUseable,
                    arrayOf(FcrTargetUserType.PARTICIPANT),
                    object : FcrCallback<HttpBaseRes<Any>> {
                        override fun onSuccess(res: HttpBaseRes<Any>?) {}
                        override fun onFailure(error: AgoraRteError) {}
                    })
                FcrUIMediaCtrlUtil.closeAllAudioMedia(roomId) {}
            }).show()
    }
    private fun onClickRaiseHands() {
    }


    /**
     * Set in setupView and reused by userObserver without being read again.
     */
    private var privilegeControl: FcrPrivilegeControl? = null
    /**
     * Reacts only when the local user is among the modified users. It then re-evaluates the host
     * section, recording tile and interpreter tile, since all three depend on the local user's
     * permissions.
     */
    private val userObserver = object : FcrUserObserver() {
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            val originLocalUser = getRoomProvider().getBaseRoomControl()?.getUserControl()?.getLocalUser()
            for (info in event.modifiedUser) {
                if (originLocalUser?.userId == info.userId) {
                    val localHostEnable = privilegeControl?.getLocalUserPermissionInfo(FcrPermissionAction.ROOM_LOCK)?.enable == true
                    updateBottomView(localHostEnable)
                    updateAdapterCloudRecordItems()
                    updateAdapterInterpreterItems()

                }
            }
        }
    }

    /**
     * Every recording state change rebuilds the RECORD tile from getCloudRecordingState rather
     * than from the passed state.
     */
    private val cloudObserver = object : FcrBaseRoomObserver {
        override fun onCloudRecordingStateUpdated(
            roomId: String,
            state: FcrRecordingState
        ) {
            super.onCloudRecordingStateUpdated(roomId, state)
            updateAdapterCloudRecordItems()
        }
    }


    /**
     * Keeps the WINDOW_STYLE tile's enabled flag in step with the board. The tile is disabled
     * while the active board's owner id equals the engine config user id, and enabled again when
     * the board goes inactive.
     */
    private val boardRoomObserver = object : FcrWhiteboardObserver() {
        override fun onActive(ownerId: String, operatorUser: AgoraBaseUserInfo?) {
            super.onActive(ownerId, operatorUser)
            adapter.updateItemEnable(OptionItemType.WINDOW_STYLE, ownerId != coreEngine.config.userId)
        }

        override fun onInactive(
            reason: FcrBoardInactiveReason,
            operatorUser: AgoraBaseUserInfo?
        ) {
            super.onInactive(reason, operatorUser)
            adapter.updateItemEnable(OptionItemType.WINDOW_STYLE, true)
        }

    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrMoreBaseOptionsFragmentBinding {
        // attachToParent is false; the returned root is attached by the fragment framework.
        return FcrMoreBaseOptionsFragmentBinding.inflate(inflater, container, false)
    }

    override fun getActivityPage(): FragmentActivity {
        return requireActivity()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reads the lateinit adapter, which exists only after setupView has run.
        updateWindowStyleItems()
    }
}
