/*
 * Bottom-sheet dialog asking the user to answer a request to turn on audio, titled with the
 * requester's role read from the session body. getView inflates the binding, then initView fills
 * the title and wires both buttons. Each button hands a yes or no and the stored session to
 * onComplete.
 */
package cn.jalvilia.component.members

import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity

import cn.jalvilia.common.FcrBaseBottomSheetDialog
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrMembersApplyAudioDialogBinding

import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

class FcrUIMemberApplyAudioDialog(
    context: FragmentActivity,
    private var session: FcrSession,
    private val onComplete: ((Boolean, FcrSession) -> Unit)? = null
) : FcrBaseBottomSheetDialog(context) {

    private lateinit var binding: FcrMembersApplyAudioDialogBinding

    override fun getView(): View {
        // setupView reads this lateinit binding, so it throws if it runs before getView has
        // assigned it.
        binding = FcrMembersApplyAudioDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView() {
        setupView()
    }

    /**
     * Replaces the stored session only when its id differs. The title is not rebuilt, but the
     * click handlers read the field when clicked, so they report the newer session.
     */
    fun updateSession(s: FcrSession) {
        if (this.session.sessionId != s.sessionId) {
            this.session = s
        }
    }

    private fun setupView() {
        var roleText = context.getString(R.string.fmt_role_host)
        val senderMap = session.body?.get("sender") as? Map<*, *>
        // A missing sender map, or a userRole that is not a Double, falls back to 0. A value such
        // as 2.0 becomes 2 for the role lookup, and roles other than HOST or COHOST keep the host
        // text.
        val userRole = senderMap?.get("userRole") as? Double ?: 0
        when (AgoraRteRole.getRole(userRole.toInt())) {
            AgoraRteRole.HOST -> {
                roleText = context.getString(R.string.fmt_role_host)
            }
            AgoraRteRole.COHOST -> {
                roleText = context.getString(R.string.fmt_role_cohost)
            }
            else -> {

            }
        }
        binding.tvMemberApplyAudioTitle.text = context.getString(
            R.string.fmt_attendies_tips_apply_audio_title,
            roleText
        )

        binding.tvMembersMuteDialogSubmit.setOnClickListener {
            onComplete?.invoke(true, session)
        }

        binding.tvMembersMuteDialogCancel.setOnClickListener {
            onComplete?.invoke(false, session)
        }
    }

    override fun isCanTouchClose(): Boolean = false
}
