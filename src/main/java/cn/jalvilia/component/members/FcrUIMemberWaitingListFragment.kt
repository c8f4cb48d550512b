/*
 * Shows the members waiting to enter the main room, with per-row remove, admit and private-chat
 * actions and bulk remove-all and admit-all buttons. setupView builds the adapter and a member
 * data source, registers user and stream observers on the waiting-room control, and then seeds the
 * data source with the current users, streams and active board owner. Observer events change the
 * data source, and the UI is only redrawn through its onListReset callback, which runs
 * updateListVisible. The isSearching flag is shared by that path and searchString, so search
 * results stay on screen until the query is cleared. onDestroy removes the observers and cleans
 * the data source.
 */
package cn.jalvilia.component.members

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.helper.FcrChatUIHelper
import cn.jalvilia.scene.FcrSceneRoomManager
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrMemberWaitingListFragmentBinding
import cn.jalvilia.ui.databinding.FcrMemberWatingItemLayoutBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.dialog.FcrUICheckBoxDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialog
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.isWaitingRoomPrivilege
import cn.jalvilia.utils.notMe
import cn.jalvilia.utils.waitingRoomControl
import cn.jalvilia.utils.waitingRoomId
import cn.jalvilia.utils.waitingRoomTargetRolesString

import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.api.FcrWaitingRoomControl
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.rte2.cmd.bean.AgoraUserKickOutType
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedReason
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

class FcrUIMemberWaitingListFragment : FcrBizBindingFragment<FcrMemberWaitingListFragmentBinding>() {

    companion object {
        private const val TAG = "FcrUIMemberWaitingListFragment"
    }

    /**
     * Assigned in setupView after the adapter and before the observers are registered, because
     * both observers and the reset call write straight into it.
     */
    private lateinit var dataSource: FcrUIMemberListDataSource
    /**
     * Created before dataSource in setupView, because the data source's listener refreshes it from
     * onListReset.
     */
    private lateinit var adapter: WaitingMemberListAdapter
    //List Status
    private var isSearching = false

    //SDK
    private var waitingControl: FcrWaitingRoomControl? = null

    /**
     * Keeps the data source in step with users joining, leaving or changing role, using
     * eligibleUser as the gate for every change.
     */
    private val userObserver = object : FcrUserObserver() {

        // Each eligible user is added with the streams the room control for this roomId already
        // holds for that user. If the room control or its stream control is missing, an empty list
        // is passed.
        override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {
            events.forEach {
                if (it.modifiedUser.eligibleUser()) {
                    dataSource.add(
                        user = it.modifiedUser,
                        streams = FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()
                            ?.getStreamsByUserId(it.modifiedUser.userId)
                            ?: emptyList()
                    )
                }
            }
        }


        // Only eligible users are passed to delete. A user who was not eligible when leaving is
        // never looked up.
        override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
            events.forEach {
                if (it.modifiedUser.eligibleUser()) {
                    dataSource.delete(it.modifiedUser)
                }
            }
        }

