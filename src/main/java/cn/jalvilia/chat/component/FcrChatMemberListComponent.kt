/*
 * Shows a searchable list of chat members from which the local user picks a private chat target
 * for one room. A chat view model supplies the room id and a live member list. An observer copies
 * each new list into the component, and the inner adapter then filters it by waiting-room rules
 * and draws the avatars, role badges, checked target and search highlight. Selecting a row stores
 * the target through FcrChatRoomViewModel and closes the panel through the back or cancel
 * callback. setViewModel must be called before initView, since setupView reads the view model; the
 * observer added there is removed when the view leaves the window.
 */
package cn.jalvilia.chat.component

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.chat.data.MemberItemModel
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.more.FcrUIChatLimit
import cn.jalvilia.ui.databinding.FcrChatMemberListComponentBinding
import cn.jalvilia.ui.databinding.FcrLeaveListItemLayoutBinding
import cn.jalvilia.utils.isInWaitingRoomUI
import cn.jalvilia.utils.isWaitingRoomPrivilege
import cn.jalvilia.utils.rooIdIsWaitingRoom
import cn.jalvilia.utils.waitingRoomControl
import cn.jalvilia.utils.waitingRoomTargetRolesString
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.log.LogX
import java.util.Locale

class FcrChatMemberListComponent(context: Context) : FcrBaseComponent(context) {

    private val binding =
        FcrChatMemberListComponentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reading this before setViewModel throws UninitializedPropertyAccessException, so setupView
     * depends on setViewModel having run first.
     */
    private lateinit var chatViewModel: FcrChatMsgViewModel

    fun setViewModel(viewModel: FcrChatMsgViewModel) {
        this.chatViewModel = viewModel
    }

    var onCancelClickListener: (() -> Unit)? = null

