/*
 * Positions the chat area, floating chat view, language switch and screen-share bar for the
 * current orientation, device type and full-screen or video state. requestChatLayout computes all
 * of these from FcrMainRoomChatLayout. It runs on full-screen changes, the first layout pass,
 * configuration changes and when the keyboard closes. While the message input reports a keyboard
 * height, the chat bottom margin follows the keyboard instead, and requestChatLayout is
 * suppressed.
 */
package cn.jalvilia.ui.room.presenter

import android.content.res.Configuration
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.transition.TransitionManager

import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.ui.databinding.FcrRoomMainFragmentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.room.FcrMainRoomChatLayout
import cn.jalvilia.utils.dp

class FcrRoomFullScreenPresenter(private val binding: FcrRoomMainFragmentBinding) {
    private val context = binding.root.context
    private var fcrChatMsgSendVisibility = false

    init {
        FcrRoomFullScreenManager.register(object: FcrRoomFullScreenManager.OnRoomFullScreenListener {
            override fun onRoomFullScreenChanged(isFullScreen: Boolean) {
                requestChatLayout()
            }
        })
        // Runs once: views have real heights only after the first layout, so the start position is
        // computed here and the listener then removes itself.
        binding.roomWindow.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requestChatLayout()
                binding.roomWindow.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The start offset is half the chat container height plus the floating view's
                // height, e.g. 600px and 80px give 380px.
                binding.fcrChatFloating.setStartPosition(binding.clChat.height / 2f + binding.fcrChatFloating.height)
            }
        })
    }

    private fun requestChatLayout() {
        // Returns early so the keyboard margin set in onFcrChatMsgSendHeightChanged is not
        // overwritten.
        if (fcrChatMsgSendVisibility) return
        // Animates the margin and edge changes made below inside clChat on the next frame.
        TransitionManager.beginDelayedTransition(binding.clChat)
        val isPortrait = FcrDeviceUtils.isPortrait(context)
        val isFullScreen = FcrRoomFullScreenManager.isFullScreen()
        val isVideo = FcrRoomFullScreenManager.isVideo()
        // 漂浮层距离顶部和底部区域的尺寸
        val floatLayoutRegion = FcrMainRoomChatLayout.buildFloatLayout(context, isPortrait).layout(isFullScreen, isVideo)
        binding.fcrChatFloating.topEdgeDistance = floatLayoutRegion.top
        binding.fcrChatFloating.bottomEdgeDistance = floatLayoutRegion.bottom
        binding.fcrChatFloating.notifyLayoutChanged()
        binding.changeLanguage.topEdgeDistance = floatLayoutRegion.top
        binding.changeLanguage.bottomEdgeDistance = floatLayoutRegion.bottom
        binding.changeLanguage.notifyLayoutChanged()
        // 聊天窗口的上下边距
        val layoutParams = binding.clChat.layoutParams as ViewGroup.MarginLayoutParams
        val windowRegion = FcrMainRoomChatLayout.buildWindowLayout(context, isPortrait).layout(isFullScreen, isVideo)
        // Region values are floats; toInt truncates them to whole pixels.
        layoutParams.topMargin = windowRegion.top.toInt()
        layoutParams.bottomMargin = windowRegion.bottom.toInt()
        binding.clChat.layoutParams = layoutParams
        // 共享提示条的左右边距
        val shareScreenLayoutParams = binding.fsscSharing.layoutParams as ViewGroup.MarginLayoutParams
        // Tablets always use 230dp on both sides; phones use 10dp in portrait and 230dp in
        // landscape.
        if (FcrDeviceUtils.isTablet(context)) {
            shareScreenLayoutParams.leftMargin = 230f.dp.toInt()
            shareScreenLayoutParams.rightMargin = shareScreenLayoutParams.leftMargin
        } else {
            if (isPortrait) {
                shareScreenLayoutParams.leftMargin = 10f.dp.toInt()
                shareScreenLayoutParams.rightMargin = shareScreenLayoutParams.leftMargin
            } else {
                shareScreenLayoutParams.leftMargin = 230f.dp.toInt()
                shareScreenLayoutParams.rightMargin = shareScreenLayoutParams.leftMargin
            }
        }
        binding.fsscSharing.layoutParams = shareScreenLayoutParams
    }

    /**
     * newConfig is not read; requestChatLayout queries the orientation again from the context.
     * Unlike the init listener, this one also calls resetPosition.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        requestChatLayout()
        // Recomputed after the next layout pass and then applied with resetPosition.
        binding.roomWindow.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.roomWindow.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.fcrChatFloating.setStartPosition(binding.clChat.height / 2f + binding.fcrChatFloating.height)
                binding.fcrChatFloating.resetPosition()
            }
        })
    }

    fun release() {
        FcrRoomFullScreenManager.release()
    }

    fun onFcrChatMsgSendHeightChanged(keyboardHeight: Int) {
        // A positive height, e.g. 800, sets bottomMargin to 800. Zero clears the flag before
        // requestChatLayout runs, so its early return does not block restoring the computed
        // margins.
        fcrChatMsgSendVisibility = keyboardHeight > 0
        if (fcrChatMsgSendVisibility) {
            val layoutParams = binding.clChat.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = keyboardHeight
            binding.clChat.layoutParams = layoutParams
        } else {
            requestChatLayout()
        }
    }
}
