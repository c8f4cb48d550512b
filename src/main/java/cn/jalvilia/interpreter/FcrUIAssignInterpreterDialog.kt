/*
 * Shows a bottom-sheet list of room members from which one user is picked as interpreter. Each
 * show() rebuilds the list from the room's current users and registers an observer that keeps it
 * in sync as users join, leave or change. dismiss() and cancel both unregister that observer.
 * Tapping a row passes that user's info to the listener and closes the sheet. Typing in the search
 * box shows a filtered copy of the list; the full list itself is never filtered.
 */
package cn.jalvilia.interpreter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jalvilia.common.FcrBaseBottomSheetDialog
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrAssignInterpreterDialogBinding
import cn.jalvilia.ui.databinding.FcrLeaveListItemLayoutBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.generateAvatar
import cn.jalvilia.utils.generateAvatarColor

import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType

/**
 * userId marks the row shown as checked, and any user whose id is in exclusionList is left out of
 * the list.
 */
class FcrUIAssignInterpreterDialog constructor(
    context: FragmentActivity,
    private val roomId: String,
    private val userId: String?,
    private val exclusionList: List<String>?,
    private val listener: (AgoraBaseUserInfo) -> Unit
) : FcrBaseBottomSheetDialog(context) {

    private lateinit var binding: FcrAssignInterpreterDialogBinding
    private lateinit var adapter: MemberListAdapter
    /**
     * The full member list in display order: a host first, then co-hosts, then everyone else in
     * arrival order.
     */
    private val membersList: MutableList<MemberItemModel> = mutableListOf()
    /**
     * While true, observer events still update membersList but do not refresh the adapter. The
     * filtered results stay on screen until the query is cleared.
     */
    private var isSearching = false

    override fun getView(): View {
        binding = FcrAssignInterpreterDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView() {
        isEnableTabletResize = true
    }

    override fun show() {
        // The list is rebuilt and the observer re-added on every show, so a reopened sheet
        // reflects the room as it is now.
        this.setupView()
        when {
            FcrDeviceUtils.isPortrait(context) -> portraitLayout()
            else -> landscapeLayout()
        }
        super.show()
    }

    override fun dismiss() {
        cleanData()
        super.dismiss()
    }

    private fun setupView() {
        // Cancelling the sheet also unregisters the observer, so closing it that way does not
        // leave it listening.
        bottomSheetDialog.setOnCancelListener { cleanData() }
        adapter = MemberListAdapter(context, onSelectItem = {
            listener.invoke(it.userInfo)
            dismiss()
        })
        binding.rvUserList.layoutManager = LinearLayoutManager(context)
        binding.rvUserList.adapter = adapter

        binding.fcrInterpreterSearch.setTextChangedListener { str ->
            searchString(str)
        }
        binding.ivInterpreterCancel.setOnClickListener { dismiss() }
        // Clearing here drops users who left while the sheet was hidden. Resetting isSearching
        // ensures the first refresh is applied.
        membersList.clear()
        isSearching = false
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getUsers()?.forEach {
            updateMember(it.value)
        }
        updateMembersVisible()
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.addObserver(userObserver)
    }

    private fun cleanData() {
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.removeObserver(userObserver)
    }

    private fun updateMembersVisible() {
        if (isSearching) return
        binding.vEmpty.root.isVisible = membersList.isEmpty()
        adapter.refresh(membersList)
    }

    private fun updateMember(userInfo: AgoraBaseUserInfo) {
        // Any existing entry is removed first, so an update re-places the user instead of
        // duplicating them. A user who no longer qualifies simply disappears.
        membersList.find { it.userInfo.userId == userInfo.userId }?.let { membersList.remove(it) }
        // Only users whose connectorType is NONE are listed.
        if (userInfo.connectorType != AgoraRteRoomConnectorType.NONE) return
        exclusionList?.forEach {
            if (userInfo.userId == it) return
        }
        val model = MemberItemModel(userInfo, userInfo.userName.generateAvatar(), userInfo.userName.generateAvatarColor(context.resources))
        // Example: with [host A, student B], adding co-host C gives [A, C, B]; with [student B] it
        // gives [C, B]. A newer co-host goes ahead of earlier co-hosts. On an empty list both
        // co-host checks fail, and the else branch appends the user.
        when {
            userInfo.role == AgoraRteRole.HOST -> membersList.add(0, model)
            userInfo.role == AgoraRteRole.COHOST && membersList.any { it.userInfo.role == AgoraRteRole.HOST } -> membersList.add(1, model)
            userInfo.role == AgoraRteRole.COHOST && membersList.any { it.userInfo.role != AgoraRteRole.HOST } -> membersList.add(0, model)
            else -> {
                membersList.add(model)
            }
        }
    }

    private fun searchString(str: String) {
        // Matching is a case-insensitive substring test on userName, so "an" matches "Ann" and
        // "JOAN".
        if (str.isNotEmpty()) {
            isSearching = true
            val filteredList = membersList.filter {
                it.userInfo.userName.lowercase().contains(str.lowercase())
            }.toMutableList()
            adapter.refresh(filteredList)
            // While searching, the empty view reflects the filtered result, not the full list.
            binding.vEmpty.root.isVisible = filteredList.isEmpty()
        } else {
            isSearching = false
            // An empty query ends search mode and shows the full list, including changes that
            // arrived during the search.
            updateMembersVisible()
        }
    }

    private val userObserver = object : FcrUserObserver() {
        override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {
            events.forEach {
                updateMember(it.modifiedUser)
            }
            updateMembersVisible()
        }

        override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
            // Users are matched by userId, so a leave event for someone never listed changes
            // nothing.
            events.forEach { event ->
                membersList.removeAll { it.userInfo.userId == event.modifiedUser.userId }
            }
            updateMembersVisible()
        }

        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            // Each modified user is re-evaluated, and the visible list is refreshed after each
            // one.
            event.modifiedUser.forEach {
                updateMember(it)
                updateMembersVisible()
            }
        }
    }

    /**
     * Lets the owner re-apply the size that matches the current orientation without reopening the
     * sheet.
     */
    fun updateScreenOrientation() {
        when {
            FcrDeviceUtils.isPortrait(context) -> portraitLayout()
            else -> landscapeLayout()
        }
    }

    private fun portraitLayout() {
        resizeViewPortrait(binding.llInterpreterSelect,
            ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.dp_490),
            ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.dp_490)
        )
    }

    private fun landscapeLayout() {
        resizeViewLandscape(binding.llInterpreterSelect,
            context.resources.getDimensionPixelSize(R.dimen.dp_375), context.resources.getDimensionPixelSize(R.dimen.dp_320),
            context.resources.getDimensionPixelSize(R.dimen.dp_375), context.resources.getDimensionPixelSize(R.dimen.dp_320)
        )
    }

    /**
     * Avatar text and colour are computed once, when the user is added or updated, not on every
     * bind.
     */
    private data class MemberItemModel(val userInfo: AgoraBaseUserInfo, val avatarStr: String, val avatarColorStr: String)

    private class UserItemViewHolder(val binding: FcrLeaveListItemLayoutBinding, itemView: View) : RecyclerView.ViewHolder(
        itemView
    )

    private inner class MemberListAdapter(
        private val context: Context,
        private val onSelectItem: ((MemberItemModel) -> Unit)? = null,
    ) : RecyclerView.Adapter<UserItemViewHolder>() {
        private var dataList: List<MemberItemModel> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserItemViewHolder {
            val binding = FcrLeaveListItemLayoutBinding.inflate(LayoutInflater.from(context))
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. They are set explicitly because the row
            // is inflated without a parent.
            val root = binding.root.also { it.layoutParams = ViewGroup.LayoutParams(-1, -2) }
            return UserItemViewHolder(binding, root)
        }

        override fun onBindViewHolder(holder: UserItemViewHolder, position: Int) {
            val model = dataList[position]
            val userInfo = model.userInfo
            holder.binding.apply {
                tvLeaveAvatar.text = model.avatarStr
                // avatarColorStr must be in a form Color.parseColor accepts.
                cvLeaveAvatar.setCardBackgroundColor(Color.parseColor(model.avatarColorStr))
                tvLeaveName.text = userInfo.userName
                cardCoHost.fcrCardCoHost.isVisible = userInfo.role == AgoraRteRole.COHOST
                cardHost.fcrCardHost.isVisible = userInfo.role == AgoraRteRole.HOST
                // The checkbox marks the user passed in as userId, not the row the user taps. A
                // tap closes the sheet through onSelectItem.
                cbLeaveSelect.isChecked = this@FcrUIAssignInterpreterDialog.userId == model.userInfo.userId
                root.setOnClickListener {
                    onSelectItem?.invoke(model)
                }
            }
        }

        override fun getItemCount(): Int = dataList.size

        @SuppressLint("NotifyDataSetChanged")
        fun refresh(members: List<MemberItemModel>) {
            // The whole dataset is swapped and every row is rebound, so there is no item-level
            // diffing.
            this.dataList = members
            notifyDataSetChanged()
        }
    }
}
