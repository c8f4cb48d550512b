/*
 * Shows a bottom sheet where the user picks one room member and gives them the HOST role. On show,
 * the room's users are read from FcrRoomControlManager, filtered and ordered into membersList, and
 * passed to MemberListAdapter. userObserver is then registered so that joins, leaves and info
 * updates rebuild the list while the sheet is open. Search text filters membersList straight into
 * the adapter without changing it. Submit asks the user control to make the selected member HOST,
 * and the observer is removed again on dismiss or cancel.
 */
package cn.jalvilia.component.leave

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.common.FcrBaseBottomSheetDialog
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrLeaveAssignHostDialogBinding
import cn.jalvilia.ui.databinding.FcrLeaveListItemLayoutBinding
import cn.jalvilia.ui.foundation.component.FcrToast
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
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback

class FcrUILeaveAssignHostDialog(
    context: FragmentActivity,
    private val roomId: String,
    private val onSubmit: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null
) : FcrBaseBottomSheetDialog(context) {

    private lateinit var binding: FcrLeaveAssignHostDialogBinding
    /**
     * True while the search box holds text; during that time observer events still change
     * membersList but updateMembersVisible leaves the filtered adapter contents alone.
     */
    private var isSearching = false
    /**
     * A var because processMemberList replaces it with a freshly built list instead of editing it
     * in place.
     */
    private var membersList = mutableListOf<MemberItemModel>()
    private lateinit var adapter: MemberListAdapter

    data class MemberItemModel(
        val userInfo: AgoraBaseUserInfo,
        val avatarStr: String,
        val avatarColorStr: String
    )

    override fun getView(): View {
        binding = FcrLeaveAssignHostDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView() {
        isEnableTabletResize = true
    }

    override fun show() {
        // setupView runs on every show, building a new adapter and listeners, and refilling
        // membersList from the current room users.
        setupView()
        if (!FcrDeviceUtils.isPortrait(context)) {
            landscapeLayout()
        } else {
            portraitLayout()
        }
        super.show()
    }

    override fun dismiss() {
        // Removing the observer before dismissing stops later user events from touching a closed
        // sheet.
        cleanData()
        super.dismiss()
    }

    private fun setupView() {
        // Covers back press or an outside tap, which close the sheet without going through the
        // cancel button.
        bottomSheetDialog.setOnCancelListener {
            cleanData()
            onCancel?.invoke()
        }

        adapter = MemberListAdapter(context)
        binding.rvLeaveList.layoutManager = LinearLayoutManager(context)
        binding.rvLeaveList.adapter = adapter

        binding.fcrLeaveSearch.setTextChangedListener {
            searchString(it)
        }

        binding.ivLeaveCancel.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }

        binding.tvLeaveSubmit.setOnClickListener {
            onClickSubmit()
        }

        // Clearing first means a repeated show does not keep entries from the previous one.
        membersList.clear()
        // getUsers is read as a map whose values are the user infos; if the room control is
        // missing the list stays empty and the empty view is shown.
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getUsers()?.forEach {
            updateMember(it.value)
        }
        processMemberList()
        updateMembersVisible()

        // Registered only after the first fill, so callbacks always work on a populated, ordered
        // list.
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.addObserver(userObserver)
    }

    private fun cleanData() {
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.removeObserver(userObserver)
    }

    private fun onClickSubmit() {
        val userInfo = adapter.selectedMember?.userInfo
        if (userInfo != null) {
            FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.updateRemoteUserRole(
                userId = userInfo.userId,
                userRole = AgoraRteRole.HOST,
                callback = object : FcrCallback<Any> {

                    // Only the default handling runs here; the sheet stays open and onSubmit is
                    // not called.
                    override fun onFailure(error: AgoraRteError) {
                        super.onFailure(error)
                    }

                    override fun onSuccess(res: Any?) {
                        // The qualified this reaches the dialog's onSubmit from inside the
                        // anonymous callback; it runs before the sheet closes.
                        this@FcrUILeaveAssignHostDialog.onSubmit?.invoke()
                        dismiss()
                    }
                }
            )
        } else {
            FcrToast.info(R.string.fmt_toolbar_tips_leave_host_select_submit_tips)
        }
    }

    private fun updateMembersVisible() {
        // While a search is active the adapter keeps the filtered results, so refreshing it here
        // would overwrite what the user is searching.
        if (!isSearching) {
            binding.vLeaveEmpty.root.visibility =
                if (membersList.isEmpty()) View.VISIBLE else View.GONE
            adapter.refresh(membersList)
        }
    }

    private val userObserver = object : FcrUserObserver() {

        override fun onRemoteUsersJoined(
            roomId: String,
            users: List<FcrUserJoinedEvent>
        ) {
            users.forEach {
                updateMember(it.modifiedUser)
            }
            processMemberList()
            updateMembersVisible()
        }

        override fun onRemoteUsersLeft(roomId: String, leftEvents: List<FcrUserLeftEvent>) {
            leftEvents.forEach { e ->
                membersList.removeAll {
                    it.userInfo.userId == e.modifiedUser.userId
                }
            }
            updateMembersVisible()
        }

        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            // Each modified user is merged and the whole list is re-filtered, so a user whose role
            // or connector changed moves to their new place or drops out.
            event.modifiedUser.forEach { info ->
                updateMember(info)
                processMemberList()
                updateMembersVisible()

                // This return exits the whole callback, so later users in the same event are not
                // processed if the local user can't be read.
                val localUser =
                    FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser() ?: return
                // The local user lost the host role, so there is nothing left to assign
                if (localUser.userId == info.userId && info.role != AgoraRteRole.HOST) {
                    onCancel?.invoke()
                    dismiss()
                }
            }
        }
    }


    private fun updateMember(userInfo: AgoraBaseUserInfo) {

        // Any old entry for the same userId is dropped and the new one is appended at the end, for
        // example [A, B] updated with B gives [A, B']; processMemberList restores the order
        // afterwards.
        val index = membersList.indexOfFirst { it.userInfo.userId == userInfo.userId }
        index.takeIf { it >= 0 }?.let {
            membersList.removeIf { it.userInfo.userId == userInfo.userId }
        }
        // Avatar text and colour are rebuilt from the user name on each update, so a rename shows
        // up in the row.
        val avatarStr = userInfo.userName.generateAvatar()
        val avatarColorStr =
            userInfo.userName.generateAvatarColor(context.resources)

        membersList.add(
            MemberItemModel(
                userInfo = userInfo,
                avatarStr = avatarStr,
                avatarColorStr = avatarColorStr
            )
        )
    }

    // Keeps only users without a connector: co-hosts first, then participants, each sorted by name
    private fun processMemberList() {
        val memberList = membersList.filter {
            it.userInfo.connectorType == AgoraRteRoomConnectorType.NONE
        }
        val studentList = mutableListOf<MemberItemModel>()
        val cohostList = mutableListOf<MemberItemModel>()
        
        // Users with any role other than COHOST or PARTICIPANT, HOST included, are dropped. For
        // example, HOST Zed, COHOST Bob, PARTICIPANT Amy and COHOST Al become [Al, Bob, Amy].
        memberList.forEach {
            if (it.userInfo.role == AgoraRteRole.COHOST) {
                cohostList.add(it)
            } else if (it.userInfo.role == AgoraRteRole.PARTICIPANT) {
                studentList.add(it)
            }
        }
        
        // sortBy is stable and compares names case-sensitively, so uppercase names sort before
        // lowercase ones.
        if (studentList.size > 1) studentList.sortBy { it.userInfo.userName }
        cohostList.sortBy { it.userInfo.userName }

        val memberItemList = mutableListOf<MemberItemModel>()
        memberItemList.addAll(cohostList)
        memberItemList.addAll(studentList)

        membersList = memberItemList
    }

    private fun searchString(str: String) {
        val len = str.length
        if (len != 0) {
            isSearching = true
            // The match is a case-insensitive substring test on the name, so "bo" finds "Bob"; an
            // empty query goes to the else branch and restores the full list.
            val results = membersList.filter {
                it.userInfo.userName.lowercase().contains(str.lowercase())
            }
            adapter.refresh(results)
            // The empty view follows the filtered results here, not membersList.
            binding.vLeaveEmpty.root.visibility = if (results.isNotEmpty()) View.GONE else View.VISIBLE
        } else {
            isSearching = false
            updateMembersVisible()
        }
    }

    private class UserItemViewHolder(val binding: FcrLeaveListItemLayoutBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView)

    private class MemberListAdapter(private val context: Context) :
        RecyclerView.Adapter<UserItemViewHolder>() {

        /**
         * Holds whatever refresh last received: the full membersList or a search result.
         */
        private var dataList = listOf<MemberItemModel>()

        /**
         * Set by a row click and read by submit; refresh clears it when the selected userId is
         * missing from the new list, so filtering a selection out of a search loses it.
         */
        var selectedMember: MemberItemModel? = null


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserItemViewHolder {
            // Inflated without a parent, so the layout params are set by hand to make rows fill
            // the list width.
            val binding = FcrLeaveListItemLayoutBinding.inflate(LayoutInflater.from(context))
            binding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return UserItemViewHolder(binding, binding.root)
        }

        override fun onBindViewHolder(holder: UserItemViewHolder, position: Int) {
            val item = dataList[position]
            val userInfo = item.userInfo
            val binding = holder.binding
            binding.tvLeaveAvatar.text = item.avatarStr
            // parseColor throws IllegalArgumentException unless avatarColorStr is a colour string
            // it understands.
            binding.cvLeaveAvatar.setCardBackgroundColor(Color.parseColor(item.avatarColorStr))
            // Selection is compared by userId rather than by object, so it survives updateMember
            // replacing the model.
            binding.cbLeaveSelect.setChecked(selectedMember?.userInfo?.userId == userInfo.userId)
            binding.tvLeaveName.text = userInfo.userName
            binding.cardHost.fcrCardHost.visibility =
                if (userInfo.role == AgoraRteRole.HOST) View.VISIBLE else View.GONE
            binding.cardCoHost.fcrCardCoHost.visibility =
                if (userInfo.role == AgoraRteRole.COHOST) View.VISIBLE else View.GONE

            // Every row is rebound so the old check mark clears and the new one appears.
            binding.root.setOnClickListener {
                selectedMember = item
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        fun refresh(list: List<MemberItemModel>) {
            dataList = list
            // The lookup is by userId, so a member whose model was rebuilt stays selected.
            list.find {
                it.userInfo.userId == selectedMember?.userInfo?.userId
            } ?: run {
                selectedMember = null
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Public so callers can re-apply sizes after a rotation; it needs binding to be set, which
     * getView does.
     */
    fun updateScreenOrientation() {
        if (FcrDeviceUtils.isPortrait(context)) {
            portraitLayout()
        } else {
            landscapeLayout()
        }
    }

    private fun portraitLayout() {
        // Phone and tablet get the same expected height in portrait.
        resizeViewPortrait(
            view = binding.llLeaveSelect,
            viewExpectedWidthPhone = -1,
            viewExpectedHeightPhone = context.resources.getDimensionPixelSize(R.dimen.dp_494),
            viewExpectedWidthTablet = -1,
            viewExpectedHeightTablet = context.resources.getDimensionPixelSize(R.dimen.dp_494)
        )
    }

    private fun landscapeLayout() {
        resizeViewLandscape(
            view = binding.llLeaveSelect,
            viewExpectedWidthPhone = context.resources.getDimensionPixelSize(R.dimen.dp_375),
            viewExpectedHeightPhone = context.resources.getDimensionPixelSize(R.dimen.dp_355),
            viewExpectedWidthTablet = context.resources.getDimensionPixelSize(R.dimen.dp_375),
            viewExpectedHeightTablet = context.resources.getDimensionPixelSize(R.dimen.dp_355))
    }
}
