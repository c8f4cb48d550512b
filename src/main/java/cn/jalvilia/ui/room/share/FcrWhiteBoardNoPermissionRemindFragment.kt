/*
 * Shows a reminder hint pinned next to the action bar's share button and dismisses it on a tap or
 * when the room enters full screen. The button's position comes from a FcrActionBarViewModel
 * scoped to the room provider's ViewModelStoreOwner. initView wires the close handlers and
 * observes that position, and it also applies the current value once. It then registers for
 * full-screen changes, and onDestroy unregisters. On a landscape phone the top hint is placed just
 * below the bar. Otherwise the bottom hint is placed just above the bar's height from the root's
 * bottom.
 */
package cn.jalvilia.ui.room.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.bars.actionbar.FcrActionBarViewModel
import cn.jalvilia.component.bars.actionbar.FcrActionBarViewModelFactory
import cn.jalvilia.component.bars.actionbar.FcrShareButtonData
import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.ui.databinding.FcrFragmentBoardNoPermissionRemindBinding
import cn.jalvilia.ui.foundation.resize.FcrDeviceScreen
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import kotlin.math.abs

class FcrWhiteBoardNoPermissionRemindFragment :
    FcrBizBindingFragment<FcrFragmentBoardNoPermissionRemindBinding>(),
    FcrRoomFullScreenManager.OnRoomFullScreenListener {

    companion object {
        const val TAG = "WhiteBoardNoPermissionRemindFragment"
    }

    private val boardBinding get() = binding

    /**
     * Resolved from the room provider's owner, not this fragment, so the instance is shared with
     * any other component requesting this class from that owner.
     */
    val viewModel: FcrActionBarViewModel by lazy {
        ViewModelProvider(getRoomProvider().getViewModelStoreOwner(), FcrActionBarViewModelFactory())[FcrActionBarViewModel::class.java]
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        boardBinding.topView.closeArea.setOnClickListener {
            this.close()
        }
        boardBinding.bottomView.closeArea.setOnClickListener {
            this.close()
        }
        boardBinding.root.setOnClickListener {
            this.close()
        }

        // Null values are ignored and leave the hint where it was.
        viewModel.shareButtonLiveData.observe(getRoomProvider().getLifecycleOwner()) { viewData ->
            if(viewData != null) {
                reLayout(viewData)
            }
        }

        // Applies the value already held, so the hint is positioned without waiting for a new
        // emission.
        viewModel.shareButtonLiveData.value?.let {
            reLayout(it)
        }

        // Paired with unRegister in onDestroy.
        FcrRoomFullScreenManager.register(this)
    }

    /**上下分屏：
     * 横屏的时候，需要根据白板tab上面的白板按钮位置判断
     * 竖屏的时候，需要根据白板tab下面的白板按钮位置判断
     * */
    private fun reLayout(viewData: FcrShareButtonData) {
        // Deferred through the root view's message queue so the hint views have been measured when
        // their widths and heights are read.
        postUiAction {
            if (FcrDeviceUtils.getDeviceScreenMode(requireContext()) is FcrDeviceScreen.FcrLandscapePhone) {
                boardBinding.bottomView.root.visibility = View.INVISIBLE

                // Centers the hint on the button using integer division: with button x 300,
                // viewWidth 40 and hint width 200, this gives 300 - 100 + 20 = 220, so the hint's
                // center is at 320, the button's center.
                val top = viewData.x - boardBinding.topView.root.width / 2 + viewData.viewWidth / 2
                boardBinding.topView.root.x = top.toFloat()
                // Places the hint's top edge exactly at the bar's height.
                boardBinding.topView.root.y = viewData.barHeight.toFloat()
                boardBinding.topView.root.visibility = View.VISIBLE
            } else {
                boardBinding.topView.root.visibility = View.INVISIBLE
                val bottom = viewData.x - boardBinding.bottomView.root.width / 2 + viewData.viewWidth / 2
                boardBinding.bottomView.root.x = bottom.toFloat()

                // 广角模式 添加上下留白处理
                boardBinding.root.height.let {
                    // Half the gap between the root's height and the screen height, and abs keeps
                    // it positive either way: a root of 2000 on a 2200 screen gives 100.
                    val topStockWiteHeight = abs( it - FcrDeviceUtils.getScreenHeight(requireContext())) / 2

                    // The bottom hint's lower edge sits barHeight above the root's bottom, then
                    // shifts by the gap: root 2000, bar 150, hint 120 and offset 100 give y =
                    // 1830.
                    val topMargin =
                        boardBinding.root.height - viewData.barHeight - boardBinding.bottomView.root.height + topStockWiteHeight
                    boardBinding.bottomView.root.y = topMargin.toFloat()
                    boardBinding.bottomView.root.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FcrFragmentBoardNoPermissionRemindBinding {
        return FcrFragmentBoardNoPermissionRemindBinding.inflate(inflater, container, false)
    }

    private fun postUiAction(runnable: Runnable) {
        boardBinding.root.post(runnable)
    }

    private fun close() {
        parentFragmentManager.popBackStack()
    }

    override fun onDestroy() {
        super.onDestroy()
        FcrRoomFullScreenManager.unRegister(this)
    }

    override fun onRoomFullScreenChanged(isFullScreen: Boolean) {
        // Only entering full screen dismisses the hint; leaving it does nothing.
        if (isFullScreen) {
            this.close()
        }
    }

}