    var onBackListener: (() -> Unit)? = null

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        setupView()
    }

    private lateinit var adapter: MemberListAdapter
    /**
     * Holds the last list the observer accepted; searches always filter this list, not the
     * adapter's already filtered one.
     */
    private var membersList: List<MemberItemModel> = ArrayList()
    /**
     * True while the search text is non-empty; it decides whether a new member list is shown in
     * full or filtered again by the query.
     */
    private var isSearching: Boolean = false

    private fun setupView() {
        // Picking a row closes the panel: through the back callback when the back-up card is
        // shown, otherwise through cancel.
        adapter = MemberListAdapter(context, chatViewModel.roomId) {
            if (isShowBackup) {
                onBackListener?.invoke()
            } else {
                onCancelClickListener?.invoke()
            }
        }
        binding.rvLeaveList.layoutManager = LinearLayoutManager(context)
        binding.rvLeaveList.adapter = adapter
        // Each text change filters again, so the list follows the search box as the user types.
        binding.fcrLeaveSearch.setTextChangedListener {
            searchString(it)
        }
        binding.cvChatPrivate.setOnClickListener {
            onBackListener?.invoke()
        }
        binding.ivLeaveCancel.setOnClickListener {
            if (isShowBackup) {
                onCancelClickListener?.invoke()
            } else {
                onCancelClickListener?.invoke()
            }
        }
        // observeForever is not tied to any lifecycle, so the observer stays active until it is
        // removed in onDetachedFromWindow.
        chatViewModel.privateMemberList.observeForever(privateMemberListObserver)
    }

    private val privateMemberListObserver = Observer<List<MemberItemModel>> {

        // For a non-host under the LIMIT chat type, the panel closes and the new list is dropped,
        // so membersList keeps its previous value.
        if (chatViewModel.chatPermissionLimitType == FcrUIChatLimit.LimitType.LIMIT) {
            if (!chatViewModel.isLocalUserHost()) {
                if (isShowBackup) {
                    onBackListener?.invoke()
                } else {
                    onCancelClickListener?.invoke()
                }
                return@Observer
            }
        }
        // Copies the incoming list, so searches work on a snapshot taken at this moment.
        membersList = it.toMutableList()
        updateMembersVisible()
        // When not searching, this runs after updateMembersVisible, so the adapter ends on the full
        // list with an empty highlight string. While searching, the query is applied to the new list.
        if (isSearching) searchString(binding.fcrLeaveSearch.getText()) else adapter.refresh(membersList, "")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        chatViewModel.privateMemberList.removeObserver(privateMemberListObserver)
    }

    private var isShowBackup: Boolean = false
    /**
     * Picks which callback a row selection uses and shows the private chat card only when back is
     * true.
     */
    fun setShowBackUp(back: Boolean) {
        isShowBackup = back
        binding.cvChatPrivate.visibility = if (back) View.VISIBLE else View.GONE
    }

    /**
     * For example, with members Alice and Bob and the query "AL", only "alice" contains "al", so
     * the adapter gets [Alice] with "AL" as the highlight and the empty view is hidden. An empty
     * query ends the search and shows the full list again.
     */
    private fun searchString(str: String) {
        if (str.isNotEmpty()) {
            isSearching = true
            val searchMembers = membersList.filter {
                it.userInfo.userName.lowercase(Locale.ROOT)
                    .contains(str.lowercase(Locale.ROOT))
            }
            adapter.refresh(searchMembers, str)
            binding.vLeaveEmpty.root.visibility =
                if (searchMembers.isEmpty()) View.VISIBLE else View.GONE
        } else {
            isSearching = false
            updateMembersVisible()
        }
    }

    /**
     * Does nothing while a search is running, so a filtered result is not replaced by the full
     * list.
     */
    private fun updateMembersVisible() {
        if (!isSearching) {
            binding.vLeaveEmpty.root.visibility =
                if (membersList.isEmpty()) View.VISIBLE else View.GONE
            adapter.refresh(membersList, binding.fcrLeaveSearch.getText())
        }
    }

    /**
     * Keeps the row's binding so onBindViewHolder can reach its views without looking them up.
     */
    private class UserItemViewHolder(val binding: FcrLeaveListItemLayoutBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView)

    private class MemberListAdapter(
        private val context: Context,
        private val roomId: String,
        private val onSelectItem: (() -> Unit)? = null
    ) : RecyclerView.Adapter<UserItemViewHolder>() {
        companion object {
            private val TAG = MemberListAdapter::class.java.simpleName
        }

        /**
         * The list after the waiting-room filters in refresh; positions in onBindViewHolder index
         * into it.
         */
        private var dataList = listOf<MemberItemModel>()

        /**
         * Null until the first refresh, so rows bound before then get no highlight.
         */
        var searchName: String? = null

        /**
         * Returns null when no chat target is set for this room; the target is read fresh on every
         * call.
         */
        private fun getSelectedMember(): MemberItemModel? {
            return FcrChatRoomViewModel.scope {
                getChatTargetLivedata(roomId).value?.let {
                    FcrChatRoomViewModel.transformUserInfoToMemberData(it, context, true)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserItemViewHolder {
            val inflater = LayoutInflater.from(context)
            // The row is inflated without a parent, so its root gets explicit layout params to
            // fill the list's width.
            val binding = FcrLeaveListItemLayoutBinding.inflate(inflater)
            val container = binding.root
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return UserItemViewHolder(binding, container)
        }

        override fun onBindViewHolder(holder: UserItemViewHolder, position: Int) {
            val model = dataList[position]
            val userInfo = model.userInfo
            val binding = holder.binding
            // The "All" entry shows a group icon on the brand colour in place of initials.
            if (userInfo.userName == "All") {
                binding.tvLeaveAvatar.visibility = View.GONE
                binding.ivChatAllUsers.visibility = View.VISIBLE
                binding.cvLeaveAvatar.setCardBackgroundColor(
                    context.getColor(cn.jalvilia.ui.R.color.fcr_ui_scene_ramp_brand6)
                )
            } else {
                binding.tvLeaveAvatar.visibility = View.VISIBLE
                binding.ivChatAllUsers.visibility = View.GONE
                // Color.parseColor throws IllegalArgumentException if avatarColorStr cannot be
                // parsed.
                binding.cvLeaveAvatar.setCardBackgroundColor(Color.parseColor(model.avatarColorStr))
            }

            // With no target chosen, the "All" entry is checked; otherwise only the row whose
            // userId matches the target is checked.
            if (getSelectedMember() == null) {
                binding.cbLeaveSelect.isChecked = userInfo.userName == "All"
            } else {
                binding.cbLeaveSelect.isChecked = getSelectedMember()?.userInfo?.userId == userInfo.userId
            }
            binding.tvLeaveAvatar.text = model.avatarStr
            binding.tvLeaveName.text = userInfo.userName.trim()
            binding.cardHost.fcrCardHost.visibility =
                if (userInfo.role == AgoraRteRole.HOST) View.VISIBLE else View.GONE
            binding.cardCoHost.fcrCardCoHost.visibility =
                if (userInfo.role == AgoraRteRole.COHOST) View.VISIBLE else View.GONE
            // The check mark is set right away; the stored target changes in selectItemModel.
            binding.root.setOnClickListener {
                binding.cbLeaveSelect.isChecked = true
                selectItemModel(model)
            }
            val searchName = this.searchName
            if (searchName != null) {
                // Indexes are found on the untrimmed name, matching the spannable built from it.
                // For example, "Alice" with the query "li" gives start 1 and end 3, which
                // highlights "li".
                val name = userInfo.userName.lowercase(Locale.getDefault())
                val search = searchName.lowercase(Locale.getDefault())
                val spannable = SpannableString(userInfo.userName)
                val searchStart = name.indexOf(search)
                var searchEnd = searchStart + search.length
                // An empty query gives indexOf 0 and end 0, and a query not found gives indexOf -1,
                // so the method returns with no highlight. Highlighting is the last step, so
                // returning here skips nothing else.
                if (searchStart < 0 || searchEnd <= 0) return
                // Keeps the span inside the name so setSpan gets no end past its length.
                if (searchEnd > name.length) searchEnd = name.length
                spannable.setSpan(
                    BackgroundColorSpan(
                        context.getColor(
                            cn.jalvilia.ui.R.color.fcr_ui_scene_ramp_brand3
                        )
                    ), searchStart, searchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvLeaveName.text = spannable
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        fun refresh(list: List<MemberItemModel>, searchStr: String) {
            dataList = list
            // In the waiting-room UI, only hosts and co-hosts can be chosen as chat targets.
            if (isInWaitingRoomUI()) {
                dataList = dataList.filter {
                    it.userInfo.role == AgoraRteRole.HOST || it.userInfo.role == AgoraRteRole.COHOST
                }
            }

            if (isWaitingRoomPrivilege() && rooIdIsWaitingRoom(roomId)
            ) {
                val roomControl = waitingRoomControl
                // A missing room control, privilege control or permission entry counts as false.
                val privilegeSendAll = roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(
                    FcrPermissionAction.CHAT_SEND_ALL
                )?.enable ?: false
                val privilegeSendPrivate = roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(
                    FcrPermissionAction.CHAT_ALLOW_SEND_PRIVATE
                )?.enable ?: false

                LogX.i(
                    TAG,
                    "CHAT_SEND_ALL:" + roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(
                        FcrPermissionAction.CHAT_SEND_ALL
                    )?.enable
                )
                LogX.i(
                    TAG,
                    "CHAT_ALLOW_SEND_PRIVATE:" + roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(
                        FcrPermissionAction.CHAT_ALLOW_SEND_PRIVATE
                    )?.enable
                )

                LogX.i(TAG, "privilegeSendAll:$privilegeSendAll  privilegeSendPrivate:$privilegeSendPrivate")
                // Keep only members with a target role of the waiting room, or entries without a user id
                dataList = dataList.filter {
                    waitingRoomTargetRolesString.contains(it.userInfo.role.value) || it.userInfo.userId.isEmpty()
                }
            }

            // Stored before the rebind so every row bound next uses this query for its highlight.
            searchName = searchStr
            // Rebinds every row, which also updates the check marks and highlights after the
            // target or query changes.
            notifyDataSetChanged()
        }

        fun selectItemModel(itemModel: MemberItemModel) {
            // Stores the chosen user as this room's chat target, then lets the component close the
            // panel.
            FcrChatRoomViewModel.scope { setChatTargetUser(roomId, itemModel.userInfo) }
            onSelectItem?.invoke()
        }
    }

}
