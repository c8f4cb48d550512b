/*
 * Shows a meeting's details and lets the user copy them: room id, name, password, invite link,
 * live link, lock state and a running elapsed-time label. initView sets things up in a fixed
 * order. addObservers first caches roomId, which setRoomDetails and copyRoomId read later. It then
 * builds the lock panel and its animator, fills in the text, starts a one-second ticker that
 * refreshes the elapsed time, and attaches click listeners. Afterwards the privilege observer
 * reacts to room-lock updates by animating the lock panel's height. release cancels the ticker and
 * unregisters both observers.
 */
package cn.jalvilia.component.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.icu.text.SimpleDateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrRoomDetailsComponentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.utils.FcrTimerTask
import cn.jalvilia.utils.TimeFormatUtils
import io.agora.agoracore.core2.bean.FcrLiveStreamingState
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.control.observer.FcrMainRoomObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FcrRoomDetailsComponent : FcrBaseComponent {
    /**
     * Inflating with attachToParent = true makes the layout's views children of this component as
     * soon as any constructor runs.
     */
    private val binding: FcrRoomDetailsComponentBinding =
        FcrRoomDetailsComponentBinding.inflate(LayoutInflater.from(context), this, true)
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    /**
     * Stays empty until addObservers runs, and stays empty if the provider has no room info, so
     * copyRoomId would then copy an empty string.
     */
    private var roomId: String = ""
    /**
     * Null until initRoomLocked creates it; lock updates that arrive before then do nothing
     * because of the safe calls in onRoomLockedUpdate.
     */
    private var lockAnimator: LayoutHeightAnimator? = null

    /**
     * Kept so that release can cancel the ticker.
     */
    private var timerTask: FcrTimerTask? = null

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        addObservers()
        initRoomLocked()
        setRoomDetails()
        startTicker()
        setOnClickListeners()
    }
    private fun addObservers() {
        roomId = provider.getRoomInfo()?.roomId ?:""
        provider.getBaseRoomControl()?.getPrivilegeControl()?.addObserver(privilegeControlObserver)
        provider.getBaseRoomControl()?.addObserver(roomObserver)
    }

    override fun release() {
        super.release()
        timerTask?.cancel()
        provider.getBaseRoomControl()?.getPrivilegeControl()?.removeObserver(privilegeControlObserver)
        provider.getBaseRoomControl()?.removeObserver(roomObserver)
    }

    private fun startTicker(){
        // The zero initial delay runs setTime at once, and it then runs again every second on
        // mainScope until release cancels it.
        timerTask = FcrTimerTask.startTimerTask(0.toDuration(DurationUnit.SECONDS), 1.toDuration(DurationUnit.SECONDS), mainScope) {
            setTime()
        }
    }

    private fun setRoomDetails(){
        // Room id shown in groups of three characters
        binding.tvRoomId.text = roomId.chunked(3).joinToString(" ")
        // When the room properties hold a meetingId, its plain toString replaces the grouped id,
        // so "123456789" shown as "123 456 789" gives way to the meetingId with no grouping.
        provider.getBaseRoomControl()?.getRoomProperties()?.get("meetingId")?.let{
            binding.tvRoomId.text = it.toString()
        }
        binding.tvRoomName.text = provider.getRoomInfo()?.roomName
        // The password row and its divider are only switched to visible here, when the password is
        // non-empty; otherwise they keep whatever visibility the layout sets.
        provider.getRoomInfo()?.password?.let{
            if(it.isNotEmpty()){
                binding.tvRoomPassword.text = it
                binding.llMeetingPassword.visibility = View.VISIBLE
                binding.viewPasswordLine.visibility = View.VISIBLE
            }

        }
        // The row is hidden when the provider has no link, because a missing link becomes "" in
        // getInvitedLink.
        binding.llInvitedLink.visibility = if(getInvitedLink().isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvInvitedLink.text = getInvitedLink()

    }
    private fun getInvitedLink() : String{
        return provider.getRoomInfo()?.inviteLink ?: ""
    }
    private fun initRoomLocked() {
        val meetingLocked = isMeetingLocked()
        // True when any local permission carries ROOM_UNLOCK; a missing control or permission list
        // counts as false.
        val unlocked =
            provider.getBaseRoomControl()?.getPrivilegeControl()?.getAllLocalUserPermissionInfo()?.any { it.info?.action == FcrPermissionAction.ROOM_UNLOCK }
                ?: false
        // The panel starts shown only if the room is locked right now. The choice between the
        // unlock button and the locked icon is made once, here.
        binding.flRoomLock.isVisible = meetingLocked
        if (unlocked) {
            binding.tvUnlock.visibility = VISIBLE
            binding.ivLocked.visibility = GONE
        } else {
            binding.tvUnlock.visibility = GONE
            binding.ivLocked.visibility = VISIBLE
        }

        binding.tvUnlock.setOnClickListener {
            onClickUnlock()
        }

        // The animator moves the panel between 0 and the height given by this dimension resource.
        lockAnimator = LayoutHeightAnimator(
            binding.flRoomLock,
            context.resources.getDimensionPixelSize(R.dimen.fcr_room_details_unlock_layout_wrapper_h)
        )
    }

    /**
     * The live-stream row appears only when the state is STARTED, and then shows the copy-URL
     * text; every other state hides it.
     */
    private fun updateLiveStreamState() {
        if (provider.getBaseRoomControl()?.getLiveStreamingState() == FcrLiveStreamingState.STARTED) {
            binding.flLiveLock.visibility = View.VISIBLE
            binding.tvLiveValue.text = resources.getString(R.string.fmt_broadcast_text_copyurl)
        } else {
            binding.flLiveLock.visibility = View.GONE
        }
    }

    private fun onRoomLockedUpdate() {
        // Called on each lock update, even when the state has not changed. Each call starts a
        // fresh animation from 0 or from full height, so the panel can jump before it animates.
        if (isMeetingLocked()) lockAnimator?.expand() else lockAnimator?.collapse()
    }

    private fun isMeetingLocked(): Boolean {
        return this.provider.getBaseRoomControl()?.getPrivilegeControl()?.getSecurityInfo(FcrSecurityAction.LOCKED_ROOM)?.enable
            ?: false
    }

    private val roomObserver = object : FcrMainRoomObserver {
        override fun onLiveStreamingStateUpdated(
            roomId: String,
            state: FcrLiveStreamingState,
            url: String,
        ) {
        }
    }

    private val privilegeControlObserver = object : FcrPrivilegeObserver {
        override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
            // Compares against the current room info rather than the cached roomId field, and
            // ignores security actions other than LOCKED_ROOM.
            if (roomId == provider.getRoomInfo()?.roomId) {
                if (event.securityInfo.info.action == FcrSecurityAction.LOCKED_ROOM) {
                    onRoomLockedUpdate()
                }
            }
        }
        override fun onLocalUserPermissionInfoAdded(roomId: String, event: FcrPermissionInfoAddedEvent) {

        }
        override fun onLocalUserPermissionInfoDeleted(roomId: String, event: FcrPermissionInfoDeletedEvent) {

        }
    }

    /**
     * Animates a view's layoutParams.height between 0 and height over duration milliseconds (300
     * by default), and handles visibility at the start and end.
     */
    class LayoutHeightAnimator(
        private val viewGroup: ViewGroup, private val height: Int, val duration: Long = 300
    ) {
        fun collapse() {
            val anim = ValueAnimator.ofInt(height, 0)
            anim.duration = duration
            animateHeight(viewGroup, anim)
        }

        fun expand() {
            val anim = ValueAnimator.ofInt(0, height)
            anim.duration = duration
            animateHeight(viewGroup, anim)
        }

        private fun animateHeight(viewGroup: ViewGroup, anim: ValueAnimator) {
            // Each frame writes the current value into layoutParams, then assigns them back so the
            // view lays itself out again.
            anim.addUpdateListener { valueAnimator ->
                val `val` = valueAnimator.animatedValue as Int
                val layoutParams = viewGroup.layoutParams
                layoutParams.height = `val`
                viewGroup.layoutParams = layoutParams
            }
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // 开始时设置可见性为可见
                    viewGroup.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // At the end the view becomes GONE if its laid-out height is 0, and stays
                    // VISIBLE otherwise.
                    viewGroup.visibility = if (viewGroup.height == 0) View.GONE else View.VISIBLE
                }
            })
            anim.start()
        }
    }
    private fun setOnClickListeners(){
        binding.ivLiveCopyId.setOnClickListener {
            copyLiveLink()
        }
        binding.ivCopyRoomId.setOnClickListener {
            copyRoomId()
        }
        binding.ivCopyRoomPassword.setOnClickListener {
            copyRoomPassword()
        }
        binding.ivCopyInvitedLink.setOnClickListener {
            copyInvitedLink()
        }
        binding.tvCopyDetails.setOnClickListener {
            copyRoomDetails()
        }
        binding.tvShareToOthers.setOnClickListener{

        }
    }

    private fun copyLiveLink(){
        // Runs only when the live-streaming config has a pull URL; with none, nothing is copied
        // and no toast appears.
        this.provider.getBaseRoomControl()?.getLiveStreamingConfig()?.pullStreamingUrl?.let{
            copyToClipboard(it, "liveLink")
            FcrToast.normal(R.string.fmt_statusbar_status_coppied)
        }
    }

    private fun copyRoomId(){
        // Copies the raw cached roomId, not the grouped text or the meetingId that the view may be
        // showing.
        copyToClipboard(roomId, "roomId")
        FcrToast.normal(R.string.fmt_information_tips_beencopied)
    }

    private fun copyRoomPassword(){
        copyToClipboard(provider.getRoomInfo()?.password ?: "", "roomPassword")
        FcrToast.normal(R.string.fmt_uimanager_tips_passwordcopied)
    }

    private fun copyInvitedLink() {
        copyToClipboard(getInvitedLink(), "invitedLink")
        FcrToast.normal(R.string.fmt_statusbar_status_coppied)
    }

    private fun copyRoomDetails(){
        // The values are gathered from several sources; note that the password is read through
        // getRoomControl, not getBaseRoomControl.
        val localUserName = this.provider.getBaseRoomControl()?.getUserControl()?.getLocalUser()?.userName
        val roomName = this.provider.getRoomInfo()?.roomName
        val invitedLink = this.provider.getRoomInfo()?.inviteLink
        val meetingId = this.provider.getBaseRoomControl()?.getRoomProperties()?.get("meetingId")?.toString() ?:""
        val roomId = this.provider.getRoomInfo()?.roomId
        val password = this.provider.getRoomControl()?.getRoomInfo()?.password
        var content = ""
        // The invitation has these lines: inviter, topic, time if there is one, link if there is
        // one, id (the meetingId, or roomId when the meetingId is empty), and the password if
        // there is one. Each optional line brings its own newline, and the password line has no
        // trailing newline.
        content = StringBuilder(content)
            .append(String.format(resources.getString(R.string.fmt_link_invitation), localUserName)).append("\n")
            .append(String.format(resources.getString(R.string.fmt_link_invitation_topic), roomName)).append("\n")
            .append("${if(getRoomTime().isNotEmpty()) String.format(resources.getString(R.string.fmt_link_invitation_time), getRoomTime()) + "\n" else ""}")
            .append("${if(!invitedLink.isNullOrEmpty()) String.format(resources.getString(R.string.fmt_link_invitation_link), invitedLink) + "\n" else ""}")
            .append(String.format(resources.getString(R.string.fmt_link_invitation_id), meetingId.ifEmpty { roomId })).append("\n")
            .append("${if(!password.isNullOrEmpty()) String.format(resources.getString(R.string.fmt_link_invitation_password), password) else ""}")
            .toString()
        copyToClipboard(content, "roomDetails")
        FcrToast.normal(R.string.fmt_statusbar_status_coppied)
    }

    /**
     * The label only describes the clip; the text itself is what gets pasted.
     */
    private fun copyToClipboard(text: String, label: String? = null) {
        // 获取剪贴板管理器
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建一个新的ClipData
        val clip = ClipData.newPlainText(label, text)
        // 将ClipData设置到剪贴板
        clipboard.setPrimaryClip(clip)
    }

    private fun onClickUnlock(){
        // Asks to turn off the room lock for participants. The success toast is the only local
        // effect; the panel changes only when a LOCKED_ROOM security update later reaches
        // onRoomLockedUpdate.
        this.provider.getBaseRoomControl()?.getPrivilegeControl()?.enableLockedRoom(
            false, arrayOf(
                FcrTargetUserType.PARTICIPANT
            ),object : FcrCallback<HttpBaseRes<Any>> {
                override fun onSuccess(res: HttpBaseRes<Any>?) {
                    FcrToast.normal(R.string.fmt_toolbar_tips_details_unlock_meeting)
                }
            }
        )
    }

    private fun getRoomTime(): String {
        // startTime and duration are in seconds and are converted to milliseconds below.
        // SimpleDateFormat uses the device's default time zone.
        val roomSchedule = this.provider.getBaseRoomControl()?.getRoomSchedule() ?: return ""
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        val timeFormat = SimpleDateFormat("HH:mm")

        val startTime = roomSchedule.startTime?.times(1000L)   //毫秒
        // A duration of 0 means the room lasts one day
        val endTimeDuration = if (roomSchedule.duration?.toInt() == 0) TimeUnit.DAYS.toMillis(
            1
        )
        else roomSchedule.duration?.let { TimeUnit.SECONDS.toMillis(it) } ?: 0L   //毫秒
        // A missing startTime yields "". As a worked case, a start at 09:00 with a duration of
        // 5400 s ends at 10:30 on the same date, giving "date 09:00 - 10:30"; an end on a later
        // date prints both dates.
        startTime?.let{
            str ->
            val duration = str + endTimeDuration

            val dateStart = dateFormat.format(str)
            val timeStart = timeFormat.format(str)
            val dateEnd = dateFormat.format(duration)
            val timeEnd = timeFormat.format(duration)
            return if (dateStart == dateEnd) {
                "$dateStart $timeStart - $timeEnd"
            } else "$dateStart $timeStart - $dateEnd $timeEnd"
        }
        return ""
    }

    private fun setTime(){
        // Returns without touching the label when there is no schedule.
        val roomSchedule = this.provider.getBaseRoomControl()?.getRoomSchedule() ?: return
        val currentTime = System.currentTimeMillis()
        // Elapsed milliseconds equal now minus startTime × 1000. A start 90 s ago gives 90000;
        // before the start the value is negative and is passed on as it is.
        val timePassed = currentTime - (roomSchedule.startTime ?: 0L) * 1000L
        binding.tvScheduleDuration.text = TimeFormatUtils.formatElapsedDuration(context, timePassed)
    }
}
