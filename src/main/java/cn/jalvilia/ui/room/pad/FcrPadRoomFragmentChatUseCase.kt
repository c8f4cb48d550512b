/*
 * Shows and hides a tablet chat side panel. Each chat-click event on the message bus flips a
 * LiveData flag, and the flag's observer expands or collapses the panel. Expanding runs the
 * MotionLayout transition to its end, slides and fades out the two floating chat views, and marks
 * this room as active for unread counting; collapsing undoes all three. init must run first,
 * because it fills the lateinit fields, registers the bus observer and attaches the chat fragment;
 * release unregisters that observer.
 */
package cn.jalvilia.ui.room.pad

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrRoomMainFragmentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import io.agora.core.common.log.LogX

class FcrPadRoomFragmentChatUseCase(
    private val binding: FcrRoomMainFragmentBinding,
    private val roomId: String
) {

    companion object {
        private const val TAG = "FcrPadRoomFragmentChatUseCase"
    }

    private lateinit var coreEngine: FcrCoreEngine
    private lateinit var fragment: Fragment
    private lateinit var tabletChatPanelFragment: FcrTabletChatFragment

    /**
     * Starts false. Each chat-click event flips it, so two clicks in a row leave the panel
     * collapsed.
     */
    private var isExpandRightPanel = MutableLiveData(false)

    fun init(roomId: String, fragment: Fragment, coreEngine: FcrCoreEngine) {
        this.fragment = fragment
        this.coreEngine = coreEngine
        // 监听聊天框展示按键
        FcrMessageBus.get("msg_id_room_main_tag").addObserver("msg_id_room_chat_click", rightPanelExpandListener)
        isExpandRightPanel.observe(fragment) {
            if (it) {
                val isPortrait = FcrDeviceUtils.isPortrait(binding.root.context)
                // In portrait a true flag opens nothing but stays true, so onConfigurationChanged
                // opens the panel once the device turns to landscape.
                if (!isPortrait) {
                    expandChatPanel()
                }
            } else {
                dismissChatPanel()
            }
        }
        tabletChatPanelFragment = FcrTabletChatFragment().also { chatFragment ->
            FcrFragmentHelper.bindRoomId(chatFragment, roomId)
        }
        // add chat fragment
        binding.fcrChatMsgTablet?.run {
            // Clears the container before the chat fragment is placed in it.
            removeAllViews()
        }
        binding.fcrChatMsgTablet?.run {
            fragment.childFragmentManager
                    .beginTransaction()
                    .replace(
                        id,
                        tabletChatPanelFragment
                    )
                    .commit()
            // The panel's close button posts the same bus event as the room's chat button, so
            // closing goes through the same toggle.
            tabletChatPanelFragment.setOnCloseClick {
                // click chat button
                clickImBtn()
            }
        }
    }

    private fun clickImBtn() {
        FcrMessageBus.get("msg_id_room_main_tag")
            .post(
                FcrMessage("msg_id_room_chat_click")
            )
    }

    /**
     * Portrait always collapses the panel but leaves the flag unchanged. Landscape reopens the
     * panel only when the flag is true, and that call is posted so it runs after this callback
     * returns.
     */
    fun onConfigurationChanged() {
        val isPortrait = FcrDeviceUtils.isPortrait(binding.root.context)
        if (isPortrait) {
            dismissChatPanel()
        } else {
            if (isExpandRightPanel.value == true) {
                binding.root.post {
                    expandChatPanel()
                }
            }
        }
    }

    private val rightPanelExpandListener = FcrMessageObserver {
        LogX.i(TAG, "MSG_ID_ROOM_CHAT_CLICK   ------")
        // A null value counts as false, so the first event sets the flag to true.
        isExpandRightPanel.value = isExpandRightPanel.value != true
    }

    /**
     * With show true, the view moves left by its own width and fades out; for a width of 300 that
     * is 0 to -300 with alpha going from 1 to 0. With show false, both animations run the other
     * way. The width is read at call time, so a view with width 0 only changes alpha.
     */
    private fun toggleViewAnimation(view: View, show: Boolean, duration: Int) {
        val translationX = view.width.toFloat()
        val translationAnimator = if (show) {
            ObjectAnimator.ofFloat(view, "translationX", 0f, -translationX)
        } else {
            ObjectAnimator.ofFloat(view, "translationX", -translationX, 0f)
        }
        translationAnimator.duration = duration.toLong()
        val alphaAnimator = if (show) {
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        } else {
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        }
        alphaAnimator.duration = duration.toLong()
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationAnimator, alphaAnimator)
        animatorSet.start()
    }

    /**
     * Call this to pair with init; the bus keeps a reference to the observer until it is removed.
     */
    fun release() {
        FcrMessageBus.get("msg_id_room_main_tag").removeObserver(
            "msg_id_room_chat_click",
            rightPanelExpandListener
        )
    }

    private fun expandChatPanel() {
        // Marks this room as the active one for unread counts; dismissChatPanel clears it again
        // with null.
        FcrChatRoomViewModel.scope { setUnreadMessageCountActiveRoomId(roomId) }
        // 展示聊天
        binding.motionLayout.transitionToEnd()
        toggleViewAnimation(
            binding.fcrChatFloating, true, binding.root.context.resources.getInteger(
                R.integer.room_page_animator_duration))
        toggleViewAnimation(binding.chatFloatingMsg, true, binding.root.context.resources.getInteger(
            R.integer.room_page_animator_duration))
    }

    private fun dismissChatPanel() {
        binding.motionLayout.transitionToStart()
        toggleViewAnimation(binding.fcrChatFloating, false, binding.root.context.resources.getInteger(
            R.integer.room_page_animator_duration))
        toggleViewAnimation(binding.chatFloatingMsg, false, binding.root.context.resources.getInteger(
            R.integer.room_page_animator_duration))
        FcrChatRoomViewModel.scope { setUnreadMessageCountActiveRoomId(null) }
    }
}