        // Only ROLE changes are handled; every other reason falls into the empty else. For each
        // changed user, eligible and already listed leads to update, eligible but not listed leads
        // to add, and not eligible leads to delete. For example, a waiting participant whose role
        // moves outside the target roles is deleted.
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            super.onUserInfoUpdated(roomId, event)
            when(event.reason) {
                AgoraUserUpdatedReason.ROLE -> {
                    event.modifiedUser.forEach { model ->
                        if (model.eligibleUser()) {
                            if (dataSource.dataList.rememberListContainsUser(model)) {
                                dataSource.update(model)
                            } else {
                                //The changed user information was previously excluded from the targetRole, so it is now treated as an added event
                                dataSource.add(
                                    user = model,
                                    streams = FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()
                                        ?.getStreamsByUserId(model.userId)
                                        ?: emptyList()
                                )
                            }
                        } else {
                            // Called even when the user was never in the list, so delete must
                            // tolerate unknown users.
                            dataSource.delete(model)
                        }
                    }
                }


                else -> {}
            }
        }
    }

    /**
     * Matches on userId only, so a listed user whose role just changed still counts as present. It
     * is a linear scan over the whole list.
     */
    private fun List<FcrUIMemberData>.rememberListContainsUser(
        targetUser: AgoraBaseUserInfo
    ) : Boolean {
        return this.any { user ->
            user.userInfo.userId == targetUser.userId
        }
    }

    /**
     * Forwards every stream event to the data source without the eligibility check the user
     * observer applies. Which rows a stream affects is decided inside the data source.
     */
    private val streamObserver = object : FcrStreamObserver {

        override fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {
            event.forEach {
                dataSource.updateWithStreamAdd(it.modifiedStream)
            }
        }

        override fun onStreamsRemoved(
            roomId: String,
            event: List<AgoraRteStreamEvent>
        ) {
            event.forEach {
                dataSource.updateWithStreamRemove(it.modifiedStream)
            }
        }

        override fun onStreamsUpdated(
            roomId: String,
            event: List<AgoraRteStreamEvent>
        ) {
            event.forEach {
                dataSource.update(it.modifiedStream)
            }
        }

    }

    /**
     * Inflates with attachToParent false, because the fragment framework attaches the returned
     * root itself.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FcrMemberWaitingListFragmentBinding {
        return FcrMemberWaitingListFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        this.setupView()
    }

    /**
     * The order matters: the adapter exists before the data source whose listener uses it, and the
     * data source exists before the observers that write into it. The snapshot reset comes last.
     */
    private fun setupView() {

        // An empty click listener makes the root clickable, so taps on blank areas are consumed
        // instead of reaching views behind the panel.
        binding.root.setOnClickListener {}

        this.waitingControl = waitingRoomControl
        // The local role falls back to PARTICIPANT when there is no control or no local user.
        this.adapter = WaitingMemberListAdapter(
            context = requireContext(),
            localRole = this.waitingControl?.getUserControl()?.getLocalUser()?.role ?: AgoraRteRole.PARTICIPANT
        )

        val decoration = FcrMemberItemDecoration(requireContext())
        // The list always starts as a single column. The two-column grid is only applied from
        // onConfigurationChanged.
        binding.rvMember.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMember.addItemDecoration(decoration)
        binding.rvMember.adapter = adapter

        this.dataSource = FcrUIMemberListDataSource(
            context = requireContext(),
            roomId = this.roomId,
            listener = object : FcrUIMemberDataSourceObserver {

                override fun onListReset() {
                    // Unless a search is active, first shows the full data list, then
                    // updateListVisible narrows it to eligible users.
                    if (!isSearching) adapter.refresh(this@FcrUIMemberWaitingListFragment.dataSource.dataList)
                    updateListVisible()
                }

                // These callbacks do nothing, so incremental changes reach the screen only through
                // onListReset.
                override fun onListAdded(index: UInt) {}

                override fun onListRemoved(index: UInt) {}

                override fun onListUpdate(index: UInt) {}
            }
        )
        this.binding.tvMembersRevoke.setOnClickListener {
            this.removeAllWaitingMember()
        }
        this.binding.tvMembersApplyAudio.setOnClickListener {
            this.admitAllWaitingMember()
        }
        // Every text change re-filters. An empty query leaves search mode and restores the
        // filtered full list.
        this.binding.fcrMembersSearch.setTextChangedListener {
            this.searchString(it)
        }
        // The same observer instances are removed in onDestroy, so they must stay these fields.
        this.waitingControl?.getUserControl()?.addObserver(this.userObserver)
        this.waitingControl?.getStreamControl()?.addObserver(this.streamObserver)

        // Seeds the data source with a snapshot: the values of the user map, the stream map, and
        // the board owner's id only while the board is active.
        this.dataSource.resetList(
            users = this.waitingControl?.getUserControl()?.getUsers()?.values?.toList() ?: emptyList(),
            streams = this.waitingControl?.getStreamControl()?.getStreams() ?: emptyMap(),
            whiteBoardUserId = this.waitingControl?.getBoardControl()?.boardActiveInfo.let {
                if (it?.isActive == true) {
                    it.ownerUserId
                } else {
                    null
                }
            }
        )
    }

    /**
     * The checkbox picks the kick type: checked means FOREVER, unchecked means ONCE. The kick goes
     * by role, not by user id.
     */
    private fun removeAllWaitingMember() {
        val dialog = FcrUICheckBoxDialog(requireContext()).apply {
            setTitle(resources.getString(R.string.fmt_waitingroom_mobile_memberlist_popup_label_remove_all))
            setMessage(resources.getString(R.string.fmt_waitingroom_mobile_memberlist_popup_label_sure_to_remove_all))
            setCheckPrompt(resources
                .getString(R.string.fmt_waitingroom_mobile_memberlist_options_not_allowed))
            setBtnPosition(isVertical = true)
            setFirstButtonText(resources.getString(R.string.fmt_waitingroom_mobile_memberlist_button_cancel))
            setSecondButtonText(resources.getString(R.string.fmt_waitingroom_mobile_memberlist_button_remove_all)) // Remove all

            setFirstButtonClick {
                dismiss()
            }
            setSecondButtonClick {
                // The role list has one entry per listed row whose role is a target role, so it
                // can repeat. For example, three waiting participants give three copies of the
                // same role, and an empty list gives an empty request. A toast is shown only on
                // success, and the dialog closes right away without waiting for the result.
                waitingControl?.getUserControl()?.kickOutByUserRoles(
                    dataSource.dataList
                        .filter { waitingRoomTargetRolesString.contains(it.userInfo.role.value) }
                        .map {
                            it.userInfo.role
                        }.toCollection(ArrayList()),
                    if (isCheck()) AgoraUserKickOutType.FOREVER else AgoraUserKickOutType.ONCE,
                    object : FcrCallback<Any> {

                        override fun onSuccess(res: Any?) {
                            FcrToast.normal(R.string.fmt_waitingroom_mobile_memberlist_tips_all_removed)
                        }
                    }
                )
                dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Admits by role in the same way as remove-all, but without a checkbox. The dialog stays open
     * until the request succeeds.
     */
    private fun admitAllWaitingMember() {
        val dialog = FcrUIDialog(requireContext()).apply {
            setTitle(resources.getString(R.string.fmt_waitingroom_mobile_memberlist_popup_label_admit_all))
            setMessage(resources.getString(R.string.fmt_waitingroom_mobile_memberlist_popup_label_sure_to_admit_all))
            setBtnPosition(isVertical = true)
            setFirstButtonText(resources.getString(R.string.fmt_waitingroom_mobile_memberlist_button_cancel))
            setSecondButtonText(resources.getString(R.string.fmt_waitingroom_sidebar_popup_button_admitall)) // Admit all

            setFirstButtonClick {
                dismiss()
            }
            setSecondButtonClick {
                waitingControl?.moveToMainRoomByUserRoles(
                    dataSource.dataList
                        .filter { waitingRoomTargetRolesString.contains(it.userInfo.role.value) }
                        .map {
                            it.userInfo.role
                        }.toCollection(ArrayList()),
                    object : FcrCallback<Any> {
                        override fun onSuccess(res: Any?) {
                            FcrToast.normal(R.string.fmt_waitingroom_mobile_memberlist_tips_all_amitted)
                            // On success it closes the enclosing member panel through
                            // FcrFragmentHelper, but only while the fragment still has an
                            // activity, and then closes the dialog.
                            activity?.let { FcrFragmentHelper.dismiss(it) }
                            dismiss()
                        }
                    }
                )
            }
        }
        dialog.show()
    }


    /**
     * Eligibility is applied here rather than in the data source, so dataList can hold users who
     * are not shown.
     */
    private fun updateListVisible() {
        val list = this.dataSource.dataList.filter {
            it.userInfo.eligibleUser()
        }
        // Posted on every call, even while searching. The message carries no count, so receivers
        // must recount themselves.
        FcrMessageBus.get(roomId).post(FcrMessage("msg_waiting_room_user_count_changed"))
        // During a search the empty view and adapter are left alone, so live updates do not
        // overwrite the search results.
        if (!this.isSearching) {
            this.binding.vEmpty.root.isVisible = list.isEmpty()
            this.adapter.refresh(list)
        }
    }

    /**
     * Portrait gets one column; any other orientation gets a two-column grid.
     */
    private fun setLayoutManager() {
        if (FcrDeviceUtils.isPortrait(requireContext())) {
            binding.rvMember.layoutManager = LinearLayoutManager(requireContext())
        } else {
            binding.rvMember.layoutManager = GridLayoutManager(requireContext(), 2)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setLayoutManager()

    }

    /**
     * Searching is a case-insensitive substring match on userName among eligible users. For
     * example, "an" matches both "Ann" and "Dana". While a query is set, data changes do not
     * refresh the shown results until the text changes again.
     */
    private fun searchString(str : String) {
        if(str.isEmpty()){
            this.isSearching = false
            updateListVisible()
        }else {
            isSearching = true
            val list = dataSource.dataList.filter {
                it.userInfo.eligibleUser() && it.userInfo.userName.lowercase().contains(str.lowercase())
            }
            adapter.refresh(list)
            binding.vEmpty.root.isVisible = list.isEmpty()
        }
    }


    /**
     * Observers are removed before the data source is cleaned, so no late event writes into a
     * cleaned source.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.waitingControl?.getUserControl()?.removeObserver(this.userObserver)
        this.waitingControl?.getStreamControl()?.removeObserver(this.streamObserver)
        this.dataSource.clean()
    }

    /**
     * Declared inner so row clicks can call the fragment's removeListener, admitListener and
     * onChatWith.
     */
    private inner class WaitingMemberListAdapter(
        private val context: Context,
        private var localRole: AgoraRteRole
    ) : RecyclerView.Adapter<WaitingUserItemViewHolder>() {

        private var dataList = emptyList<FcrUIMemberData>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaitingUserItemViewHolder {
            // The row is inflated without a parent, so the root's XML layout params are lost. Full
            // width and wrap-content height are set explicitly here.
            return WaitingUserItemViewHolder(FcrMemberWatingItemLayoutBinding.inflate(LayoutInflater.from(context))).apply {
                this.itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        override fun getItemCount(): Int {
            return this.dataList.size
        }

        /**
         * The privilege check runs on every bind. Without the privilege, both the remove and the
         * admit buttons are hidden.
         */
        override fun onBindViewHolder(holder: WaitingUserItemViewHolder, position: Int) {
            val data = this.dataList[position]
            holder.setup(data)

            if (!isWaitingRoomPrivilege()) {
                holder.binding.tvRemove.isVisible = false
                holder.binding.fcrUIButton.isVisible = false
            }

            this.setupListeners(holder.binding, data)
        }

        /**
         * Listeners are rebound on every bind with that row's data, so a recycled holder always
         * acts on its current row.
         */
        private fun setupListeners(binding: FcrMemberWatingItemLayoutBinding, data: FcrUIMemberData) {
            binding.tvRemove.setOnClickListener {
                removeListener(data)
            }

            binding.fcrUIButton.setOnClickListener {
                admitListener(data)
            }

            binding.tvPrivateChat.setOnClickListener {
                onChatWith(data.userInfo)
            }
        }

        /**
         * Replaces the list reference and redraws every row. No per-item change notifications are
         * used.
         */
        fun refresh(list: List<FcrUIMemberData>) {
            this.dataList = list
            this.notifyDataSetChanged()
        }

        fun updateLocalRole(role: AgoraRteRole) {
            this.localRole = role
            this.notifyDataSetChanged()
        }

    }

    /**
     * A nested class rather than inner, so it has no reference to the fragment and only renders a
     * model.
     */
    private class WaitingUserItemViewHolder(
        val binding: FcrMemberWatingItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun setup(
            model: FcrUIMemberData
        ) {
            this.setupInfo(model)
        }

        private fun setupInfo(
            model: FcrUIMemberData
        ) {
            val context = itemView.context
            // Only NONE shows the private-chat button. PSTN gets a phone icon on green, H323 and
            // SIP get a device icon on purple, and any other connector type gets the text avatar
            // without chat.
            when (model.userInfo.connectorType) {
                AgoraRteRoomConnectorType.NONE -> {
                    binding.ivMemberAvatar.visibility = View.GONE
                    binding.tvMemberAvatar.visibility = View.VISIBLE
                    binding.tvPrivateChat.visibility = View.VISIBLE
                    binding.tvMemberAvatar.text = model.avatarStr
                    // Color.parseColor throws IllegalArgumentException if avatarColorStr is not a
                    // color string it accepts.
                    binding.cvMemberAvatar.setCardBackgroundColor(Color.parseColor(model.avatarColorStr))
                }
                AgoraRteRoomConnectorType.PSTN -> {
                    binding.tvMemberAvatar.visibility = View.GONE
                    binding.ivMemberAvatar.visibility = View.VISIBLE
                    binding.tvPrivateChat.visibility = View.GONE
                    binding.ivMemberAvatar.setImageResource(R.mipmap.fcr_phonecall2)
                    binding.cvMemberAvatar.setCardBackgroundColor(context.getColor(R.color.fcr_ui_scene_ramp_green6))
                }
                AgoraRteRoomConnectorType.H323,
                AgoraRteRoomConnectorType.SIP-> {
                    binding.tvMemberAvatar.visibility = View.GONE
                    binding.ivMemberAvatar.visibility = View.VISIBLE
                    binding.tvPrivateChat.visibility = View.GONE
                    binding.ivMemberAvatar.setImageResource(R.mipmap.fcr_sipdevice)
                    binding.cvMemberAvatar.setCardBackgroundColor(context.getColor(R.color.fcr_ui_scene_ramp_purple6))
                }
                else -> {
                    binding.ivMemberAvatar.visibility = View.GONE
                    binding.tvMemberAvatar.visibility = View.VISIBLE
                    binding.tvPrivateChat.visibility = View.GONE
                    binding.tvMemberAvatar.text = model.avatarStr
                    binding.cvMemberAvatar.setCardBackgroundColor(Color.parseColor(model.avatarColorStr))
                }
            }


            binding.tvMemberName.text = model.userInfo.userName
            // The "me" label follows isLocalUser on every bind, so recycled rows do not keep it by
            // mistake.
            binding.tvMemberNameMe.isVisible = model.isLocalUser
        }
    }

    /**
     * Removes a single user by id. The checkbox chooses FOREVER or ONCE, as in remove-all, and the
     * user name is filled into the confirmation message.
     */
    private fun removeListener(model: FcrUIMemberData) {
        val dialog = FcrUICheckBoxDialog(requireContext()).apply {
            setTitle(resources.getString(R.string.fmt_waitingroom_mobile_memberlist_popup_label_remove))
            setMessage(String.format(resources.getString(R.string.fmt_waitingroom_mobile_memberlist_popup_label_sure_remove), model.userInfo.userName))
            setCheckPrompt(resources
                .getString(R.string.fmt_waitingroom_mobile_memberlist_options_not_allowed))
            setBtnPosition(isVertical = true)
            setFirstButtonText(resources.getString(R.string.fmt_waitingroom_mobile_memberlist_button_cancel))
            setSecondButtonText(resources.getString(R.string.fmt_waitingroom_mobile_memberlist_button_remove)) // Remove

            setFirstButtonClick {
                dismiss()
            }
            setSecondButtonClick {
                // Unlike remove-all, the dialog stays open until the kick succeeds.
                waitingControl?.getUserControl()?.kickOut(
                    model.userInfo.userId,
                    if (isCheck()) AgoraUserKickOutType.FOREVER else AgoraUserKickOutType.ONCE,
                    object : FcrCallback<Any> {

                        override fun onSuccess(res: Any?) {
                            FcrToast.normal(R.string.fmt_waitingroom_mobile_memberlist_tips_removed)
                            // Like admit-all, this uses activity?.let, so it does nothing to the
                            // panel if the fragment is no longer attached when the callback
                            // arrives.
                            activity?.let { FcrFragmentHelper.dismiss(it) }
                            dismiss()
                        }
                    }
                )
            }
        }
        dialog.show()
    }

    /**
     * Admits one user by id with no confirmation. Success shows nothing, and a failure is logged
     * and toasted with the error's code and message.
     */
    private fun admitListener(model: FcrUIMemberData) {
        waitingControl?.moveToMainRoomByUserIds(
            arrayListOf(model.userInfo.userId),
            object : FcrCallback<Any> {
                override fun onSuccess(res: Any?) {
                }

                override fun onFailure(error: AgoraRteError) {
                    super.onFailure(error)
                    LogX.i(TAG, "error code:${error.code} error message:${error.message}")
                    FcrToast.alarm("error code:${error.code} error message:${error.message}")
                }
            }
        )
    }

    /**
     * Private chat is offered only when the local user's CHAT_SEND_PRIVATE permission is enabled.
     * A missing control or missing permission info counts as disabled.
     */
    private fun onChatWith(userInfo: AgoraBaseUserInfo) {
        val userLocalPrivilege = waitingControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.CHAT_SEND_PRIVATE)
        if (userLocalPrivilege?.enable ?: false) {
            // Once the permission check passes, a missing waiting-room id throws instead of
            // falling back to this fragment's roomId.
            val roomId = FcrSceneRoomManager.getWaitingRoomId() ?: throw Throwable(RuntimeException("waitingRoomId is null"))
            // The member panel is closed before the chat UI is opened for the user in the waiting
            // room.
            FcrFragmentHelper.dismiss(requireActivity())
            FcrChatUIHelper.showChatUI(requireActivity(), userInfo, roomId, getRoomProvider())
        } else {
            FcrToast.alarm(R.string.fmt_attendies_tips_chat_off)
        }
    }

    /**
     * Conditions for whether to display in the list:
     * A waiting room id is available
     * Role is one of the waiting room target roles
     * User is not the local user
     * */
    private fun AgoraBaseUserInfo.eligibleUser() = waitingRoomId.let { roomId ->
        roomId != null &&
                waitingRoomTargetRolesString.contains(this.role.value) &&
                notMe(roomId, this.userId)
    }
}
